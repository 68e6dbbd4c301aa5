/*
 * Searches by the trimmed phone number and shows the found user with an add button. It also lists
 * the unread friend requests from AddFriendMsg, each with an accept button. Button taps go to
 * AddFriendPresenter, which answers through the AddFriendView methods at the bottom. An
 * AddFriendEvent on EventBus rebuilds the request list while the screen lives, and every rebuild
 * clears the account's new-message flag.
 */
package com.selnelor.iparty.module.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnelor.iparty.R;
import com.selnelor.iparty.base.mvp.AppCompatActivityView;
import com.selnelor.iparty.base.view.widget.ProgressDialogHelper;
import com.selnelor.iparty.model.Account;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.entities.FriendProfile;
import com.selnelor.iparty.model.event.AddFriendEvent;
import com.selnelor.iparty.model.message.AddFriendMsg;
import com.selnelor.iparty.utils.GlideUtil;
import com.selnelor.iparty.utils.ToastUtils;
import com.selnelor.iparty.widget.CircularImageView;
import com.selnelor.iparty.widget.TitleToolBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Finds a user by phone and sends a friend request; lists the unread requests that came over IM,
 * each with an accept button.
 */
public class AddFriendActivity extends AppCompatActivityView<AddFriendView, AddFriendPresenter> implements AddFriendView {

    private EditText etPhone;
    private LinearLayout llResult;
    private CircularImageView avatar;
    private TextView tvNickname;
    private LinearLayout llRequests;

    /**
     * createPresenter returns this field, so this is the presenter the base class uses.
     */
    AddFriendPresenter addFriendPresenter;
    AccountPreference accountPref;

    /**
     * The last user found; the add button shows only once there is one.
     */
    private FriendProfile found;

    /**
     * hasNewMsg is 1 when a request arrived since the list was last seen.
     */
    public static Intent getStartIntent(Context context, int hasNewMsg) {
        Intent intent = new Intent(context, AddFriendActivity.class);
        intent.putExtra("hasNewMsg", hasNewMsg);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        activityComponent().inject(this);
        ((TitleToolBar) findViewById(R.id.toolbar)).setTitle(getString(R.string.add_friend_title));
        etPhone = (EditText) findViewById(R.id.et_phone);
        llResult = (LinearLayout) findViewById(R.id.ll_result);
        avatar = (CircularImageView) findViewById(R.id.avatar);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        llRequests = (LinearLayout) findViewById(R.id.ll_requests);
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is sent as an empty string; nothing is checked here.
                addFriendPresenter.searchFriend(etPhone.getText().toString().trim());
            }
        });
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // found is null before the first result, so this depends on the add button staying
                // out of reach until showSearchFriendInfo has run.
                addFriendPresenter.addFriend(found.userId);
            }
        });
        // Registered after the views exist, because onAddFriend rebuilds llRequests; unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);
        showRequests();
    }

    @Override
    protected AddFriendPresenter createPresenter(AddFriendView view) {
        return addFriendPresenter;
    }

    /**
     * Unread requests, newest last; accepting one removes its row at once.
     */
    private void showRequests() {
        // Cleared on every rebuild, including those triggered by an event while the screen is
        // open.
        Account.INSTANCE.setNewMsg(false);
        // Clearing first keeps repeated calls from stacking duplicate rows.
        llRequests.removeAllViews();
        for (final AddFriendMsg msg : AddFriendMsg.getMessageList()) {
            // Inflated against the parent for layout params but not attached; addView below
            // attaches it.
            final View row = LayoutInflater.from(this).inflate(R.layout.item_add_friend, llRequests, false);
            GlideUtil.loadAvatar(msg.avatar, (CircularImageView) row.findViewById(R.id.avatar));
            ((TextView) row.findViewById(R.id.tv_nickname)).setText(msg.nickname);
            ((TextView) row.findViewById(R.id.tv_msg)).setText(msg.msg);
            row.findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // msg and row are final per iteration, so each button acts on its own request.
                    addFriendPresenter.confirmAddFriend(msg);
                    // The row goes at once, without waiting for the presenter's result; a later
                    // rebuild shows whatever AddFriendMsg.getMessageList then returns.
                    llRequests.removeView(row);
                }
            });
            llRequests.addView(row);
        }
    }

    /**
     * MAIN delivery lets the handler touch views even when the event is posted from another
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFriend(AddFriendEvent event) {
        showRequests();
    }

    @Override
    public void showSearchFriendInfo(FriendProfile profile) {
        // Each new result replaces the previous one, so add always targets the latest user shown.
        found = profile;
        llResult.setVisibility(View.VISIBLE);
        GlideUtil.loadAvatar(profile.avatar, avatar);
        tvNickname.setText(profile.nickname);
    }

    @Override
    public void onFailure() {
        // A failed request only closes the dialog; whatever was shown stays.
        dismissProgressDialog();
    }

    @Override
    public void showProgressDialog(String message) {
        ProgressDialogHelper.with(this).show(message);
    }

    @Override
    public void dismissProgressDialog() {
        ProgressDialogHelper.with(this).dismiss();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches the activity while it is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
