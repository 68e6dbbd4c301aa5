/*
 * Shows a text message as a chat bubble that can also carry a title, a picture and a digest when
 * the message's "cmd" attribute is "H5". The layout is picked by message direction when the row is
 * inflated, then the three views are looked up, and onSetUpView fills them from the text body and
 * from the H5_Command built from the message. A tap on the bubble does nothing.
 */
package com.selnelor.iparty.chat;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.selnelor.iparty.R;
import com.selnelor.iparty.model.command.H5_Command;
import com.selnelor.iparty.utils.GlideUtil;

public class ChatRowPicText extends EaseChatRow {

    TextView titleView;
    TextView contentView;

    ImageView picView;

    public ChatRowPicText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // Received messages use the received layout; every other direction, including sent, uses
        // the sent layout, so both layouts must define tv_title, tv_chatcontent and iv_pic for
        // onFindViewById to find them.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_pic_text : R.layout.ease_row_sent_pic_text, this);
    }

    @Override
    protected void onFindViewById() {
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
        picView = (ImageView) findViewById(R.id.iv_pic);
    }

    @Override
    protected void onUpdateView() {
        // EaseMessageAdapter gets its own refresh; any other BaseAdapter falls back to
        // notifyDataSetChanged.
        if (adapter instanceof EaseMessageAdapter) {
            ((EaseMessageAdapter) adapter).refresh();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSetUpView() {
        H5_Command cmd = null;
        String command = message.getStringAttribute("cmd", "");
        // Both branches set max lines, colour and size, so nothing from an earlier setup of this
        // view carries over; H5 rows get three lines of smaller grey text, plain rows unlimited
        // lines of larger, darker text.
        if ("H5".equals(command)) {
            cmd = H5_Command.build(message);
            contentView.setMaxLines(3);
            contentView.setTextColor(0xff666666);
            contentView.setTextSize(14);
        } else {
            contentView.setMaxLines(Integer.MAX_VALUE);
            contentView.setTextColor(0xff333333);
            contentView.setTextSize(15);
        }

        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // 设置内容
        contentView.setText(txtBody.getMessage());

        // 如果有摘要，显示摘要
        if (cmd != null && !TextUtils.isEmpty(cmd.getDigest())) {
            // A non-empty digest replaces the body text set just above; with no H5 command or an
            // empty digest the body text stays.
            contentView.setText(cmd.getDigest());
        }

        // The picture and the title each show only when the H5 command has a non-empty value for
        // them, and are hidden otherwise.
        if (cmd != null && !TextUtils.isEmpty(cmd.getImg())) {
            picView.setVisibility(VISIBLE);
            GlideUtil.loadSquareImage(cmd.getImg(), picView, 100);
        } else {
            picView.setVisibility(GONE);
        }

        // 图文消息，显示标题
        if (cmd != null && !TextUtils.isEmpty(cmd.getTitle())) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(cmd.getTitle());
        } else {
            titleView.setVisibility(GONE);
        }
    }

    @Override
    protected void onBubbleClick() {
    }
}
