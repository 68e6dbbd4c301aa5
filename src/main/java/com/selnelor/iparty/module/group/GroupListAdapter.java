/*
 * Shows a list of chat-SDK groups, one row per EMGroup, each row showing only the group's name.
 * The array adapter base class holds the items and asks OnCreateViewHolder for a GroupViewHolder
 * per row, then fills it through setData.
 */
package com.selnelor.iparty.module.group;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMGroup;
import com.selnelor.iparty.R;

public class GroupListAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<EMGroup> {
    public GroupListAdapter(Context context) {
        super(context);
    }

    @Override
    public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(parent);
    }

    public class GroupViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<EMGroup> {

        private TextView groupNameView;

        public GroupViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_group_list);
            // The name view is found once here, so setData only sets text when a row is reused.
            groupNameView = $(R.id.group_name);
        }

        @Override
        public void setData(EMGroup group) {
            groupNameView.setText(group.getGroupName());
        }
    }
}
