/*
 * Ties an optional presenter to an activity's lifecycle: the presenter is made lazily and torn
 * down along with the activity.
 */
package com.selnelor.iparty.base.mvp;

import android.os.Bundle;

import com.selnelor.iparty.base.BaseActivity;

/**
 * Subclasses inject their presenter after super.onCreate and hand it out from createPresenter;
 * it is taken and attached in onPostCreate (or on the first getPresenter call), and detached and
 * ended in onDestroy.
 */
public class AppCompatActivityView<V extends MvpView, P extends BasePresenter<V>> extends BaseActivity {

    private P presenter;

    /**
     * No presenter unless a subclass gives one.
     */
    protected P createPresenter(V view) {
        return null;
    }

    /**
     * Screens that extend the raw type without being an MvpView (MyHougongActivity,
     * H5DetailsActivity) have none: the cast below would fail for them.
     */
    @SuppressWarnings("unchecked")
    public P getPresenter() {
        // When createPresenter returns null, nothing is cached, so every later call asks for a
        // presenter again.
        if (presenter == null && this instanceof MvpView) {
            presenter = createPresenter((V) this);
            if (presenter != null) {
                presenter.attachView((V) this);
            }
        }
        return presenter;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate, so the presenter it injected is already there for
        // createPresenter to return.
        getPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is not cleared, so a getPresenter call after this returns the ended presenter
        // rather than making a new one.
        if (presenter != null) {
            presenter.detachView();
            presenter.onDestroy();
        }
    }
}
