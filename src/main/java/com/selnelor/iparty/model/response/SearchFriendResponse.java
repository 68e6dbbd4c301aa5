/*
 * Reply to a friend search, with the found profile read from the JSON key "friend".
 */
package com.selnelor.iparty.model.response;

import com.google.gson.annotations.SerializedName;
import com.selnelor.iparty.model.entities.FriendProfile;

public class SearchFriendResponse extends BaseResponse {

    @SerializedName(value = "friend")
    public FriendProfile friendProfile;

}
