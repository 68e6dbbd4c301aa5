/*
 * Supplies a new LoginPresenter on each get call. It takes a DataManager from the provider,
 * constructs the presenter with it, and passes the result through the member injector before
 * returning it. create is a static shortcut for the constructor.
 */
package com.selnelor.iparty.module.user;

import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> memberInjector;
  private final Provider<DataManager> dataManagerProvider;

  public LoginPresenterFactory(
      MembersInjector<LoginPresenter> memberInjector,
      Provider<DataManager> dataManagerProvider) {  
    // The providers are checked only by assert, which does nothing unless assertions are enabled.
    assert memberInjector != null;
    this.memberInjector = memberInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LoginPresenter get() {  
    return MembersInjectors.injectMembers(
        memberInjector, new LoginPresenter(dataManagerProvider.get()));  
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> memberInjector,
      Provider<DataManager> dataManagerProvider) {
    return new LoginPresenterFactory(memberInjector, dataManagerProvider); 
  }
}
