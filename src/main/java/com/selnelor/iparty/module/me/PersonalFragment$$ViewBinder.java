/*
 * Wires a PersonalFragment's views and click handling to an inflated layout. bind looks up each
 * required view by id in source and casts it into the matching target field, then attaches a
 * debouncing click listener to eight clickable views, each forwarding to target.viewClick, which
 * switches on the view id. ButterKnife.bind(this, rootView) in the fragment's onCreateView reaches
 * this binder, and ButterKnife.unbind in onDestroyView reaches unbind.
 */
package com.selnelor.iparty.module.me;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnelor.iparty.R;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view local is reused for every lookup. findRequiredView throws when an id is
   * missing from source, and the quoted description names the field or method in that error, so a
   * layout change that drops any of these ids fails on bind rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts to the field's declared type, so a layout view of the wrong class fails
    // here at bind time.
    view = finder.findRequiredView(source, R.id.portrait, "field 'portrait'");
    target.portrait = finder.castView(view, R.id.portrait, "field 'portrait'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_career, "field 'tvCareer'");
    target.tvCareer = finder.castView(view, R.id.tv_career, "field 'tvCareer'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.iv_no_photo, "field 'ivNoPhoto'");
    target.ivNoPhoto = finder.castView(view, R.id.iv_no_photo, "field 'ivNoPhoto'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_photo_count, "field 'tvPhotoCount'");
    target.tvPhotoCount = finder.castView(view, R.id.tv_photo_count, "field 'tvPhotoCount'");
    // All eight listeners call the same viewClick; DebouncingOnClickListener drops a second click
    // arriving before the first one's handling is released, so a quick double tap does not start
    // two screens.
    view = finder.findRequiredView(source, R.id.item_personalInfo, "method 'viewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.viewClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.item_party, "method 'viewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.viewClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.item_advise, "method 'viewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.viewClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.item_hougong, "method 'viewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.viewClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.item_recommend, "method 'viewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.viewClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.item_about, "method 'viewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.viewClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.settings, "method 'viewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.viewClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_add_photo, "method 'viewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.viewClick(view);
        }
      });
  }

  /**
   * Only the eight view fields are cleared; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.portrait = null;
    target.tvNickname = null;
    target.tvCompany = null;
    target.tvCareer = null;
    target.sex = null;
    target.ivNoPhoto = null;
    target.recyclerView = null;
    target.tvPhotoCount = null;
  }
}
