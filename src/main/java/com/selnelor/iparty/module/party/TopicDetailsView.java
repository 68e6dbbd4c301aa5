/*
 * Callbacks the topic presenter uses to report results to the topic detail screen.
 */
package com.selnelor.iparty.module.party;

import com.selnelor.iparty.base.mvp.MvpView;
import com.selnelor.iparty.model.entities.TopicInfo;

public interface TopicDetailsView extends MvpView {
    void onSuccess();

    void onFailure();

    void showTopicInfo(TopicInfo topicInfo);
}
