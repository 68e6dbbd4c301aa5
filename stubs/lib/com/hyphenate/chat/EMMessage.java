// Stand-in for the Hyphenate SDK's EMMessage: a text or command message of the IM relay, with its ext attributes.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    public enum Direct { SEND, RECEIVE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    String msgId = UUID.randomUUID().toString();
    String from;
    String to;
    long msgTime = System.currentTimeMillis();
    Direct direct;
    ChatType chatType = ChatType.Chat;
    EMMessageBody body;
    volatile Status status = Status.CREATE;
    volatile EMCallBack statusCallback;
    final Map<String, Object> attributes = new HashMap<>();

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage();
        message.direct = Direct.SEND;
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = username;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    /**
     * A message as the relay's poll hands it over.
     */
    static EMMessage received(JSONObject json) throws JSONException {
        EMMessage message = new EMMessage();
        message.direct = Direct.RECEIVE;
        message.msgId = json.getString("msgid");
        message.from = json.getString("from");
        message.to = json.getString("to");
        message.msgTime = json.optLong("time", message.msgTime);
        message.chatType = "groupchat".equals(json.optString("chattype")) ? ChatType.GroupChat : ChatType.Chat;
        String body = json.optString("body");
        message.body = "cmd".equals(json.optString("type")) ? new EMCmdMessageBody(body) : new EMTextMessageBody(body);
        JSONObject ext = json.optJSONObject("ext");
        if (ext != null) {
            for (Iterator<String> keys = ext.keys(); keys.hasNext(); ) {
                String key = keys.next();
                message.attributes.put(key, ext.get(key));
            }
        }
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Status status() {
        return status;
    }

    /**
     * Told once a message being sent has reached the relay, or has failed.
     */
    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object value = attributes.get(key);
        return value == null || value == JSONObject.NULL ? defaultValue : value.toString();
    }

    public String getStringAttribute(String key) throws HyphenateException {
        String value = getStringAttribute(key, null);
        if (value == null) {
            throw new HyphenateException(500, "attribute " + key + " not found");
        }
        return value;
    }

    public int getIntAttribute(String key, int defaultValue) {
        Object value = attributes.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public int getIntAttribute(String key) throws HyphenateException {
        Object value = attributes.get(key);
        if (!(value instanceof Number)) {
            throw new HyphenateException(500, "int attribute " + key + " not found");
        }
        return ((Number) value).intValue();
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
