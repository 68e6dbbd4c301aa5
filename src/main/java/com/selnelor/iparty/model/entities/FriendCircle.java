package com.selnelor.iparty.model.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 朋友圈的一条：好友的签名、状态和照片
 *
 */
public class FriendCircle implements Serializable {
    @SerializedName("userid")
    private String userId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("message")
    private String signature;
    /**
     * Epoch milliseconds as a decimal string.
     */
    @SerializedName("time")
    private String time;
    @SerializedName("status")
    private String status;
    /**
     * An ArrayList, since FriendCircleAdapter casts it to one for ViewPhotosActivity.
     */
    @SerializedName("photos")
    private ArrayList<Album> photos;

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

    public ArrayList<Album> getPhotos() {
        return photos;
    }
}
