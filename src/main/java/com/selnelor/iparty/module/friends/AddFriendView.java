/*
 * The presenter's only channel back to the screen: a found profile, a toast text, and a progress
 * dialog that it opens and closes.
 */
package com.selnelor.iparty.module.friends;

import com.selnelor.iparty.base.mvp.MvpView;
import com.selnelor.iparty.model.entities.FriendProfile;

/**
 * Contract AddFriendActivity fulfils for AddFriendPresenter. onFailure ends the progress dialog.
 */
public interface AddFriendView extends MvpView {

    void showSearchFriendInfo(FriendProfile profile);

    void onFailure();

    void showProgressDialog(String message);

    void dismissProgressDialog();

    void showMsg(String msg);
}
