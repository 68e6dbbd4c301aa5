/*
 * Creates MainPresenter objects for Dagger. get() fetches a DataManager from its provider, hands
 * it to the constructor, then passes the new presenter through the members injector and returns
 * it. The static create() only wraps the two collaborators in a new factory.
 */
package com.selnelor.iparty.module.main;

import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<MainPresenter> {
    private final MembersInjector<MainPresenter> presenterMembersInjector;
    private final Provider<DataManager> dataManagerProvider;

    public MainPresenterFactory(MembersInjector<MainPresenter> presenterMembersInjector, Provider<DataManager> dataManagerProvider) {
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public MainPresenter get() {
        // A new presenter is built on every call. Constructor injection runs before field
        // injection, so injected fields are still unset while the constructor runs.
        return MembersInjectors.injectMembers(presenterMembersInjector, new MainPresenter(dataManagerProvider.get()));
    }

    public static Factory<MainPresenter> create(MembersInjector<MainPresenter> presenterMembersInjector, Provider<DataManager> dataManagerProvider) {
        return new MainPresenterFactory(presenterMembersInjector, dataManagerProvider);
    }
}
