/*
 * Fetches the follow list with the stored token through a Retrofit callback. It hands the users to
 * the view, or stops the refresh spinner when the call fails or is refused.
 */
package com.selnelor.iparty.module.follow;

import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.MyFollowResponse;
import com.selnelor.iparty.utils.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the users the current account follows.
 */
public class MyFollowPresenter extends BasePresenter<MyFollowView> {

    DataManager dataManager;

    public MyFollowPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * A failed call or a refused answer only stops the spinner; the list keeps its rows.
     */
    public void loadFollowList() {
        String token = dataManager.getAccountPref().getToken();
        // Retrofit runs the call in the background and delivers both callbacks on the Android main
        // thread, so the view is touched directly.
        NetworkClient.getFriendAPIService().getFansList(token).enqueue(new Callback<MyFollowResponse>() {
            @Override
            public void onResponse(Call<MyFollowResponse> call, Response<MyFollowResponse> response) {
                // The view may have detached while the call ran; in that case nothing is shown.
                if (!isViewAttached()) {
                    return;
                }
                // isSuccessful is checked first because body() is null for a non-2xx answer;
                // isSucceeded is the server's own status.
                if (response.isSuccessful() && response.body().isSucceeded()) {
                    getMvpView().showFollowList(response.body().users);
                } else {
                    getMvpView().hideRefreshing();
                }
            }

            @Override
            public void onFailure(Call<MyFollowResponse> call, Throwable t) {
                L.e("loadFollowList error :", t);
                if (isViewAttached()) {
                    getMvpView().hideRefreshing();
                }
            }
        });
    }
}
