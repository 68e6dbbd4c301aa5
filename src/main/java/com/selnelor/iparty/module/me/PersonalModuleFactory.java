/*
 * Supplies a new MyPartiesPresenter on each get call, built from the DataManager provider's
 * current value and then passed through the stored MembersInjector. The static create only
 * forwards to the constructor, whose asserts reject null arguments when assertions are on.
 */
package com.selnelor.iparty.module.me;

import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PersonalModuleFactory implements Factory<MyPartiesPresenter> {
  private final MembersInjector<MyPartiesPresenter> presenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public PersonalModuleFactory(
      MembersInjector<MyPartiesPresenter> presenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MyPartiesPresenter get() {
    // Nothing is cached here: two get calls give two separate presenters.
    return MembersInjectors.injectMembers(
        presenterMembersInjector, new MyPartiesPresenter(dataManagerProvider.get()));
  }

  public static Factory<MyPartiesPresenter> create(
      MembersInjector<MyPartiesPresenter> presenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new PersonalModuleFactory(presenterMembersInjector, dataManagerProvider);
  }
}
