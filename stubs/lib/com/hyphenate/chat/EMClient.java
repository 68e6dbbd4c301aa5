// Stand-in for the Hyphenate SDK's EMClient: logs in to the IM relay of the backend stand-in (<iparty.server>im/...).
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class EMClient {
    /** Error code of a relay that cannot be reached or answers no JSON. */
    static final int SERVER_NOT_REACHABLE = 300;

    private static final EMClient instance = new EMClient();
    private static final OkHttpClient http = new OkHttpClient();

    /** Logins and sends go out one after the other on this thread. */
    final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "im");
        thread.setDaemon(true);
        return thread;
    });
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private EMOptions options;
    private volatile String currentUser;
    /** The user whose conversations are in memory; they stay over a logout and go with a login as another user. */
    private String lastUser;
    private boolean connected;

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Once at app start: nothing of an earlier start carries over (in the host, every test starts the app).
     */
    public void init(Context context, EMOptions options) {
        this.options = options;
        connectionListeners.clear();
        logout(true);
        lastUser = null;
        chatManager.reset();
        chatManager.listeners.clear();
        groupManager.clear();
    }

    /**
     * There is no check for a user already logged in here; the SDK's login fails while a session
     * is still active.
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        worker.execute(() -> {
            try {
                post("im/login", "user", username, "password", password);
            } catch (HyphenateException e) {
                callback.onError(e.getErrorCode(), e.getMessage());
                return;
            }
            if (!username.equals(lastUser)) {
                chatManager.reset();
                groupManager.clear();
            }
            lastUser = currentUser = username;
            chatManager.startPolling(username);
            callback.onSuccess();
            connection(true);
        });
    }

    /**
     * unbindToken is ignored and the relay is not told of the logout; the SDK's logout also
     * unbinds the device's push token when asked.
     */
    public int logout(boolean unbindToken) {
        currentUser = null;
        chatManager.stopPolling();
        synchronized (this) {
            connected = false;
        }
        return 0;
    }

    /**
     * Only a login in this process counts, and init clears it; the SDK keeps a login across app
     * starts and logs in again by itself.
     */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /**
     * Tells the connection listeners when the relay comes up after login or after a failed poll, and when it goes.
     */
    synchronized void connection(boolean up) {
        if (up == connected) {
            return;
        }
        connected = up;
        for (EMConnectionListener listener : connectionListeners) {
            if (up) {
                listener.onConnected();
            } else {
                // Every drop reports code 300 here; the SDK also reports other causes, such as a
                // login on another device or a removed user.
                listener.onDisconnected(SERVER_NOT_REACHABLE);
            }
        }
    }

    /**
     * A form POST to the relay (blocking); a refusal (error other than 0) throws with the relay's error and msg.
     */
    static JSONObject post(String path, String... form) throws HyphenateException {
        JSONObject answer;
        try {
            FormBody.Builder body = new FormBody.Builder();
            for (int i = 0; i < form.length; i += 2) {
                body.add(form[i], form[i + 1]);
            }
            Request request = new Request.Builder().url(System.getProperty("iparty.server") + path).post(body.build()).build();
            answer = new JSONObject(http.newCall(request).execute().body().string());
        } catch (Exception e) {
            throw new HyphenateException(SERVER_NOT_REACHABLE, "IM relay: " + e);
        }
        if (answer.optInt("error", -1) != 0) {
            throw new HyphenateException(answer.optInt("error", -1), answer.optString("msg"));
        }
        return answer;
    }
}
