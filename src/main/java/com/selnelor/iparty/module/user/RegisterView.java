/*
 * Callbacks the register presenter uses for progress, sign-up outcome, phone-check results with
 * their action code, and messages.
 */
package com.selnelor.iparty.module.user;

import com.selnelor.iparty.base.mvp.MvpView;

public interface RegisterView extends MvpView {


    void showProgressDialog(String content);

    void dismissProgressDialog();

    void onRegisterSuccess();

    void onRegisterFailure();

    void onCheckPhoneResult(int result,int action);

    void showMsg(String msg);
}
