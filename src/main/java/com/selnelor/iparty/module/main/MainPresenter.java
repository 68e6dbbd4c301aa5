/*
 * Presenter for MainActivity that reads the IM unread count, starts location and fetches the party
 * waiting for this user's ratings, all through DataManager. loadPartyRate's subscription goes
 * through addSubscription, and the view is called only while attached, so a reply after detaching
 * is dropped.
 */
package com.selnelor.iparty.module.main;

import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.PartyRateListResponse;
import com.selnelor.iparty.rxbus.SchedulerTransformers;
import com.selnelor.iparty.utils.L;

import rx.functions.Action1;

public class MainPresenter extends BasePresenter<MainView> {

    /**
     * Supplied by the constructor; every operation here goes through it.
     */
    private DataManager dataManager;

    public MainPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Unread messages of chats and groups, for the badge on the chat tab.
     */
    public int getUnreadCount() {
        return dataManager.getIMHelp().getUnreadCount();
    }

    public void startLocation() {
        dataManager.startLocation();
    }

    /**
     * The party waiting for this user's ratings, if any, with the members to rate.
     */
    public void loadPartyRate() {
        addSubscription(NetworkClient.getPartyAPIService().getPartyRateList(dataManager.getAccountPref().getToken())
                .compose(SchedulerTransformers.<PartyRateListResponse>ioToMain())
                .subscribe(new Action1<PartyRateListResponse>() {
                    @Override
                    public void call(PartyRateListResponse response) {
                        // Only a successful reply with a non-empty users list reaches the view, so
                        // showPartyRate never receives an empty list; a missing or empty list
                        // means nothing to rate.
                        if (response.isSucceeded() && response.data != null && response.data.users != null
                                && !response.data.users.isEmpty() && isViewAttached()) {
                            getMvpView().showPartyRate(response.data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only logged; the user sees nothing and no retry follows.
                        L.e("getPartyRateList,error", throwable);
                    }
                }));
    }
}
