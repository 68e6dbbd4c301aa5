/*
 * Sends topic requests for the topic details screen through Retrofit's asynchronous enqueue and
 * reports the outcome to TopicDetailsView. Each call reads the token from dataManager's account
 * preferences when it is made. The view receives onSuccess only for an HTTP success whose body
 * reports isSucceeded(); an HTTP error, a transport failure or an unsuccessful body all lead to
 * onFailure. Only loadTopicInfo passes data back, calling showTopicInfo after onSuccess.
 */
package com.selnelor.iparty.module.party;

import com.selnelor.iparty.base.mvp.BasePresenter;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.entities.TopicInfo;
import com.selnelor.iparty.model.network.NetworkClient;
import com.selnelor.iparty.model.response.SimpleResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicPresenter extends BasePresenter<TopicDetailsView> {

    DataManager dataManager;

    public TopicPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * 获取话题信息
     * @param topicId 话题ID
     * @param partyId 聚会ID
     */
    public void loadTopicInfo(int topicId, int partyId) {
        String token = dataManager.getAccountPref().getToken();
        // The request is queued and returns immediately; the view hears about the result only
        // through one of the two callbacks below.
        NetworkClient.getTopicService().getTopicInfo(token, topicId, partyId).enqueue(new Callback<TopicInfo>() {
            @Override
            public void onResponse(Call<TopicInfo> call, Response<TopicInfo> response) {
                // An HTTP success whose body is not isSucceeded() is a failure too.
                if (response.isSuccessful()) {
                    TopicInfo topicInfo = response.body();
                    if (topicInfo.isSucceeded()) {
                        // onSuccess is sent before showTopicInfo, so the view learns the request
                        // succeeded before it receives the topic.
                        getView().onSuccess();
                        getView().showTopicInfo(topicInfo);
                    } else {
                        getView().onFailure();
                    }
                } else {
                    getView().onFailure();
                }

            }

            @Override
            public void onFailure(Call<TopicInfo> call, Throwable t) {
                getView().onFailure();
            }
        });
    }

    /**
     * 删除评论
     *
     * @param commentId 评论ID
     */
    public void deleteTopicComment(int commentId) {
        String token = dataManager.getAccountPref().getToken();
        NetworkClient.getTopicService().deleteTopicComment(token, commentId).enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                // As in loadTopicInfo, a body that is not isSucceeded() is a failure.
                if (response.isSuccessful()) {
                    SimpleResponse simpleResponse = response.body();
                    if (simpleResponse.isSucceeded()) {
                        getView().onSuccess();
                    } else {
                        getView().onFailure();
                    }
                } else {
                    getView().onFailure();
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                getView().onFailure();
            }
        });
    }

    /**
     * 提交评论
     */
    public void commentTopic(int topicId, String content) {
        String token = dataManager.getAccountPref().getToken();
        NetworkClient.getTopicService().commentTopic(token, topicId, content).enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                // The same rule as the two methods above in one expression; && skips reading
                // body() when the HTTP status is an error.
                boolean ok = response.isSuccessful() && response.body().isSucceeded();
                if (ok) getView().onSuccess(); else getView().onFailure();
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                getView().onFailure();
            }
        });
    }

}
