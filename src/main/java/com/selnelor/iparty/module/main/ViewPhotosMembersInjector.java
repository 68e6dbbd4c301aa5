/*
 * Fills the injectable fields of a ViewPhotosActivity. injectMembers rejects a null target, then
 * assigns a presenter and a DataManager taken from the two providers it was built with; create()
 * is the static way to build the injector.
 */
package com.selnelor.iparty.module.main;

import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ViewPhotosMembersInjector implements MembersInjector<ViewPhotosActivity> {
    private final Provider<ViewPhotosPresenter> presenterProvider;
    private final Provider<DataManager> dataManagerProvider;

    public ViewPhotosMembersInjector(Provider<ViewPhotosPresenter> presenterProvider, Provider<DataManager> dataManagerProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<ViewPhotosActivity> create(Provider<ViewPhotosPresenter> presenterProvider, Provider<DataManager> dataManagerProvider) {
        return new ViewPhotosMembersInjector(presenterProvider, dataManagerProvider);
    }

    @Override
    public void injectMembers(ViewPhotosActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are assigned directly, so they must stay non-private and reachable from this
        // package. Each call asks the providers again, and whether that yields a new object
        // depends on how they are scoped.
        instance.viewPhotosPresenter = presenterProvider.get();
        instance.dataManager = dataManagerProvider.get();
    }
}
