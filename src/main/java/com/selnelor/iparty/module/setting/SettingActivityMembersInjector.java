/*
 * A Dagger MembersInjector that fills SettingActivity's dataManager from a Provider. Each
 * injection asks the provider again, so the provider's scope decides whether instances are shared.
 */
package com.selnelor.iparty.module.setting;

import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {
    private final Provider<DataManager> dataManagerProvider;

    public SettingActivityMembersInjector(Provider<DataManager> dataManagerProvider) {
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<SettingActivity> create(Provider<DataManager> dataManagerProvider) {
        return new SettingActivityMembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(SettingActivity instance) {
        // A null activity fails at once with a NullPointerException, before the provider is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dataManager = dataManagerProvider.get();
    }
}
