/*
 * The single callback MainPresenter uses to hand MainActivity a party awaiting ratings.
 */
package com.selnelor.iparty.module.main;

import com.selnelor.iparty.base.mvp.MvpView;
import com.selnelor.iparty.model.entities.PartyRate;

public interface MainView extends MvpView {

    void showPartyRate(PartyRate partyRate);
}
