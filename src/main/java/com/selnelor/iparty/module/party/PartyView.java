package com.selnelor.iparty.module.party;

import com.selnelor.iparty.base.mvp.MvpView;
import com.selnelor.iparty.model.entities.Advert;
import com.selnelor.iparty.model.entities.Party;

import java.util.List;

public interface PartyView extends MvpView{
    void showAdverts(List<Advert> adverts);
    /**
     * cmdCode and token are passed through with the list alongside it.
     */
    void showPartiesWithCode(List<Party> partyList, int cmdCode, String token);
    void showPartiesByCity(List<Party> partyList, String cityName);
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
