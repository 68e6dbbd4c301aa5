/*
 * Binds MainActivity's toolbar, tab group, unread badge and three toolbar actions by id; the
 * group, add-user and settings views also get debounced click listeners that call the matching
 * activity methods. unbind sets each bound field back to null.
 */
package com.selnelor.iparty.module.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnelor.iparty.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws with its description if the id is missing from the layout, so all
   * six ids must exist in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'clickGroup'");
    target.tvGroup = finder.castView(view, R.id.tv_group, "field 'tvGroup'");
    // Debounced, so a quick double tap posts one GroupEvent, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGroup();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_user, "field 'tvAddUser' and method 'clickAddUser'");
    target.tvAddUser = finder.castView(view, R.id.tv_add_user, "field 'tvAddUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddUser();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'clickSetting'");
    target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting();
      }
    });
    // rgTabs gets no listener here; MainActivity sets its checked-change listener itself.
    view = finder.findRequiredView(source, R.id.rg_tabs, "field 'rgTabs'");
    target.rgTabs = finder.castView(view, R.id.rg_tabs, "field 'rgTabs'");
    view = finder.findRequiredView(source, R.id.tv_unread, "field 'tvUnread'");
    target.tvUnread = finder.castView(view, R.id.tv_unread, "field 'tvUnread'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tvGroup = null;
    target.tvAddUser = null;
    target.tvSetting = null;
    target.rgTabs = null;
    target.tvUnread = null;
  }
}
