/*
 * Drives the add-friend screen through the friend network API: it searches by phone, sends a
 * friend request for a uid, and accepts a received request. Each call reads the session token from
 * the data manager's account preferences. The request then runs through
 * SchedulerTransformers.ioToMain, and the outcome is reported to the attached AddFriendView.
 * Search and add subscriptions go to BasePresenter's addSubscription. When a confirmation
 * succeeds, the locally saved request message is marked read.
 */
package com.selnelor.iparty.module.friends;

import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.message.AddFriendMsg;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.SearchFriendResponse;
import com.selnelor.iparty.model.response.SimpleResponse;
import com.selnelor.iparty.rxbus.SchedulerTransformers;
import com.selnelor.iparty.utils.L;

import rx.Subscription;
import rx.functions.Action1;

public class AddFriendPresenter extends BasePresenter<AddFriendView> {

    /**
     * Source of the account preferences whose token every request sends; set once by the
     * constructor.
     */
    DataManager dataManager;

    public AddFriendPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }


    public void searchFriend(String phone){
        // The token is read on each call, so a token stored after this presenter was created is
        // picked up by the next search.
        String token = dataManager.getAccountPref().getToken();

        // compose(ioToMain) runs the request off the main thread and delivers the response and the
        // error there, where getView() can touch widgets.
        Subscription subscription = NetworkClient.getFriendAPIService().searchFriend(token, phone)
                .compose(SchedulerTransformers.ioToMain()).subscribe(new Action1<SearchFriendResponse>() {
                    @Override
                    public void call(SearchFriendResponse response) {
                        onSearchResult(response);
                    }

                    public void onSearchResult(SearchFriendResponse response){
                        // An unsuccessful search shows the server's message and does not call
                        // onFailure; only a request error does.
                        if(response.isSucceeded()){
                            getView().showSearchFriendInfo(response.friendProfile);
                        }else {
                            getView().showMsg(response.msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onSearchError(throwable);
                    }

                    // Any request error only calls onFailure on the view; the throwable is not
                    // logged here, unlike in addFriend.
                    public void onSearchError(Throwable t){
                        getView().onFailure();
                    }
                });


        // Hands the subscription to BasePresenter so it is tracked with the presenter's other
        // requests.
        addSubscription(subscription);

    }

    public void addFriend(String uid){

        // The dialog is shown before the request starts; only the success branch below dismisses
        // it, while both failure paths call onFailure instead.
        getView().showProgressDialog("正在添加");
        String token = dataManager.getAccountPref().getToken();
        // The third argument is an empty string and the greeting text is fixed, so every request
        // sent from here carries the same message.
        Subscription subscription = NetworkClient.getFriendAPIService().addFriend(token, uid, "", "你好啊，聊聊可以不？想认识一下你")
                .compose(SchedulerTransformers.ioToMain()).subscribe(new Action1<SimpleResponse>() {
                    @Override
                    public void call(SimpleResponse response) {
                        onAddFriendResponse(response);
                    }

                    public void onAddFriendResponse(SimpleResponse response){
                        if(response.isSucceeded()){
                            getView().dismissProgressDialog();
                            getView().showMsg("添加消息已经发出");
                        }else {
                            // A refusal in the response and a request error both end in onFailure;
                            // they differ only in the message shown.
                            getView().onFailure();
                            getView().showMsg("添加失败");
                        }

                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onAddFriendError(throwable);
                    }

                    public void onAddFriendError(Throwable t){
                        L.e("addFriend ,error :", t);
                        getView().onFailure();
                        getView().showMsg("请求错误");
                    }
                });

        addSubscription(subscription);
    }

    /**
     * msg is final because the success callback reads msg.time later, on the main thread.
     */
    public void confirmAddFriend(final AddFriendMsg msg){

        String token = dataManager.getAccountPref().getToken();
        NetworkClient.getFriendAPIService().confirmAddFriend(token, msg.userid, 1)
                .compose(SchedulerTransformers.ioToMain()).subscribe(new Action1<SimpleResponse>() {
                    @Override
                    public void call(SimpleResponse response) {
                        onConfirmResponse(response);
                    }

                    public void onConfirmResponse(SimpleResponse response){
                        if(response.isSucceeded()){
                            // The saved record is fetched again by msg.time. The isRead flag is
                            // set and saved on that record, not on the msg object passed in.
                            AddFriendMsg addFriendMsg = AddFriendMsg.getMessage(msg.time);
                            addFriendMsg.isRead = true;
                            addFriendMsg.save();

                        }

                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onConfirmError(throwable);
                    }

                    public void onConfirmError(Throwable t){
                        // The message stays unread; an attached view tells the user.
                        L.e("confirm error:" , t);
                        if (isViewAttached()) {
                            getView().showMsg("请求错误");
                        }
                    }
                });
    }
}
