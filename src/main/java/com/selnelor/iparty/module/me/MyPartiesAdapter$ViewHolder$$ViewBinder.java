/*
 * Binds MyPartiesAdapter.ViewHolder to one inflated party row: bind finds the six row views by id
 * and assigns them to the holder, and unbind clears them.
 */
package com.selnelor.iparty.module.me;

import butterknife.ButterKnife;

import com.selnelor.iparty.R;

public class MyPartiesAdapter$ViewHolder$$ViewBinder<T extends MyPartiesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every view here is required, so a row layout missing either timeline id fails when the
    // holder is built.
    target.timeline = finder.castView(finder.findRequiredView(source, R.id.timeline, "field 'timeline'"), R.id.timeline, "field 'timeline'");
    target.yearline = finder.castView(finder.findRequiredView(source, R.id.yearline, "field 'yearline'"), R.id.yearline, "field 'yearline'");
    target.avatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'");
    // The field name differs from its id here: partyName takes tv_party_name.
    target.partyName = finder.castView(finder.findRequiredView(source, R.id.tv_party_name, "field 'partyName'"), R.id.tv_party_name, "field 'partyName'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvYear = finder.castView(finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'"), R.id.tv_year, "field 'tvYear'");
  }

  /**
   * Clears each reference so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.timeline = null;
    target.yearline = null;
    target.avatar = null;
    target.partyName = null;
    target.tvTime = null;
    target.tvYear = null;
  }
}
