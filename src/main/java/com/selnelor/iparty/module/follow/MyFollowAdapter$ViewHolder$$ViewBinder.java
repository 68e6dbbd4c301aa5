/*
 * Copies the six views of an item_my_follow row into a MyFollowAdapter.ViewHolder and releases
 * them again. bind looks each id up through the finder on source, casts the view to the field's
 * declared type and stores it on the target. unbind nulls the same six fields. The holder's
 * constructor reaches this class through ButterKnife.bind(this, itemView).
 */
package com.selnelor.iparty.module.follow;

import butterknife.ButterKnife;

import com.selnelor.iparty.R;

public class MyFollowAdapter$ViewHolder$$ViewBinder<T extends MyFollowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source){
        // findRequiredView fails, naming the quoted field, when the row layout lacks the id, so
        // all six ids must exist in item_my_follow.
        target.timeline = finder.castView(finder.findRequiredView(source, R.id.timeline, "field \'timeline\'"), R.id.timeline, "field \'timeline\'");
        target.yearline = finder.castView(finder.findRequiredView(source, R.id.yearline, "field \'yearline\'"), R.id.yearline, "field \'yearline\'");
        target.tvYear = finder.castView(finder.findRequiredView(source, R.id.tv_year, "field \'tvYear\'"), R.id.tv_year, "field \'tvYear\'");
        target.avatar = finder.castView(finder.findRequiredView(source, R.id.avatar, "field \'avatar\'"), R.id.avatar, "field \'avatar\'");
        target.tv_Nickname = finder.castView(finder.findRequiredView(source, R.id.tv_Nickname, "field \'tv_Nickname\'"), R.id.tv_Nickname, "field \'tv_Nickname\'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field \'tvTime\'"), R.id.tv_time, "field \'tvTime\'");
    }

    @Override
    public void unbind(T target){
        target.timeline = null;
        target.yearline = null;
        target.tvYear = null;
        target.avatar = null;
        target.tv_Nickname = null;
        target.tvTime = null;
    }
}
