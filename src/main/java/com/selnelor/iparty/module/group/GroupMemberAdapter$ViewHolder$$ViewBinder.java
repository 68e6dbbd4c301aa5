/*
 * Binds the seven view fields of a group-member row holder to the views found by id inside the
 * given source, and clears them again on unbind. Each view is looked up as required, so a layout
 * missing any of these ids fails at bind time with a message naming the field. castView then
 * converts the found view to the field's declared type.
 */
package com.selnelor.iparty.module.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnelor.iparty.R;
import com.selnelor.iparty.widget.CircularImageView;

public class GroupMemberAdapter$ViewHolder$$ViewBinder<T extends GroupMemberAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.tv_career, "field 'tvCareer'");
    target.tvCareer = finder.castView(view, R.id.tv_career, "field 'tvCareer'");
  }

  /**
   * Sets every bound field back to null so the holder no longer keeps references to the row's
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivDelete = null;
    target.avatar = null;
    target.name = null;
    target.tvTag = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvCareer = null;
  }
}
