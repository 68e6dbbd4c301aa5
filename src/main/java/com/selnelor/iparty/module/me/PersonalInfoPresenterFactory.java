/*
 * Builds a new PersonalInfoPresenter on every get call: it reads an AccountPreference and a
 * DataManager from their providers, passes them to the constructor, then hands the object to the
 * stored MembersInjector before returning it. create is a static wrapper around the constructor,
 * and the asserts there test for null only when assertions are enabled.
 */
package com.selnelor.iparty.module.me;

import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PersonalInfoPresenterFactory implements Factory<PersonalInfoPresenter> {
  private final MembersInjector<PersonalInfoPresenter> presenterMembersInjector;

  private final Provider<AccountPreference> accountPrefProvider;

  private final Provider<DataManager> dataManagerProvider;

  public PersonalInfoPresenterFactory(
      MembersInjector<PersonalInfoPresenter> presenterMembersInjector,
      Provider<AccountPreference> accountPrefProvider,
      Provider<DataManager> dataManagerProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert accountPrefProvider != null;
    this.accountPrefProvider = accountPrefProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PersonalInfoPresenter get() {
    // The constructor runs first with both provider values; the injector then receives the
    // finished presenter, and whatever MembersInjectors.injectMembers returns is what callers get.
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new PersonalInfoPresenter(accountPrefProvider.get(), dataManagerProvider.get()));
  }

  public static Factory<PersonalInfoPresenter> create(
      MembersInjector<PersonalInfoPresenter> presenterMembersInjector,
      Provider<AccountPreference> accountPrefProvider,
      Provider<DataManager> dataManagerProvider) {
    return new PersonalInfoPresenterFactory(
        presenterMembersInjector, accountPrefProvider, dataManagerProvider);
  }
}
