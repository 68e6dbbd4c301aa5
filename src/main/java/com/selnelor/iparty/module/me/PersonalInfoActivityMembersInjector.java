/*
 * Sets the mAccountPref and personalInfoPresenter fields of an existing PersonalInfoActivity from
 * two stored providers, reading each provider once per injectMembers call. The constructor's
 * asserts check for null providers only when assertions are switched on, and create just wraps the
 * constructor.
 */
package com.selnelor.iparty.module.me;

import com.selnelor.iparty.model.AccountPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalInfoActivityMembersInjector implements MembersInjector<PersonalInfoActivity> {
  private final Provider<AccountPreference> accountPrefProvider;

  private final Provider<PersonalInfoPresenter> presenterProvider;

  public PersonalInfoActivityMembersInjector(
      Provider<AccountPreference> accountPrefProvider,
      Provider<PersonalInfoPresenter> presenterProvider) {
    assert accountPrefProvider != null;
    this.accountPrefProvider = accountPrefProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalInfoActivity> create(
      Provider<AccountPreference> accountPrefProvider,
      Provider<PersonalInfoPresenter> presenterProvider) {
    return new PersonalInfoActivityMembersInjector(accountPrefProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PersonalInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The two fields are written in this order after the null check, so if the second provider
    // throws, mAccountPref is already set while personalInfoPresenter is not.
    instance.mAccountPref = accountPrefProvider.get();
    instance.personalInfoPresenter = presenterProvider.get();
  }
}
