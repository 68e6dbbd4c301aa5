/*
 * Holds one friend's entry as Gson fills it: the keys userid and message land in userId and
 * signature, while the other fields keep their JSON names. It is Serializable so a row can be
 * passed in an Intent or Bundle.
 */
package com.selnelor.iparty.model.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A row of the friend circle (friend/list): the friend, the signature, the last activity (epoch
 * ms) and the photos.
 */
public class FriendCircle implements Serializable {

    @SerializedName("userid")
    private String userId;
    private String nickname;
    private String avatar;
    @SerializedName("message")
    private String signature;
    private String time;
    private String status;
    /**
     * Java serialization writes this list too, so Album must be Serializable or writing a
     * FriendCircle fails.
     */
    private List<Album> photos;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSignature() {
        return signature;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public List<Album> getPhotos() {
        return photos;
    }
}
