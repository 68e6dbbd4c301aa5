/*
 * Checks the typed phone and password locally and hands them to the presenter, which reports back
 * through showProgressDialog, showMsg and the success or failure callbacks. The from extra, read
 * in onLoginSuccess, decides where a login goes. A web-page caller gets RESULT_LOGIN_H5 and this
 * screen just finishes; any other caller gets the main screen. The phone field is prefilled from
 * the stored account.
 */
package com.selnelor.iparty.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnelor.iparty.R;
import com.selnelor.iparty.base.mvp.AppCompatActivityView;
import com.selnelor.iparty.base.view.widget.ProgressDialogHelper;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.module.main.MainActivity;
import com.selnelor.iparty.utils.ToastUtils;
import com.selnelor.iparty.widget.TitleToolBar;

public class LoginActivity extends AppCompatActivityView<LoginView, LoginPresenter> implements LoginView {

    /**
     * Result code for a login started from a web page (H5DetailsActivity checks it).
     */
    public static final int RESULT_LOGIN_H5 = 12011;

    /**
     * Written by getStartIntent and read by onLoginSuccess.
     */
    private static final String EXTRA_FROM = "from";

    @Inject
    LoginPresenter loginPresenter;

    @Inject
    DataManager mDataManager;

    @Bind(R.id.toolbar)
    TitleToolBar toolbar;

    @Bind(R.id.et_phone)
    EditText etPhone;

    @Bind(R.id.et_password)
    EditText etPassword;

    /**
     * isBack: what the callers mean by it is not known, and nothing reads it.
     */
    public static Intent getStartIntent(Context context, boolean isBack) {
        // Passes a null from, so a login started this way opens the main screen.
        return getStartIntent(context, isBack, null);
    }

    /**
     * from "H5": a web page asked for the login; on success the result is RESULT_LOGIN_H5.
     */
    public static Intent getStartIntent(Context context, boolean isBack, String from) {
        Intent starter = new Intent(context, LoginActivity.class);
        // A null from is stored as is and later fails the "H5" comparison.
        starter.putExtra(EXTRA_FROM, from);
        return starter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        activityComponent().inject(this);
        toolbar.setTitle(getString(R.string.action_login));
        // Prefills the stored phone number.
        etPhone.setText(mDataManager.getAccountPref().getPhoneNum());
    }

    @Override
    protected LoginPresenter createPresenter(LoginView view) {
        return loginPresenter;
    }

    @OnClick(R.id.btn_login)
    void clickLogin() {
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        // The phone must be exactly 11 characters; the password only needs to be non-empty here.
        if (phone.length() != 11) {
            ToastUtils.showToast(getString(R.string.error_invalid_phone));
        } else if (password.isEmpty()) {
            ToastUtils.showToast(getString(R.string.error_password_empty));
        } else {
            getPresenter().login(phone, password);
        }
    }

    @OnClick(R.id.tv_register)
    void clickRegister() {
        startActivity(RegisterActivity.getStartIntent(this));
    }

    @OnClick(R.id.tv_find_password)
    void clickFindPassword() {
        startActivity(FindPasswordActivity.getStartIntent(this));
    }

    @Override
    public void showProgressDialog(String content) {
        ProgressDialogHelper.with(this).show(content);
    }

    @Override
    public void showMsg(String msg) {
        // Every message also closes the dialog, so it does not stay open behind the toast.
        ProgressDialogHelper.with(this).dismiss();
        ToastUtils.showToast(msg);
    }

    @Override
    public void onLoginSuccess() {
        ProgressDialogHelper.with(this).dismiss();
        if ("H5".equals(getIntent().getStringExtra(EXTRA_FROM))) {
            // The caller sees this code only if it started the screen with startActivityForResult.
            setResult(RESULT_LOGIN_H5);
        } else {
            startActivity(MainActivity.getStartIntent(this, true));
        }
        finish();
    }

    @Override
    public void onLoginFailure() {
        ProgressDialogHelper.with(this).dismiss();
    }
}
