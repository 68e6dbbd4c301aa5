/*
 * Connects a DatePickerDialog to its inflated layout. bind finds the three wheel views by id,
 * casts them into the dialog's year, month and day fields, and routes clicks on the button to sure
 * through a debouncing listener. findRequiredView fails with the given description when a view is
 * absent. unbind clears the three fields but leaves the button's click listener in place.
 */
package com.selnelor.iparty.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnelor.iparty.R;
import com.selnelor.iparty.widget.wheel.WheelVerticalView;

public class DatePickerDialog$$ViewBinder<T extends DatePickerDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_year, "field 'wvYear'");
    target.wvYear = finder.castView(view, R.id.wv_year, "field 'wvYear'");
    view = finder.findRequiredView(source, R.id.wv_month, "field 'wvMonth'");
    target.wvMonth = finder.castView(view, R.id.wv_month, "field 'wvMonth'");
    view = finder.findRequiredView(source, R.id.wv_day, "field 'wvDay'");
    target.wvDay = finder.castView(view, R.id.wv_day, "field 'wvDay'");
    view = finder.findRequiredView(source, R.id.btn, "method 'sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) { 
        target.sure(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.wvYear = null;
    target.wvMonth = null;
    target.wvDay = null;
  }
}
