/*
 * Base presenter that keeps a view reference, null while detached, and a set of subscriptions that
 * are ended together at teardown.
 */
package com.selnelor.iparty.base.mvp;

import com.selnelor.iparty.utils.RxUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view (null while detached) and the presenter's subscriptions, which
 * onDestroy ends. Subscriptions may be added before a view is attached.
 */
public class BasePresenter<V extends MvpView> {

    private V view;
    private CompositeSubscription subscriptions;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public V getMvpView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    protected void addSubscription(Subscription subscription) {
        // The field is reassigned on every add, so subscriptions must go through this method and
        // not through a cached composite.
        subscriptions = RxUtil.getNewCompositeSubIfUnsubscribed(subscriptions);
        subscriptions.add(subscription);
    }

    protected void onDestroy() {
        // Leaves the view reference alone; the MVP base classes call detachView before this.
        RxUtil.unsubscribeIfNotNull(subscriptions);
    }
}
