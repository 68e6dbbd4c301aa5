/*
 * Turns a tap on a notice into an activity start: the broadcast's action picks the screen, and for
 * "signin_time" the partyId is read out of the "launchBundle" extra. Any other action starts
 * nothing.
 */
package com.selnelor.iparty.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selnelor.iparty.module.friends.AddFriendActivity;
import com.selnelor.iparty.module.game.PartyInteractActivity;

/**
 * Opens the screen of a tapped IM notice (ImManager builds the broadcasts): the party interaction
 * for "signin_time", the friend requests for "addFriend".
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent start = null;
        if ("signin_time".equals(intent.getAction())) {
            Bundle bundle = intent.getBundleExtra("launchBundle");
            start = PartyInteractActivity.getStartIntent(context, bundle.getInt("partyId"));
        } else if ("addFriend".equals(intent.getAction())) {
            start = AddFriendActivity.getStartIntent(context, 1);
        }
        if (start != null) {
            // A receiver's context is not an activity, so without FLAG_ACTIVITY_NEW_TASK
            // startActivity throws.
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(start);
        }
    }
}
