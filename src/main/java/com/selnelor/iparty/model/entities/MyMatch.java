package com.selnelor.iparty.model.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 暗恋我的人，以及相遇的派对
 *
 */
public class MyMatch implements Serializable {
    @SerializedName("userid")
    private String userId;
    @SerializedName("nickname")
    private String nickName;
    @SerializedName("avatar")
    private String avatar;
    /**
     * Starts with "yyyy-MM-dd".
     */
    @SerializedName("time")
    private String time;
    @SerializedName("partyname")
    private String partyName;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTime() {
        return time;
    }

    public String getPartyName() {
        return partyName;
    }
}
