/*
 * Binds an image row holder by first running the text holder binder for the shared fields, then
 * looking up imageLayout. unbind clears the shared fields through super before nulling
 * imageLayout.
 */
package com.selnelor.iparty.module.friends;

import android.view.View;

import butterknife.ButterKnife;

import com.selnelor.iparty.R;

public class FriendCircleAdapter$ImageViewHolder$$ViewBinder<T extends FriendCircleAdapter.ImageViewHolder> extends FriendCircleAdapter$TextViewHolder$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // If the row layout has no R.id.imageLayout, the lookup fails and names the field in its
    // message.
    view = finder.findRequiredView(source, R.id.imageLayout, "field 'imageLayout'");
    target.imageLayout = finder.castView(view, R.id.imageLayout, "field 'imageLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.imageLayout = null;
  }
}
