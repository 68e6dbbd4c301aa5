/*
 * Callbacks the personal info screen gets around a profile update request.
 */
package com.selnelor.iparty.module.me;

import com.selnelor.iparty.base.mvp.MvpView;

public interface PersonalInfoView extends MvpView {

    void showProgressDialog(String progressMessage);

    void onSuccess();

    void onFailure();

}
