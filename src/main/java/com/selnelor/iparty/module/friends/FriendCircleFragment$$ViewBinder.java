/*
 * Binds the fragment's recyclerView field to the required R.id.recyclerView view in the inflated
 * layout, failing at bind if it is absent, and clears the field again on unbind.
 */
package com.selnelor.iparty.module.friends;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.selnelor.iparty.R;

public class FriendCircleFragment$$ViewBinder<T extends FriendCircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.<EasyRecyclerView>castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
