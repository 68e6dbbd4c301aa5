/*
 * Callbacks MyFollowFragment implements: receive the loaded follow list and end the
 * pull-to-refresh state.
 */
package com.selnelor.iparty.module.follow;

import com.selnelor.iparty.base.mvp.MvpView;
import com.selnelor.iparty.model.entities.MyFollow;

import java.util.List;

public interface MyFollowView extends MvpView {

    void hideRefreshing();

    void showFollowList(List<MyFollow> data);


}
