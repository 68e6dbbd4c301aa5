// Stand-in for EaseUI's EaseChatFragment: one conversation's messages, an input and a send button that sends text.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.selnelor.iparty.R;

import java.util.List;

public class EaseChatFragment extends Fragment {

    /**
     * What the app adds to the chat screen: attributes of outgoing messages, and its own rows.
     */
    public interface EaseChatFragmentHelper {
        /**
         * This stub's helper has only these two callbacks. EaseUI's also reports avatar and bubble
         * clicks, extend-menu items and entering chat details.
         */
        void onSetMessageAttributes(EMMessage message);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected int chatType;
    protected String toChatUsername;
    protected EMConversation conversation;
    protected ListView listView;
    protected EditText inputView;
    protected EaseMessageAdapter messageAdapter;
    protected EaseChatFragmentHelper chatFragmentHelper;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // This stub stops at the first message of this conversation and ignores the rest.
            // EaseUI's fragment handles each one and passes messages of other conversations to its
            // notifier.
            for (EMMessage message : messages) {
                String id = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
                if (id.equals(toChatUsername)) {
                    conversation.markAllMessagesAsRead();
                    refresh();
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        chatType = args.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = args.getString(EaseConstant.EXTRA_USER_ID);
        initView();
        setUpView();
    }

    protected void initView() {
        listView = (ListView) getView().findViewById(R.id.message_list);
        inputView = (EditText) getView().findViewById(R.id.et_sendmessage);
        // Only text is sent in this stub. EaseUI's fragment has an input menu that also sends
        // voice, pictures, location and files.
        getView().findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputView.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    inputView.setText("");
                    sendTextMessage(content);
                }
            }
        });
    }

    /**
     * Opens the conversation (read from here on) with the helper's rows; set the helper before this runs.
     */
    protected void setUpView() {
        EMConversation.EMConversationType type = chatType == EaseConstant.CHATTYPE_SINGLE ? EMConversation.EMConversationType.Chat
                : chatType == EaseConstant.CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.ChatRoom;
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, type, true);
        conversation.markAllMessagesAsRead();
        messageAdapter = new EaseMessageAdapter(getActivity(), conversation,
                chatFragmentHelper == null ? null : chatFragmentHelper.onSetCustomChatRowProvider());
        listView.setAdapter(messageAdapter);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (chatType != EaseConstant.CHATTYPE_SINGLE) {
            message.setChatType(chatType == EaseConstant.CHATTYPE_GROUP ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.ChatRoom);
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    /**
     * Shows the conversation's messages, the newest at the bottom.
     */
    protected void refresh() {
        messageAdapter.refresh();
        listView.setSelection(messageAdapter.getCount() - 1);
    }
}
