/*
 * Holds an RxJava transformer, applied with compose, that moves a stream's subscription work onto
 * the io pool and its emissions onto the Android main thread.
 */
package com.selnelor.iparty.rxbus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SchedulerTransformers {

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> Observable.Transformer<T, T> ioToMain() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn decides where the source's own work runs, such as a fromCallable
                // body; observeOn moves only the onNext, onError and onCompleted calls.
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
