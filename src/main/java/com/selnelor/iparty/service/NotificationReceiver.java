package com.selnelor.iparty.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selnelor.iparty.utils.L;

/**
 * Takes the taps on ImManager's "signin_time" and "addFriend" notices. Opening their screens
 * (party interaction, add friend) comes with those screens.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        L.d("notice tapped: " + intent.getAction());
    }
}
