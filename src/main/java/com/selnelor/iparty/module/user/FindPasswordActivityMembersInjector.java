/*
 * Fills the findPasswordPresenter field of a FindPasswordActivity from the provider captured at
 * construction, so the activity gets its presenter without building one. The static create method
 * only wraps the constructor.
 */
package com.selnelor.iparty.module.user;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindPasswordActivityMembersInjector implements MembersInjector<FindPasswordActivity> {
  private final Provider<FindPasswordPresenter> presenterProvider;


  public FindPasswordActivityMembersInjector(Provider<FindPasswordPresenter> presenterProvider) {  
    assert presenterProvider != null;
      
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FindPasswordActivity> create(Provider<FindPasswordPresenter> presenterProvider) {  
    return new FindPasswordActivityMembersInjector(presenterProvider); 
  }

  @Override
  public void injectMembers(FindPasswordActivity instance) {  
    if (instance == null) {    
      throw new NullPointerException("Cannot inject members into a null reference");
    }    
    // The provider is asked again on every call, so whether activities share one presenter depends
    // on that provider.
    instance.findPasswordPresenter = presenterProvider.get();  
  }
}
