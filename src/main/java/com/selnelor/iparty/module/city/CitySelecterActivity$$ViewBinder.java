/*
 * When ButterKnife.bind runs, binds the activity's toolbar, tvCurrentCity and listView fields to
 * their views by id; unbind clears them again. findRequiredView throws if the layout lacks one of
 * these ids, naming the field in its message.
 */
package com.selnelor.iparty.module.city;

import butterknife.ButterKnife;

import com.selnelor.iparty.R;

public class CitySelecterActivity$$ViewBinder<T extends CitySelecterActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.tvCurrentCity = finder.castView(finder.findRequiredView(source, R.id.tv_current_city, "field 'tvCurrentCity'"), R.id.tv_current_city, "field 'tvCurrentCity'");
        target.listView = finder.castView(finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.tvCurrentCity = null;
        target.listView = null;
    }
}
