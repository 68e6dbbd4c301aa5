/*
 * Callbacks through which the login presenter shows progress, messages and the login outcome.
 */
package com.selnelor.iparty.module.user;

import com.selnelor.iparty.base.mvp.MvpView;

public interface LoginView extends MvpView {


    void showProgressDialog(String content);

    void showMsg(String msg);

    void onLoginSuccess();

    void onLoginFailure();
}
