/*
 * Wires PersonalInfoActivity to its layout. bind looks up nine views by id and stores them in the
 * activity's fields, then attaches a click listener to eight row views. All eight listeners call
 * the same itemClick method, which tells the rows apart by view id. unbind clears the nine fields
 * again.
 */
package com.selnelor.iparty.module.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selnelor.iparty.R;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from the source,
        // so every bound id must exist in the layout; castView then casts the view to the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
        target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
        view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
        target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
        view = finder.findRequiredView(source, R.id.tv_career, "field 'tvCareer'");
        target.tvCareer = finder.castView(view, R.id.tv_career, "field 'tvCareer'");
        view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
        target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
        view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
        target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
        target.tvCompany = finder.castView(view, R.id.tv_company, "field 'tvCompany'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // The row views are only used for clicks and are never stored; the local view variable is
        // reused for each lookup.
        view = finder.findRequiredView(source, R.id.avatar_item, "method 'itemClick'");
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // quick double tap opens one dialog or page rather than two.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              // The clicked view is passed on unchanged, and itemClick switches on its id.
              target.itemClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.nickname_item, "method 'itemClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.itemClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.birthday_item, "method 'itemClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.itemClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.sex_item, "method 'itemClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.itemClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.height_item, "method 'itemClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.itemClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.career_item, "method 'itemClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.itemClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.company_item, "method 'itemClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.itemClick(p0);
            }
          });
        // Eight rows map to eight itemClick cases; a new row needs both a listener here and a
        // matching case in itemClick.
        view = finder.findRequiredView(source, R.id.city_item, "method 'itemClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
              target.itemClick(p0);
            }
          });
    }

    /**
     * Only the nine fields are cleared; the click listeners stay attached to the row views.
     */
    @Override public void unbind(T target) {
      target.avatar = null;
      target.tvNickname = null;
      target.tvSex = null;
      target.tvHeight = null;
      target.tvCareer = null;
      target.tvBirthday = null;
      target.tvCity = null;
      target.tvCompany = null;
      target.toolbar = null;
    }
  }
