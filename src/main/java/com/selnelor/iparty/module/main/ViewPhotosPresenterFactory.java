/*
 * Creates ViewPhotosPresenter objects for Dagger. get() takes a DataManager and a Context from
 * their providers, calls the two-argument constructor, then runs the members injector on the
 * result. create() only builds the factory from the three collaborators.
 */
package com.selnelor.iparty.module.main;

import android.content.Context;

import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ViewPhotosPresenterFactory implements Factory<ViewPhotosPresenter> {
    private final MembersInjector<ViewPhotosPresenter> presenterMembersInjector;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<Context> contextProvider;

    public ViewPhotosPresenterFactory(MembersInjector<ViewPhotosPresenter> presenterMembersInjector, Provider<DataManager> dataManagerProvider, Provider<Context> contextProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider passes
        // here and fails later inside get().
        assert presenterMembersInjector != null;
        this.presenterMembersInjector = presenterMembersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public ViewPhotosPresenter get() {
        // The providers are asked in argument order, DataManager then Context, and a new presenter
        // is made on each call.
        return MembersInjectors.injectMembers(presenterMembersInjector, new ViewPhotosPresenter(dataManagerProvider.get(), contextProvider.get()));
    }

    public static Factory<ViewPhotosPresenter> create(MembersInjector<ViewPhotosPresenter> presenterMembersInjector, Provider<DataManager> dataManagerProvider, Provider<Context> contextProvider) {
        return new ViewPhotosPresenterFactory(presenterMembersInjector, dataManagerProvider, contextProvider);
    }
}
