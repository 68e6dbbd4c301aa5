// Stand-in for RxPermissions (com.tbruyelle.rxpermissions): answers from the platform's permission check.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.functions.Func0;

/**
 * Asks the user nothing: a request emits one value, true only when every permission is
 * already granted.
 */
public class RxPermissions {

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    /**
     * This returns a new instance on every call, whereas the library's getInstance hands back one
     * shared instance.
     */
    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return Observable.just(false);
                    }
                }
                return Observable.just(true);
            }
        });
    }
}
