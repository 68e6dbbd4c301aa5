/*
 * Takes the chat type, the peer or group id, and the peer's nickname and avatar from its intent,
 * then hosts one EaseChatFragment in fl_chat. The toolbar title falls back from the nickname to
 * the group name and then to the bare id. A helper given to the fragment stamps each outgoing
 * message with four display attributes and supplies a row provider that sorts H5 messages by
 * direction.
 */
package com.selnelor.iparty.module.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.selnelor.iparty.R;
import com.selnelor.iparty.base.mvp.AppCompatActivityView;
import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.chat.ChatRowPicText;
import com.selnelor.iparty.model.db.User;
import com.selnelor.iparty.module.group.GroupMemberActivity;
import com.selnelor.iparty.widget.TitleToolBar;

/**
 * One conversation, one to one (chatType 1, the default) or in a party group (2), over EaseUI's
 * chat fragment. Sent messages carry both sides' nickname and avatar; "H5" messages show as
 * picture-and-text rows. A group chat links to its members.
 */
public class ChatActivity extends AppCompatActivityView<ChatView, BasePresenter<ChatView>> implements ChatView {

    private String nickname;
    private String avatar;

    /**
     * A static overload, not an override: the getIntent() calls in onCreate use Activity's
     * instance method and read back these extras.
     */
    public static Intent getIntent(Context context, int chatType, String userId, String nickname, String avatar) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EaseConstant.EXTRA_CHAT_TYPE, chatType);
        intent.putExtra(EaseConstant.EXTRA_USER_ID, userId);
        intent.putExtra("nickname", nickname);
        intent.putExtra("avatar", avatar);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // A missing extra means a one-to-one chat.
        final int chatType = getIntent().getIntExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        final String userId = getIntent().getStringExtra(EaseConstant.EXTRA_USER_ID);
        nickname = getIntent().getStringExtra("nickname");
        avatar = getIntent().getStringExtra("avatar");

        TitleToolBar toolbar = (TitleToolBar) findViewById(R.id.toolbar);
        String title = nickname;
        // In a group chat userId holds the group id, which both the name lookup and the members
        // screen use.
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(userId);
            // The group name is used only when no nickname was passed and the group was found; the
            // null check covers a lookup that returns nothing.
            if (TextUtils.isEmpty(title) && group != null) {
                title = group.getGroupName();
            }
            toolbar.setRightTitle(getString(R.string.chat_group_members));
            toolbar.setRightViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(GroupMemberActivity.getStartIntent(ChatActivity.this, userId));
                }
            });
        }
        // For example, a group opened without a nickname, whose lookup fails, shows its id as the
        // title.
        toolbar.setTitle(TextUtils.isEmpty(title) ? userId : title);

        EaseChatFragment chatFragment = (EaseChatFragment) getSupportFragmentManager().findFragmentById(R.id.fl_chat);
        // After a re-creation the fragment manager restores the fragment, so a new one is added
        // only when none exists; adding again would stack a second chat fragment.
        if (chatFragment == null) {
            chatFragment = new EaseChatFragment();
            Bundle args = new Bundle();
            args.putInt(EaseConstant.EXTRA_CHAT_TYPE, chatType);
            args.putString(EaseConstant.EXTRA_USER_ID, userId);
            chatFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_chat, chatFragment).commit();
        }
        // Set again after a re-creation: the helper is not kept with the fragment.
        chatFragment.setChatFragmentListener(chatHelper);
    }

    /**
     * Created with the activity, before onCreate, so it exists when handed to the fragment; it
     * reads nickname and avatar at send time, so the values set in onCreate apply.
     */
    private final EaseChatFragment.EaseChatFragmentHelper chatHelper = new EaseChatFragment.EaseChatFragmentHelper() {
        @Override
        public void onSetMessageAttributes(EMMessage message) {
            // The sender's own profile comes from the local User record for the signed-in IM id
            // and may be missing.
            User me = User.getUser(EMClient.getInstance().getCurrentUser());
            // Every key is set, with an empty string as fallback, so a reader always finds all
            // four attributes.
            message.setAttribute("nickname", me != null && me.nickname != null ? me.nickname : "");
            message.setAttribute("avatar", me != null && me.avatar != null ? me.avatar : "");
            message.setAttribute("nickname_other", nickname != null ? nickname : "");
            message.setAttribute("avatar_other", avatar != null ? avatar : "");
        }

        @Override
        public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
            return new EaseCustomChatRowProvider() {
                @Override
                public int getCustomChatRowTypeCount() {
                    // Two custom types, matching the values 1 and 2 below; 0 marks a message that
                    // is not H5.
                    return 2;
                }

                /**
                 * Received and sent H5 rows have layouts of their own, so each gets a type.
                 */
                @Override
                public int getCustomChatRowType(EMMessage message) {
                    if (!"H5".equals(message.getStringAttribute("cmd", ""))) {
                        return 0;
                    }
                    // For example, an H5 message from the peer gives 1, and one this account sent
                    // gives 2.
                    return message.direct() == EMMessage.Direct.RECEIVE ? 1 : 2;
                }

                @Override
                public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
                    return new ChatRowPicText(ChatActivity.this, message, position, adapter);
                }
            };
        }
    };
}
