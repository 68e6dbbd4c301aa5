package com.selnelor.iparty.module.main;

import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Builds a new MainPresenter on every get(); nothing here caches the result.
 */
public final class MainPresenterFactory implements Factory<MainPresenter> {
    private final MembersInjector<MainPresenter> presenterProvider;
    private final Provider<DataManager> dataManagerProvider;

    public MainPresenterFactory(MembersInjector<MainPresenter> presenterProvider, Provider<DataManager> dataManagerProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public MainPresenter get() {
        // DataManager goes to the constructor first. Member injection runs only on the finished
        // instance, so injected fields are unset while the constructor runs.
        return MembersInjectors.injectMembers(presenterProvider, new MainPresenter(dataManagerProvider.get()));
    }

    public static Factory<MainPresenter> create(MembersInjector<MainPresenter> presenterProvider, Provider<DataManager> dataManagerProvider) {
        return new MainPresenterFactory(presenterProvider, dataManagerProvider);
    }
}
