/*
 * Base activity that lazily builds, and keeps, one ActivityComponent used to inject itself.
 */
package com.selnelor.iparty.base;

import android.support.v7.app.AppCompatActivity;

import com.selnelor.iparty.XApp;
import com.selnelor.iparty.di.ActivityComponent;

public class BaseActivity extends AppCompatActivity {

    private ActivityComponent activityComponent;

    /**
     * One component per activity, made on first use.
     */
    public ActivityComponent activityComponent() {
        if (activityComponent == null) {
            // Relies on XApp.onCreate having set the instance; otherwise getInstance returns null
            // and this line throws.
            activityComponent = new ActivityComponent(XApp.getInstance().getAppComponent());
        }
        return activityComponent;
    }
}
