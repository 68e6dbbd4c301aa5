/*
 * Tests registration: pressing the code button for a new phone sends an SMS code, then shows "60秒"
 * on the button and disables it. Registering with that code finishes the screen, starts
 * MainActivity with meFirst set, and leaves the account logged in. A phone that is already
 * registered gets an error toast and no code is recorded for it.
 */
package com.selnelor.iparty.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.selnelor.iparty.R;
import com.selnelor.iparty.TestBackend;
import com.selnelor.iparty.model.Account;
import com.selnelor.iparty.module.main.MainActivity;

import iparty.server.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static BackendServer server;

    @BeforeClass
    public static void backend() {
        server = TestBackend.get();
    }

    @Test
    public void registersWithTheSmsCode() throws Exception {
        // Starts logged out, so the later isLogin check can only pass because registration logged
        // in.
        Account.INSTANCE.setLogin(false);
        final RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        final Button codeButton = (Button) activity.findViewById(R.id.verif_Btn);
        ((EditText) activity.findViewById(R.id.telNumber)).setText("13911112222");
        codeButton.performClick();
        // "60秒" on the button shows that the code request succeeded and the countdown began, which
        // also means the code already exists on the server.
        TestBackend.idleUntil(() -> "60秒".equals(codeButton.getText().toString()));
        assertFalse(codeButton.isEnabled());

        ((EditText) activity.findViewById(R.id.verif_code)).setText(server.lastSmsCode("13911112222"));
        ((EditText) activity.findViewById(R.id.password)).setText("abc123");
        activity.findViewById(R.id.register_Btn).performClick();
        TestBackend.idleUntil(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful registration must open MainActivity with the meFirst extra set to true.
        assertTrue(next.getBooleanExtra("meFirst", false));
        assertTrue(Account.INSTANCE.isLogin());
    }

    @Test
    public void existingPhoneIsRefused() throws Exception {
        final RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        ((EditText) activity.findViewById(R.id.telNumber)).setText("13800000004");
        activity.findViewById(R.id.verif_Btn).performClick();
        TestBackend.idleUntil(() -> activity.getString(R.string.error_existing_phone).equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must happen before any code is sent to the phone.
        assertNull(server.lastSmsCode("13800000004"));
    }
}
