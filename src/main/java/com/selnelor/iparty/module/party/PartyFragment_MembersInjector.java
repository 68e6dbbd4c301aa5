/*
 * Member injector for PartyFragment. It holds one provider for the presenter and one for the
 * account preferences, and each injectMembers call assigns a fresh get() from each provider to the
 * fragment's fields. create is the static factory that wraps the constructor. The constructor's
 * asserts reject null providers only when assertions are enabled.
 */
package com.selnelor.iparty.module.party;

import com.selnelor.iparty.model.AccountPreference;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PartyFragment_MembersInjector implements MembersInjector<PartyFragment> {
  private final Provider<PartyListPresenter>
      presenterProvider;
  private final Provider<AccountPreference>
          accountPreferenceProvider;

  public PartyFragment_MembersInjector(Provider<PartyListPresenter> presenterProvider,
                         Provider<AccountPreference> accountPreferenceProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert accountPreferenceProvider != null;
    this.accountPreferenceProvider = accountPreferenceProvider;
  }

  public static MembersInjector<PartyFragment> create(
      Provider<PartyListPresenter> presenterProvider,
      Provider<AccountPreference> accountPreferenceProvider) {
    return new PartyFragment_MembersInjector(presenterProvider, accountPreferenceProvider);
  }

  @Override
  public void injectMembers(PartyFragment instance) {
    // A null fragment fails at once with an explicit message, before either provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both providers are asked again on every call, so whether two fragments share an instance
    // depends on the providers.
    instance.presenter = presenterProvider.get();
    instance.accountPreference = accountPreferenceProvider.get();
  }
}
