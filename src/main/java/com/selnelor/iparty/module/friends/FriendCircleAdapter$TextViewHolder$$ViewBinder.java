/*
 * Looks up the six views a text row holder needs and casts each into the matching holder field;
 * unbind nulls all six again. Every lookup is required, so a layout missing any of these ids fails
 * during bind instead of leaving a field null. The image holder binder extends this class, so both
 * row kinds get these fields.
 */
package com.selnelor.iparty.module.friends;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selnelor.iparty.R;
import com.selnelor.iparty.widget.CircularImageView;

public class FriendCircleAdapter$TextViewHolder$$ViewBinder<T extends FriendCircleAdapter.TextViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The avatar field is bound to the view with id R.id.portrait, so here the field name and the
    // id differ.
    view = finder.findRequiredView(source, R.id.portrait, "field 'avatar'");
    target.avatar = finder.<CircularImageView>castView(view, R.id.portrait, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.<TextView>castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.signature, "field 'signature'");
    target.signature = finder.<TextView>castView(view, R.id.signature, "field 'signature'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.<TextView>castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.<TextView>castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.freind_info_item, "field 'freind_info_item'");
    target.freind_info_item = finder.<LinearLayout>castView(view, R.id.freind_info_item, "field 'freind_info_item'");
  }

  /**
   * Dropping the references stops the holder from keeping the views alive after unbind.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.name = null;
    target.signature = null;
    target.status = null;
    target.time = null;
    target.freind_info_item = null;
  }
}
