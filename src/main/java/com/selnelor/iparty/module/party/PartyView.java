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
    void showLoading();
    void hideLoading();
    void showErrorCode(int errorCode);
    /**
     * Like showErrorCode, but it also carries a message text.
     */
    void showErrorMessage(int errorCode, String msg);
    void showToast(String msg);
    void showMessageWithCode(String msg, int code);
}
