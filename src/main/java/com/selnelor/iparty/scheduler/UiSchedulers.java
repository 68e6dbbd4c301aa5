/*
 * Returns the Android main-thread scheduler for UI code that calls observeOn.
 */
package com.selnelor.iparty.scheduler;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public class UiSchedulers {

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
