/*
 * Handles sign-up requests for the register screen. checkPhone asks the API whether a number is
 * taken through an Rx subscription handed to BasePresenter, and reports back with the caller's
 * action code. register posts the new account through a Retrofit callback instead, so that call is
 * not tracked by addSubscription. A successful registration marks the account logged in, saves the
 * returned user and preferences, and logs the IM helper in before notifying the view.
 */
package com.selnelor.iparty.module.user;

import android.content.Context;

import com.selnelor.iparty.R;
import com.selnelor.iparty.XApp;
import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.model.Account;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.db.User;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.CheckPhoneResponse;
import com.selnelor.iparty.model.response.RegisterResponse;
import com.selnelor.iparty.rxbus.SchedulerTransformers;
import com.selnelor.iparty.utils.AppUtil;
import com.selnelor.iparty.utils.DESUtil;
import com.selnelor.iparty.utils.DeviceUtils;
import com.selnelor.iparty.utils.L;
import com.selnelor.iparty.utils.SecurityUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.functions.Action1;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    private DataManager dataManager;
    /**
     * Used only to load the localized error message in checkPhone.
     */
    private Context context;

    public RegisterPresenter(DataManager dataManager, Context context) {
        this.dataManager = dataManager;
        this.context = context;
    }

    public void register(final String phone, final String password) {
        // The dialog is shown before any work, and every branch of both callbacks dismisses it.
        getView().showProgressDialog("提交中");
        String devid = DeviceUtils.getDeviceID(XApp.getInstance());
        // The password is sent DES-encrypted with the given key, along with the device id, the
        // platform name "android", the device name and the app version name.
        String userpwd = DESUtil.encrypt(password, "DES_KEY_PLACEHOLDER");
        String version = AppUtil.getVerName(XApp.getInstance());
        String deviceName = DeviceUtils.getDeviceName();

        NetworkClient.getAPIservice().register(phone, userpwd, devid, "android", deviceName, version).enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                getView().dismissProgressDialog();
                // isSuccessful covers the HTTP status only; the body's isSucceeded then decides
                // the business result, and either failure ends in onRegisterFailure.
                if (response.isSuccessful()) {
                    final RegisterResponse result = response.body();
                    if (result.isSucceeded()) {
                        Account.INSTANCE.setLogin(true);
                        result.saveAccount();
                        User user = result.userinfo;
                        user.phone = phone;
                        user.password = SecurityUtils.obfuscate(password, XApp.instance);
                        user.save();
                        dataManager.getAccountPref().setPhoneNum(phone);
                        dataManager.getAccountPref().setPassword(SecurityUtils.obfuscate(password, XApp.instance));
                        String name = user.userid;
                        String token = result.impasswd;
                        // Unlike LoginPresenter, this logs the IM helper in without logging out
                        // first.
                        dataManager.getIMHelp().login(name, token);
                        getView().onRegisterSuccess();
                    } else {
                        getView().onRegisterFailure();
                    }
                } else {
                    getView().onRegisterFailure();
                }

            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                getView().dismissProgressDialog();
                getView().onRegisterFailure();
            }
        });


    }

    public void checkPhone(String phone, final int action) {
        addSubscription(NetworkClient.getAPIservice().checkPhone(phone).compose(SchedulerTransformers.ioToMain())
                .subscribe(new Action1<CheckPhoneResponse>() {
                    @Override
                    public void call(CheckPhoneResponse checkPhoneResponse) {
                        handleCheckPhoneResponse(checkPhoneResponse);
                    }

                    public void handleCheckPhoneResponse(CheckPhoneResponse response) {
                        // A failed check only shows the server message. onCheckPhoneResult is not
                        // called, so neither flow continues.
                        if (response.isSucceeded()) {
                            getView().onCheckPhoneResult(response.exists,action);
                        } else {
                            getView().showMsg(response.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleCheckPhoneError(throwable);
                    }

                    public void handleCheckPhoneError(Throwable e) {
                        L.e("checkPhone error:", e);
                        getView().showMsg(context.getString(R.string.interact_error));
                    }
                })

        );
    }
}
