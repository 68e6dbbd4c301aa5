/*
 * Binds ViewPhotosActivity's toolbar, pager, like count and three buttons by id, and routes the
 * likers, delete and like buttons to the activity's click methods through debounced listeners.
 * unbind nulls the same six fields.
 */
package com.selnelor.iparty.module.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnelor.iparty.R;

public class ViewPhotosActivity$$ViewBinder<T extends ViewPhotosActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Fields without a listener are found and cast in one expression each; a missing id throws
        // with the quoted description.
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        target.tvLikeCount = finder.castView(finder.findRequiredView(source, R.id.tv_like_count, "field 'tvLikeCount'"), R.id.tv_like_count, "field 'tvLikeCount'");
        // The local view is kept so the listener goes on the same view just cast into btnLikers;
        // it is reused for the next two buttons.
        View view = finder.findRequiredView(source, R.id.btn_likers, "field 'btnLikers' and method 'clickLikers'");
        target.btnLikers = finder.castView(view, R.id.btn_likers, "field 'btnLikers'");
        // Debounced, so a quick double tap opens the likers once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLikers();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'clickDelete'");
        target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
        // A rapid second tap on delete is dropped by the debounce, so clickDelete runs once per
        // tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDelete();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'clickLike'");
        target.btnLike = finder.castView(view, R.id.btn_like, "field 'btnLike'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLike();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay on the views.
        target.toolbar = null;
        target.viewPager = null;
        target.tvLikeCount = null;
        target.btnLikers = null;
        target.btnDelete = null;
        target.btnLike = null;
    }
}
