/*
 * Lets the user rate the other participants of a party one after another, then submits all ratings
 * in one request. The intent carries a party id and a parcelled list of PartyRateUser, and
 * onCreate shows the first user. Each like or unlike click records a UserEvaluate with two star
 * ratings, the current tags and the like flag, then moves mIndex to the next user. After the last
 * user the collected list is serialized with Gson and passed to ImpressionPresenter.evaluateUser,
 * which reports back through onSuccess, onFailure or showMsg. Tags are either typed into the
 * TagsEditText, checked by TagInputFilter, or picked in SelectTagActivity and merged in
 * onActivityResult.
 */
package com.selnelor.iparty.module.impression;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.treasure.Treasure;
import com.google.gson.Gson;
import com.selnelor.iparty.R;
import com.selnelor.iparty.XApp;
import com.selnelor.iparty.base.mvp.AppCompatActivityView;
import com.selnelor.iparty.base.view.widget.ProgressDialogHelper;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.db.User;
import com.selnelor.iparty.model.entities.PartyRateUser;
import com.selnelor.iparty.model.entities.UserEvaluate;
import com.selnelor.iparty.utils.GlideUtil;
import com.selnelor.iparty.utils.L;
import com.selnelor.iparty.utils.ToastUtils;
import com.selnelor.iparty.widget.CircularImageView;
import com.selnelor.iparty.widget.TitleToolBar;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import mabbas007.tagsedittext.TagsEditText;

public class ImpressionActivity extends AppCompatActivityView<ImpressionView, ImpressionPresenter> implements ImpressionView {

    /**
     * Request code for SelectTagActivity; onActivityResult handles only results carrying this
     * code.
     */
    public static final int TAG_RESULT = 1212;
    /**
     * Set by ImpressionActivity_MembersInjector when activityComponent().inject(this) runs, and
     * returned from createPresenter.
     */
    ImpressionPresenter impressionPresenter;

