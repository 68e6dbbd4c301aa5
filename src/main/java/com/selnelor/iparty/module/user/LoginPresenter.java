package com.selnelor.iparty.module.user;

import com.selnelor.iparty.XApp;
import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.model.Account;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.db.User;
import com.selnelor.iparty.model.response.LoginResponse;
import com.selnelor.iparty.rxbus.SchedulerTransformers;
import com.selnelor.iparty.utils.L;
import com.selnelor.iparty.utils.SecurityUtils;

import rx.functions.Action1;

public class LoginPresenter extends BasePresenter<LoginView> {

    private DataManager dataManager;

    public LoginPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void login(final String phone, final String password) {
        // With no network the request is never sent and only a message is shown, so no progress
        // dialog is left open.
        if (!com.jude.utils.AppHelper.isNetworkAvailable()) {
            getView().showMsg("网络未连接,请检查网络");
        } else {
            getView().showProgressDialog("登录中,请等待");
            addSubscription(dataManager.login(phone, password).compose(SchedulerTransformers.ioToMain())
                    .subscribe(new Action1<LoginResponse>() {
                        @Override
                        public void call(LoginResponse loginResponse) {
                            handleLoginResponse(loginResponse);
                        }

                        public void handleLoginResponse(LoginResponse response) {
                            if (response.isSucceeded()) {
                                response.saveAccount();
                                User user = response.userinfo;
                                user.phone = phone;
                                user.password = SecurityUtils.obfuscate(password,XApp.instance);
                                user.save();
                                dataManager.getAccountPref().setPhoneNum(phone);
                                dataManager.getAccountPref().setPassword(SecurityUtils.obfuscate(password,XApp.instance));
                                String name = response.userinfo.userid;
                                String token = response.impasswd;
                                // Logging out first ends any existing IM session before logging in
                                // with this user id and token.
                                dataManager.getIMHelp().logout();
                                dataManager.getIMHelp().login(name, token);
                                // Clearing the exit flag and setting Account's login state mark
                                // the app as logged in before the view hears of success.
                                dataManager.getAccountPref().setExit(false);
                                Account.INSTANCE.setLogin(true);
                                getView().onLoginSuccess();
                            } else {
                                if (isViewAttached()) {
                                    getView().showMsg(response.msg);
                                    getView().onLoginFailure();
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleLoginError(throwable);
                        }

                        public void handleLoginError(Throwable e) {
                            L.e("login error", e);
                            if (isViewAttached()) {
                                getView().showMsg("登录错误,请重试");
                                getView().onLoginFailure();
                            }
                        }
                    }));
        }


    }

}
