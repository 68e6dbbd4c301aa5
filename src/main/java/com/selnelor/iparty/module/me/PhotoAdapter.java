/*
 * Shows a list of Album photos in a RecyclerView, one square image per row from the item_photo
 * layout, and forwards taps to an optional ViewSelectionListener. setAlbums fills the adapter's
 * own list by copying, while getAlbums returns that internal list itself. onCreateViewHolder and
 * onBindViewHolder only delegate to the public createPhotoViewHolder and bindPhoto.
 */
package com.selnelor.iparty.module.me;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnelor.iparty.R;
import com.selnelor.iparty.model.entities.Album;
import com.selnelor.iparty.utils.GlideUtil;
import com.selnelor.iparty.widget.ViewSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {


    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhotoViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        bindPhoto(holder,position);
    }

    public PhotoViewHolder createPhotoViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo,parent,false);
        final PhotoViewHolder holder = new PhotoViewHolder(view);
        // The listener is attached once per created view, and the position is read at click time
        // with getAdapterPosition, so a recycled holder reports the row it shows now, or
        // NO_POSITION (-1) if that item was just removed; with no listener set, a tap does
        // nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onViewSelected(v,holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    public void bindPhoto(PhotoViewHolder holder, int position) {
        Album photo = albums.get(position);
        GlideUtil.loadSquareImage(photo.getImg(),holder.imageView, 200);
    }

    private ViewSelectionListener itemClickListener;

    public void setItemClickListener(ViewSelectionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private ArrayList<Album> albums = new ArrayList<>();
    public void setAlbums(List<Album> albums){
        // A null list is ignored and the current items stay; nothing here calls
        // notifyDataSetChanged, so the caller must do so for the RecyclerView to redraw.
        if(albums != null){
            this.albums.clear();
            this.albums.addAll(albums);
        }
    }

    /**
     * Returns the live internal list, so changes made through it alter what the adapter shows.
     */
    public List<Album> getAlbums(){
        return albums;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
        }

    }
}
