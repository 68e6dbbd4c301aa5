/*
 * Fills MyHougongActivity's tabLayout, viewPager and toolbar by looking each id up through the
 * finder on source and casting it to the field's type. unbind nulls all three fields. bind fails,
 * naming the field, when an id is missing.
 */
package com.selnelor.iparty.module.follow;

import butterknife.ButterKnife;

import com.selnelor.iparty.R;

public class MyHougongActivity$$ViewBinder<T extends MyHougongActivity> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source){
        target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field \'tabLayout\'"), R.id.tabLayout, "field \'tabLayout\'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field \'viewPager\'"), R.id.viewPager, "field \'viewPager\'");
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'"), R.id.toolbar, "field \'toolbar\'");
    }

    @Override
    public void unbind(T target){
        target.tabLayout = null;
        target.viewPager = null;
        target.toolbar = null;
    }
}
