package com.selnelor.iparty.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.selnelor.iparty.TestBackend;
import com.selnelor.iparty.XApp;
import com.selnelor.iparty.model.db.User;
import com.selnelor.iparty.model.event.IMConnectEvent;
import com.selnelor.iparty.model.event.LoginEvent;
import com.selnelor.iparty.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The automatic login at start: DataManager.login() with the account stored on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    public static class Events {
        final List<LoginEvent> logins = new ArrayList<>();
        final List<IMConnectEvent> im = new ArrayList<>();

        @Subscribe
        public void on(LoginEvent event) {
            logins.add(event);
        }

        @Subscribe
        public void on(IMConnectEvent event) {
            im.add(event);
        }
    }

    private final Events events = new Events();

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @After
    public void unregister() {
        // The default bus is a process-wide singleton, so each test's collector is removed to keep
        // it from gathering the next test's events.
        EventBus.getDefault().unregister(events);
    }

    private AccountPreference storeAccount(String password) {
        XApp app = XApp.getInstance();
        AccountPreference pref = app.getAppComponent().getAccountPreference();
        pref.setPhoneNum("13800000002");
        pref.setPassword(SecurityUtils.obfuscate(password, app));
        pref.setToken("stale");
        // Registered before login() is called, so no event that login() posts is missed.
        EventBus.getDefault().register(events);
        app.getAppComponent().getDataManager().login();
        return pref;
    }

    @Test
    public void storedAccountLogsInAndConnectsIm() throws Exception {
        AccountPreference pref = storeAccount("123456");
        // Asserted straight after login() returns, before any wait, so the logged-in flag must be
        // set synchronously.
        assertTrue(Account.INSTANCE.isLogin());
        // Waits for both posts, since the IM connection follows the login.
        TestBackend.idleUntil(() -> !events.logins.isEmpty() && !events.im.isEmpty());
        assertTrue(events.logins.get(0).isLoginSuccess);
        assertTrue(events.im.get(0).isConnectSuccess);
        // The account seeded for this phone has user id 2, and the token must have been replaced
        // by the one the server issued.
        assertEquals("2", pref.getUID());
        assertNotEquals("stale", pref.getToken());
        assertEquals("阿杰", User.getUser("2").nickname);
    }

    @Test
    public void wrongStoredPasswordPostsFailure() throws Exception {
        storeAccount("654321");
        TestBackend.idleUntil(() -> !events.logins.isEmpty());
        assertFalse(events.logins.get(0).isLoginSuccess);
        assertEquals("密码错误", events.logins.get(0).message);
        assertFalse(Account.INSTANCE.isLogin());
        // After a failed login the flag is false and no IM connection event was posted.
        assertTrue(events.im.isEmpty());
    }
}
