/*
 * Holds one DataManager provider and copies a value from it into each activity instance passed to
 * injectMembers.
 */
package com.selnelor.iparty.module.game;

import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that assigns dataManager of PartyInteractActivity.
 */
public final class PartyInteractActivityMembersInjector implements MembersInjector<PartyInteractActivity> {
  private final Provider<DataManager> dataManagerProvider;

  public PartyInteractActivityMembersInjector(Provider<DataManager> dataManagerProvider) {  
    // The assert runs only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException in injectMembers.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<PartyInteractActivity> create(Provider<DataManager> dataManagerProvider) {  
      return new PartyInteractActivityMembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(PartyInteractActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection; whether each call yields the same DataManager
    // depends on its scope.
    instance.dataManager = dataManagerProvider.get();
  }

}
