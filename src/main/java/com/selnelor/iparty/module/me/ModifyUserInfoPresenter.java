/*
 * Sends profile edits to the server on behalf of a ModifyUserInfoView. Each update method checks
 * its input, pairs the stored user id with one field under a fixed key and passes the map to
 * updateUserInfo. updateUserInfo adds the stored token, sends the map asynchronously through
 * Retrofit and reports back through onSuccess or onFailure.
 */
package com.selnelor.iparty.module.me;

import android.text.TextUtils;

import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.db.User;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.UserInfoResponse;
import com.selnelor.iparty.utils.L;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyUserInfoPresenter extends BasePresenter<ModifyUserInfoView> {

    DataManager dataManager;

    public ModifyUserInfoPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Success needs both an HTTP success status and isSucceeded on the body; any other response,
     * and any transport error, ends in onFailure.
     */
    public void updateUserInfo(Map<String, String> map) {
        String token = dataManager.getAccountPref().getToken();

        NetworkClient.getAPIservice().updateUserInfo(token, map).enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                if (response.isSuccessful() && response.body().isSucceeded()) {
                    User userinfo = response.body().userinfo;
                    // Saves the returned user before onSuccess, so a view that reloads from local
                    // storage sees the new values; a missing userinfo still counts as success.
                    if (userinfo != null) {
                        userinfo.save();
                    }
                    getMvpView().onSuccess();
                } else {
                    getMvpView().onFailure();
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
                getMvpView().onFailure();
                L.e("updateUserInfo edrror :", t);
            }
        });

    }


    public void updateNickname(String nickname) {
        // Empty or null input sends nothing and calls neither view callback.
        if (!TextUtils.isEmpty(nickname)) {
            String userid = dataManager.getAccountPref().getUID();
            Map<String, String> map = new HashMap<>();
            map.put("userid", userid);
            map.put("nickname", nickname);
            updateUserInfo(map);
        }
    }

    public void updateCareer(String occupation) {
        if (!TextUtils.isEmpty(occupation)) {
            String userid = dataManager.getAccountPref().getUID();
            Map<String, String> map = new HashMap<>();
            map.put("userid", userid);
            // The server key is career even though the argument is called occupation.
            map.put("career", occupation);
            updateUserInfo(map);
        }
    }

    public void updateCompany(String company) {
        if (!TextUtils.isEmpty(company)) {
            String userid = dataManager.getAccountPref().getUID();
            Map<String, String> map = new HashMap<>();
            map.put("userid", userid);
            map.put("company", company);
            updateUserInfo(map);
        }
    }
}
