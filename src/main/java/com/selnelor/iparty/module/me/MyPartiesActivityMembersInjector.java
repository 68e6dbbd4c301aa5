/*
 * Gives a MyPartiesActivity its presenter by reading the Provider in injectMembers and storing the
 * result in the activity's myPartiesPresenter field.
 */
package com.selnelor.iparty.module.me;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyPartiesActivityMembersInjector implements MembersInjector<MyPartiesActivity> {
  private final Provider<MyPartiesPresenter> presenterProvider;

  public MyPartiesActivityMembersInjector(Provider<MyPartiesPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyPartiesActivity> create(Provider<MyPartiesPresenter> presenterProvider) {  
    return new MyPartiesActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyPartiesActivity instance) {  
    // A null activity is rejected with an explicit NullPointerException before the provider is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.myPartiesPresenter = presenterProvider.get();
  }

}
