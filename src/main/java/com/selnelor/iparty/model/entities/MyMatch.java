/*
 * Getter-only holder for one match; the lower-case keys userid, nickname and partyname map to
 * camel-case fields, and time stays a raw string.
 */
package com.selnelor.iparty.model.entities;

import com.google.gson.annotations.SerializedName;

/**
 * A user who liked me after a party (user/info/match).
 */
public class MyMatch {

    @SerializedName("userid")
    private String userId;
    /**
     * The JSON key is all lower case; the annotation keeps the camel-case field bound to it.
     */
    @SerializedName("nickname")
    private String nickName;
    private String avatar;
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
