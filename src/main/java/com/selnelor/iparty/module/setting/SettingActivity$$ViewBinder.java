/*
 * Wires SettingActivity to its layout. It finds the toolbar and cache-size views by id, casts them
 * into the activity's fields, and attaches debounced click listeners for clearing the cache and
 * logging out. findRequiredView fails at bind time if the layout lacks one of these ids.
 */
package com.selnelor.iparty.module.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnelor.iparty.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.tvCacheSize = finder.castView(finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'"), R.id.tv_cache_size, "field 'tvCacheSize'");
        View view = finder.findRequiredView(source, R.id.item_clear_cache, "method 'clickClearCache'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClearCache();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_logout, "method 'clickLogout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLogout();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two view fields are nulled; the click listeners stay on their views.
        target.toolbar = null;
        target.tvCacheSize = null;
    }
}
