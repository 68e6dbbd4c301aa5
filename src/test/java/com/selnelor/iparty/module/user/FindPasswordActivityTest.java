/*
 * Covers the password reset screen: entering a phone and pressing the code button asks the backend
 * for an SMS code. A known phone then resets its password with that code, and the new password
 * must work for a fresh login. An unknown phone gets an error toast and no code is ever recorded
 * for it.
 */
package com.selnelor.iparty.module.user;

import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.selnelor.iparty.R;
import com.selnelor.iparty.TestBackend;

import iparty.server.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.get();
    }

    /**
     * Shared first step of both tests, which is filling the phone field and pressing the code
     * button; the request runs in the background, so callers must wait before checking results.
     */
    private static FindPasswordActivity askCode(String phone) {
        FindPasswordActivity activity = Robolectric.setupActivity(FindPasswordActivity.class);
        ((EditText) activity.findViewById(R.id.telNumber)).setText(phone);
        activity.findViewById(R.id.verif_Btn).performClick();
        return activity;
    }

    @Test
    public void resetPasswordLogsIn() throws Exception {
        final FindPasswordActivity activity = askCode("13800000005");
        // The code exists only once the backend has handled the request, so the test waits until
        // lastSmsCode is no longer null.
        TestBackend.idleUntil(() -> server.lastSmsCode("13800000005") != null);
        ((EditText) activity.findViewById(R.id.verif_code)).setText(server.lastSmsCode("13800000005"));
        ((EditText) activity.findViewById(R.id.password)).setText("654321");
        activity.findViewById(R.id.submit_Btn).performClick();
        // The activity finishing is the sign that the reset succeeded.
        TestBackend.idleUntil(activity::isFinishing);
        // Logging in with "654321" proves the backend really stored the new password.
        LoginActivityTest.assertOpensMain(LoginActivityTest.logIn(null, "13800000005", "654321"));
    }

    @Test
    public void unknownPhoneGetsNoCode() throws Exception {
        final FindPasswordActivity activity = askCode("13922223333");
        TestBackend.idleUntil(() -> activity.getString(R.string.error_unknown_phone).equals(ShadowToast.getTextOfLatestToast()));
        // The error toast alone is not enough, so the test also requires that no code was recorded
        // for the unknown phone.
        assertNull(server.lastSmsCode("13922223333"));
    }
}
