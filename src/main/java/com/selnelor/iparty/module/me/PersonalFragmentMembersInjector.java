/*
 * Fills the presenter and dataManager fields of a PersonalFragment that already exists, asking
 * each stored Provider for a value on every call. create is a static shorthand for the
 * constructor, and the asserts there reject null providers only when Java assertions are enabled.
 */
package com.selnelor.iparty.module.me;

import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalFragmentMembersInjector implements MembersInjector<PersonalFragment> {
  private final Provider<PersonalPresenter> presenterProvider;

  private final Provider<DataManager> dataManagerProvider;

  public PersonalFragmentMembersInjector(
      Provider<PersonalPresenter> presenterProvider, Provider<DataManager> dataManagerProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<PersonalFragment> create(
      Provider<PersonalPresenter> presenterProvider, Provider<DataManager> dataManagerProvider) {
    return new PersonalFragmentMembersInjector(presenterProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(PersonalFragment instance) {
    // A null target fails at once with NullPointerException, before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.dataManager = dataManagerProvider.get();
  }
}
