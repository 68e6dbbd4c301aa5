/*
 * Describes one sign-in entry: user id, nickname, avatar, two int values named signin and compere,
 * and two time values kept as strings.
 */
package com.selnelor.iparty.model.entities;

import java.io.Serializable;

/**
 * 签到者
 */

public class SignIner implements Serializable {
    private String userid;
    private String nickname;
    private String avatar;
    /**
     * signin is an int, not a boolean. The code gives no meaning to its values and passes them
     * through unchanged.
     */
    private int signin;
    /**
     * compere is likewise a plain int with no range check, so any value received is kept as is.
     */
    private int compere;
    /**
     * createtime and signintime are stored as raw strings and never parsed here, so their format
     * is whatever the source supplied.
     */
    private String createtime;
    private String signintime;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSignin() {
        return signin;
    }

    public void setSignin(int signin) {
        this.signin = signin;
    }

    public int getCompere() {
        return compere;
    }

    public void setCompere(int compere) {
        this.compere = compere;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getSignintime() {
        return signintime;
    }

    public void setSignintime(String signintime) {
        this.signintime = signintime;
    }

    @Override
    public String toString() {
        // Every field appears, and string fields are quoted, so a null string prints as 'null'.
        return "SignIner{" +
                "userid='" + userid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", signin=" + signin +
                ", compere=" + compere +
                ", createtime='" + createtime + '\'' +
                ", signintime='" + signintime + '\'' +
                '}';
    }
}
