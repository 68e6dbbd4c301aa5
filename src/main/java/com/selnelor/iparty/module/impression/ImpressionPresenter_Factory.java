/*
 * Builds a new ImpressionPresenter on each get call. It passes the DataManager and Context from
 * their providers to the constructor, then runs the members injector on the new object. The
 * constructor asserts that none of the three dependencies is null when assertions are enabled, and
 * create is a static shortcut for the constructor.
 */
package com.selnelor.iparty.module.impression;

import android.content.Context;

import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ImpressionPresenter_Factory implements Factory<ImpressionPresenter> {
  private final MembersInjector<ImpressionPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;
  private final Provider<Context> contextProvider;

  public ImpressionPresenter_Factory(MembersInjector<ImpressionPresenter> membersInjector, Provider<DataManager> dataManagerProvider, Provider<Context> contextProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImpressionPresenter get() {  
    // injectMembers returns the same instance after injecting it, so get hands out the injected
    // presenter.
    return MembersInjectors.injectMembers(membersInjector, new ImpressionPresenter(dataManagerProvider.get(), contextProvider.get()));
  }

  public static Factory<ImpressionPresenter> create(MembersInjector<ImpressionPresenter> membersInjector, Provider<DataManager> dataManagerProvider, Provider<Context> contextProvider) {  
      return new ImpressionPresenter_Factory(membersInjector, dataManagerProvider, contextProvider);
  }

}
