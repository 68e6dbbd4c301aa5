/*
 * Fills the injected fields of a FriendCircleFragment. After rejecting a null fragment,
 * injectMembers asks each of its two providers once and assigns a FriendCirclePresenter and an
 * AccountPreference. The fragment's createPresenter returns the presenter set here, so this must
 * run before the fragment asks for it.
 */
package com.selnelor.iparty.module.friends;

import com.selnelor.iparty.model.AccountPreference;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FriendCircleFragmentMembersInjector implements MembersInjector<FriendCircleFragment> {
  private final Provider<FriendCirclePresenter> presenterProvider;
  private final Provider<AccountPreference> accountPrefProvider;

  public FriendCircleFragmentMembersInjector(
      Provider<FriendCirclePresenter> presenterProvider, Provider<AccountPreference> accountPrefProvider) {
    // These asserts check only when Java assertions are enabled on the runtime.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert accountPrefProvider != null;
    this.accountPrefProvider = accountPrefProvider;
  }

  public static MembersInjector<FriendCircleFragment> create(
      Provider<FriendCirclePresenter> presenterProvider, Provider<AccountPreference> accountPrefProvider) {
    return new FriendCircleFragmentMembersInjector(presenterProvider, accountPrefProvider);
  }

  @Override
  public void injectMembers(FriendCircleFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.accountPref = accountPrefProvider.get();
  }
}
