/*
 * Callbacks ImpressionPresenter uses to show progress, messages and the result of submitting
 * evaluations.
 */
package com.selnelor.iparty.module.impression;

import com.selnelor.iparty.base.mvp.MvpView;

public interface ImpressionView extends MvpView {

    void showProgressDialog(String msg);

    void onSuccess();

    void onFailure();

    void showMsg(String msg);


}
