/*
 * Shows the user's chat conversations on top of the EaseUI list fragment, with its search bar,
 * title bar and query field hidden. A tap opens ChatActivity; it passes the chat type for groups
 * and rooms, and for one-to-one chats the peer's nickname and avatar taken from the last message's
 * attributes. A long press opens an OptionDialog that deletes one conversation, deletes it with
 * its messages, or clears everything. While attached, the fragment is registered with EventBus, so
 * toolbar events open the add-friend or group list screens and new-message events refresh the
 * list. After a deletion it refreshes the list and calls refreshMessageCircle on the hosting
 * activity, which it casts to MainActivity.
 */
package com.selnelor.iparty.module.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.baoyz.treasure.Treasure;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.selnelor.iparty.R;
import com.selnelor.iparty.base.view.widget.ProgressDialogHelper;
import com.selnelor.iparty.model.Account;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.event.MessageEvent;
import com.selnelor.iparty.model.event.ToolBarEvent;
import com.selnelor.iparty.module.friends.AddFriendActivity;
import com.selnelor.iparty.module.group.GroupListActivity;
import com.selnelor.iparty.module.main.MainActivity;
import com.selnelor.iparty.rxbus.SchedulerTransformers;
import com.selnelor.iparty.utils.L;
import com.selnelor.iparty.utils.ToastUtils;
import com.selnelor.iparty.widget.dialog.OptionDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Collection;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class ChatConversationListFragment extends EaseConversationListFragment {

    private RelativeLayout searchBar;
    private AccountPreference accountPreference;

    /**
     * The order matters: the long-press handler maps index 0 to deleting the conversation, 1 to
     * deleting it with its messages, and 2 to clearing all conversations.
     */
    private String[] deleteOptions = {"删除该对话", "删除该对话和消息", "清空全部消息和对话"};

    @Override
    protected void initView() {
        super.initView();
        // setUpView hides this bar, so it relies on this lookup having already run.
        searchBar = (RelativeLayout) getView().findViewById(R.id.ease_search_bar);
        // Supplies the current user's UID, which is compared with the last message's sender to
        // decide whose profile attributes describe the peer.
        accountPreference = Treasure.get(getActivity(), AccountPreference.class);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        searchBar.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
        query.setVisibility(View.GONE);
        setConversationListItemClickListener(itemClickListener);
        registerForContextMenu(conversationListView);

        // This listener on the list view handles navigation on tap.
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EMConversation conversation = conversationListView.getItem(position);
                String username = conversation.getUserName();
                EMMessage message = conversation.getLastMessage();
                // Tapping a conversation whose id is the logged-in user's own id does nothing.
                if (!username.equals(EMClient.getInstance().getCurrentUser())) {
                    // 进入聊天页面
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    // Group conversations include chat rooms, and only the conversation type tells
                    // them apart. Neither kind gets nickname or avatar extras.
                    if (conversation.isGroup()) {
                        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                            intent.putExtra("chatType", EaseConstant.CHATTYPE_CHATROOM);
                        } else {
                            intent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
                        }
                    } else {
                        String nickName;
                        String avatar;
                        // The last message carries both sides' profile. If the current user sent
                        // it, the peer's data sits under the "_other" keys; otherwise the sender's
                        // own keys describe the peer. For example, when A's last message went to
                        // B, B's name is read from "nickname_other". A missing attribute gives an
                        // empty string.
                        if (message.getFrom().equals(accountPreference.getUID())) {
                            nickName = message.getStringAttribute("nickname_other", "");
                            avatar = message.getStringAttribute("avatar_other", "");
                        } else {
                            nickName = message.getStringAttribute("nickname", "");
                            avatar = message.getStringAttribute("avatar", "");
                        }
                        intent.putExtra("nickname", nickName);
                        intent.putExtra("avatar", avatar);
                    }

                    // The conversation id is passed as userId for every chat type.
                    intent.putExtra("userId", username);
                    startActivity(intent);
                }
            }
        });
        conversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                OptionDialog dialog = OptionDialog.newInstance(deleteOptions);
                dialog.setOnOptionClickListener(new OptionDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick(int which, View view) {
                        if (which == 0) {
                            removeConversation(false, position);
                            ToastUtils.showToast(getContext(), "该对话已删除");
                        } else if (which == 1) {
                            removeConversation(true, position);
                            ToastUtils.showToast(getContext(), "该对话和消息已删除");
                        } else if (which == 2) {
                            clearAllMessages();
                        }
                    }
                });

                dialog.show(getActivity());
                // Returning true consumes the long press, so neither the item click nor the
                // registered context menu fires for it.
                return true;
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This is paired with the unregister in onDetach, so the @Subscribe methods below get
        // events only while the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    EaseConversationListItemClickListener itemClickListener = new EaseConversationListItemClickListener() {

        @Override
        public void onListItemClicked(EMConversation conversation) {

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddClick(ToolBarEvent.AddUserEvent event) {
        // Only events with isClick set open a screen.
        if (event.isClick) {
            // Passes 1 when the account flags a new message and 0 otherwise.
            startActivity(AddFriendActivity.getStartIntent(getActivity(),
                    Account.INSTANCE.isNewMsg()?1:0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupClick(ToolBarEvent.GroupEvent event) {
        if (event.isClick) {
            startActivity(new Intent(getActivity(), GroupListActivity.class));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMessage(MessageEvent event) {
        L.d("onNewMessage,isNewMsg = " + event.isNewMsg);
        // Only events with isNewMsg set cause a reload.
        if (event.isNewMsg) {
            refresh();
        }
    }

    /**
     * Finds the conversation at the list position and deletes it through the chat manager. When
     * clearMessage is true, its stored messages are deleted too. A failed delete is only logged,
     * and the list and indicator are still refreshed. A null item does nothing.
     */
    private void removeConversation(boolean clearMessage, int position) {
        EMConversation conversation = conversationListView.getItem(position);
        if (conversation != null) {
            try {
                EMClient.getInstance().chatManager().deleteConversation(conversation.getUserName(), clearMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
            refresh();
            ((MainActivity) getActivity()).refreshMessageCircle();
        }
    }

    /**
     * Shows a progress dialog, then deletes every conversation together with its messages inside
     * an Observable. The threads for that work and for the callbacks are set by
     * SchedulerTransformers.ioToMain.
     */
    private void clearAllMessages() {
        ProgressDialogHelper.show(getActivity()).setMessage("正在删除。。");

        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                Collection<EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations().values();
                // Each conversation is deleted on its own, so one failure is logged and the loop
                // goes on to the rest.
                for (EMConversation conversation : conversations) {
                    if (conversation != null) {
                        try {
                            EMClient.getInstance().chatManager().deleteConversation(conversation.getUserName(), true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A single true is always emitted after the loop, so the success callback runs
                // exactly once, whatever the individual deletes did.
                subscriber.onNext(true);
                subscriber.onCompleted();
            }
        }).compose(SchedulerTransformers.<Boolean>ioToMain()).subscribe(new Action1<Boolean>() {

            @Override
            public void call(Boolean aBoolean) {
                // On success it reloads the list, updates MainActivity's message indicator,
                // dismisses the progress dialog and shows a toast.
                refresh();
                ((MainActivity)getActivity()).refreshMessageCircle();
                ProgressDialogHelper.show(getActivity()).dismiss();
                ToastUtils.showToast(getContext(), "所有消息已经清空");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On error it only reloads the list and dismisses the dialog; there is no toast
                // and no indicator update.
                refresh();
                ProgressDialogHelper.with(getActivity()).dismiss();
            }
        });

    }
}
