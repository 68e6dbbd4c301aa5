/*
 * Builds a new RegionsManager on every get(), using the Context from the injected provider, so
 * each call repeats the copy-if-missing step and opens a fresh database handle.
 */
package com.selnelor.iparty.model.db;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class RegionsManager_Factory implements Factory<RegionsManager> {
  private final Provider<Context> contextProvider;

  public RegionsManager_Factory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RegionsManager get() {  
    return new RegionsManager(contextProvider.get());
  }

  public static Factory<RegionsManager> create(Provider<Context> contextProvider) {  
    return new RegionsManager_Factory(contextProvider);
  }
}
