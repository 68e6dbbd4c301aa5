/*
 * Creates a fresh RegisterPresenter on each get call. It pulls a DataManager and a Context from
 * their providers, passes both to the constructor, and runs the member injector on the result
 * before returning it. create is a static wrapper around the constructor.
 */
package com.selnelor.iparty.module.user;

import android.content.Context;

import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterPresenterFactory implements Factory<RegisterPresenter> {
  private final MembersInjector<RegisterPresenter> memberInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<Context> contextProvider;

  public RegisterPresenterFactory(
      MembersInjector<RegisterPresenter> memberInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<Context> contextProvider) {  
    assert memberInjector != null;
    this.memberInjector = memberInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RegisterPresenter get() {  
    // The Context provider decides which Context the presenter keeps for its lifetime to load
    // error strings.
    return MembersInjectors.injectMembers(
        memberInjector, new RegisterPresenter(dataManagerProvider.get(), contextProvider.get()));  
  }

  public static Factory<RegisterPresenter> create(
      MembersInjector<RegisterPresenter> memberInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<Context> contextProvider) {
    return new RegisterPresenterFactory(memberInjector, dataManagerProvider, contextProvider); 
  }
}
