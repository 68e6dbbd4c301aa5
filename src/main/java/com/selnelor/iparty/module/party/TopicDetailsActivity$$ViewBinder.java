/*
 * Butterknife binder for TopicDetailsActivity. bind finds the toolbar and eRecyclerView views in
 * the source, casts them into the target's fields, and fails with the quoted field name if a view
 * is missing.
 */
package com.selnelor.iparty.module.party;

import android.view.View;

import butterknife.ButterKnife;

import com.selnelor.iparty.R;

public class TopicDetailsActivity$$ViewBinder<T extends com.selnelor.iparty.module.party.TopicDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.eRecyclerView, "field 'eRecyclerView'");
    target.eRecyclerView = finder.castView(view, R.id.eRecyclerView, "field 'eRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields means the activity no longer holds the views after unbind.
    target.toolbar = null;
    target.eRecyclerView = null;
  }
}
