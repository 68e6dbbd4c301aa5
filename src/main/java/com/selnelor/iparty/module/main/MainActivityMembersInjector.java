/*
 * Dagger members injector that stores a MainPresenter from its provider into MainActivity's
 * mainPresenter field on each injectMembers call.
 */
package com.selnelor.iparty.module.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;


  public MainActivityMembersInjector(Provider<MainPresenter> mainPresenterProvider) {
    // Checked only with assertions enabled; otherwise a null provider fails later in
    // injectMembers.
    assert mainPresenterProvider != null;

    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> mainPresenterProvider) {
    return new MainActivityMembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection; its scope decides whether the presenter is shared.
    instance.mainPresenter = mainPresenterProvider.get();
  }
}
