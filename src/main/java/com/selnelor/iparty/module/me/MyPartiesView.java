/*
 * Contract for a screen that lists the user's parties and reports a failed load.
 */
package com.selnelor.iparty.module.me;

import com.selnelor.iparty.base.mvp.MvpView;
import com.selnelor.iparty.model.entities.MyParty;

import java.util.List;

public interface MyPartiesView extends MvpView {

    void showMyPartyList(List<MyParty> parties);

    void onFailure();
}
