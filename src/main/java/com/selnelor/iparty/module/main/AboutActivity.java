/*
 * Shows the about screen with the app version, a row that asks for an upgrade check, and a link
 * that opens the user agreement in the in-app web page screen. onCreate sets the layout before
 * binding, because binding looks up views in that layout. It then fills in the version text and
 * the toolbar title.
 */
package com.selnelor.iparty.module.main;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.bugly.beta.Beta;
import com.selnelor.iparty.R;
import com.selnelor.iparty.base.BaseActivity;
import com.selnelor.iparty.utils.AppUtil;
import com.selnelor.iparty.widget.TitleToolBar;

public class AboutActivity extends BaseActivity {

    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_versions)
    TextView tvVersions;
    @Bind(R.id.iv_logo_text)
    ImageView ivLogoText;
    @Bind(R.id.tv_versions_)
    TextView tvVersions_;
    @Bind(R.id.ll_upgrade)
    LinearLayout llUpgrade;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.tv_agreement)
    TextView agreement;
    @Bind(R.id.toolbar)
    TitleToolBar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        setupView();
    }

    private void setupView() {
        tvVersions.setText(AppUtil.getVerName(this));

        toolbar.setTitle("关于我们");
    }

    /**
     * Tapping the upgrade row runs the upgrade library's manual check. The generated binder
     * debounces repeated taps.
     */
    @OnClick(R.id.ll_upgrade)
    void clickCheckAppVersion(){
        Beta.checkUpgrade();
    }

    @OnClick(R.id.tv_agreement)
    void clickUserAgreement(){
        String title = "用户协议";
        String url = "http://www.app-site.example/view/agreement/protocol.html";
        // Passing false for hasToken keeps the agreement address free of the login token, even for
        // a logged-in user.
        startActivity(H5DetailsActivity.getStartIntent(AboutActivity.this, url, title,false));
    }
}
