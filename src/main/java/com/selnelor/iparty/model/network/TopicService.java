/*
 * Declares the topic endpoints as a Retrofit interface built by NetworkClient.getTopicService();
 * every method posts form fields with the token as a field and returns a Call, which sends nothing
 * until execute() or enqueue().
 */
package com.selnelor.iparty.model.network;

import com.selnelor.iparty.model.entities.TopicInfo;
import com.selnelor.iparty.model.response.SimpleResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TopicService {

    @FormUrlEncoded
    @POST("subject/list")
    Call<SimpleResponse> getTopicList(@Field("token") String token, @Field("userid") String userId);

    /**
     * Unlike the other methods it reads the reply straight into TopicInfo rather than
     * SimpleResponse, and sends regionid alongside the subject id.
     */
    @FormUrlEncoded
    @POST("subject/info")
    Call<TopicInfo> getTopicInfo(@Field("token") String token, @Field("subjectid") int id, @Field("regionid") int regionId);

    /**
     * Paged like getPartyCommentList: page goes out as decimal text, e.g. 1 posts page=1.
     */
    @FormUrlEncoded
    @POST("subject/message/list")
    Call<SimpleResponse> getTopicCommentList(@Field("token")String token, @Field("subjectid") int subjectId, @Field("page") int page);

    /**
     * 点赞话题
     */
    @FormUrlEncoded
    @POST("subject/favour")
    Call<SimpleResponse> getTopicFavour(@Field("token")String token, @Field("subjectid") int subjectId);

    /**
     * 删除评论
     */
    @FormUrlEncoded
    @POST("subject/message/delete")
    Call<SimpleResponse> deleteTopicComment(@Field("token")String token, @Field("msgid") int msgid);

    /**
     * 提交评论
     */
    @FormUrlEncoded
    @POST("subject/message/add")
    Call<SimpleResponse> commentTopic(@Field("token")String token, @Field("subjectid") int subjectId, @Field("message") String message);
}
