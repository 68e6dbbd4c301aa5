/*
 * Binds the toolbar and the bridge web view of the web page screen to its fields, and clears them
 * again on unbind. Binding fails if the layout lacks either view.
 */
package com.selnelor.iparty.module.main;

import android.view.View;

import butterknife.ButterKnife;

import com.selnelor.iparty.R;

public class H5DetailsActivity$$ViewBinder<T extends H5DetailsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.webView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.webView = null;
    }
}
