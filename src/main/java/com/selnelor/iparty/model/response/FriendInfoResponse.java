/*
 * Reply with one friend's profile, read from the JSON key "friend" into friendProfile.
 */
package com.selnelor.iparty.model.response;

import com.google.gson.annotations.SerializedName;
import com.selnelor.iparty.model.entities.FriendProfile;

public class FriendInfoResponse extends BaseResponse {

    @SerializedName(value = "friend")
    public FriendProfile friendProfile;


}
