/*
 * Creates a fresh PersonalPresenter on each get call from the current DataManager and Context
 * provider values, then runs the stored MembersInjector on it and returns the result. create is a
 * static form of the constructor, whose asserts reject null arguments only when assertions are
 * enabled.
 */
package com.selnelor.iparty.module.me;

import android.content.Context;

import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PersonalPresenterFactory implements Factory<PersonalPresenter> {
  private final MembersInjector<PersonalPresenter> presenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Context> contextProvider;

  public PersonalPresenterFactory(
      MembersInjector<PersonalPresenter> presenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<Context> contextProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PersonalPresenter get() {
    // The arguments follow the PersonalPresenter constructor's order, DataManager first and
    // Context second.
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new PersonalPresenter(dataManagerProvider.get(), contextProvider.get()));
  }

  public static Factory<PersonalPresenter> create(
      MembersInjector<PersonalPresenter> presenterMembersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<Context> contextProvider) {
    return new PersonalPresenterFactory(
        presenterMembersInjector, dataManagerProvider, contextProvider);
  }
}
