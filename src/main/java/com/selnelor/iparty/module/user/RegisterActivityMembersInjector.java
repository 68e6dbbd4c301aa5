/*
 * Sets a RegisterActivity's registerPresenter field from the provider captured at construction;
 * create simply wraps the constructor.
 */
package com.selnelor.iparty.module.user;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivityMembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresenter> registerPresenterProvider;


  public RegisterActivityMembersInjector(Provider<RegisterPresenter> registerPresenterProvider) {  
    assert registerPresenterProvider != null;
      
    this.registerPresenterProvider = registerPresenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(Provider<RegisterPresenter> registerPresenterProvider) {  
    return new RegisterActivityMembersInjector(registerPresenterProvider); 
  }

  @Override
  public void injectMembers(RegisterActivity instance) {  
    // A null activity fails fast with NullPointerException instead of failing on the field write.
    if (instance == null) {    
      throw new NullPointerException("Cannot inject members into a null reference");
    }    
    instance.registerPresenter = registerPresenterProvider.get();  
  }
}
