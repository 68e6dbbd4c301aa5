/*
 * Injects the DataManager dependency into a CitySelecterActivity. The provider is stored at
 * construction, and each injectMembers call asks it for a value and writes that into the
 * activity's dataManager field. Passing a null activity throws NullPointerException.
 */
package com.selnelor.iparty.module.city;

import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CitySelecterActivityMembersInjector implements MembersInjector<CitySelecterActivity> {
    private final Provider<DataManager> dataManagerProvider;

    public CitySelecterActivityMembersInjector(Provider<DataManager> dataManagerProvider) {
        // Java assertions are normally disabled at runtime, so this check may not run.
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<CitySelecterActivity> create(Provider<DataManager> dataManagerProvider) {
        return new CitySelecterActivityMembersInjector(dataManagerProvider);
    }

    @Override
    public void injectMembers(CitySelecterActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.dataManager = this.dataManagerProvider.get();
        }
    }
}
