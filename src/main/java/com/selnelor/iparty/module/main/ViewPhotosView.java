/*
 * Callbacks for the photo screen: progress and messages, a generic success or failure, the index
 * of a deleted photo, the list of likers, and a new like count.
 */
package com.selnelor.iparty.module.main;

import com.selnelor.iparty.base.mvp.MvpView;
import com.selnelor.iparty.model.entities.Poller;

import java.util.List;

/**
 * Callbacks of ViewPhotosPresenter: delete, likers and likes of one photo.
 */
public interface ViewPhotosView extends MvpView {

    void showMsg(String msg);

    void showProgressDialog(String message);

    void onSuccess();

    void onFailure();

    void onDeleteSuccess(int position);

    void showPoller(List<Poller> pollers);

    void showPollerNumber(int number);
}
