/*
 * Callbacks MyMatchesFragment implements: receive the loaded matches list and end the
 * pull-to-refresh state.
 */
package com.selnelor.iparty.module.follow;

import com.selnelor.iparty.base.mvp.MvpView;
import com.selnelor.iparty.model.entities.MyMatch;

import java.util.List;

public interface MyMatchesView extends MvpView {

    void hideRefreshing();

    void showMatchList(List<MyMatch> data);
}
