/*
 * Runs SMS requests off the main thread through one shared instance and keeps the resend countdown
 * in lastTime. requestSmsCode first tells subscribers sending is disabled, then on success starts
 * tick on a main-looper Handler, which counts down once a second and enables sending at zero; a
 * failure enables it at once. Verification has no countdown and answers only its callback. Screens
 * must register to hear the countdown and unregister when done, since the list keeps them.
 */
package com.selnelor.iparty.sms;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.selnelor.iparty.R;
import com.selnelor.iparty.rxbus.SchedulerTransformers;
import com.selnelor.iparty.utils.L;
import com.selnelor.iparty.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.functions.Action1;
import smsservice.SmsService;

/**
 * Asks the SMS service for a code and checks a typed one. After a code is sent, the subscribers
 * hear a countdown of 60 seconds, once a second on the main thread, before a new code may be asked.
 */
public class BusManager {

    private static final int COUNTDOWN_SECONDS = 60;

    private static BusManager instance;

    /**
     * Held by strong reference until unregister; equals decides whether a subscriber is already in
     * the list.
     */
    private final List<BusSubscriber> subscribers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Seconds left; read and written only on the main thread, by tick and by the success action.
     */
    private int lastTime;

    /**
     * Each run lowers lastTime, reports it and reposts itself; starting from 60, subscribers hear
     * 59, 58 down to 0, and at 0 sending is enabled instead of another post.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            notifyLastTime(--lastTime);
            if (lastTime > 0) {
                handler.postDelayed(this, 1000);
            } else {
                notifyAble(true);
            }
        }
    };

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized BusManager getInstance() {
        if (instance == null) {
            instance = new BusManager();
        }
        return instance;
    }

    public void register(BusSubscriber subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(BusSubscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void requestSmsCode(final Activity activity, final String country, final String phone) {
        // Disabled before the request so a second tap cannot send again while it runs.
        notifyAble(false);
        call(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                SmsService.sendCode(country, phone);
                return true;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean sent) {
                // Drops a countdown still running from an earlier code, so only one tick chain
                // exists; two chains would each lower lastTime every second.
                handler.removeCallbacks(tick);
                lastTime = COUNTDOWN_SECONDS;
                // The full 60 is reported at once; the first decrement comes a second later.
                notifyLastTime(lastTime);
                handler.postDelayed(tick, 1000);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                L.e("requestSmsCode error", throwable);
                ToastUtils.showToast(activity, activity.getString(R.string.error_sms_send));
                // Only the failure path enables sending right away, as no countdown follows.
                notifyAble(true);
            }
        });
    }

    public void requestSmsVerify(Activity activity, final String country, final String phone, final String code,
                                 final SmsVerifyCallback callback) {
        call(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                SmsService.verify(country, phone, code);
                return true;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean verified) {
                callback.onVerifySuccess();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                callback.onVerifyError(throwable);
            }
        });
    }

    private Observable<Boolean> call(Callable<Boolean> request) {
        // fromCallable runs the request when subscribed; an exception from the callable goes to
        // the error action, and both actions run on the main thread.
        return Observable.fromCallable(request).compose(SchedulerTransformers.<Boolean>ioToMain());
    }

    private void notifyLastTime(int time) {
        // Iterates a copy so a subscriber may unregister inside its callback without a
        // ConcurrentModificationException.
        for (BusSubscriber subscriber : new ArrayList<>(subscribers)) {
            subscriber.onLastTimeNotify(time);
        }
    }

    private void notifyAble(boolean able) {
        for (BusSubscriber subscriber : new ArrayList<>(subscribers)) {
            subscriber.onAbleNotify(able);
        }
    }
}
