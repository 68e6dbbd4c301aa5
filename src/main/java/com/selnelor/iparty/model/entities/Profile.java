/*
 * Holds a user's profile: user info, album photos, a party info string, two counts and a public
 * error code.
 */
package com.selnelor.iparty.model.entities;

import com.selnelor.iparty.model.db.User;

import java.io.Serializable;
import java.util.List;

/**
 * 个人Profile
 */

public class Profile implements Serializable {
    private User userinfo;
    private List<Album> photos;
    private String partyinfo;
    private int matchs;
    private int attend;
    public int error;

    /**
     * Success means error is exactly 0, and any other value, negative included, counts as failure.
     * An int field starts at 0, so a Profile whose error was never set reports success.
     */
    public boolean isSucceeded(){
        return error==0;
    }

    public int getMatchs() {
        return matchs;
    }

    public void setMatchs(int matchs) {
        this.matchs = matchs;
    }

    public String getPartyinfo() {
        return partyinfo;
    }

    public void setPartyinfo(String partyinfo) {
        this.partyinfo = partyinfo;
    }

    public List<Album> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Album> photos) {
        this.photos = photos;
    }

    public int getAttend() {
        return attend;
    }

    public void setAttend(int attend) {
        this.attend = attend;
    }

    public User getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(User userinfo) {
        this.userinfo = userinfo;
    }

    @Override
    public String toString() {
        // The string includes photos, partyinfo, matchs and error. userinfo and attend are left
        // out, so values shown in logs do not reflect them.
        return "Profile{" +
                ", photos=" + photos +
                ", partyinfo='" + partyinfo + '\'' +
                ", matchs=" + matchs +
                ", error=" + error +
                '}';
    }
}
