package com.selnelor.iparty.model.event;

/**
 * 用户头像上传Event
 */
public class UserAvatarEvent {
    public boolean mIsSuccessFull;
    public String avatar;

    /**
     * avatar is stored even when mIsSuccessFull is false.
     */
    public UserAvatarEvent(boolean mIsSuccessFull, String avatar) {
        this.mIsSuccessFull = mIsSuccessFull;
        this.avatar = avatar;
    }
}
