/*
 * Declares the display callbacks a presenter drives on the friend-circle screen: the circle list,
 * the user's own info and signature, the loading state with its refresh state, and hiding
 * progress.
 */
package com.selnelor.iparty.module.friends;

import com.selnelor.iparty.base.mvp.MvpView;
import com.selnelor.iparty.model.entities.FriendCircle;
import com.selnelor.iparty.model.entities.MyInfo;

import java.util.List;

/**
 * Contract FriendCircleFragment fulfils for its presenter.
 */
public interface FriendCircleView extends MvpView {

    void showFriendCircles(List<FriendCircle> circles);

    void showMyInfo(MyInfo info);

    void showSignature(String signature);

    void setLoadingState(boolean flag, int refreshState);

    void hideProgress();
}
