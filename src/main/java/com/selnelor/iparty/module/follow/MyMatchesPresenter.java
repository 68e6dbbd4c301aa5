/*
 * Requests the match list with the stored token as an Rx observable. It passes the list to the
 * view, or stops the refresh spinner when the server refuses or the stream errors.
 */
package com.selnelor.iparty.module.follow;

import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.MyMatchesResponse;
import com.selnelor.iparty.rxbus.SchedulerTransformers;

import rx.functions.Action1;

/**
 * Loads the users who liked the current account after a party.
 */
public class MyMatchesPresenter extends BasePresenter<MyMatchesView> {

    DataManager dataManager;

    public MyMatchesPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * A refused answer or an error only stops the spinner; the list keeps its rows.
     */
    public void loadMatchList() {
        String token = dataManager.getAccountPref().getToken();
        // ioToMain is composed before subscribe, so it governs the threads that the two actions
        // below run on.
        addSubscription(NetworkClient.getAPIservice().getMyMatchList(token)
                .compose(SchedulerTransformers.<MyMatchesResponse>ioToMain())
                .subscribe(new Action1<MyMatchesResponse>() {
                    @Override
                    public void call(MyMatchesResponse response) {
                        // isSucceeded is the server's status inside a parsed answer; HTTP and
                        // network failures reach the error action instead.
                        if (response.isSucceeded()) {
                            getMvpView().showMatchList(response.myMatchList);
                        } else {
                            getMvpView().hideRefreshing();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getMvpView().hideRefreshing();
                    }
                }));
    }
}
