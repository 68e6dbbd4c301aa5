// Stand-in for EaseUI's EaseConversationList: a list of conversations (name, last message, time, unread count).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.selnelor.iparty.R;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationList extends ListView {
    private List<EMConversation> conversations = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.ease_row_chat_history, parent, false);
            bind(row, getItem(position));
            return row;
        }
    };

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<EMConversation> conversationList) {
        conversations = conversationList;
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return (EMConversation) adapter.getItem(position);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    private void bind(View row, EMConversation conversation) {
        TextView name = (TextView) row.findViewById(R.id.name);
        if (conversation.isGroup()) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(conversation.getUserName());
            // Groups get no icon in this stub; EaseUI's list shows its group icon drawable.
            name.setText(group != null ? group.getGroupName() : conversation.getUserName());
            ((ImageView) row.findViewById(R.id.avatar)).setImageDrawable(null);
        } else {
            EaseUserUtils.setUserNick(conversation.getUserName(), name);
            EaseUserUtils.setUserAvatar(getContext(), conversation.getUserName(), (ImageView) row.findViewById(R.id.avatar));
        }
        // Non-text last messages show an empty line in this stub. EaseUI shows a digest such as a
        // picture or voice tag, and it formats the time depending on the day instead of with one
        // fixed pattern.
        EMMessage last = conversation.getLastMessage();
        ((TextView) row.findViewById(R.id.message)).setText(last != null && last.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) last.getBody()).getMessage() : "");
        ((TextView) row.findViewById(R.id.time)).setText(last == null ? "" : DateFormat.format("MM-dd HH:mm", last.getMsgTime()));
        TextView unread = (TextView) row.findViewById(R.id.unread_msg_number);
        unread.setVisibility(conversation.getUnreadMsgCount() > 0 ? VISIBLE : GONE);
        unread.setText(String.valueOf(conversation.getUnreadMsgCount()));
    }
}
