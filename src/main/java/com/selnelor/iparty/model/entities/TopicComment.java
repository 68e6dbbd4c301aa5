/*
 * Holds one topic comment. Every field but commentId has a setter, so a comment built in code can
 * be filled in locally, while commentId stays 0 unless deserialization sets it. Serializable lets
 * it travel in an Intent or Bundle.
 */
package com.selnelor.iparty.model.entities;

import java.io.Serializable;

/**
 * 话题评论; createtime is epoch milliseconds as a decimal string.
 */
public class TopicComment implements Serializable {

    private int commentId;
    private String userId;
    /**
     * Convert with Long.parseLong before formatting; a non-numeric value throws
     * NumberFormatException.
     */
    private String createtime;
    private String avatar;
    private String comment;
    private String nickName;

    public int getCommentId() {
        return commentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
