/*
 * Binds the fragment's single EasyRecyclerView by id into eRecyclerView and nulls it on unbind;
 * bind fails if the eRecyclerView id is absent.
 */
package com.selnelor.iparty.module.follow;

import butterknife.ButterKnife;

import com.selnelor.iparty.R;

public class MyFollowFragment$$ViewBinder<T extends MyFollowFragment> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source){
        target.eRecyclerView = finder.castView(finder.findRequiredView(source, R.id.eRecyclerView, "field \'eRecyclerView\'"), R.id.eRecyclerView, "field \'eRecyclerView\'");
    }

    @Override
    public void unbind(T target){
        target.eRecyclerView = null;
    }
}
