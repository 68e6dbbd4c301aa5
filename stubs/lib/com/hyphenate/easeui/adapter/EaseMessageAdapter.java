// Stand-in for EaseUI's EaseMessageAdapter: the messages of one conversation as chat rows.
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

public class EaseMessageAdapter extends BaseAdapter {
    /** Received text and sent text. */
    private static final int BUILT_IN_TYPES = 2;

    private final Context context;
    private final EMConversation conversation;
    private final EaseCustomChatRowProvider provider;
    private List<EMMessage> messages = new ArrayList<>();

    public EaseMessageAdapter(Context context, EMConversation conversation, EaseCustomChatRowProvider provider) {
        this.context = context;
        this.conversation = conversation;
        this.provider = provider;
    }

    /**
     * Takes the conversation's messages as they are now (main thread).
     */
    public void refresh() {
        messages = conversation.getAllMessages();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return BUILT_IN_TYPES + (provider == null ? 0 : provider.getCustomChatRowTypeCount());
    }

    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);
        int custom = provider == null ? 0 : provider.getCustomChatRowType(message);
        if (custom > 0) {
            return BUILT_IN_TYPES - 1 + custom;
        }
        return message.direct() == EMMessage.Direct.RECEIVE ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = getItem(position);
        if (convertView instanceof EaseChatRow) {
            ((EaseChatRow) convertView).setUpView(message, position);
            return convertView;
        }
        EaseChatRow row = getItemViewType(position) >= BUILT_IN_TYPES ? provider.getCustomChatRow(message, position, this) : null;
        // Any message without a custom row gets a text row in this stub. EaseUI's adapter picks
        // image, voice, file and other rows by body type, and it has more built-in view types than
        // the two here.
        return row != null ? row : new EaseChatRowText(context, message, position, this);
    }
}
