package com.selnelor.iparty.module.main;

import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.model.DataManager;

public class MainPresenter extends BasePresenter<MainView> {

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
}
