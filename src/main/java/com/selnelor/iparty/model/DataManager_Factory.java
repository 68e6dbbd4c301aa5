/*
 * Builds DataManager instances for Dagger from six providers, one per DataManager constructor
 * argument. The static create method or the constructor stores the providers once. Each later
 * get() call asks every provider for its current value and passes all six, in constructor order,
 * to a new DataManager.
 */
package com.selnelor.iparty.model;

import javax.inject.Provider;

import android.content.Context;

import com.baidu.location.service.LocationService;
import com.qiniu.android.storage.UploadManager;
import com.selnelor.iparty.chat.ImManager;
import com.selnelor.iparty.model.db.RegionsManager;

import dagger.internal.Factory;

public final class DataManager_Factory implements Factory<DataManager> {
  /**
   * Providers are held, not values, so nothing is resolved until get() runs.
   */
  private final Provider<Context> contextProvider;
  private final Provider<RegionsManager> regionsManagerProvider;
  private final Provider<AccountPreference> accountPreferenceProvider;
  private final Provider<UploadManager> uploadManagerProvider;
  private final Provider<ImManager> imHelpProvider;
  private final Provider<LocationService> locationServiceProvider;

  public DataManager_Factory(Provider<Context> contextProvider,
                             Provider<RegionsManager> regionsManagerProvider,
                             Provider<AccountPreference> accountPreferenceProvider,
                             Provider<UploadManager> uploadManagerProvider,
                             Provider<ImManager> imHelpProvider,
                             Provider<LocationService> locationServiceProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert regionsManagerProvider != null;
    this.regionsManagerProvider = regionsManagerProvider;
    assert accountPreferenceProvider != null;
    this.accountPreferenceProvider = accountPreferenceProvider;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert imHelpProvider != null;
    this.imHelpProvider = imHelpProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public DataManager get() {
    // Builds a new DataManager on every call. The argument order must match the DataManager
    // constructor, and all six providers are queried before it runs.
    return new DataManager(
        contextProvider.get(),
        regionsManagerProvider.get(),
        accountPreferenceProvider.get(),
        uploadManagerProvider.get(),
        imHelpProvider.get(),
        locationServiceProvider.get());
  }

  /**
   * Static entry point with the same parameters as the constructor, returned as the Factory
   * interface type.
   */
  public static Factory<DataManager> create(Provider<Context> contextProvider,
      Provider<RegionsManager> regionsManagerProvider,
      Provider<AccountPreference> accountPreferenceProvider,
      Provider<UploadManager> uploadManagerProvider,
      Provider<ImManager> imHelpProvider,
      Provider<LocationService> locationServiceProvider) {  
    return new DataManager_Factory(
        contextProvider, regionsManagerProvider, accountPreferenceProvider, uploadManagerProvider, imHelpProvider, locationServiceProvider);
  }
}
