/*
 * Getter-only holder: nothing in the class sets a field, so values come only from deserialization,
 * and time stays a raw string that callers must parse.
 */
package com.selnelor.iparty.model.entities;

/**
 * A user I follow (fans/concern); the JSON keys are the field names.
 */
public class MyFollow {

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
