/*
 * Sends three independent requests, all with the stored token. The circle list and the account
 * header come through Rx observables registered with addSubscription, while a new signature goes
 * out with a Retrofit callback. Success feeds the matching view method. Errors and refused answers
 * are logged or dropped, and the view is never told of a failure, so it keeps what it shows.
 */
package com.selnelor.iparty.module.friends;

import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.entities.MyInfo;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.FriendListResponse;
import com.selnelor.iparty.model.response.UserInfoResponse;
import com.selnelor.iparty.rxbus.SchedulerTransformers;
import com.selnelor.iparty.utils.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.functions.Action1;

/**
 * Loads the friend circle and the account's own header, and sends a new signature.
 */
public class FriendCirclePresenter extends BasePresenter<FriendCircleView> {

    DataManager dataManager;

    public FriendCirclePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * First page, from the start of time. Errors are only logged and the rows stay.
     */
    public void loadFriendCircles() {
        String token = dataManager.getAccountPref().getToken();
        addSubscription(NetworkClient.getFriendAPIService().getFriendList(token, 0, 1)
                .compose(SchedulerTransformers.<FriendListResponse>ioToMain())
                .subscribe(new Action1<FriendListResponse>() {
                    @Override
                    public void call(FriendListResponse response) {
                        // A refused answer is dropped silently; the view gets no call.
                        if (response.isSucceeded()) {
                            getMvpView().showFriendCircles(response.friends);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        L.e("loadFriendCircles error :", throwable);
                    }
                }));
    }

    /**
     * MyInfo is itself the response, so the whole object goes to showMyInfo when the server's
     * status is success; errors are only logged.
     */
    public void loadMyInfo() {
        String token = dataManager.getAccountPref().getToken();
        addSubscription(NetworkClient.getFriendAPIService().getMyInfo(token)
                .compose(SchedulerTransformers.<MyInfo>ioToMain())
                .subscribe(new Action1<MyInfo>() {
                    @Override
                    public void call(MyInfo info) {
                        if (info.isSucceeded()) {
                            getMvpView().showMyInfo(info);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        L.e("loadMyInfo error :", throwable);
                    }
                }));
    }

    /**
     * On success the header shows the signature the server kept; otherwise it keeps the text the
     * user typed.
     */
    public void updateSignature(String signature) {
        String token = dataManager.getAccountPref().getToken();
        // Retrofit delivers the callbacks on the Android main thread, so showSignature can run
        // directly.
        NetworkClient.getAPIservice().setUserSignature(token, signature).enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                // The checks run in order: HTTP success first, since body() is null otherwise,
                // then the server's status, then userinfo, whose message is read next. For
                // example, a 500 answer stops at the first check, and the header keeps the typed
                // text.
                if (response.isSuccessful() && response.body().isSucceeded() && response.body().userinfo != null) {
                    // Only this path touches the view, so only it checks that the view is still
                    // attached.
                    if (isViewAttached()) {
                        getMvpView().showSignature(response.body().userinfo.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                // A failure is only logged; nothing tells the view.
                L.e("updateSignature error :", t);
            }
        });
    }
}
