/*
 * Both buttons first ask the presenter whether the phone is registered, passing an action code
 * that comes back with the answer in onCheckPhoneResult. VERIF_ACTION then requests an SMS code
 * through BusManager. MODIFY_ACTION verifies the typed code and, only on success, shows a progress
 * dialog and has the presenter reset the password. As a BusSubscriber registered in onCreate and
 * removed in onDestroy, the activity gets the countdown and enable callbacks that drive verif_Btn.
 */
package com.selnelor.iparty.module.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import javax.inject.Inject;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnelor.iparty.R;
import com.selnelor.iparty.base.mvp.AppCompatActivityView;
import com.selnelor.iparty.base.view.widget.ProgressDialogHelper;
import com.selnelor.iparty.sms.BusManager;
import com.selnelor.iparty.sms.BusSubscriber;
import com.selnelor.iparty.sms.SmsVerifyCallback;
import com.selnelor.iparty.utils.ToastUtils;
import com.selnelor.iparty.widget.TitleToolBar;

/**
 * Sets a new password for a registered phone once the SMS code sent to it is confirmed.
 */
public class FindPasswordActivity extends AppCompatActivityView<FindPasswordView, FindPasswordPresenter> implements BusSubscriber, FindPasswordView {

    /**
     * These codes travel through checkPhone and back to onCheckPhoneResult to tell which button
     * started the check.
     */
    public static final int MODIFY_ACTION = 1;
    public static final int VERIF_ACTION = 2;

    @Inject
    FindPasswordPresenter findPasswordPresenter;

    @Bind(R.id.telNumber)
    EditText telNum;

    @Bind(R.id.password)
    EditText password;

    @Bind(R.id.verif_code)
    EditText verif_code;

    @Bind(R.id.verif_Btn)
    Button verif_Btn;

    @Bind(R.id.toolbar)
    TitleToolBar toolbar;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, FindPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        activityComponent().inject(this);
        toolbar.setTitle(getString(R.string.action_find_password));
        BusManager.getInstance().register(this);
    }

    @Override
    protected FindPasswordPresenter createPresenter(FindPasswordView view) {
        return findPasswordPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusManager.getInstance().unregister(this);
    }

    @OnClick(R.id.verif_Btn)
    void getVerificationCode() {
        // Only the length is checked: any 11 characters pass.
        if (telNum.getText().toString().length() != 11) {
            ToastUtils.showToast(getString(R.string.error_invalid_phone));
        } else {
            getPresenter().checkPhone(telNum.getText().toString(), VERIF_ACTION);
        }
    }

    @OnClick(R.id.submit_Btn)
    void clickSubmit() {
        // The checks stop at the first failure: a phone of 11 characters, a password of 6 to 12
        // characters inclusive (5 fails, 12 passes), then a non-empty code. The code itself is
        // checked later by the SMS service.
        if (telNum.getText().toString().length() != 11) {
            ToastUtils.showToast(getString(R.string.error_invalid_phone));
        } else if (password.getText().toString().length() < 6 || password.getText().toString().length() > 12) {
            ToastUtils.showToast(getString(R.string.error_password_length));
        } else if (TextUtils.isEmpty(verif_code.getText().toString())) {
            ToastUtils.showToast(getString(R.string.error_verify_empty));
        } else {
            getPresenter().checkPhone(telNum.getText().toString(), MODIFY_ACTION);
        }
    }

    @Override
    public void onCheckPhoneResult(int exists, int action) {
        // exists must be exactly 1; any other value means an unknown phone for both actions.
        if (exists != 1) {
            ToastUtils.showToast(getString(R.string.error_unknown_phone));
        } else if (action == VERIF_ACTION) {
            // Country code 86 is fixed for both the request and the verify call.
            BusManager.getInstance().requestSmsCode(this, "86", telNum.getText().toString());
        } else {
            // The code is verified before any reset request, so a wrong code never reaches
            // resetPassword. The fields are read now, after the phone check returns, so edits made
            // since the click are what get sent.
            BusManager.getInstance().requestSmsVerify(this, "86", telNum.getText().toString(), verif_code.getText().toString(), new SmsVerifyCallback() {
                @Override
                public void onVerifySuccess() {
                    ProgressDialogHelper.with(FindPasswordActivity.this).show(getString(R.string.msg_submitting));
                    // The dialog shown just above is closed by onModifySuccess or onFailure.
                    getPresenter().resetPassword(telNum.getText().toString(), password.getText().toString());
                }

                @Override
                public void onVerifyError(Throwable throwable) {
                    // No dialog is open yet on this path, so a toast is enough.
                    ToastUtils.showToast(getString(R.string.error_verify_code));
                }
            });
        }
    }

    @Override
    public void onModifySuccess() {
        ProgressDialogHelper.with(this).dismiss();
        ToastUtils.showToast(getString(R.string.msg_password_reset));
        finish();
    }

    @Override
    public void onFailure() {
        ProgressDialogHelper.with(this).dismiss();
    }

    @Override
    public void showMsg(int error, String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onLastTimeNotify(int time) {
        // time is the seconds left: 30 shows "30秒" and disables the button; 0 or below restores
        // the label and enables it.
        verif_Btn.setText(time > 0 ? time + "秒" : getString(R.string.action_get_code));
        verif_Btn.setEnabled(time <= 0);
    }

    @Override
    public void onAbleNotify(boolean able) {
        verif_Btn.setEnabled(able);
    }
}
