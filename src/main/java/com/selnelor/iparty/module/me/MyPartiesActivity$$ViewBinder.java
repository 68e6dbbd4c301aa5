/*
 * Connects MyPartiesActivity to its layout: bind finds the recycler view and toolbar by id and
 * assigns them, and unbind clears both.
 */
package com.selnelor.iparty.module.me;

import butterknife.ButterKnife;

import com.selnelor.iparty.R;

public class MyPartiesActivity$$ViewBinder<T extends MyPartiesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.eRecyclerView = finder.castView(finder.findRequiredView(source, R.id.eRecyclerView, "field 'eRecyclerView'"), R.id.eRecyclerView, "field 'eRecyclerView'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulling the fields leaves the activity holding no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.eRecyclerView = null;
    target.toolbar = null;
  }
}
