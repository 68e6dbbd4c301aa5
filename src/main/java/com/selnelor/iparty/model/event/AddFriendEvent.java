/*
 * Event carrying a single cmd string set at construction. Nothing here checks its value.
 */
package com.selnelor.iparty.model.event;

/**
 * 添加好友
 */

public class AddFriendEvent {

    public String cmd;

    public AddFriendEvent(String cmd) {
        this.cmd = cmd;
    }
}
