/*
 * Feeds a city list view from SortModel entries, showing each entry's name and, above the first
 * entry of each letter, a letter header. Sections are character codes. getSectionForPosition
 * returns the first char of an entry's sort letters, and getPositionForSection scans for the first
 * entry whose upper-cased first char matches. getView shows the header only where these two agree,
 * so entries that share a letter should be next to each other to form one group. setSortModels
 * swaps the whole list and tells the view to redraw.
 */
package com.selnelor.iparty.module.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.selnelor.iparty.R;
import com.selnelor.iparty.model.entities.SortModel;

import java.util.List;

public class CitySortAdapter extends BaseAdapter implements SectionIndexer {
    private List<SortModel> sortModels = null;
    private Context context;
     
    public CitySortAdapter(Context context, List<SortModel> sortModels) {
        this.context = context;
        this.sortModels = sortModels;
    }
     
    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     * @param list
     */
    public void setSortModels(List<SortModel> list){
        this.sortModels = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        // The list must be non-null, since every call reads it directly.
        return this.sortModels.size();
    }

    public Object getItem(int position) {
        return sortModels.get(position);
    }

    public long getItemId(int position) {
        // The position itself serves as the id, so ids are not stable when the list is replaced.
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        final SortModel mContent = sortModels.get(position);
        ViewHolder viewHolder = null;
        // A new row is inflated once and its two TextViews are cached in the tag; recycled rows
        // reuse them through the ViewHolder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView =LayoutInflater.from(context).inflate(R.layout.item_city_selecter, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
         
        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
          
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if(position == getPositionForSection(section)){
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(mContent.getSortLetters());
        }else{
            // The header is hidden explicitly because a recycled row may still show one from an
            // earlier position.
            viewHolder.catalog.setVisibility(View.GONE);
        }
         
        viewHolder.title.setText(this.sortModels.get(position).getName());
         
        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Example: for the list [B, B, C], position 1 gives 66 and getPositionForSection(66)
        // returns 0, so no header appears there; position 2 gives 67, which first appears at 2, so
        // the header "C" is shown. Empty sort letters throw StringIndexOutOfBoundsException.
        return sortModels.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // This is a linear scan, so each getView call costs time proportional to the list size. It
        // returns -1 when no entry matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = sortModels.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
         
        return -1;
    }
     
    @Override
    public Object[] getSections() {
        // No section labels are exposed.
        return null;
    }
     
    final static class ViewHolder {
        TextView catalog;
        TextView title;
    }
}
