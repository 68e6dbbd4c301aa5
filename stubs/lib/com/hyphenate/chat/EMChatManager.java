// Stand-in for the Hyphenate SDK's EMChatManager: conversations in memory, fed by a poll of the IM relay and by sends.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /**
     * Incoming messages are fetched by polling every 400 ms here; the Hyphenate SDK has them
     * pushed over its own long-lived connection.
     */
    private static final long POLL_INTERVAL_MS = 400;

    private final Map<String, EMConversation> conversations = new HashMap<>();
    /** Conversations deleted without their messages: they come back, messages and all, when looked up or written to. */
    private final Map<String, EMConversation> kept = new HashMap<>();
    final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private volatile Thread poller;
    /** The seq of the last message polled. */
    private volatile long after;

    /**
     * Conversations live in memory only, so there is nothing to load.
     */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new HashMap<>(conversations);
    }

    public EMConversation getConversation(String id) {
        return getConversation(id, null, false);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = kept.remove(id);
        }
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
        }
        if (conversation != null) {
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation conversation = conversations.remove(id);
        if (conversation != null && !deleteMessages) {
            kept.put(id, conversation);
        }
        return conversation != null;
    }

    /**
     * Adds the message to its conversation at once and sends it to the relay in the background; its status
     * callback hears the outcome.
     */
    public void sendMessage(final EMMessage message) {
        message.from = EMClient.getInstance().getCurrentUser();
        message.status = EMMessage.Status.INPROGRESS;
        conversationOf(message, message.to).append(message);
        EMClient.getInstance().worker.execute(() -> {
            HyphenateException error = null;
            try {
                // Only text bodies go out here, always as type txt; the SDK also sends image,
                // voice, file, location and command bodies.
                JSONObject answer = EMClient.post("im/send", "from", message.from, "to", message.to,
                        "chattype", message.chatType == EMMessage.ChatType.Chat ? "chat" : "groupchat", "type", "txt",
                        "body", ((EMTextMessageBody) message.body).getMessage(),
                        "ext", new JSONObject(message.attributes).toString(), "msgid", message.msgId);
                message.msgTime = answer.optLong("time", message.msgTime);
            } catch (HyphenateException e) {
                error = e;
            }
            message.status = error == null ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
            EMCallBack callback = message.statusCallback;
            if (callback != null && error == null) {
                callback.onSuccess();
            } else if (callback != null) {
                callback.onError(error.getErrorCode(), error.getMessage());
            }
        });
    }

    private EMConversation conversationOf(EMMessage message, String id) {
        return getConversation(id, EMConversation.EMConversationType.valueOf(message.chatType.name()), true);
    }

    void startPolling(final String user) {
        Thread thread = new Thread(() -> poll(user), "im-poll");
        thread.setDaemon(true);
        poller = thread;
        thread.start();
    }

    void stopPolling() {
        poller = null;
    }

    /**
     * Forgets all conversations (app start, or a login as another user).
     */
    synchronized void reset() {
        stopPolling();
        conversations.clear();
        kept.clear();
        after = 0;
    }

    private void poll(String user) {
        final Thread self = Thread.currentThread();
        for (int round = 1; poller == self; round++) {
            try {
                JSONArray list = EMClient.post("im/poll", "user", user, "after", String.valueOf(after)).getJSONArray("messages");
                final List<EMMessage> messages = new ArrayList<>();
                long seq = after;
                for (int i = 0; i < list.length(); i++) {
                    messages.add(EMMessage.received(list.getJSONObject(i)));
                    seq = Math.max(seq, list.getJSONObject(i).getLong("seq"));
                }
                if (poller != self) {
                    break;
                }
                after = seq;
                if (!messages.isEmpty()) {
                    // Listeners run on the main thread here, whereas the SDK calls
                    // EMMessageListener on its own background thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (poller == self) {
                            deliver(messages);
                        }
                    });
                }
                // Groups joined meanwhile (a party joined) show up within a few seconds.
                if (round % 10 == 0) {
                    EMClient.getInstance().groupManager().loadAllGroups();
                }
                EMClient.getInstance().connection(true);
            } catch (HyphenateException | JSONException e) {
                EMClient.getInstance().connection(false);
            }
            try {
                Thread.sleep(POLL_INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * On the main thread: text messages join their conversations (unread) and go to onMessageReceived, command
     * messages go to onCmdMessageReceived only.
     */
    private void deliver(List<EMMessage> messages) {
        List<EMMessage> texts = new ArrayList<>();
        List<EMMessage> commands = new ArrayList<>();
        for (EMMessage message : messages) {
            if (message.body instanceof EMCmdMessageBody) {
                commands.add(message);
            } else {
                conversationOf(message, message.chatType == EMMessage.ChatType.Chat ? message.from : message.to).append(message);
                texts.add(message);
            }
        }
        // Read acks, delivery acks and message changes are never reported here, unlike the SDK,
        // which calls the matching listener methods.
        for (EMMessageListener listener : listeners) {
            if (!texts.isEmpty()) {
                listener.onMessageReceived(texts);
            }
            if (!commands.isEmpty()) {
                listener.onCmdMessageReceived(commands);
            }
        }
    }
}
