/*
 * Shares one backend server per Robolectric sandbox and publishes its URL in the iparty.server
 * system property. It also offers helpers that put the app into a given state: logged in through
 * the API, stored users dropped, or uploads pointed at a second server. idleUntil is the common
 * wait, draining the main looper until a condition holds.
 */
package com.selnelor.iparty;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.selnelor.iparty.model.Account;
import com.selnelor.iparty.model.db.User;
import com.selnelor.iparty.model.network.NetworkClient;

import iparty.server.BackendServer;

import java.util.concurrent.Callable;

/**
 * One backend stand-in per test sandbox (NetworkClient keeps its Retrofit services in static fields),
 * and a bounded wait that lets background work land on the main looper.
 */
public final class TestBackend {

    /**
     * A static field is per sandbox class loader, so each sandbox starts its own server.
     */
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            server = BackendServer.start();
        }
        // Set on every call, not only at start: system properties are JVM-wide while this field is
        // per sandbox, so another sandbox may have pointed the property at its own server.
        System.setProperty("iparty.server", server.url()); // a sandbox of another graphics mode has its own
        return server;
    }

    /** Logs the app in as a seeded user (password 123456) through the API, as the log-in screen does. */
    public static void logIn(String phone) {
        // Blocks on the first result of the login call, stores the returned account, then marks
        // the account logged in.
        XApp.getInstance().getAppComponent().getDataManager().login(phone, "123456").toBlocking().first().saveAccount();
        Account.INSTANCE.setLogin(true);
    }

    /** Drops the stored User rows while the account stays logged in, as when local data was lost. */
    public static void forgetLocalUsers() {
        // The table name is taken from DBFlow's model adapter rather than written out.
        DatabaseStatement delete = FlowManager.getDatabaseForTable(User.class).getWritableDatabase()
                .compileStatement("DELETE FROM " + FlowManager.getModelAdapter(User.class).getTableName());
        try {
            delete.executeInsert();
        } finally {
            delete.close();
        }
    }

    /**
     * Starts another backend and points the uploads of the app's next DataManager at it, while the
     * API stays here: it refuses this backend's upload tokens. Stop it, then call get().
     */
    public static BackendServer refusingStorage() {
        get();
        // Builds the API services now, against the main server, so they keep its URL after the
        // property is switched to the second server.
        NetworkClient.getAPIservice();
        BackendServer storage = BackendServer.start();
        System.setProperty("iparty.server", storage.url());
        return storage;
    }

    public static void idleUntil(Callable<Boolean> done) throws Exception {
        // Polls for up to ten seconds, draining the main looper and sleeping 20 ms between checks
        // so that background threads can post their results.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
        }
        // Failing the test here keeps a condition that is never met from hanging the run.
        throw new AssertionError("timed out waiting for the main looper");
    }
}
