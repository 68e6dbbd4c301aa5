/*
 * Binds the register screen's views into a RegisterActivity. bind looks up each required view by
 * id, casts it into the matching field, and attaches click listeners to the register and
 * verification-code buttons. unbind clears the same fields. The text passed with each lookup names
 * the field or method and goes into the error raised when a required view is missing.
 */
package com.selnelor.iparty.module.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnelor.iparty.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup, which works because each listener is attached
    // to the found view before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.telNumber, "field 'telNum'");
    target.telNum = finder.castView(view, R.id.telNumber, "field 'telNum'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.verif_code, "field 'verif_code'");
    target.verif_code = finder.castView(view, R.id.verif_code, "field 'verif_code'");
    view = finder.findRequiredView(source, R.id.register_Btn, "field 'register' and method 'clickRegister'");
    target.register = finder.castView(view, R.id.register_Btn, "field 'register'");
    // The debouncing listener ignores a rapid repeated click, so a double tap triggers
    // clickRegister only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.verif_Btn, "field 'verif_Btn' and method 'getVerificationCode'");
    target.verif_Btn = finder.castView(view, R.id.verif_Btn, "field 'verif_Btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerificationCode();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.telNum = null;
    target.password = null;
    target.verif_code = null;
    target.register = null;
    target.verif_Btn = null;
    target.toolbar = null;
  }
}
