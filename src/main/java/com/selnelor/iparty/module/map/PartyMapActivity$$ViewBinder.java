/*
 * Binds the map activity's views. bind looks up the map view, toolbar and map button in the given
 * source by id, stores each in the target's fields, and attaches a click listener that calls
 * goMap. unbind clears the three fields.
 */
package com.selnelor.iparty.module.map;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnelor.iparty.R;

public class PartyMapActivity$$ViewBinder<T extends PartyMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mMapView = finder.castView(finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'"), R.id.bmapView, "field 'mMapView'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    View view;
    // One lookup serves both the button field and the click binding; the description text is what
    // a missing-view error names.
    view = finder.findRequiredView(source, R.id.mapButton, "field 'mapButton' and method 'goMap'");
    target.mapButton = finder.castView(view, R.id.mapButton, "field 'mapButton'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not start goMap twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goMap();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on the button.
    target.mMapView = null;
    target.toolbar = null;
    target.mapButton = null;
  }
}
