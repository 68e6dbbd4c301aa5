/*
 * Binds SelectTagActivity's flowTag field to the view with id flowTag when ButterKnife.bind runs,
 * failing if the layout lacks that view. unbind clears the field again.
 */
package com.selnelor.iparty.module.impression;

import android.view.View;

import butterknife.ButterKnife;

import com.selnelor.iparty.R;

public class SelectTagActivity$$ViewBinder<T extends SelectTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flowTag, "field 'flowTag'");
    target.flowTag = finder.castView(view, R.id.flowTag, "field 'flowTag'");
  }

  @Override public void unbind(T target) {
    target.flowTag = null;
  }
}
