/*
 * Runs the launcher screen with an account stored on the device and checks where it leads. With
 * the right password it opens the main screen and then logs in again in the background, replacing
 * the stale token. With a wrong password it ends up opening the login screen.
 */
package com.selnelor.iparty.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.selnelor.iparty.TestBackend;
import com.selnelor.iparty.XApp;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.module.main.MainActivity;
import com.selnelor.iparty.module.user.LoginActivity;
import com.selnelor.iparty.utils.SecurityUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    private static AccountPreference storedAccount(String password) {
        AccountPreference pref = XApp.getInstance().getAppComponent().getAccountPreference();
        pref.setPhoneNum("13800000006");
        pref.setPassword(SecurityUtils.obfuscate(password, XApp.getInstance()));
        pref.setToken("stale");
        return pref;
    }

    private static boolean opened(LauncherActivity activity, Class<?> screen) {
        // Drains the queue of started activities, so every intent checked here is consumed;
        // returns true on the first match.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(screen.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void opensMainAndLogsInAgain() throws Exception {
        final AccountPreference pref = storedAccount("123456");
        final LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        // Waits until the launcher finishes, by which time it has started its next screen.
        TestBackend.idleUntil(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The main screen opens before the login completes, so the new token is waited for
        // separately.
        TestBackend.idleUntil(() -> !"stale".equals(pref.getToken()));
    }

    @Test
    public void failedLoginOpensLogin() throws Exception {
        storedAccount("000000");
        final LauncherActivity activity = Robolectric.setupActivity(LauncherActivity.class);
        // opened is polled inside idleUntil, so a login screen started at any point within the ten
        // seconds is found.
        TestBackend.idleUntil(() -> opened(activity, LoginActivity.class));
    }
}
