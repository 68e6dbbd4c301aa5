/*
 * Reply listing the profiles of group members in the users field.
 */
package com.selnelor.iparty.model.response;

import com.selnelor.iparty.model.entities.FriendProfile;

import java.util.List;

public class GroupMemberInfoResponse extends BaseResponse {

    public List<FriendProfile> users;

}
