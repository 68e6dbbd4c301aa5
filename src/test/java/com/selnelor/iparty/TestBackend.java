package com.selnelor.iparty;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selnelor.iparty.model.Account;

import iparty.server.BackendServer;

import java.util.concurrent.Callable;

/**
 * One backend stand-in per test sandbox (NetworkClient keeps its Retrofit services in static fields),
 * and a bounded wait that lets background work land on the main looper.
 */
public final class TestBackend {

    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            server = BackendServer.start();
        }
        System.setProperty("iparty.server", server.url()); // a sandbox of another graphics mode has its own
        return server;
    }

    /** Logs the app in as a seeded user (password 123456) through the API, as the log-in screen does. */
    public static void logIn(String phone) {
        XApp.getInstance().getAppComponent().getDataManager().login(phone, "123456").toBlocking().first().saveAccount();
        Account.INSTANCE.setLogin(true);
    }

    public static void idleUntil(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
        }
        throw new AssertionError("timed out waiting for the main looper");
    }
}
