/*
 * Gets the seconds left, 60 down to 0, and whether sending may be enabled.
 */
package com.selnelor.iparty.sms;

/**
 * A screen that shows the SMS code countdown of BusManager; called on the main thread.
 */
public interface BusSubscriber {

    void onLastTimeNotify(int time);

    void onAbleNotify(boolean able);
}
