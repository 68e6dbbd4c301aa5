/*
 * Loads the member profiles of a chat group and hands them to the view. The group is fetched from
 * the chat server on an io thread, and its member ids are joined into one comma-separated string.
 * That string, with the stored account token, goes to the friend API, and a successful response
 * reaches the view on the main thread. Each load is added to a shared subscription set that
 * onDestroy passes to RxUtil to unsubscribe.
 */
package com.selnelor.iparty.module.group;

import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.GroupMemberInfoResponse;
import com.selnelor.iparty.utils.L;
import com.selnelor.iparty.utils.RxUtil;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;

public class GroupMemberPresenter extends BasePresenter<GroupMemberView> {
    rx.subscriptions.CompositeSubscription subscriptions;
    DataManager dataManager;

    public GroupMemberPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
        subscriptions = RxUtil.getNewCompositeSubIfUnsubscribed(subscriptions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxUtil.unsubscribeIfNotNull(subscriptions);
    }

    public void loadGroupMembers(String groupId) {
        // Observable.just emits the id when subscribe is called; the following observeOn moves the
        // blocking server call off the caller's thread.
        subscriptions.add(Observable.just(groupId)
                        .observeOn(rx.schedulers.Schedulers.io())
                        .map(new Func1<String, String>() {
                            @Override
                            public String call(String groupId) {
                                EMGroup group = null;
                                // A server failure is only printed and leaves group null, so the
                                // chain goes on with an empty id string instead of failing.
                                try {
                                    group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }

                                return buildMemberIds(group);
                            }
                        })
                        .observeOn(rx.schedulers.Schedulers.io())
                        .flatMap(new Func1<String, Observable<GroupMemberInfoResponse>>() {
                            @Override
                            public Observable<GroupMemberInfoResponse> call(String memberIds) {
                                // The token is read when the request is built on the io thread,
                                // not when loadGroupMembers is called.
                                String token = dataManager.getAccountPref().getToken();
                                return NetworkClient.getFriendAPIService().getGroupMemberInfo(token, memberIds);
                            }
                        })
                        .observeOn(com.selnelor.iparty.scheduler.UiSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1<GroupMemberInfoResponse>() {
                                   @Override
                                   public void call(GroupMemberInfoResponse res) {
                                       // An unsuccessful response is dropped without telling the
                                       // view.
                                       if (res.isSucceeded()) {
                                           getMvpView().showGroupMemberInfo(res.users);
                                       }
                                   }
                               }
                                , new rx.functions.Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        })


        );
    }

    /**
     * Joins member ids with commas in the SDK's order, leaving out the id "1"; e.g. members a, 1,
     * b give "a,b". A null group, or one with no other members, gives an empty string.
     */
    private String buildMemberIds(EMGroup group) {
        String memberIds = "";
        if (group != null) {
            List<String> members = group.getMembers();
            for (String member : members) {
                if (!member.equals("1")) {

                    L.d("member  = " + member);
                    memberIds = TextUtils.isEmpty(memberIds) ? member : memberIds + "," + member;
                }
            }
        }
        L.d("memberIds  = " + memberIds);
        return memberIds;
    }
}
