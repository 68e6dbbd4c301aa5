// Stand-in for the Hyphenate SDK's EMConversation: the messages with one peer or group, kept in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMConversation {

    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    private final String id;
    private final EMConversationType type;
    private final List<EMMessage> messages = new CopyOnWriteArrayList<>();
    private volatile int unreadCount;

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    void append(EMMessage message) {
        messages.add(message);
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            unreadCount++;
        }
    }

    public String getUserName() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public int getUnreadMsgCount() {
        return unreadCount;
    }

    /**
     * Only the counter is reset here; the SDK also marks each message as read and stores that.
     */
    public void markAllMessagesAsRead() {
        unreadCount = 0;
    }
}
