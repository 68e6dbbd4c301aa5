/*
 * Sends debug and error messages, with or without a stack trace, to android.util.Log under the
 * fixed tag.
 */
package com.selnelor.iparty.utils;

import android.util.Log;

/**
 * Logging with one tag for the whole app.
 */
public class L {

    private static final String TAG = "iparty";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }
}
