// Stand-in for EaseUI's EaseUser: a chat user's nick and avatar as the rows show them.
package com.hyphenate.easeui.domain;

/**
 * Plain class here; EaseUI's extends EMContact and adds an initial letter.
 */
public class EaseUser {
    private final String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
