/*
 * Sends the collected evaluations for a party to the server and reports the outcome to the
 * attached ImpressionView. evaluateUser first checks connectivity, and when offline it only shows
 * a message. Otherwise it shows a progress dialog, reads the token from the account preferences
 * and enqueues an asynchronous Retrofit call. The callback maps each outcome to one view call:
 * onSuccess for an HTTP success whose body reports success, and onFailure for any other response
 * or a network error.
 */
package com.selnelor.iparty.module.impression;

import android.content.Context;

import com.selnelor.iparty.R;
import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.SimpleResponse;
import com.selnelor.iparty.utils.L;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImpressionPresenter extends BasePresenter<ImpressionView> {

    Context context;
    DataManager dataManager;

    public ImpressionPresenter(DataManager dataManager, Context context) {
        this.dataManager = dataManager;
        this.context = context;
    }

    /**
     * jsonUser is the Gson array built in ImpressionActivity and is passed on unchanged.
     */
    public void evaluateUser(String partyId, String jsonUser) {

        if (!com.jude.utils.AppHelper.isNetworkAvailable()) {
            getMvpView().showMsg(context.getString(R.string.error_network_no_connect));
        } else {
            getMvpView().showProgressDialog("正在提交");
            L.d("evaluateUser,jsonUser = " + jsonUser);
            String token = dataManager.getAccountPref().getToken();
            NetworkClient.getPartyAPIService()
                    .evaluateToUser(token, partyId, jsonUser)
                    .enqueue(new Callback<SimpleResponse>() {
                        @Override
                        public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                            // isSuccessful covers HTTP 2xx codes; the body's own flag then decides
                            // between success and failure.
                            if (response.isSuccessful()) {
                                if (response.body().isSucceeded()) {
                                    // The view may have detached while the request ran, for
                                    // example after the activity finished, so every branch checks
                                    // before calling it.
                                    if (isViewAttached()) {
                                        getMvpView().onSuccess();
                                    }
                                } else {
                                    if (isViewAttached()) {
                                        getMvpView().onFailure();
                                    }
                                }
                            } else {
                                if (isViewAttached()) {
                                    getMvpView().onFailure();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SimpleResponse> call, Throwable t) {
                            if (isViewAttached()) {
                                getMvpView().onFailure();
                            }
                            // Logged whether or not a view is still attached.
                            L.e("evaluateUser,error", t);
                        }
                    });
        }

    }
}
