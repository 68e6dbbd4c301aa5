// Stand-in for EaseUI's EaseUI controller: starts the IM client and holds the profile and emoji providers.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Map;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();

    private EaseUserProfileProvider userProvider;
    private EaseEmojiconInfoProvider emojiconInfoProvider;

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    public interface EaseEmojiconInfoProvider {
        EaseEmojicon getEmojiconInfo(String emojiconIdentityCode);

        Map<String, Object> getTextEmojiconMapping();
    }

    public static EaseUI getInstance() {
        return instance;
    }

    /**
     * This stub just passes the options on. EaseUI's init returns a boolean, runs once, runs only
     * in the app's main process, and sets up its notifier.
     */
    public void init(Context context, EMOptions options) {
        EMClient.getInstance().init(context, options);
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public void setEmojiconInfoProvider(EaseEmojiconInfoProvider emojiconInfoProvider) {
        this.emojiconInfoProvider = emojiconInfoProvider;
    }
}
