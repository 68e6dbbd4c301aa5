/*
 * Helpers shared by the UI tests. logIn drives the real log-in screen with a seeded phone and a
 * fixed password, and waits for the account flag to turn on. token reads the stored token from
 * preferences. texts collects the text of every TextView under a view, depth first. Tests call
 * logIn before opening the screen they test.
 */
package com.selnelor.iparty.module.friends;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baoyz.treasure.Treasure;
import com.selnelor.iparty.R;
import com.selnelor.iparty.TestBackend;
import com.selnelor.iparty.model.Account;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.module.user.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Not a test: logging in through the log-in screen and reading what a screen shows.
 */
public final class Screens {

    private Screens() {
    }

    /** Logs in with password 123456 and forgets the screens the log-in opened. */
    public static LoginActivity logIn(String phone) throws Exception {
        TestBackend.get();
        // Clearing the flag first makes the wait below end on this log-in rather than on one left
        // over from an earlier test.
        Account.INSTANCE.setLogin(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.getStartIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        TestBackend.idleUntil(Account.INSTANCE::isLogin);
        // Drops the activities the log-in started, so a test's later getNextStartedActivity calls
        // don't return them.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return login;
    }

    public static String token() {
        return Treasure.get(RuntimeEnvironment.getApplication(), AccountPreference.class).getToken();
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // For a view that is not a group, the loop condition fails at once, so a leaf adds only
        // its own text; EditTexts count as TextViews.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
