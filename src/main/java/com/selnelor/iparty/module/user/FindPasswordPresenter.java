/*
 * Drives the find-password screen. checkPhone asks the API whether a phone number is registered,
 * and resetPassword sends a new password through DataManager. Each runs as an Rx subscription that
 * works on the io scheduler and delivers on the main thread. addSubscription hands each
 * subscription to BasePresenter, so its lifetime follows the presenter's. Results reach the screen
 * only through FindPasswordView callbacks, and the action code given to checkPhone is not read
 * here; it is echoed back so the view can tell which request started the check.
 */
package com.selnelor.iparty.module.user;

import com.selnelor.iparty.R;
import com.selnelor.iparty.XApp;
import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.CheckPhoneResponse;
import com.selnelor.iparty.module.person.ModifyPasswordResponse;
import com.selnelor.iparty.rxbus.SchedulerTransformers;
import com.selnelor.iparty.utils.L;

import rx.functions.Action1;

public class FindPasswordPresenter extends BasePresenter<FindPasswordView> {

    /**
     * Package-visible and set once in the constructor. Only resetPassword uses it; checkPhone goes
     * straight to NetworkClient.
     */
    DataManager dataManager;


    public FindPasswordPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public void checkPhone(String phone,final int action) {
        addSubscription(NetworkClient.getAPIservice().checkPhone(phone).compose(SchedulerTransformers.ioToMain())
                .subscribe(new Action1<CheckPhoneResponse>() {
                    @Override
                    public void call(CheckPhoneResponse checkPhoneResponse) {
                        handleCheckPhoneResponse(checkPhoneResponse);
                    }

                    public void handleCheckPhoneResponse(CheckPhoneResponse response) {
                        // A reply that arrives but reports failure still ends in onFailure plus
                        // the server's error code and message, so the view treats business
                        // failures like transport failures.
                        if (response.isSucceeded()) {
                            getView().onCheckPhoneResult(response.exists, action);
                        } else {
                            getView().onFailure();
                            getView().showMsg(response.error, response.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleCheckPhoneError(throwable);
                    }

                    public void handleCheckPhoneError(Throwable e) {
                        getView().onFailure();
                        // A transport error carries no server code, so -1 is passed with a
                        // localized generic message.
                        getView().showMsg(-1, XApp.getInstance().getString(R.string.interact_error));
                    }
                })

        );
    }

    public void resetPassword(String phone, String password) {
        addSubscription(dataManager.resetPassword(phone, password).compose(SchedulerTransformers.ioToMain())
                .subscribe(new Action1<ModifyPasswordResponse>() {
                    @Override
                    public void call(ModifyPasswordResponse modifyPasswordResponse) {
                        handleModifyPasswordResponse(modifyPasswordResponse);
                    }

                    public void handleModifyPasswordResponse(ModifyPasswordResponse response) {
                        if (response.isSucceeded()) {
                            getView().onModifySuccess();
                        } else {
                            getView().onFailure();
                            getView().showMsg(response.error, response.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleModifyPasswordError(throwable);
                    }

                    public void handleModifyPasswordError(Throwable e) {
                        getView().onFailure();
                        L.e("register error :", e);
                    }
                })
        );


    }

}
