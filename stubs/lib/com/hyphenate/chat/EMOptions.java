// Stand-in for the Hyphenate SDK's EMOptions (kept; the IM relay needs none of them).
package com.hyphenate.chat;

/**
 * Stored, never read here; the SDK applies them.
 */
public class EMOptions {
    private boolean autoLogin;
    private boolean acceptInvitationAlways;
    private String appKey;

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
        this.acceptInvitationAlways = acceptInvitationAlways;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
