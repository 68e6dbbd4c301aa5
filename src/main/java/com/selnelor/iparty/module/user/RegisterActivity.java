/*
 * Runs the sign-up screen. Both buttons first ask the presenter whether the phone number is
 * already registered, tagging the request with REGISTER_ACTION or VERIF_ACTION. onCheckPhoneResult
 * then either requests an SMS code, or verifies the typed code through BusManager and, once it is
 * accepted, asks the presenter to register. The activity registers with BusManager in onCreate and
 * unregisters in onDestroy; its onLastTimeNotify and onAbleNotify callbacks drive the code button.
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
import com.selnelor.iparty.module.main.MainActivity;
import com.selnelor.iparty.utils.ToastUtils;
import com.selnelor.iparty.widget.TitleToolBar;

public class RegisterActivity extends AppCompatActivityView<RegisterView, RegisterPresenter> implements BusSubscriber, RegisterView {

    /**
     * Action codes passed to checkPhone and echoed back in onCheckPhoneResult to show which button
     * started the check.
     */
    public static final int REGISTER_ACTION = 1;
    public static final int VERIF_ACTION = 2;

    /**
     * Filled by injection in onCreate and returned from createPresenter, so the base class works
     * with this instance.
     */
    @Inject
    RegisterPresenter registerPresenter;

    @Bind(R.id.telNumber)
    EditText telNum;

    @Bind(R.id.password)
    EditText password;

    @Bind(R.id.verif_code)
    EditText verif_code;

    @Bind(R.id.register_Btn)
    Button register;

    @Bind(R.id.verif_Btn)
    Button verif_Btn;

    @Bind(R.id.toolbar)
    TitleToolBar toolbar;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_register);
        ButterKnife.bind(this);
        activityComponent().inject(this);
        toolbar.setTitle(getString(R.string.action_register));
        // Registers this activity as a BusSubscriber; the registration is undone in onDestroy.
        BusManager.getInstance().register(this);
    }

    @Override
    protected RegisterPresenter createPresenter(RegisterView view) {
        return registerPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusManager.getInstance().unregister(this);
    }

    /**
     * The register button only checks whether the number exists. Registration itself starts later,
     * in verifCode, once the SMS code is accepted.
     */
    @OnClick(R.id.register_Btn)
    void clickRegister(){
        if (checkInput()) {
            getPresenter().checkPhone(telNum.getText().toString(),REGISTER_ACTION);
        }
    }

    /**
     * 校验手机号、密码长度和验证码输入
     */
    private boolean checkInput() {
        // The phone number must be exactly 11 characters: 11 passes and 10 is rejected. Only the
        // length is checked, not whether the characters are digits.
        if (telNum.getText().toString().length() != 11) {
            ToastUtils.Toast(getString(R.string.error_invalid_phone));
            return false;
        }
        // Passwords of 6 to 12 characters inclusive are accepted: 6 and 12 pass, while 5 and 13
        // fail.
        if (password.getText().toString().length() < 6 || password.getText().toString().length() > 12) {
            ToastUtils.Toast("请输入6-12位密码");
            return false;
        }
        if (TextUtils.isEmpty(verif_code.getText().toString())) {
            ToastUtils.showToast(getString(R.string.error_verify_empty));
            return false;
        }
        return true;
    }

    private void verifCode() {
        // Country code 86 is sent with the number and the typed code. Registration with the typed
        // password starts only from onVerifySuccess.
        BusManager.getInstance().requestSmsVerify(this, "86", telNum.getText().toString(), verif_code.getText().toString(), new SmsVerifyCallback() {
            @Override
            public void onVerifySuccess() {
                getPresenter().register(telNum.getText().toString(), password.getText().toString());
            }

            @Override
            public void onVerifyError(Throwable throwable) {
                ToastUtils.showToast(getString(R.string.error_verify_code));
            }
        });
    }

    @OnClick(R.id.verif_Btn)
    void getVerificationCode(){
        if (telNum.getText().toString().length() != 11) {
            ToastUtils.Toast(getString(R.string.error_invalid_phone));
        } else {
            getPresenter().checkPhone(telNum.getText().toString(),VERIF_ACTION);
        }

    }

    @Override
    public void showProgressDialog(String content) {
        ProgressDialogHelper.with(this).show(content);
    }

    @Override
    public void dismissProgressDialog() {
        ProgressDialogHelper.with(this).dismiss();
    }

    @Override
    public void onRegisterSuccess() {
        startActivity(MainActivity.getStartIntent(this, true, true));
        finish();
    }

    @Override
    public void onRegisterFailure() {
        ToastUtils.showToast("注册失败,请稍后再试");
    }

    @Override
    public void onCheckPhoneResult(int exist,int action) {
        // An exist value of 1 means the number is taken and stops both flows. Any other value
        // continues: for example, 0 sends the register flow to SMS verification and the code
        // button to requesting an SMS.
        if(action == REGISTER_ACTION){
            if (exist != 1) {
                verifCode();
            } else {
                ToastUtils.showToast(getString(R.string.error_existing_phone));
            }
        }else if (action == VERIF_ACTION){
            if (exist != 1) {
                BusManager.getInstance().requestSmsCode(this, "86", telNum.getText().toString());
            } else {
                ToastUtils.showToast(getString(R.string.error_existing_phone));
            }
        }

    }

    /**
     * Not declared by RegisterView. It closes the progress dialog and shows either a success text
     * or the failure with its numeric result.
     */
    public void showMsg(boolean success, int result) {
        dismissProgressDialog();
        if (success) {
            ToastUtils.Toast("注册成功");
        } else {
            ToastUtils.Toast("注册失败:error :" + result);
        }
    }

    @Override
    public void showMsg(String msg) {
        dismissProgressDialog();
        ToastUtils.Toast(msg);
    }

    @Override
    public void onLastTimeNotify(int time) {
        // time is the number of seconds left. A positive value such as 30 shows "30秒" on a
        // disabled button, and 0 or less restores the label and re-enables the button.
        if (time > 0) {
            verif_Btn.setText(time + "秒");
            verif_Btn.setEnabled(false);
        } else {
            verif_Btn.setText("获取验证码");
            verif_Btn.setEnabled(true);
        }
    }

    @Override
    public void onAbleNotify(boolean able) {
        verif_Btn.setEnabled(able);
    }

}
