/*
 * Declares the server endpoints for friends, fans, phone search, friend requests, the blacklist
 * and photo polls as a Retrofit interface, built by NetworkClient.getFriendAPIService() over the
 * same base URL, client and cache as the other services. Every method posts form fields;
 * searchFriend and getFriendInfo carry the token as a header, all others as a field. Observable
 * methods send when subscribed, Call methods when executed or enqueued.
 */
package com.selnelor.iparty.model.network;

import com.selnelor.iparty.model.entities.MyInfo;
import com.selnelor.iparty.model.response.FriendInfoResponse;
import com.selnelor.iparty.model.response.FriendListResponse;
import com.selnelor.iparty.model.response.GroupMemberInfoResponse;
import com.selnelor.iparty.model.response.MyFollowResponse;
import com.selnelor.iparty.model.response.PollResponse;
import com.selnelor.iparty.model.response.SearchFriendResponse;
import com.selnelor.iparty.model.response.SimpleResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

/**
 * getFriendList sends the long time and the int page as decimal text, e.g. page 2 posts page=2.
 * addFans, cancelFans, deleteFriend and removeFromBlack take a parameter called emUsername but
 * send it under the form name userid, which is all the server sees. confirmAddFriend sends status
 * as a bare int whose meaning the server defines.
 */
public interface FriendAPIService {
    /**
     * 获取朋友列表
     */
    @FormUrlEncoded
    @POST("friend/list")
    Observable<FriendListResponse> getFriendList(@Field("token") String token, @Field("time") long lastQueryTime, @Field("page") int page);

    /**
     * 获取粉丝列表
     */
    @FormUrlEncoded
    @POST("fans/concern")
    Call<MyFollowResponse> getFansList(@Field("token") String token);

    /**
     * 搜索手机朋友列表
     */
    @FormUrlEncoded
    @POST("friend/info/search")
    Observable<SearchFriendResponse> searchFriend(@Header("token") String token, @Field("phone") String phones);

    /**
     * 获取朋友信息
     */
    @FormUrlEncoded
    @POST("friend/info")
    Observable<FriendInfoResponse> getFriendInfo(@Header("token") String token, @Field("userid") String userid);

    /**
     * 访问用户资料接口通知
     */
    @FormUrlEncoded
    @POST("friend/visit")
    Call<SimpleResponse> visitFriend(@Field("token")String token,@Field("userid")String userid);

    /**
     * Posts a photo's filekey to friend/photo/poll/add and reads a PollResponse;
     * APIService.getPhotoPoller lists the polls for a filekey from user/info/photo/polls.
     */
    @FormUrlEncoded
    @POST("friend/photo/poll/add")
    Observable<PollResponse> pollPhoto(@Field("token")String token,@Field("filekey")String filekey);

    /**
     * 发送添加好友请求
     */
    @FormUrlEncoded
    @POST("friend/request/add")
    Observable<SimpleResponse> addFriend(@Field("token") String token, @Field("userid") String userid, @Field("phone") String phone, @Field("msg") String msg);

    /**
     * 确认或回绝添加好友
     */
    @FormUrlEncoded
    @POST("friend/request/confirm")
    Observable<SimpleResponse> confirmAddFriend(@Field("token") String token, @Field("userid") String userid,
                                                         @Field("status") int status);

    /**
     * 移动到黑名单
     */
    @FormUrlEncoded
    @POST("black/add")
    Call<SimpleResponse> moveToBlack(@Field("token") String token, @Field("userid") String id);

    /**
     * 添加关注
     */
    @FormUrlEncoded
    @POST("fans/add")
    Call<SimpleResponse> addFans(@Field("token") String token, @Field("userid") String emUsername);


    /**
     * 取消关注
     */
    @FormUrlEncoded
    @POST("fans/delete")
    Call<SimpleResponse> cancelFans(@Field("token") String token, @Field("userid") String emUsername);

    /**
     * 删除好友
     */
    @FormUrlEncoded
    @POST("friend/delete")
    Call<SimpleResponse> deleteFriend(@Field("token") String token, @Field("userid") String emUsername);

    /**
     * 从黑名单中移除
     */
    @FormUrlEncoded
    @POST("black/delete")
    Call<SimpleResponse> removeFromBlack(@Field("token") String token, @Field("userid") String emUsername);

    /**
     * 获取黑名单用户
     */
    @FormUrlEncoded
    @POST("black/list")
    Call<SimpleResponse> getBlackList(@Field("token") String token);

    /**
     * 批量获取好友信息
     * @param token 令牌
     */
    @FormUrlEncoded
    @POST("friend/info/batch")
    Observable<GroupMemberInfoResponse> getGroupMemberInfo(@Field("token") String token, @Field("friendids") String friendIds);

    /**
     * 获取我的信息
     */
    @FormUrlEncoded
    @POST("friend/myinfo")
    Observable<MyInfo> getMyInfo(@Field("token") String token);
}
