/*
 * Supplies PartyListPresenter instances to Dagger. Each get() builds a new presenter from the
 * three providers, then passes it through presenterMembersInjector before returning it. Nothing is
 * cached, so every call reads each provider once. create is a static shorthand for the
 * constructor.
 */
package com.selnelor.iparty.module.party;

import android.content.Context;

import com.selnelor.iparty.chat.ImManager;
import com.selnelor.iparty.model.DataManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PartyListPresenterFactory implements
        Factory<PartyListPresenter> {
    private final MembersInjector<PartyListPresenter> presenterMembersInjector;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<ImManager> imManagerProvider;
    private final Provider<Context> contextProvider;

    public PartyListPresenterFactory(MembersInjector<PartyListPresenter> presenterMembersInjector,
                                     Provider<DataManager> dataManagerProvider, Provider<ImManager> imManagerProvider,
                                     Provider<Context> contextProvider) {
        // These asserts run only when Java assertions are enabled. Otherwise a null provider is
        // accepted here and fails with a NullPointerException at the first get().
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert imManagerProvider != null;
        this.imManagerProvider = imManagerProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PartyListPresenter get() {
        return createPresenter();
    }

    public PartyListPresenter createPresenter() {
        // Constructor injection happens first and members injection second, so injected fields are
        // set on the already-built presenter.
        return MembersInjectors.injectMembers(presenterMembersInjector, new PartyListPresenter(
                dataManagerProvider.get(), imManagerProvider.get(), contextProvider.get()));
    }

    public static Factory<PartyListPresenter> create(
            MembersInjector<PartyListPresenter> presenterMembersInjector,
            Provider<DataManager> dataManagerProvider, Provider<ImManager> imManagerProvider,
            Provider<Context> contextProvider) {
        return new PartyListPresenterFactory(presenterMembersInjector, dataManagerProvider,
                imManagerProvider, contextProvider);
    }
}
