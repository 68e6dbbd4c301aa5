/*
 * Reports a login outcome. The one-argument constructor leaves message null, so receivers must
 * allow for a missing message.
 */
package com.selnelor.iparty.model.event;

/**
 * 登录事件
 */

public class LoginEvent {

    public boolean isLoginSuccess;
    public String message;

    public LoginEvent(boolean isLoginSuccess) {
        this.isLoginSuccess = isLoginSuccess;
    }

    public LoginEvent(boolean isLoginSuccess, String message) {
        this.isLoginSuccess = isLoginSuccess;
        this.message = message;
    }
}
