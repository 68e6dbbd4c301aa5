/*
 * Edits one text-valued profile entry. A caller launches it with a title, the current text and a
 * numeric type. The screen pre-fills the field, and the toolbar's right button sends a non-empty
 * edit to the presenter update chosen by that type. The presenter answers through onSuccess, which
 * returns the text with RESULT_OK and closes, or through onFailure, which only hides the progress
 * dialog.
 */
package com.selnelor.iparty.module.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selnelor.iparty.R;
import com.selnelor.iparty.base.mvp.AppCompatActivityView;
import com.selnelor.iparty.base.view.widget.ProgressDialogHelper;
import com.selnelor.iparty.widget.TitleToolBar;

public class ModifyUserInfoActivity extends AppCompatActivityView<ModifyUserInfoView, ModifyUserInfoPresenter> implements ModifyUserInfoView {

    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.toolbar)
    TitleToolBar toolbar;

    ModifyUserInfoPresenter modifyUserInfoPresenter;

    /**
     * Selects the update in onSaveClick. It stays 0 when the intent has no "type" extra, and 0
     * matches no branch.
     */
    private int saveType = 0;
    String text;

    public static Intent getIntent(Context context, String title, String text, int type) {
        Intent intent = new Intent(context, ModifyUserInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_userinfo);
        // Views are bound before the extras are applied to them, and the presenter is injected
        // before the save listener can reach it.
        ButterKnife.bind(this);
        activityComponent().inject(this);
        String title = getIntent().getStringExtra("title");
        text = getIntent().getStringExtra("text");
        saveType = getIntent().getIntExtra("type", 0);
        toolbar.setTitle(title);
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
            // Puts the cursor after the pre-filled text.
            editText.setSelection(text.length());
        }
        toolbar.setRightViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClick();
            }
        });
    }

    @Override
    protected ModifyUserInfoPresenter createPresenter(ModifyUserInfoView view) {
        return modifyUserInfoPresenter;
    }

    @Override
    public void finish() {
        ProgressDialogHelper.with(this).dismiss();
        super.finish();
    }

    private void onSaveClick() {
        // Reads the current edit, not the initial-text field. Empty input or any other type sends
        // nothing.
        String text = editText.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            if (saveType == 1003) {
                modifyUserInfoPresenter.updateNickname(text);
            } else if (saveType == 1004) {
                modifyUserInfoPresenter.updateCareer(text);
            } else if (saveType == 1005) {
                modifyUserInfoPresenter.updateCompany(text);
            }

        }
    }

    public void showProgressDialog(String message) {
        ProgressDialogHelper.with(this).show("正在保存");
    }

    public void dismissProgressDialog() {
        ProgressDialogHelper.with(this).dismiss();
    }

    @Override
    public void onSuccess() {
        dismissProgressDialog();
        com.jude.utils.AppHelper.hideKeyboard(this);
        // setResult hands this intent, with the saved text under "text", to whichever activity
        // started this one for a result.
        Intent intent = new Intent(this, PersonalInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("text", editText.getText().toString());
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFailure() {
        dismissProgressDialog();
    }
}
