/*
 * Event with no fields, so only its type carries meaning to receivers.
 */
package com.selnelor.iparty.model.event;

/**
 * 好友列表更新Event
 */
public class FriendListEvent {

    public FriendListEvent() {
    }
}
