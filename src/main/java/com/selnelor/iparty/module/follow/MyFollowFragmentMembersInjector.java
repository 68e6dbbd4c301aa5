/*
 * Sets MyFollowFragment.presenter from a Dagger Provider. create wraps the provider. injectMembers
 * rejects a null fragment with NullPointerException and otherwise takes one presenter from the
 * provider per call.
 */
package com.selnelor.iparty.module.follow;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFollowFragmentMembersInjector implements MembersInjector<MyFollowFragment> {
  private final Provider<MyFollowPresenter> presenterProvider;

  public MyFollowFragmentMembersInjector(Provider<MyFollowPresenter> presenterProvider) {
    // Checked only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyFollowFragment> create(Provider<MyFollowPresenter> presenterProvider) {
    return new MyFollowFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyFollowFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
