/*
 * Wires the about screen's views into the activity's fields and connects two of them to click
 * handlers. bind runs when the activity binds itself after setting its layout; unbind clears the
 * same fields so the activity no longer holds the views.
 */
package com.selnelor.iparty.module.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnelor.iparty.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ivLogo = finder.castView(finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'"), R.id.iv_logo, "field 'ivLogo'");
        target.tvVersions = finder.castView(finder.findRequiredView(source, R.id.tv_versions, "field 'tvVersions'"), R.id.tv_versions, "field 'tvVersions'");
        target.ivLogoText = finder.castView(finder.findRequiredView(source, R.id.iv_logo_text, "field 'ivLogoText'"), R.id.iv_logo_text, "field 'ivLogoText'");
        target.tvVersions_ = finder.castView(finder.findRequiredView(source, R.id.tv_versions_, "field 'tvVersions_'"), R.id.tv_versions_, "field 'tvVersions_'");
        // The upgrade row is looked up once and used for both the field and the click listener.
        // The description string names both uses, so a missing view reports which binding failed.
        View view = finder.findRequiredView(source, R.id.ll_upgrade, "field 'llUpgrade' and method 'clickCheckAppVersion'");
        target.llUpgrade = finder.castView(view, R.id.ll_upgrade, "field 'llUpgrade'");
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread. A fast double tap therefore starts only one upgrade check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCheckAppVersion();
            }
        });
        target.tvDes = finder.castView(finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'"), R.id.tv_des, "field 'tvDes'");
        // The local variable is reused for the agreement link, which also gets both a field and a
        // click handler.
        view = finder.findRequiredView(source, R.id.tv_agreement, "field 'agreement' and method 'clickUserAgreement'");
        target.agreement = finder.castView(view, R.id.tv_agreement, "field 'agreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickUserAgreement();
            }
        });
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    }

    /**
     * Nulls every field that bind set. The click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.ivLogo = null;
        target.tvVersions = null;
        target.ivLogoText = null;
        target.tvVersions_ = null;
        target.llUpgrade = null;
        target.tvDes = null;
        target.agreement = null;
        target.toolbar = null;
    }
}
