// Stand-in for EaseUI's EaseChatRow: one message of the chat list (time, avatar, nick, bubble, send status).
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.selnelor.iparty.R;

/**
 * This stub has no read or delivery receipt views; EaseUI's row also marks sent messages as acked
 * or delivered.
 */
public abstract class EaseChatRow extends LinearLayout {
    /** A message this much later than the one before it shows its time. */
    private static final long TIME_GAP_MS = 5 * 60 * 1000;

    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected View bubbleLayout;
    /** Received rows only. */
    protected TextView usernickView;
    /** Sent rows only. */
    protected View progressBar;
    protected View statusView;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.adapter = adapter;
        this.message = message;
        inflater = LayoutInflater.from(context);
        onInflatView();
        timeStampView = (TextView) findViewById(R.id.timestamp);
        userAvatarView = (ImageView) findViewById(R.id.iv_userhead);
        bubbleLayout = findViewById(R.id.bubble);
        usernickView = (TextView) findViewById(R.id.tv_userid);
        progressBar = findViewById(R.id.progress_bar);
        statusView = findViewById(R.id.msg_status);
        onFindViewById();
        setUpView(message, position);
    }

    /**
     * Shows the given message in this row (also when the list reuses the row).
     */
    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        Object previous = position > 0 ? adapter.getItem(position - 1) : null;
        boolean showTime = !(previous instanceof EMMessage) || message.getMsgTime() - ((EMMessage) previous).getMsgTime() > TIME_GAP_MS;
        timeStampView.setVisibility(showTime ? VISIBLE : GONE);
        timeStampView.setText(DateFormat.format("MM-dd HH:mm", message.getMsgTime()));
        EaseUserUtils.setUserAvatar(context, message.getFrom(), userAvatarView);
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            usernickView.setVisibility(message.getChatType() == EMMessage.ChatType.Chat ? GONE : VISIBLE);
            EaseUserUtils.setUserNick(message.getFrom(), usernickView);
        } else {
            showStatus();
            if (message.status() == EMMessage.Status.INPROGRESS) {
                watchSending(message);
            }
        }
        // Only the bubble click is wired in this stub. EaseUI's row also reports avatar clicks and
        // bubble long clicks to the list's item click listener.
        bubbleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBubbleClick();
            }
        });
        onSetUpView();
    }

    private void showStatus() {
        progressBar.setVisibility(message.status() == EMMessage.Status.INPROGRESS ? VISIBLE : GONE);
        statusView.setVisibility(message.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);
    }

    private void watchSending(final EMMessage sending) {
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                if (message == sending) {
                    showStatus();
                    onUpdateView();
                }
            }
        };
        sending.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                new Handler(Looper.getMainLooper()).post(update);
            }

            @Override
            public void onError(int code, String error) {
                new Handler(Looper.getMainLooper()).post(update);
            }

            // Progress is dropped in this stub; EaseUI's file and image rows show a send
            // percentage from it.
            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The send may have ended before the callback was set.
        if (sending.status() != EMMessage.Status.INPROGRESS) {
            new Handler(Looper.getMainLooper()).post(update);
        }
    }

    /** Inflates the row's layout into this view. */
    protected abstract void onInflatView();

    protected abstract void onFindViewById();

    /** After a sent message has reached the relay or failed. */
    protected abstract void onUpdateView();

    protected abstract void onSetUpView();

    protected abstract void onBubbleClick();
}
