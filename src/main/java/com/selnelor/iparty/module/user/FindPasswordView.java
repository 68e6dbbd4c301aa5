/*
 * Callbacks the find-password presenter uses to report phone checks, resets, failures and server
 * messages.
 */
package com.selnelor.iparty.module.user;

import com.selnelor.iparty.base.mvp.MvpView;

public interface FindPasswordView extends MvpView {
    void onModifySuccess();

    void onFailure();

    void onCheckPhoneResult(int result,int action);

    void showMsg(int error, String msg);
}
