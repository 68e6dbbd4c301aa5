/*
 * Static helpers share one stored application context to hide the soft keyboard, copy text to the
 * clipboard and check connectivity, alongside a global debug flag and tag. init must run before
 * hideKeyboard, copyText or isNetworkAvailable reach the context, or those calls fail on a null
 * context.
 */
package com.jude.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class AppHelper {

    /**
     * Holds application.getApplicationContext(), is set only by init, and is read by each helper
     * below.
     */
    private static Context appContext;

    public static boolean debugEnabled=false;
    public static String tag;
    public static void init(Application application){
        appContext = application.getApplicationContext();
    }

    /**
     * Sets both public fields in one call; other code can also read or write them directly.
     */
    public static void setDebug(boolean enable,String t){
        tag = t;
        debugEnabled = enable;
    }

    public static void hideKeyboard(Activity activity){
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard only if the user did not explicitly open it.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void copyText(String text){
        // 连接系统剪贴板
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.HONEYCOMB){
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
            // The app's package name serves as the clip's label.
            ClipData clip= ClipData.newPlainText(appContext.getPackageName(), text);
            cmb.setPrimaryClip(clip);
        }else{
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(text);
        }
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        // With no active network getActiveNetworkInfo returns null, which is reported as
        // unavailable.
        if (mNetworkInfo != null) {
            return mNetworkInfo.isAvailable();
        }
        return false;
    }
}
