/*
 * Each injectMembers call takes a value from the provider and writes it into the fragment's
 * presenter field. create is the factory. A null fragment throws rather than being skipped, and
 * the null-provider assert runs only with assertions enabled.
 */
package com.selnelor.iparty.module.follow;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets MyMatchesFragment.presenter from the provider; the fragment reads it in createPresenter.
 */
public final class MyMatchesFragmentMembersInjector implements MembersInjector<MyMatchesFragment> {
  private final Provider<MyMatchesPresenter> presenterProvider;

  public MyMatchesFragmentMembersInjector(Provider<MyMatchesPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyMatchesFragment> create(Provider<MyMatchesPresenter> presenterProvider) {
    return new MyMatchesFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyMatchesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
