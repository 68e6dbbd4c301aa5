/*
 * Copies the seven views of an item_my_matches row into a MyMatchesAdapter.ViewHolder. Each id is
 * looked up through the finder on source, cast to the field's type and stored on the target.
 * unbind nulls the same seven fields. The holder's constructor reaches this class through
 * ButterKnife.bind(this, itemView).
 */
package com.selnelor.iparty.module.follow;

import butterknife.ButterKnife;

import com.selnelor.iparty.R;

public class MyMatchesAdapter$ViewHolder$$ViewBinder<T extends MyMatchesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source){
        // findRequiredView fails with the quoted field description if item_my_matches lacks the
        // id, so all seven ids must exist in that layout.
        target.timeline = finder.castView(finder.findRequiredView(source, R.id.timeline, "field \'timeline\'"), R.id.timeline, "field \'timeline\'");
        target.avatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field \'avatar\'"), R.id.avatar, "field \'avatar\'");
        target.tvNickname = finder.castView(finder.findRequiredView(source, R.id.tv_nickname, "field \'tvNickname\'"), R.id.tv_nickname, "field \'tvNickname\'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field \'tvTime\'"), R.id.tv_time, "field \'tvTime\'");
        target.yearline = finder.castView(finder.findRequiredView(source, R.id.yearline, "field \'yearline\'"), R.id.yearline, "field \'yearline\'");
        target.tvYear = finder.castView(finder.findRequiredView(source, R.id.tv_year, "field \'tvYear\'"), R.id.tv_year, "field \'tvYear\'");
        target.tvDesc = finder.castView(finder.findRequiredView(source, R.id.tv_desc, "field \'tvDesc\'"), R.id.tv_desc, "field \'tvDesc\'");
    }

    @Override
    public void unbind(T target){
        target.timeline = null;
        target.avatar = null;
        target.tvNickname = null;
        target.tvTime = null;
        target.yearline = null;
        target.tvYear = null;
        target.tvDesc = null;
    }
}
