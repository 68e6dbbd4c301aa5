/*
 * Event carrying a single isNewMsg flag, fixed when the event is constructed.
 */
package com.selnelor.iparty.model.event;

/**
 * 消息接收监听
 */

public class MessageEvent {

    public boolean isNewMsg;

    public MessageEvent(boolean isNewMsg) {
        this.isNewMsg = isNewMsg;
    }
}
