/*
 * Connects ModifyUserInfoActivity to its layout: bind finds the edit field and toolbar by id and
 * assigns them to the activity, and unbind clears them again.
 */
package com.selnelor.iparty.module.me;

import butterknife.ButterKnife;

import com.selnelor.iparty.R;

public class ModifyUserInfoActivity$$ViewBinder<T extends ModifyUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.editText = finder.castView(finder.findRequiredView(source, R.id.editText, "field 'editText'"), R.id.editText, "field 'editText'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Nulling both fields drops the activity's hold on the views once they are unbound.
   */
  @Override public void unbind(T target) {
    target.editText = null;
    target.toolbar = null;
  }
}
