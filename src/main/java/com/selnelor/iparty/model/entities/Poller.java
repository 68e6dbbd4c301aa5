package com.selnelor.iparty.model.entities;

/**
 * 照片点赞的人. Read from JSON by field name; createtime is epoch milliseconds as a string.
 */
public class Poller {

    private String friendId;
    private String avatar;
    private String nickname;
    private String createtime;

    public String getFriendId() {
        return friendId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreatetime() {
        return createtime;
    }
}
