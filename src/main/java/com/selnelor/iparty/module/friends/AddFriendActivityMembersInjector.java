/*
 * Fills the injected fields of an AddFriendActivity. injectMembers asks each of the two providers
 * given at construction for a value and assigns an AddFriendPresenter and an AccountPreference to
 * the activity. create and the constructor only store the providers. Because every injectMembers
 * call asks the providers again, whether the same objects come back depends on how those providers
 * are scoped.
 */
package com.selnelor.iparty.module.friends;

import com.selnelor.iparty.model.AccountPreference;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddFriendActivityMembersInjector implements MembersInjector<AddFriendActivity> {
  private final Provider<AddFriendPresenter> addFriendPresenterProvider;
  private final Provider<AccountPreference> accountPrefProvider;

  public AddFriendActivityMembersInjector(
      Provider<AddFriendPresenter> addFriendPresenterProvider,
      Provider<AccountPreference> accountPrefProvider) {
    // These asserts check only when Java assertions are enabled on the runtime.
    assert addFriendPresenterProvider != null;
    this.addFriendPresenterProvider = addFriendPresenterProvider;
    assert accountPrefProvider != null;
    this.accountPrefProvider = accountPrefProvider;
  }

  public static MembersInjector<AddFriendActivity> create(
      Provider<AddFriendPresenter> addFriendPresenterProvider,
      Provider<AccountPreference> accountPrefProvider) {
    return new AddFriendActivityMembersInjector(addFriendPresenterProvider, accountPrefProvider);
  }

  @Override
  public void injectMembers(AddFriendActivity instance) {
    // A null target is rejected before either provider is asked, so no presenter is built for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.addFriendPresenter = addFriendPresenterProvider.get();
    instance.accountPref = accountPrefProvider.get();
  }
}
