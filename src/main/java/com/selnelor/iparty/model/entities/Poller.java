/*
 * Getter-only holder, filled only by deserialization since nothing here sets a field; createtime
 * stays a string that callers must parse before using it as a time.
 */
package com.selnelor.iparty.model.entities;

/**
 * A user who liked a photo (user/info/photo/polls); createtime in epoch ms.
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
