/*
 * Declares the party endpoints of the server as a Retrofit interface: party and advert lists,
 * joining and leaving, comments, likes, invitations, photos, check-in, rating other users and the
 * party task game. NetworkClient.getPartyAPIService() builds the proxy over the shared client and
 * base URL. Every method posts form fields and sends the token as a field; Observable methods send
 * when subscribed and Call methods when executed or enqueued. Gson fills only the fields the
 * declared response type has, so calls read as SimpleResponse expose just what that class holds.
 */
package com.selnelor.iparty.model.network;

import com.selnelor.iparty.model.response.AdvertResponse;
import com.selnelor.iparty.model.response.PartyListResponse;
import com.selnelor.iparty.model.response.PartyRateListResponse;
import com.selnelor.iparty.model.response.PartyTaskResponse;
import com.selnelor.iparty.model.response.SignInListResponse;
import com.selnelor.iparty.model.response.SimpleResponse;
import com.selnelor.iparty.model.response.UserLaberResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Retrofit interface for the party API.
 */
public interface PartyAPIService {

    /**
     * 获取派对列表
     */
    @FormUrlEncoded
    @POST("party/info/list")
    Observable<PartyListResponse> getPartyList(@Field("token")String token, @Field("regionid")int regionId,
                                        @Field("deviceid")String imei, @Field("channel")String channelName);

    /**
     * 获取广告列表
     */
    @FormUrlEncoded
    @POST("common/ad/list")
    Observable<AdvertResponse> getAdvertList(@Field("token") String token);

    /**
     * 加入派对
     */
    @FormUrlEncoded
    @POST("party/user/add")
    Observable<PartyListResponse> joinParty(@Field("token")String token, @Field("partyid")int partyId);

    /**
     * 退出派对
     */
    @FormUrlEncoded
    @POST("party/user/delete")
    Observable<PartyListResponse> exitParty(@Field("token")String token, @Field("partyid")int partyId);

    /**
     * Paged: page goes out as decimal text, e.g. 3 posts page=3; the reply is read as
     * SimpleResponse, as with getPartyPhotoList.
     */
    @FormUrlEncoded
    @POST("party/message/list")
    Call<SimpleResponse> getPartyCommentList(@Field("token")String token, @Field("partyid")int partyId, @Field("page")int page);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("party/info/favour")
    Call<SimpleResponse> favourParty(@Field("token")String token, @Field("partyid") int partyId);

    /**
     * 提交评论
     */
    @FormUrlEncoded
    @POST("party/message/add")
    Call<SimpleResponse> commentParty(@Field("token")String token, @Field("partyid") int partyId, @Field("message")String content);

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("party/message/delete")
    Call<SimpleResponse> deletePartyComment(@Field("token")String token, @Field("partyid") int partyId, @Field("msgid")int msgId);
    /**
     * 邀请好友
     */
    @FormUrlEncoded
    @POST("party/user/invite")
    Call<SimpleResponse> inviteFriend(@Field("token") String token, @Field("partyid") int partyId, @Field("userid") long userId);

    /**
     * 获取派对图片列表
     */
    @FormUrlEncoded
    @POST("party/photo/list")
    Call<SimpleResponse> getPartyPhotoList(@Field("token") String token, @Field("partyid") int partyId);

    /**
     * The Java parameter imgurl is sent under the form name filekey, the only name the server
     * sees, together with the token and partyid.
     */
    @FormUrlEncoded
    @POST("party/photo/delete")
    Call<SimpleResponse> deletePartyPhoto(@Field("token") String token, @Field("partyid") int partyId, @Field("filekey") String imgurl);

    /**
     * 获取签到状态
     */
    @FormUrlEncoded
    @POST("party/signin/list")
    Observable<SignInListResponse> getSignInList(@Field("token") String token, @Field("partyid") int partyId);

    /**
     * 拒绝签到: 与签到同一接口, signin 传 0
     */
    @FormUrlEncoded
    @POST("party/signin/add")
    Observable<SimpleResponse> refuseCheckIn(@Field("token") String token, @Field("partyid") int partyId, @Field("signin") int signin);

    /**
     * Posts to the same path as refuseCheckIn; only the signin value the caller passes and the
     * reply type differ, refuseCheckIn sending 0 per its note and reading SimpleResponse, this one
     * reading SignInListResponse. evaluateToUser below sends partyid as a String rather than an
     * int, and its JSON data travels URL-encoded as one form field. The three task calls share
     * PartyTaskResponse and differ only by path.
     */
    @FormUrlEncoded
    @POST("party/signin/add")
    Observable<SignInListResponse> checkInParty(@Field("token") String token, @Field("partyid") int partyId, @Field("signin") int signin);

    /**
     * 获取待评列表
     */
    @FormUrlEncoded
    @POST("party/user/match/todo")
    Observable<PartyRateListResponse> getPartyRateList(@Field("token") String token);

    /**
     * 评价用户
     * @param partyId 派对id
     * @param data json格式的评价数据
     */
    @FormUrlEncoded
    @POST("party/user/match/add")
    Call<SimpleResponse> evaluateToUser(@Field("token") String token, @Field("partyid") String partyId, @Field("data") String data);

    /**
     * 获取评价标签
     */
    @FormUrlEncoded
    @POST("party/user/labels")
    Observable<UserLaberResponse> getUserLabelList(@Field("token") String token);

    /**
     * 重新开始游戏
     */
    @FormUrlEncoded
    @POST("party/task/init")
    Observable<PartyTaskResponse> getPartyTaskInit(@Field("token") String token, @Field("partyid") int partyId);

    /**
     * 获取游戏内容
     */
    @FormUrlEncoded
    @POST("party/task/current")
    Observable<PartyTaskResponse> getPartyTaskInfo(@Field("token") String token, @Field("partyid") int partyId);

    /**
     * 获取游戏下题
     */
    @FormUrlEncoded
    @POST("party/task/next")
    Observable<PartyTaskResponse> getPartyTaskNext(@Field("token") String token, @Field("partyid") int partyId);

}
