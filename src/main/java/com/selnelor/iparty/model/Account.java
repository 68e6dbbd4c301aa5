/*
 * Process-wide in-memory flags for login and unread-message state; both start false and are lost
 * when the process ends.
 */
package com.selnelor.iparty.model;

/**
 * 当前账号的登录和新消息状态，只在内存里
 */
public enum Account {
    INSTANCE;

    /**
     * DataManager.login sets this to true before the server answers.
     */
    private boolean login;
    private boolean newMsg;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isNewMsg() {
        return newMsg;
    }

    public void setNewMsg(boolean newMsg) {
        this.newMsg = newMsg;
    }
}
