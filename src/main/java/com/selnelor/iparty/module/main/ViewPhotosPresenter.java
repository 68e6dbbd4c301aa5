/*
 * Handles the photo screen's server calls: deleting a photo, loading the pollers of a photo, and
 * loading its poll number. Each public method first checks connectivity and, when offline, only
 * shows a message. Otherwise it reads the current token from account preferences, runs the request
 * on the io scheduler and reports to the view on the Android main thread. Results reach the view
 * only through getView() calls made inside the callbacks.
 */
package com.selnelor.iparty.module.main;

import android.content.Context;

import com.jude.utils.AppHelper;
import com.selnelor.iparty.R;
import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.PollListResponse;
import com.selnelor.iparty.model.response.PollResponse;
import com.selnelor.iparty.model.response.SimpleResponse;
import com.selnelor.iparty.utils.L;

import rx.Observer;

public class ViewPhotosPresenter extends BasePresenter<ViewPhotosView> {

    /**
     * Set only through the constructor and used to read the account token before every request.
     */
    DataManager dataManager;
    /**
     * Used only to resolve the no-connection string resource.
     */
    Context context;

    public ViewPhotosPresenter(DataManager dataManager, Context context) {
        this.dataManager = dataManager;
        this.context = context;
    }

    /**
     * Deletes the photo with the given file key and image URL, and position comes back unchanged
     * so the view can drop that item. When AppHelper.isNetworkAvailable() is false, only the
     * no-connection message is shown and no request is sent.
     */
    public void deletePhoto(final String fileKey, final String imageUrl, final int position) {

        if (!AppHelper.isNetworkAvailable()) {
            getView().showMsg(context.getString(R.string.error_network_no_connect));
        } else {
            getView().showProgressDialog("正在删除，请稍等");

            // The token is read fresh on each call, so a changed login is picked up by the next
            // request.
            String token = dataManager.getAccountPref().getToken();

            // Subscribing on io keeps the network call off the main thread, and observeOn moves
            // every callback back to the main thread so the view can touch its widgets.
            NetworkClient.getAPIservice().deletePhoto(token, fileKey, imageUrl)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onCompleted() {
                            // For a normal reply onNext runs first and onCompleted after it. The
                            // view therefore gets onDeleteSuccess(position) or onFailure, and then
                            // onSuccess. For example, a reply with isSucceeded() false leads to
                            // onFailure followed by onSuccess.
                            getView().onSuccess();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only a transport or stream error lands here and is logged; a reply
                            // the server marks as failed goes through handleDeleteResponse
                            // instead.
                            L.e("delete photo error", e);
                            getView().onFailure();
                        }

                        @Override
                        public void onNext(Object o) {
                            // The raw Observer yields Object, so this cast relies on deletePhoto
                            // emitting SimpleResponse values.
                            handleDeleteResponse((SimpleResponse) o);
                        }

                        public void handleDeleteResponse(SimpleResponse response) {

                            // Success is judged by the response flag, not by the mere arrival of a
                            // reply.
                            if (response.isSucceeded()) {
                                getView().onDeleteSuccess(position);
                            } else {
                                getView().onFailure();
                            }
                        }
                    });

        }
    }

    /**
     * Loads the pollers of the photo with the given id. Unlike deletePhoto it shows no progress
     * dialog, and its error path calls onFailure without logging.
     */
    public void loadPollers(String photoId) {
        if (!AppHelper.isNetworkAvailable()) {
            getView().showMsg(context.getString(R.string.error_network_no_connect));
        } else {
            String token = dataManager.getAccountPref().getToken();
            NetworkClient.getAPIservice().getPhotoPoller(token, photoId)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1() {

                        @Override
                        public void call(Object o) {
                            handlePollersResponse((PollListResponse) o);
                        }

                        void handlePollersResponse(PollListResponse response) {

                            if (response.isSucceeded()) {

                                // onSuccess comes before showPoller, so the view sees the status
                                // change before it receives the list.
                                getView().onSuccess();
                                getView().showPoller(response.pollers);

                            } else {
                                getView().onFailure();
                            }

                        }
                    }, new rx.functions.Action1() {

                        @Override
                        public void call(Object o) {
                            // Passing this second action routes stream errors here instead of
                            // subscribe raising them as unhandled.
                            handleError((Throwable) o);
                        }

                        void handleError(Throwable e) {
                            getView().onFailure();
                        }
                    });
        }
    }

    /**
     * Uses the friend API service rather than getAPIservice and calls pollPhoto with the token and
     * photo id. On a succeeded reply it shows the polls value carried by the PollResponse.
     */
    public void loadPollNumber(String photoId) {

        if (!AppHelper.isNetworkAvailable()) {
            getView().showMsg(context.getString(R.string.error_network_no_connect));
        } else {
            String token = dataManager.getAccountPref().getToken();
            NetworkClient.getFriendAPIService().pollPhoto(token, photoId)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            handlePollNumberResponse((PollResponse) o);
                        }

                        void handlePollNumberResponse(PollResponse response) {
                            if (response.isSucceeded()) {
                                getView().onSuccess();
                                // Same order as in loadPollers: the status change goes first, then
                                // the number.
                                getView().showPollerNumber(response.polls);
                            } else {
                                getView().onFailure();
                            }
                        }
                    }, new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            handleError((Throwable) o);
                        }

                        void handleError(Throwable e) {
                            // Unlike the error path in loadPollers, this one logs before reporting
                            // failure.
                            L.e("pollPhoto error ", e);
                            getView().onFailure();
                        }
                    });
        }
    }

}