    @Bind(R.id.avatar)
    CircularImageView avatarImg;
    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.ratingBar_appearance)
    AppCompatRatingBar ratingBarAppearance;
    @Bind(R.id.ratingBar_trickup)
    AppCompatRatingBar ratingBarTrickup;

    @Bind(R.id.toolbar)
    TitleToolBar toolbar;
    @Bind(R.id.tagsEditText)
    TagsEditText tagsEditText;
    private TagInputFilter myInputFilter;

    /**
     * Maximum length of one tag, counted in chars after the last space in the editor text.
     */
    private final int MAX_NUM = 8;

    /**
     * One flag per user in partyRateUserList, indexed by mIndex. A set flag stops a repeated
     * click, such as a resubmit after onFailure, from adding the same user's evaluation again.
     */
    private boolean[] isAdds;

    private String mPartyId;
    private List<PartyRateUser> partyRateUserList;
    /**
     * One evaluation per rated user, in rating order, sent as a single JSON array after the last
     * user.
     */
    private List<UserEvaluate> userEvaluates = new ArrayList<>();
    /**
     * Mirrors the editor's tags through the tags listener; the evaluation itself reads getTags()
     * instead.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * Position in partyRateUserList of the user on screen; only doEvaluateUser changes it.
     */
    private int mIndex = 0;

    /**
     * The users list is wrapped with Parceler under the "users" key, and onCreate unwraps it from
     * that same key.
     */
    public static Intent getStartIntent(Context context, String partyId, List<PartyRateUser> partyRateUsers) {
        Intent intent = new Intent(context, ImpressionActivity.class);
        intent.putExtra("partyId", partyId);
        intent.putExtra("users", Parcels.wrap(partyRateUsers));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impression);
        ButterKnife.bind(this);
        // inject sets impressionPresenter, which is the value createPresenter hands back.
        activityComponent().inject(this);

        toolbar.setTitle("好友印象");
        mPartyId = getIntent().getStringExtra("partyId");
        partyRateUserList = Parcels.unwrap(getIntent().getParcelableExtra("users"));
        // Same length as partyRateUserList, so every index that mIndex can take has its own flag.
        isAdds = new boolean[partyRateUserList.size()];

        myInputFilter = new TagInputFilter();
        // The same object acts twice: as an InputFilter it vetoes single keystrokes, and as a
        // TextWatcher it trims the whole text afterwards.
        tagsEditText.addTextChangedListener(myInputFilter);
        tagsEditText.setFilters(new InputFilter[]{myInputFilter});
        tagsEditText.setCloseDrawableRight(R.drawable.tag_close);
        tagsEditText.setTagsBackground(R.drawable.edit_tag_oval);
        tagsEditText.setCloseDrawablePadding(R.dimen.offset_2);
        // Keeps tagList equal to the editor's current tags on every change.
        tagsEditText.setTagsListener(new TagsEditText.TagsEditListener() {
            @Override
            public void onTagsChanged(Collection<String> tags) {
                tagList.clear();
                tagList.addAll(tags);

            }

            @Override
            public void onEditingFinished() {
                L.d("OnEditing finished");
            }
        });

        // mIndex is 0 at this point, so the first participant is shown.
        showUser(mIndex);

    }

    @Override
    protected ImpressionPresenter createPresenter(ImpressionView view) {
        return impressionPresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Opens the editor's suggestion drop-down each time the window regains focus, including on
        // return from SelectTagActivity.
        if (hasFocus) {
            tagsEditText.showDropDown();
        }
    }

    /**
     * Limits the tag input to three tags of at most eight characters each.
     */
    class TagInputFilter implements InputFilter, TextWatcher {

        /**
         * Text length at the point the third tag was closed with a space; afterTextChanged cuts
         * back to this length when a fourth tag appears.
         */
        private int tagStart;
        private int lastIndex = -1;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                String[] tags = getTags();
                // With "a b c " the text has three tags and a trailing space, so tagStart becomes
                // 6; typing "d" gives four tags, and the text is cut back to "a b c ".
                if (tags.length == 3 && s.toString().endsWith(" ")) {
                    tagStart = s.length();
                } else if (tags.length > 3) {
                    s.delete(tagStart, s.length());
                    ToastUtils.showToast(ImpressionActivity.this, "选择的标签不能超过三个哦");
                }
                String str = s.toString();
                // Start of the last tag is just after the last space, or 0 when there is no space
                // or it sits at position 0. For "ab 123456789" the start is 3 and the tail is 9
                // chars, so the text is cut to "ab 12345678".
                int index = str.lastIndexOf(" ") < 1 ? 0 : str.lastIndexOf(" ") + 1;
                if (s.length() - index > MAX_NUM) {
                    ToastUtils.showToast(ImpressionActivity.this, "只能输入不大于八个字符或者汉字");
                    s.delete(MAX_NUM + index, s.length());
                }
            } catch (Exception e) {
                // Any error during this check is logged, and the text is left as it stands.
                L.e("tags Exception ", e.getCause());
            }
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            lastIndex = -1;
            if (!source.toString().endsWith(" ")) {
                //判断是否是删除的空格符还是输入汉字或字母
                int lastIndexof = tagsEditText.getText().toString().lastIndexOf(" ");
                //lastIndexOf =-1表示未找到
                if (lastIndexof < 0) {
                    lastIndexof = 0;
                } else {
                    lastIndexof += 1;//最后一个空格符之后的位置
                }
                // Blocks the keystroke when the cursor is exactly MAX_NUM chars past the start of
                // the last tag; for example, with the last space at 2, the limit hits at dstart
                // 11. Input ending in a space starts a new tag and is never blocked here.
                if (dstart - lastIndexof == MAX_NUM) {
                    ToastUtils.showToast(ImpressionActivity.this, "只能输入不大于八个字符或者汉字");
                    return "";
                }
            }
            return null;
        }

    }


    @OnClick(R.id.tv_select)
    public void onClickTagSelect(View view) {

        // Counts tags the same way TagInputFilter does, so the chooser opens only while fewer than
        // three tags are set.
        int size = getTags().length;
        if (size >= 3) {
            ToastUtils.showToast(this, "输入的标签不能超过三个哦");
        } else {
            // Ends the text with a space so the word being typed counts as a finished tag before
            // the chosen ones are appended.
            if (!tagsEditText.getText().toString().endsWith(" ")) {
                tagsEditText.setText(tagsEditText.getText().toString() + " ");
            }
            startActivityForResult(new Intent(this, SelectTagActivity.class), TAG_RESULT);
        }


    }

    @OnClick(R.id.ll_like)
    public void onClickLike(View view) {
        // Like sends love = 1 and unlike sends love = 0.
        doEvaluateUser(1);
    }

    @OnClick(R.id.ll_unlike)
    public void onClickUnlike(View view) {
        doEvaluateUser(0);
    }

    @Override
    public void showProgressDialog(String msg) {
        ProgressDialogHelper.with(this).show(msg);
    }

    public void dismissProgressDialog() {
        ProgressDialogHelper.with(this).dismiss();
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast("评价成功");
        dismissProgressDialog();
        // The screen closes only after the server confirms. On failure the last participant stays
        // shown, and pressing like or unlike again resends the same list.
        finish();
    }

    @Override
    public void onFailure() {
        dismissProgressDialog();
        ToastUtils.showToast("评价失败，请重新提交");
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(this, msg);
    }

    private void showUser(int index) {
        // An index past the end shows nothing and leaves the previous user on screen.
        if (index <= partyRateUserList.size() - 1) {
            PartyRateUser user = partyRateUserList.get(index);
            if (user != null) {
                GlideUtil.loadAvatar(user.avatar, avatarImg);
                tvName.setText(user.getNickname());

                // The icon beside the name comes from the sex field of the logged-in account's
                // User record, looked up by the uid in AccountPreference; any other value leaves
                // the drawables unchanged.
                User accountUser = User.getUser(Treasure.get(XApp.instance, AccountPreference.class).getUID());

                if ("2".equals(accountUser.sex)) {
                    tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_male), null);
                } else if ("1".equals(accountUser.sex)) {
                    tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_female), null);
                }

            }

        }
    }

    private void doEvaluateUser(int love) {
        // Clamps mIndex to the last user, so a resubmit after onFailure reuses the final slot.
        if (mIndex > partyRateUserList.size() - 1) {
            mIndex = partyRateUserList.size() - 1;
        }
        // Only the first click for a user records an evaluation. Star ratings are cast to int, so
        // 3.5 becomes 3.
        if (!isAdds[mIndex]) {
            int ratingAppearance = (int) ratingBarAppearance.getRating();
            int ratingTrickup = (int) ratingBarTrickup.getRating();
            UserEvaluate userEvaluate = new UserEvaluate();
            ArrayList<String> labelTemp = new ArrayList<>();
            String[] tags = getTags();
            // With no tags, label is left unset.
            if (tags.length > 0) {
                Collections.addAll(labelTemp, tags);
                userEvaluate.label = labelTemp;
            }
            userEvaluate.score1 = ratingAppearance;
            userEvaluate.score2 = ratingTrickup;
            userEvaluate.love = love;
            userEvaluate.userid = partyRateUserList.get(mIndex).userid;
            userEvaluates.add(userEvaluate);
            isAdds[mIndex] = true;
        }
        int size = partyRateUserList.size();
        // On the last user, such as mIndex 2 of 3, the whole list is posted. Otherwise the form
        // resets to three stars and no tags before the next user is shown.
        if (mIndex >= size - 1) {
            Gson gson = new Gson();
            getPresenter().evaluateUser(mPartyId, gson.toJson(userEvaluates));
        } else {
            mIndex++;
            tagList.clear();
            ratingBarAppearance.setRating(3.0f);
            ratingBarTrickup.setRating(3.0f);
            tagsEditText.setTags(new String[]{});
            showUser(mIndex);
        }


    }

    /**
     * Drops one leading and one trailing space, then splits on spaces: "a b " gives [a, b], while
     * "" or " " gives an empty array.
     */
    private String[] getTags() {
        String tagStr = tagsEditText.getText().toString();

        if (tagStr.startsWith(" ")) {
            tagStr = tagStr.substring(1, tagStr.length());
        }
        if (tagStr.endsWith(" ")) {
            tagStr = tagStr.substring(0, tagStr.length() - 1);
        }

        if (tagStr.length() < 1) {
            return new String[0];
        } else {
            return tagStr.split(" ");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Appends the chosen tags after the existing ones, so with "a b " and a result of [c] the
        // editor ends up holding a, b, c.
        if (resultCode == Activity.RESULT_OK && requestCode == TAG_RESULT) {
            ArrayList<String> tagResults = data.getStringArrayListExtra("tagData");
            if (tagResults != null) {
                try {
                    if (tagResults.size() > 0) {
                        String[] result;
                        String[] oldTags = getTags();
                        result = new String[oldTags.length + tagResults.size()];
                        if (oldTags.length > 0) {
                            System.arraycopy(oldTags, 0, result, 0, oldTags.length);
                        }

                        for (int i = 0; i < tagResults.size(); i++) {
                            result[oldTags.length + i] = tagResults.get(i);
                        }
                        tagsEditText.setTags(result);
                    }
                } catch (Exception e) {
                    L.e("tags onActivityResult Exception " + e.getMessage());
                }

            }
        }
    }
}
