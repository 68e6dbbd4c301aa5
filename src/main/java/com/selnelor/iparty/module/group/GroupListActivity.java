/*
 * Fills the list once, in onCreate, from the IM client's group manager and opens ChatActivity in
 * group mode for the tapped group. The adapter is built and set before the click listener and the
 * data, so tapped positions resolve against the same adapter. Groups joined while the screen is
 * open appear only after it is reopened.
 */
package com.selnelor.iparty.module.group;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.selnelor.iparty.R;
import com.selnelor.iparty.base.BaseActivity;
import com.selnelor.iparty.module.chat.ChatActivity;
import com.selnelor.iparty.widget.TitleToolBar;

/**
 * The IM groups of the user (those of the parties joined); a tap opens the group chat.
 */
public class GroupListActivity extends BaseActivity {

    private GroupListAdapter groupListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        ((TitleToolBar) findViewById(R.id.toolbar)).setTitle(getString(R.string.chat_my_groups));

        EasyRecyclerView recyclerView = (EasyRecyclerView) findViewById(R.id.eRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Shown when getAllGroups yields no groups.
        recyclerView.setEmptyView(R.layout.layout_emptyview);
        groupListAdapter = new GroupListAdapter(this);
        recyclerView.setAdapter(groupListAdapter);
        groupListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the adapter's items, which keep the order getAllGroups
                // returned.
                EMGroup group = groupListAdapter.getItem(position);
                // Passes the group's id and name with CHATTYPE_GROUP; the last argument is always
                // empty here.
                startActivity(ChatActivity.getIntent(GroupListActivity.this, EaseConstant.CHATTYPE_GROUP, group.getGroupId(),
                        group.getGroupName(), ""));
            }
        });
        // The only place the list is filled; nothing refreshes it later.
        groupListAdapter.addAll(EMClient.getInstance().groupManager().getAllGroups());
    }
}
