/*
 * MVP view for a group's member list. onCreate injects the presenter, which createPresenter hands
 * back unchanged, then asks it to load the members of the group id from the start intent. The
 * presenter answers through showGroupMemberInfo, which passes the profiles to the adapter.
 */
package com.selnelor.iparty.module.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selnelor.iparty.R;
import com.selnelor.iparty.base.mvp.AppCompatActivityView;
import com.selnelor.iparty.model.entities.FriendProfile;
import com.selnelor.iparty.widget.TitleToolBar;

import java.util.List;

/**
 * The profiles of a group's members (the system user left out); an avatar opens the member.
 */
public class GroupMemberActivity extends AppCompatActivityView<GroupMemberView, GroupMemberPresenter> implements GroupMemberView {

    /**
     * Key shared by getStartIntent and onCreate.
     */
    private static final String EXTRA_GROUP_ID = "groupId";

    /**
     * Set by injection in onCreate; createPresenter returns this instance rather than building
     * one.
     */
    GroupMemberPresenter groupMemberPresenter;

    private GroupMemberAdapter memberAdapter;

    public static Intent getStartIntent(Context context, String groupId) {
        Intent intent = new Intent(context, GroupMemberActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        // Must precede loadGroupMembers below, which uses the injected presenter.
        activityComponent().inject(this);
        ((TitleToolBar) findViewById(R.id.toolbar)).setTitle(getString(R.string.chat_group_members));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        memberAdapter = new GroupMemberAdapter(this);
        recyclerView.setAdapter(memberAdapter);
        // A missing extra passes null as the group id.
        groupMemberPresenter.loadGroupMembers(getIntent().getStringExtra(EXTRA_GROUP_ID));
    }

    @Override
    protected GroupMemberPresenter createPresenter(GroupMemberView view) {
        return groupMemberPresenter;
    }

    @Override
    public void showGroupMemberInfo(List<FriendProfile> users) {
        // A null list leaves the adapter's current members in place.
        if (users != null) {
            memberAdapter.setMembers(users);
        }
    }
}
