// Stand-in for EaseUI's EaseUserUtils: a user's nick and avatar from the profile provider.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

public class EaseUserUtils {

    public static EaseUser getUserInfo(String username) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        return provider == null ? null : provider.getUser(username);
    }

    /**
     * Without an avatar the view shows its background.
     */
    public static void setUserAvatar(Context context, String username, ImageView imageView) {
        EaseUser user = getUserInfo(username);
        if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
            Glide.with(context).load(user.getAvatar()).into(imageView);
        } else {
            // EaseUI loads its default avatar drawable here instead of clearing, and it also reads
            // a numeric avatar as a resource id.
            Glide.clear(imageView);
            imageView.setImageDrawable(null);
        }
    }

    public static void setUserNick(String username, TextView textView) {
        EaseUser user = getUserInfo(username);
        textView.setText(user != null && !TextUtils.isEmpty(user.getNick()) ? user.getNick() : username);
    }
}
