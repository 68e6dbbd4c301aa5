/*
 * Event carrying a single isNeedFresh flag set at construction.
 */
package com.selnelor.iparty.model.event;

/**
 * 用户相册删除Event
 */
public class UserPhotoEvent {
    public boolean isNeedFresh;

    public UserPhotoEvent(boolean isNeedFresh) {
        this.isNeedFresh = isNeedFresh;
    }
}
