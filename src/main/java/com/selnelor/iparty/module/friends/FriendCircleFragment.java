/*
 * Shows the friend-circle feed: a list of posts under a header with the current user's info,
 * avatar and editable signature. Dependencies are injected from the activity component in
 * onCreate, and createPresenter hands back the injected presenter. Posts and own info load when
 * the presenter is taken, if logged in, and again on each pull to refresh. Results arrive through
 * showFriendCircles, showMyInfo and showSignature. Between onViewCreated and onDestroyView the
 * fragment also receives avatar changes from the EventBus.
 */
package com.selnelor.iparty.module.friends;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.selnelor.iparty.R;
import com.selnelor.iparty.base.mvp.AppCompatActivityView;
import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.base.mvp.MvpFragment;
import com.selnelor.iparty.model.Account;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.db.User;
import com.selnelor.iparty.model.entities.FriendCircle;
import com.selnelor.iparty.model.entities.MyInfo;
import com.selnelor.iparty.model.event.UserAvatarEvent;
import com.selnelor.iparty.utils.L;
import com.selnelor.iparty.widget.dialog.InputDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendCircleFragment extends MvpFragment<FriendCircleView, FriendCirclePresenter> implements FriendCircleView {

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    FriendCirclePresenter presenter;
    AccountPreference accountPref;

    private FriendCircleAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppCompatActivityView)getActivity()).activityComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend_circle, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected FriendCirclePresenter createPresenter(FriendCircleView view) {
        // Returns the injected instance rather than building one, so it relies on the injection in
        // onCreate having run first.
        return presenter;
    }

    @Override
    public void onPresenterTaken(BasePresenter presenter) {
        super.onPresenterTaken(presenter);

        if (Account.INSTANCE.isLogin()) { // 先判断是否登录,再刷新
            getPresenter().loadFriendCircles();
            getPresenter().loadMyInfo();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so avatar events arrive only while
        // the view exists.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FriendCircleAdapter(getActivity());
        // The adapter and its header are rebuilt with each new view, so the signature listener is
        // attached again each time.
        adapter.header.setEditClickListener(signatureClickListener);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped at once, not when loading finishes.
                recyclerView.setRefreshing(false);
                getPresenter().loadFriendCircles();
                getPresenter().loadMyInfo();
            }
        });

        // Reads accountPref, so the injection in onCreate must already have happened.
        User user = User.getUser(accountPref.getUID());
        if(user != null) {
            L.d("---------------,avatar = " + user.avatar);
            adapter.header.setAvatar(user.avatar);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    View.OnClickListener signatureClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // The header passes its tag TextView to this listener, which is why the cast holds.
            final TextView tagView = (TextView) v;

            InputDialog dialog = new InputDialog();
            dialog.setInitialText(tagView.getText().toString());
            // The dialog limits a signature to 20 characters.
            dialog.setMaxLength(20);
            dialog.setListener(new InputDialog.OnInputListener() {

                @Override
                public void onInputCommitted(String text) {

                    // The header text changes at once, before the presenter reports back.
                    tagView.setText(text);

                    getPresenter().updateSignature(text);
                }
            });
            dialog.show(getActivity());
        }
    };

    @Override
    public void showFriendCircles(List<FriendCircle> circles) {
        if(circles != null && circles.size() > 0){
            adapter.setCircles(circles);
            // Notifies every post row from position 1 on, skipping the header at 0. With 5 posts
            // getItemCount is 6, so 5 items starting at 1 are notified.
            adapter.notifyItemRangeChanged(1, adapter.getItemCount() - 1);
        }
    }

    /**
     * 展示自己的Info，包括tag等
     */
    @Override
    public void showMyInfo(MyInfo info) {

        // Without a local User for the current UID the sex is unknown (null), as bindInfo allows.
        User user = User.getUser(accountPref.getUID());

        adapter.header.bindInfo(info, user != null ? user.sex : null);

        // Here the avatar comes from account preferences, whereas onViewCreated uses the stored
        // User's avatar.
        adapter.header.setAvatar(accountPref.getAvater());

    }

    @Override
    public void showSignature(String signature){
        adapter.header.setSignature(signature);
    }

    @Override
    public void setLoadingState(boolean flag, int refreshState) {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Delivered on the main thread because it changes a header view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserAvatarEvent event) {
        adapter.header.setAvatar(event.avatar);
    }
}
