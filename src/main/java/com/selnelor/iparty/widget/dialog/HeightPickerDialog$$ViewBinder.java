/*
 * Binds HeightPickerDialog to its layout by finding the wheel by id, casting it into the dialog's
 * wv field, and routing debounced button clicks to sure. findRequiredView fails with the given
 * description if either view is missing, and unbind clears only wv.
 */
package com.selnelor.iparty.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnelor.iparty.R;
import com.selnelor.iparty.widget.wheel.WheelVerticalView;

public class HeightPickerDialog$$ViewBinder<T extends HeightPickerDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
    target.wv = finder.castView(view, R.id.wv, "field 'wv'");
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
    target.wv = null;
  }
}
