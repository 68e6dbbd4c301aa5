/*
 * Loads one user's profile by id with the stored token and fills the views once the friend/info
 * answer arrives on the main thread. A separate call reports the visit and ignores its result. The
 * Rx request is held in a CompositeSubscription that onDestroy releases. The follow and visit
 * calls use Retrofit callbacks instead. The horizontal photo strip is filled from the profile
 * after it loads.
 */
package com.selnelor.iparty.module.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baoyz.treasure.Treasure;
import com.selnelor.iparty.R;
import com.selnelor.iparty.base.BaseActivity;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.entities.FriendProfile;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.FriendInfoResponse;
import com.selnelor.iparty.model.response.SimpleResponse;
import com.selnelor.iparty.module.me.PhotoAdapter;
import com.selnelor.iparty.rxbus.SchedulerTransformers;
import com.selnelor.iparty.utils.GlideUtil;
import com.selnelor.iparty.utils.L;
import com.selnelor.iparty.utils.RxUtil;
import com.selnelor.iparty.utils.ToastUtils;
import com.selnelor.iparty.widget.CircularImageView;
import com.selnelor.iparty.widget.RandomLabelView;
import com.selnelor.iparty.widget.TitleToolBar;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * A user's profile from friend/info: avatar, name, sex and age, height, career, company, signature,
 * labels and photos. Another user can be followed; opening the page tells the server of the visit.
 */
public class PersonDetailsActivity extends BaseActivity {

    /**
     * The extra key shared by openActivity and onCreate.
     */
    private static final String USER_ID = "userId";

    private String userId;
    private String token;
    /**
     * Attached to the RecyclerView before any data arrives, so the strip starts empty; showProfile
     * fills and refreshes it.
     */
    private PhotoAdapter photoAdapter = new PhotoAdapter();
    private CompositeSubscription subscription;

    public static void openActivity(Context context, String userId) {
        Intent intent = new Intent(context, PersonDetailsActivity.class);
        intent.putExtra(USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_details);
        userId = getIntent().getStringExtra(USER_ID);
        AccountPreference accountPref = Treasure.get(this, AccountPreference.class);
        // The token is read once; the info, visit and follow requests all send this value.
        token = accountPref.getToken();

        RecyclerView photos = (RecyclerView) findViewById(R.id.recyclerView);
        photos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photos.setAdapter(photoAdapter);

        // A null userId counts as another user's page, so the follow button shows.
        View follow = findViewById(R.id.btn_follow);
        // One's own page offers no follow.
        follow.setVisibility(userId != null && userId.equals(accountPref.getUID()) ? View.GONE : View.VISIBLE);
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                follow();
            }
        });

        // The profile request's subscription goes into this holder so that onDestroy can release
        // it.
        subscription = RxUtil.getNewCompositeSubIfUnsubscribed(subscription);
        subscription.add(NetworkClient.getFriendAPIService().getFriendInfo(token, userId)
                .compose(SchedulerTransformers.<FriendInfoResponse>ioToMain())
                .subscribe(new Action1<FriendInfoResponse>() {
                    @Override
                    public void call(FriendInfoResponse response) {
                        // Both the success flag and a profile body are required; otherwise the
                        // server's msg is shown.
                        if (response.isSucceeded() && response.friendProfile != null) {
                            showProfile(response.friendProfile);
                        } else {
                            ToastUtils.showToast(PersonDetailsActivity.this, response.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, and the profile views keep their layout
                        // contents.
                        L.e("getFriendInfo error :", throwable);
                    }
                }));

        // Sent once per onCreate. Neither the answer nor a failure is acted on.
        NetworkClient.getFriendAPIService().visitFriend(token, userId).enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
            }
        });
    }

    private void showProfile(FriendProfile profile) {
        ((TitleToolBar) findViewById(R.id.toolbar)).setTitle(profile.nickname);
        GlideUtil.loadAvatar(profile.avatar, (CircularImageView) findViewById(R.id.avatar));
        ((TextView) findViewById(R.id.tv_nickname)).setText(profile.nickname);
        ((TextView) findViewById(R.id.tv_signature)).setText(profile.signature);
        ((TextView) findViewById(R.id.tv_career)).setText(profile.career);
        ((TextView) findViewById(R.id.tv_company)).setText(profile.company);
        // A height of 0 or less leaves the height view unchanged.
        if (profile.height > 0) {
            ((TextView) findViewById(R.id.tv_height)).setText(profile.height + "cm");
        }

        // Sex 1 male, 2 female, 0 not set; the age counts years only.
        TextView age = (TextView) findViewById(R.id.tv_age);
        if (profile.sex == 1 || profile.sex == 2) {
            Drawable icon = getResources().getDrawable(profile.sex == 1 ? R.drawable.ic_male : R.drawable.ic_female);
            // setCompoundDrawables draws nothing without bounds, so the icon's minimum size is
            // used.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            age.setCompoundDrawables(icon, null, null, null);
        }
        // Only a birth string longer than four characters is used. Its first four characters are
        // parsed as a year, giving the current year minus that year, whole years only. Non-digit
        // characters there make parseInt throw.
        if (!TextUtils.isEmpty(profile.birth) && profile.birth.length() > 4) {
            age.setText((Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(profile.birth.substring(0, 4))) + "岁");
        }

        ((RandomLabelView) findViewById(R.id.randomTag)).setLabel(profile.labels);
        // The photos come inside the profile, so the strip stays empty unless the load succeeds.
        photoAdapter.setAlbums(profile.photos);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the server's answer either way.
     */
    private void follow() {
        // Each click sends a new request. A non-2xx HTTP reply shows no toast. A 2xx reply shows
        // 已关注 when the body succeeded, or the body's msg otherwise.
        NetworkClient.getFriendAPIService().addFans(token, userId).enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                if (response.isSuccessful()) {
                    ToastUtils.showToast(PersonDetailsActivity.this, response.body().isSucceeded() ? "已关注" : response.body().msg);
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                ToastUtils.showToast(PersonDetailsActivity.this, "请求错误");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the profile request so its callback does not run against a destroyed activity.
        RxUtil.unsubscribeIfNotNull(subscription);
    }
}
