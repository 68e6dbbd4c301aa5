/*
 * Shows one topic as a header with its image and description, with a list of comments below it.
 * onCreate binds the views, runs injection, and builds the list with its header and a generated
 * set of comments. It then asks the presenter to load the topic for the topicId and cityId carried
 * in the start intent, and the presenter answers through showTopicInfo. The header's add-comment
 * button opens an input dialog whose text goes to the presenter's commentTopic. Tapping a comment
 * opens a dialog to copy it, or to delete it when its userId matches the account's UID. topicImg
 * and text_intro are shared between the header ItemView and showTopicInfo.
 */
package com.selnelor.iparty.module.party;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.selnelor.iparty.ImageUrls;
import com.selnelor.iparty.R;
import com.selnelor.iparty.base.mvp.AppCompatActivityView;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.entities.TopicComment;
import com.selnelor.iparty.model.entities.TopicInfo;
import com.selnelor.iparty.utils.DateUtil;
import com.selnelor.iparty.utils.ToastUtils;
import com.selnelor.iparty.widget.CircularImageView;
import com.selnelor.iparty.widget.TitleToolBar;
import com.selnelor.iparty.widget.dialog.InputDialog;
import com.selnelor.iparty.widget.dialog.OptionDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TopicDetailsActivity extends AppCompatActivityView<TopicDetailsView, TopicPresenter> implements TopicDetailsView {

    /**
     * The extra keys here must match the ones onCreate and editComment read back. A missing
     * topicId is read as 0 there.
     */
    public static Intent getStartIntent(Context context, int topicId, int cityId){
        Intent intent = new Intent(context, TopicDetailsActivity.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("cityId", cityId);
        return intent;
    }

    @Bind(R.id.toolbar)
    TitleToolBar toolbar;
    @Bind(R.id.eRecyclerView)
    EasyRecyclerView eRecyclerView;
    private TopicDetailsActivity.TopicAdapter mTopicDetailsAdapter;

    TopicPresenter topicDetailsPresenter;
    public View headerView;
    public ImageView topicImg;
    public TextView text_intro;

    /**
     * Fills the header fields; topicImg and text_intro stay null until the second override below
     * has run on the inflated view. The header view is made once.
     */
    com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView header = new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.ItemView() {
        @Override
        public View onCreateView(ViewGroup parent) {
            // Inflating with a null root lets showTopicInfo call this with a null parent. Because
            // headerView is cached, the list and showTopicInfo get the same view.
            if (headerView == null)
            headerView = LayoutInflater.from(TopicDetailsActivity.this).inflate(R.layout.banner_details_header, null, false);
            return headerView;
        }

        @Override
        public void onBindView(View headerView) {
            topicImg = ButterKnife.findById(headerView, R.id.topicImg);
            text_intro = ButterKnife.findById(headerView, R.id.text_intro);
            // Every bind sets the add-comment button's click listener to editComment, so a tap
            // opens the comment input.
            ButterKnife.findById(headerView, R.id.add_comment).setOnClickListener(
                    editComment);
        }
    };

    View.OnClickListener editComment = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            InputDialog inputDialog = new InputDialog();
            // The dialog limits a comment to 120 characters before it reaches the presenter.
            inputDialog.setMaxLength(120);
            inputDialog.setListener(new InputDialog.OnInputListener() {
                @Override
                public void onInputCommitted(String content) {
                    // The topic id is read again from the start intent at commit time, with 0 if
                    // the extra is absent.
                    getPresenter().commentTopic(getIntent().getIntExtra("topicId", 0), content);
                }
            });
            inputDialog.show(TopicDetailsActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_details);
        ButterKnife.bind(this);
        // Injection runs before setupView and the load below, because both read accountPref and
        // topicDetailsPresenter.
        activityComponent().inject(TopicDetailsActivity.this);
        setupView();
        int topicId = getIntent().getIntExtra("topicId", 0);
        int cityId = getIntent().getIntExtra("cityId", 77);
        topicDetailsPresenter.loadTopicInfo(topicId, cityId);
    }

    @Override
    protected TopicPresenter createPresenter(TopicDetailsView view) {
        // The presenter comes from injection rather than being built here, so createPresenter
        // relies on topicDetailsPresenter already being set.
        return topicDetailsPresenter;
    }


    private void setupView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        eRecyclerView.setLayoutManager(linearLayoutManager);
        mTopicDetailsAdapter = new TopicDetailsActivity.TopicAdapter(this);
        eRecyclerView.setAdapter(mTopicDetailsAdapter);
        // The header goes in before the comments, so it shows as the list's first row.
        mTopicDetailsAdapter.addHeader(header);
        // Until other comments are added, the list holds the twenty generated by getTestList.
        mTopicDetailsAdapter.addAll(getTestList());
        eRecyclerView.showRecycler();
        mTopicDetailsAdapter.setOnItemClickListener(new com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {
                final TopicComment comment = mTopicDetailsAdapter.getItem(i);
                // Only the author of a comment may delete it
                if (TextUtils.equals(comment.getUserId(), accountPref.getUID())) {
                    // The option order fixes the indexes selectDialog acts on: 0 copies and 1
                    // deletes. Non-authors get only the one-item array, so index 1 can never be
                    // chosen for them.
                    String[] items = new String[]{"复制" , "删除"};
                    selectDialog(items, comment);
                } else {
                    String[] items = new String[]{"复制"};
                    selectDialog(items, comment);
                }
            }
        });
    }

    public void showProgressDialog(String message) {

    }

    public void dismissProgressDialog() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }

    public void showMsg(boolean state, int cmdCode) {

    }

    @Override
    public void showTopicInfo(TopicInfo topicInfo) {
        if (topicInfo != null) {
            // The answer may come before the list has bound its header: bind it here first.
            if (topicImg == null) header.onBindView(header.onCreateView(null));
            // Glide loads the image URL asynchronously into the header image.
            Glide.with(this).load(topicInfo.getImg()).into(topicImg);
            // An empty or null description leaves text_intro as it was instead of blanking it.
            if (!TextUtils.isEmpty(topicInfo.getDesc())) {
                text_intro.setText(topicInfo.getDesc());
            }
        }
    }

    /**
     * The listener gets the index of the tapped option within items. That index is matched against
     * 0 and 1, so items must keep copy first and delete second.
     */
    private void selectDialog(String[] items, final TopicComment comment) {
        OptionDialog dialog = OptionDialog.newInstance(items);
        dialog.setOnOptionClickListener(new OptionDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick(int which, View view) {
                if (which == 0) {
                    com.jude.utils.AppHelper.copyText(comment.getComment());
                    ToastUtils.showToast("已拷贝到剪切板");
                } else if (which == 1) {
                    // Deletion goes through the presenter by comment id, and nothing is removed
                    // from the adapter here.
                    getPresenter().deleteTopicComment(comment.getCommentId());
                }
            }
        });
        dialog.show(this);
    }

    AccountPreference accountPref;

    /**
     * There is a single row type: viewType is ignored, and every comment row uses
     * CommentViewHolder with the item_liuyan layout.
     */
    class TopicAdapter extends com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<TopicComment> {

        public TopicAdapter(Context context) {
            super(context);
        }

        @Override
        public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new TopicDetailsActivity.CommentViewHolder(parent, R.layout.item_liuyan);
        }
    }

    class CommentViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<TopicComment> {
        private ImageView imageView;
        private CircularImageView avatarView;
        private TextView commentText, timeText, nameText;
        private RelativeLayout commentContainer;

        /**
         * $ looks each id up inside this row's inflated layout, once per holder rather than on
         * every bind.
         */
        public CommentViewHolder(ViewGroup parent, int res) {
            super(parent, res);
            imageView = $(R.id.imageView);
            avatarView = $(R.id.avatar);
            commentText = $(R.id.tv_comment);
            timeText = $(R.id.tv_time);
            nameText = $(R.id.tv_name);
            commentContainer = $(R.id.comment_view);
        }

        @Override
        public void setData(TopicComment data) {
            super.setData(data);
            Glide.with(getContext()).load(data.getAvatar()).into(avatarView);
            commentText.setText(data.getComment());
            nameText.setText(data.getNickName());
            // createtime is a string, such as the millisecond timestamp set in getTestList, and
            // getFriendlyTime turns it into the shown time text.
            String friendlyTime = DateUtil.getFriendlyTime(data.getCreatetime());
            timeText.setText(friendlyTime);
        }
    }

    // Placeholder comments shown until real ones are loaded
    List<TopicComment> getTestList(){
        // The loop makes 20 items, so the list grows past the initial capacity of 10.
        List<TopicComment> testList = new ArrayList<>(10);
        for (int i = 0; i < 20; i++){
            TopicComment testComment = new TopicComment();
            String t = String.valueOf(System.currentTimeMillis());
            // Every generated comment carries the current account's UID, so tapping any of them
            // offers both copy and delete.
            testComment.setUserId(accountPref.getUID());
            testComment.setCreatetime(t);
            // Each comment gets a random avatar from the first five entries of
            // ImageUrls.imageUrls, so that array needs at least five entries. Nicknames run from
            // "user : 0" to "user : 19".
            testComment.setAvatar(ImageUrls.imageUrls[new Random().nextInt(5)]);
            testComment.setComment("我的屏幕,我的评论哈哈哈哈哈哈哈哈,事实上护手霜");
            testComment.setNickName("user : " + i);
            testList.add(testComment);
        }
        return testList;
    }
}
