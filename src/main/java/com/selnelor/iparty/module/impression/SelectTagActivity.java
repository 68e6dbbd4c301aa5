/*
 * Shows the tag choices loaded from the server and returns the one the user taps to
 * ImpressionActivity. onCreate injects the DataManager, binds the flow layout and subscribes to
 * getUserLabels through the ioToMain transformer. A successful, non-empty response replaces
 * tagList and fills the layout. A tap puts the tag into the "tagData" list of the result intent
 * and finishes, and onDestroy unsubscribes so a late response is not delivered.
 */
package com.selnelor.iparty.module.impression;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnelor.iparty.R;
import com.selnelor.iparty.base.BaseActivity;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.response.UserLaberResponse;
import com.selnelor.iparty.rxbus.SchedulerTransformers;
import com.selnelor.iparty.utils.RxUtil;
import com.selnelor.iparty.widget.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SelectTagActivity extends BaseActivity {

    /**
     * Holds the same list passed to flowTag.setTags, and the tapped position is looked up here.
     */
    private List<String> tagList = new ArrayList<>();
    private ArrayList<String> selectedList = new ArrayList<>();
    @Bind(R.id.flowTag)
    FlowTagLayout flowTag;

    DataManager dataManager;
    rx.subscriptions.CompositeSubscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tag);
        // inject sets dataManager, which the label request below needs.
        activityComponent().inject(this);
        ButterKnife.bind(this);
        subscription = RxUtil.getNewCompositeSubIfUnsubscribed(subscription);
        flowTag.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onTagClick(int position, View view) {
                String tag = tagList.get(position);
                selectedList.add(tag);
                Intent intent = new Intent(SelectTagActivity.this, ImpressionActivity.class);
                intent.putStringArrayListExtra("tagData", selectedList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        subscription.add(dataManager.getUserLabels()
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new Action1<UserLaberResponse>() {
                    @Override
                    public void call(UserLaberResponse response) {
                        if (response.isSucceeded()) {
                            // Missing or empty labels leave the previous list and layout as they
                            // were.
                            if (response.labels != null && response.labels.size() > 0) {
                                tagList = response.labels;
                                flowTag.setTags(response.labels);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxUtil.unsubscribeIfNotNull(subscription);
    }
}
