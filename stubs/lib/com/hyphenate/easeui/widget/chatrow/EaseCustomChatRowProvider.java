// Stand-in for EaseUI's EaseCustomChatRowProvider: the app's own rows for some messages.
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

public interface EaseCustomChatRowProvider {
    /** How many row types the provider has; getCustomChatRowType answers 1 up to this, or 0 for the built-in row. */
    int getCustomChatRowTypeCount();

    int getCustomChatRowType(EMMessage message);

    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
