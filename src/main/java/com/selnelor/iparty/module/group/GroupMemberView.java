/*
 * Lets the group-member presenter hand the loaded member profiles to whatever screen implements
 * it.
 */
package com.selnelor.iparty.module.group;

import com.selnelor.iparty.base.mvp.MvpView;
import com.selnelor.iparty.model.entities.FriendProfile;

import java.util.List;

public interface GroupMemberView extends MvpView {
    void showGroupMemberInfo(List<FriendProfile> users);
}
