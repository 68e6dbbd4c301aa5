/*
 * Connects ImpressionActivity's annotated fields and click handlers to the views in its layout.
 * bind looks up each view by resource id, casts it to the field's type and stores it on the
 * target. It also attaches debounced click listeners that forward to onClickTagSelect, onClickLike
 * and onClickUnlike. unbind clears the six view fields again, and ButterKnife runs bind from
 * ButterKnife.bind(this) in onCreate, so the fields stay null before that call.
 */
package com.selnelor.iparty.module.impression;

import android.view.View;

import butterknife.ButterKnife;

import com.selnelor.iparty.R;

public class ImpressionActivity$$ViewBinder<T extends ImpressionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatarImg'");
    target.avatarImg = finder.castView(view, R.id.avatar, "field 'avatarImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ratingBar_appearance, "field 'ratingBarAppearance'");
    target.ratingBarAppearance = finder.castView(view, R.id.ratingBar_appearance, "field 'ratingBarAppearance'");
    view = finder.findRequiredView(source, R.id.ratingBar_trickup, "field 'ratingBarTrickup'");
    target.ratingBarTrickup = finder.castView(view, R.id.ratingBar_trickup, "field 'ratingBarTrickup'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tagsEditText, "field 'tagsEditText'");
    target.tagsEditText = finder.castView(view, R.id.tagsEditText, "field 'tagsEditText'");
    view = finder.findRequiredView(source, R.id.tv_select, "method 'onClickTagSelect'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap calls the target method once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTagSelect(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_like, "method 'onClickLike'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLike(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_unlike, "method 'onClickUnlike'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickUnlike(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.avatarImg = null;
    target.tvName = null;
    target.ratingBarAppearance = null;
    target.ratingBarTrickup = null;
    target.toolbar = null;
    target.tagsEditText = null;
  }
}
