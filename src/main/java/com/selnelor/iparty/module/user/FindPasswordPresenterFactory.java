/*
 * Builds a new FindPasswordPresenter on each get call. It passes a DataManager taken from its
 * provider to the constructor, then runs the member injector over the new object before returning
 * it.
 */
package com.selnelor.iparty.module.user;

import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FindPasswordPresenterFactory implements Factory<FindPasswordPresenter> {
  private final MembersInjector<FindPasswordPresenter> memberInjector;
  private final Provider<DataManager> dataManagerProvider;

  public FindPasswordPresenterFactory(
      MembersInjector<FindPasswordPresenter> memberInjector,
      Provider<DataManager> dataManagerProvider) {  
    assert memberInjector != null;
    this.memberInjector = memberInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FindPasswordPresenter get() {  
    // The presenter is constructed first because its only dependency is a constructor argument;
    // injectMembers then applies any field injection and returns that same instance.
    return MembersInjectors.injectMembers(
        memberInjector, new FindPasswordPresenter(dataManagerProvider.get()));  
  }

  public static Factory<FindPasswordPresenter> create(
      MembersInjector<FindPasswordPresenter> memberInjector,
      Provider<DataManager> dataManagerProvider) {
    return new FindPasswordPresenterFactory(memberInjector, dataManagerProvider); 
  }
}
