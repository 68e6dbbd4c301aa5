/*
 * Loads the current user's party list for a MyPartiesView. loadMyParties requests it with the
 * stored token as an RxJava stream, composes it with SchedulerTransformers.ioToMain and registers
 * the subscription through addSubscription. The result is then routed to showMyPartyList or
 * onFailure.
 */
package com.selnelor.iparty.module.me;

import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.MyPartiesResponse;
import com.selnelor.iparty.rxbus.SchedulerTransformers;

import rx.functions.Action1;

public class MyPartiesPresenter extends BasePresenter<MyPartiesView> {

    DataManager dataManager;

    public MyPartiesPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }


    public void loadMyParties(){
        String token = dataManager.getAccountPref().getToken();
        addSubscription(NetworkClient.getAPIservice().getMyPartyList(token)
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new Action1<MyPartiesResponse>() {
                    @Override
                    public void call(MyPartiesResponse myPartiesResponse) {
                        handleResponse(myPartiesResponse);
                    }

                    public void handleResponse(MyPartiesResponse response){
                        // A response that arrives but is not marked succeeded is reported the same
                        // way as a stream error, through onFailure.
                        if(response.isSucceeded()){
                            getMvpView().showMyPartyList(response.parties);
                        }else {
                            getMvpView().onFailure();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // The error itself is not passed on; the view only learns that loading failed.
                    public void handleError(Throwable error){
                        getMvpView().onFailure();
                    }
                }));
    }
}
