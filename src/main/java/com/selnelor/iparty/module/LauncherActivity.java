/*
 * Launcher screen that routes the user onward. After injection and view binding, a two-second
 * timer calls dataManager.login() when a token is stored and then opens the main screen. EventBus
 * handlers send IMConnectEvent and LoginEvent results to the main or login screen. onDestroy
 * cancels the timer and undoes the registration.
 */
package com.selnelor.iparty.module;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnelor.iparty.R;
import com.selnelor.iparty.base.BaseActivity;
import com.selnelor.iparty.chat.ImManager;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.event.IMConnectEvent;
import com.selnelor.iparty.model.event.LoginEvent;
import com.selnelor.iparty.module.main.MainActivity;
import com.selnelor.iparty.module.user.LoginActivity;
import com.selnelor.iparty.rxbus.SchedulerTransformers;
import com.selnelor.iparty.utils.L;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class LauncherActivity extends BaseActivity {

    ImManager imHelp;

    AccountPreference accountPref;

    DataManager dataManager;


    @Bind(R.id.launcherLogo)
    ImageView launcherLogo;

    private Subscription timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // Injection must come before the timer, because its callback reads accountPref and
        // dataManager.
        activityComponent().inject(this);
        // Runs after setContentView so launcherLogo can be found in the inflated layout.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // After two seconds, log in again if a token is stored, then open the main screen
        timer = Observable.timer(2L, TimeUnit.SECONDS).compose(SchedulerTransformers.ioToMain()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                goNext(aLong);
            }

            public void goNext(Long aLong) {
                // An empty or null token skips login; TextUtils.isEmpty treats both alike.
                if (!TextUtils.isEmpty(accountPref.getToken())) {
                    dataManager.login();
                }
                // Called right after login() without waiting for its result, and it finishes this
                // activity.
                goMainActivity();
            }

        });
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending timer so goNext cannot start an activity after this one is destroyed.
        timer.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IMConnectEvent event) {
        L.d("onEventMainThread ,isConnectSuccess = " + event.isConnectSuccess);
        L.d("onEventMainThread ,isTokenIncorrect = " + event.isTokenIncorrect);

        if (event.isConnectSuccess) {
            goMainActivity();

        } else {
            // Whether or not the token was flagged incorrect, a failed IM connection opens the
            // login screen with false and finishes.
            if (event.isTokenIncorrect) {
                startActivity(LoginActivity.getStartIntent(this, false));
                finish();
            } else {
                startActivity(LoginActivity.getStartIntent(this, false));
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        if (!event.isLoginSuccess) {
            // A failed login opens the login screen with true, while the IM failure path passes
            // false.
            startActivity(LoginActivity.getStartIntent(this, true));
            finish();
        } else {
            goMainActivity();
        }
    }

    private void goMainActivity() {
        // finish removes the launcher so back navigation does not return to it.
        startActivity(MainActivity.getStartIntent(this, true));
        finish();
    }

}
