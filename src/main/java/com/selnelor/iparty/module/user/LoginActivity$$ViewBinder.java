/*
 * Binds LoginActivity to its layout. The toolbar and the phone and password fields are looked up
 * by id and cast into the activity. Debounced listeners send clicks on the login button and on the
 * register and find-password texts to clickLogin, clickRegister and clickFindPassword. A layout
 * missing one of these ids fails at bind time instead of leaving a null field.
 */
package com.selnelor.iparty.module.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnelor.iparty.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "method 'clickLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'clickRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_find_password, "method 'clickFindPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFindPassword();
      }
    });
  }

  /**
   * Only the three view fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.etPhone = null;
    target.etPassword = null;
  }
}
