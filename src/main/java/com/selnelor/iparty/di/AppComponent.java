/*
 * Builds the application-wide object graph once. Each service sits behind a provider, and the
 * scoped ones create their object on the first get and return that same object afterwards.
 * DataManager depends on all the others, so its first get builds any of them still missing.
 * ActivityComponent reads the package-level provider fields directly.
 */
package com.selnelor.iparty.di;

import android.content.Context;

import com.baidu.location.service.LocationService;
import com.baoyz.treasure.Treasure;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.selnelor.iparty.XApp;
import com.selnelor.iparty.chat.ImManager;
import com.selnelor.iparty.chat.ImManagerFactory;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.model.DataManager_Factory;
import com.selnelor.iparty.model.db.RegionsManager;
import com.selnelor.iparty.model.db.RegionsManager_Factory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.ScopedProvider;

/**
 * The application's singletons, wired by hand the way Dagger's generated component does it.
 */
public final class AppComponent {

    final Provider<Context> contextProvider;
    final Provider<AccountPreference> accountPreferenceProvider;
    final Provider<RegionsManager> regionsManagerProvider;
    final Provider<UploadManager> uploadManagerProvider;
    final Provider<ImManager> imManagerProvider;
    final Provider<LocationService> locationServiceProvider;
    final Provider<DataManager> dataManagerProvider;

    public AppComponent(final XApp app) {
        // Wraps the existing application object, so every get returns it.
        contextProvider = InstanceFactory.<Context>create(app);
        accountPreferenceProvider = ScopedProvider.create(new Factory<AccountPreference>() {
            @Override
            public AccountPreference get() {
                // Treasure produces the implementation of the preferences interface, and the
                // scoped provider keeps that one instance.
                return Treasure.get(app, AccountPreference.class);
            }
        });
        regionsManagerProvider = ScopedProvider.create(RegionsManager_Factory.create(contextProvider));
        uploadManagerProvider = ScopedProvider.create(new Factory<UploadManager>() {
            @Override
            public UploadManager get() {
                // The system property is read only on the first get; changing it later has no
                // effect.
                return uploadManager(System.getProperty("iparty.server"));
            }
        });
        imManagerProvider = ScopedProvider.create(ImManagerFactory.create(contextProvider));
        locationServiceProvider = ScopedProvider.create(new Factory<LocationService>() {
            @Override
            public LocationService get() {
                return new LocationService(app);
            }
        });
        dataManagerProvider = ScopedProvider.create(DataManager_Factory.create(contextProvider,
                regionsManagerProvider, accountPreferenceProvider, uploadManagerProvider,
                imManagerProvider, locationServiceProvider));
    }

    /**
     * Qiniu's default hosts, or the server of the iparty.server setting, e.g.
     * "http://127.0.0.1:PORT/", in one form POST each.
     */
    static UploadManager uploadManager(String server) {
        if (server == null) {
            return new UploadManager();
        }
        ServiceAddress up = new ServiceAddress(server.replaceAll("/$", ""));
        // The same address serves as both the primary and the backup host. With the threshold at
        // Integer.MAX_VALUE, no file is large enough to switch to chunked upload.
        return new UploadManager(new Configuration.Builder()
                .zone(new Zone(up, up))
                .dns(null)
                .putThreshhold(Integer.MAX_VALUE)
                .build());
    }

    /**
     * These getters go through the scoped providers, so they return the same instances that the
     * screens receive.
     */
    public AccountPreference getAccountPreference() {
        return accountPreferenceProvider.get();
    }

    public ImManager getImManager() {
        return imManagerProvider.get();
    }

    public DataManager getDataManager() {
        return dataManagerProvider.get();
    }
}
