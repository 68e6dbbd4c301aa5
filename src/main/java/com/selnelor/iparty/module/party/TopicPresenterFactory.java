/*
 * Creates a new TopicPresenter for Dagger on every get(). The presenter is built from the
 * DataManager provider, then passed through presenterMembersInjector before being returned. The
 * constructor's null asserts apply only when assertions are enabled, and create is a static
 * shorthand for the constructor.
 */
package com.selnelor.iparty.module.party;

import com.selnelor.iparty.model.DataManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TopicPresenterFactory implements Factory<TopicPresenter> {
    private final MembersInjector<TopicPresenter> presenterMembersInjector;
    private final Provider<DataManager> dataManagerProvider;

    public TopicPresenterFactory(MembersInjector<TopicPresenter> presenterMembersInjector,
                                 Provider<DataManager> dataManagerProvider) {
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public TopicPresenter get() {
        return createPresenter();
    }

    public TopicPresenter createPresenter() {
        // The DataManager provider is read once per presenter, and members injection runs on the
        // fully constructed instance.
        return MembersInjectors.injectMembers(presenterMembersInjector, new TopicPresenter(dataManagerProvider.get()));
    }

    public static Factory<TopicPresenter> create(
            MembersInjector<TopicPresenter> presenterMembersInjector,
            Provider<DataManager> dataManagerProvider) {
        return new TopicPresenterFactory(presenterMembersInjector, dataManagerProvider);
    }
}
