/*
 * Helpers for RxJava subscriptions: getting a CompositeSubscription that still accepts members,
 * and unsubscribing while tolerating null.
 */
package com.selnelor.iparty.utils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RxUtil {

    /**
     * An unsubscribed CompositeSubscription refuses new members, so a fresh one replaces it.
     */
    public static CompositeSubscription getNewCompositeSubIfUnsubscribed(CompositeSubscription subscription) {
        // Null is covered too, so a field can be set through this before its first use.
        if (subscription == null || subscription.isUnsubscribed()) {
            return new CompositeSubscription();
        }
        return subscription;
    }

    public static void unsubscribeIfNotNull(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
