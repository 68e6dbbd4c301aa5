/*
 * Dagger factory that creates a new ImManager on every get call, passing whatever Context the
 * provider returns at that moment; create wraps the same constructor.
 */
package com.selnelor.iparty.chat;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ImManagerFactory implements Factory<ImManager> {
  private final Provider<Context> contextProvider;

  
  public ImManagerFactory(Provider<Context> contextProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImManager get() {  
    return new ImManager(contextProvider.get());  
  }
  
  public static Factory<ImManager> create(Provider<Context> contextProvider) {  
    return new ImManagerFactory(contextProvider);  
  }  
}
