/*
 * Tests the login screen through the shared logIn helper, which always starts logged out, fills
 * phone and password, and presses login. A correct login finishes the screen and opens
 * MainActivity. A wrong password shows the server's message and leaves the screen open, and an
 * empty password is refused before any request. When opened with from "H5", the screen instead
 * finishes with result code 12011 and starts nothing. logIn and assertOpensMain are public so the
 * other user tests can reuse them.
 */
package com.selnelor.iparty.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.selnelor.iparty.R;
import com.selnelor.iparty.TestBackend;
import com.selnelor.iparty.model.Account;
import com.selnelor.iparty.module.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /**
     * Logged-in state is cleared first, so an earlier test's login cannot decide the outcome; from
     * goes into the start intent and selects what happens after success.
     */
    public static LoginActivity logIn(String from, String phone, String password) {
        Account.INSTANCE.setLogin(false);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.getStartIntent(RuntimeEnvironment.getApplication(), false, from)).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // Only the main looper is drained, so checks the screen makes at once, such as the
        // empty-password toast, are visible straight away, while network answers still need
        // TestBackend.idleUntil.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Waits for the screen to finish, then requires that its next started activity is MainActivity
     * and that the account is marked logged in.
     */
    public static void assertOpensMain(final LoginActivity activity) throws Exception {
        TestBackend.idleUntil(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Account.INSTANCE.isLogin());
    }

    @Test
    public void logsInAndOpensMain() throws Exception {
        assertOpensMain(logIn(null, "13800000002", "123456"));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity activity = logIn(null, "13800000007", "654321");
        // The toast text "密码错误" comes from the server's reply, not from a local check.
        TestBackend.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefused() {
        LoginActivity activity = logIn(null, "13800000002", "");
        // No wait is needed here, because the refusal toast appears during the idle inside logIn.
        assertEquals(activity.getString(R.string.error_password_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fromWebPageAnswers12011() throws Exception {
        // With from "H5" the screen answers its caller instead of opening MainActivity.
        LoginActivity activity = logIn("H5", "13800000002", "123456");
        TestBackend.idleUntil(activity::isFinishing);
        assertEquals(12011, shadowOf(activity).getResultCode());
        // Returning a result must not also start another screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
