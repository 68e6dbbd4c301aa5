/*
 * Shows short toasts, falling back to the application context when none is given; Toast and the
 * one-argument showToast are the same call.
 */
package com.selnelor.iparty.utils;

import android.content.Context;
import android.widget.Toast;

import com.selnelor.iparty.XApp;

/**
 * Short toasts; without a context (or with a null one) the application shows them.
 */
public class ToastUtils {

    public static void Toast(String msg) {
        showToast(msg);
    }

    public static void showToast(String msg) {
        showToast(null, msg);
    }

    public static void showToast(Context context, String msg) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(context != null ? context : XApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
