// Stand-in for Baidu map's SDKInitializer (the plain map needs no start-up).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    /**
     * Does nothing here; Baidu's SDK needs this call before any MapView.
     */
    public static void initialize(Context context) {
    }
}
