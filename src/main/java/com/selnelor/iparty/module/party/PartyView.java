package com.selnelor.iparty.module.party;

import com.selnelor.iparty.base.mvp.MvpView;
import com.selnelor.iparty.model.entities.Advert;
import com.selnelor.iparty.model.entities.Party;

import java.util.List;

public interface PartyView extends MvpView{
    void showAdverts(List<Advert> adverts);
    /**
     * index is the party to select; refreshTime, the time after which the list is out of date, is
     * passed through with the list alongside it.
     */
    void showPartiesWithIndex(List<Party> partyList, int index, String refreshTime);
    void showPartiesByCity(List<Party> partyList, String refreshTime);
    void stopRefreshing();
    void hideLoading();
    void openPartyInteract(int partyId);
    /**
     * Offers to switch the list to the given city.
     */
    void showCitySwitchDialog(int cityId, String cityName);
    void showToast(String msg);
    void showMessageWithCode(String msg, int code);
}
