/*
 * Reply carrying a list of friend circles read from the JSON key "friends".
 */
package com.selnelor.iparty.model.response;

import com.google.gson.annotations.SerializedName;
import com.selnelor.iparty.model.entities.FriendCircle;

import java.util.List;

public class FriendListResponse extends BaseResponse {

    @SerializedName(value = "friends")
    public List<FriendCircle> friends;

    @Override
    public String toString() {
        // Prints only the list size, counting a missing list as 0, so the output stays short.
        return "FriendListResponse{" +
                "friends size =" + (friends != null ? friends.size() : 0) +
                '}';
    }
}
