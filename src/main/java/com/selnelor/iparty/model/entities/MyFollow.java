package com.selnelor.iparty.model.entities;

import java.io.Serializable;

/**
 * 我关注的人
 *
 */
public class MyFollow implements Serializable {
    /**
     * The JSON keys are the field names; time starts with "yyyy-MM-dd".
     */
    private String userid;
    private String nickname;
    private String avatar;
    private String time;

    public String getUserid() {
        return userid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTime() {
        return time;
    }
}
