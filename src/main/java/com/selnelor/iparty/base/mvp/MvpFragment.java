/*
 * Fragment base that makes its presenter on demand and attaches it once the hosting activity has
 * been created.
 */
package com.selnelor.iparty.base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Subclasses inject in onCreate and return the injected presenter from createPresenter; it is
 * taken, attached and handed to onPresenterTaken in onActivityCreated, when the views are bound.
 */
public abstract class MvpFragment<V extends MvpView, P extends BasePresenter<V>> extends Fragment {

    private P presenter;

    protected abstract P createPresenter(V view);

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        // A null result is not cached, so the factory is asked again on the next call.
        if (presenter == null) {
            presenter = createPresenter((V) this);
        }
        return presenter;
    }

    /**
     * Called once the presenter is attached; subclasses start loading here.
     */
    public void onPresenterTaken(BasePresenter presenter) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getPresenter() != null) {
            // Runs on every onActivityCreated, so a fragment whose view is rebuilt attaches the
            // same presenter again.
            presenter.attachView((V) this);
        }
        // Called even when no presenter was made, in which case it receives null.
        onPresenterTaken(presenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter.onDestroy();
        }
    }
}
