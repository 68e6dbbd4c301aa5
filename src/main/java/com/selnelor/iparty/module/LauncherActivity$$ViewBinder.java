/*
 * Sets LauncherActivity's launcherLogo from the view with id launcherLogo in bind and clears it
 * again in unbind.
 */
package com.selnelor.iparty.module;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selnelor.iparty.R;

@SuppressWarnings({ "unchecked", "UnnecessaryLocalVariable" })
public class LauncherActivity$$ViewBinder<T extends LauncherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.launcherLogo, "field 'launcherLogo'");
    target.launcherLogo = finder.castView(view, R.id.launcherLogo, "field 'launcherLogo'");
  }

  @Override public void unbind(T target) {
    target.launcherLogo = null;
  }
}
