package com.selnelor.iparty.model.event;

/**
 * 用户头像上传Event
 */
public class UserAvatarEvent {
    public boolean isSuccessful;
    public String avatar;

    /**
     * avatar is stored even when isSuccessful is false.
     */
    public UserAvatarEvent(boolean isSuccessful, String avatar) {
        this.isSuccessful = isSuccessful;
        this.avatar = avatar;
    }
}
