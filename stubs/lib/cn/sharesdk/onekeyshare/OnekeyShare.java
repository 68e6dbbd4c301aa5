// Stand-in for ShareSDK's OnekeyShare: keeps what the caller sets; show reports a completed share to the callback.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    /** ShareSDK's action code of a share. */
    private static final int ACTION_SHARE = 9;

    private boolean disableSSO;
    private boolean showToast = true;
    private String title;
    private String text;
    private String url;
    private String imagePath;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
        disableSSO = true;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * No share sheet: the share goes to WeChat at once and completes (on the main thread, after show returns).
     */
    public void show(Context context) {
        if (callback == null) {
            return;
        }
        final PlatformActionListener listener = callback;
        // The title, text, url and image set above are never sent and the result map is empty,
        // whereas ShareSDK shares that content to the platform the user picks.
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new Platform("Wechat", 22), ACTION_SHARE, new HashMap<String, Object>()));
    }
}
