/*
 * Keeps a static map from activity to helper so that repeated calls share one dialog; an entry
 * stays in the map until dismiss removes it.
 */
package com.selnelor.iparty.base.view.widget;

import android.app.Activity;
import android.app.ProgressDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * One progress dialog per activity: with, getInstance and show(Activity) hand out the same
 * helper until it is dismissed. A null activity gets a helper that shows nothing.
 */
public class ProgressDialogHelper {

    /**
     * Holds each activity strongly, so a helper that is never dismissed keeps its activity
     * reachable. HashMap accepts a null key, which is how a null activity gets its helper.
     */
    private static final Map<Activity, ProgressDialogHelper> helpers = new HashMap<>();

    private final Activity activity;
    private ProgressDialog dialog;

    private ProgressDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public static ProgressDialogHelper with(Activity activity) {
        return getInstance(activity);
    }

    /**
     * Takes the class-level lock, the same one dismiss uses, so lookups and removals never
     * interleave.
     */
    public static synchronized ProgressDialogHelper getInstance(Activity activity) {
        ProgressDialogHelper helper = helpers.get(activity);
        if (helper == null) {
            helper = new ProgressDialogHelper(activity);
            helpers.put(activity, helper);
        }
        return helper;
    }

    /**
     * Shows the activity's dialog (without a message until setMessage).
     */
    public static ProgressDialogHelper show(Activity activity) {
        ProgressDialogHelper helper = getInstance(activity);
        helper.show("");
        return helper;
    }

    public void show(String message) {
        // A finishing activity gets no dialog, and none is created for it.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            // The back button cannot close this dialog; only dismiss can.
            dialog.setCancelable(false);
        }
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setMessage(String message) {
        // Before the first show there is no dialog, so the message is dropped; show sets its own
        // message in any case.
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }

    /**
     * Safe when nothing shows; lets the activity go.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        synchronized (ProgressDialogHelper.class) {
            // After this removal, the next getInstance call for the activity makes a fresh helper
            // with no dialog.
            helpers.remove(activity);
        }
    }
}
