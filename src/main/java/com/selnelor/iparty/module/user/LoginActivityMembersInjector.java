/*
 * Injects a LoginActivity's loginPresenter and mDataManager fields from two providers captured at
 * construction; create is a shortcut for the constructor. Both fields are set on every
 * injectMembers call, the presenter first. A null activity raises NullPointerException before
 * either field is touched.
 */
package com.selnelor.iparty.module.user;

import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> loginPresenterProvider;
  private final Provider<DataManager> dataManagerProvider;


  public LoginActivityMembersInjector(Provider<LoginPresenter> loginPresenterProvider, Provider<DataManager> dataManagerProvider) {  
    assert loginPresenterProvider != null;
      
    this.loginPresenterProvider = loginPresenterProvider;

    // These asserts run only when Java assertions are enabled; otherwise a null provider shows up
    // later, at the first injectMembers call.
    assert dataManagerProvider != null;
      
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> loginPresenterProvider, Provider<DataManager> dataManagerProvider) {  
    return new LoginActivityMembersInjector(loginPresenterProvider, dataManagerProvider); 
  }

  @Override
  public void injectMembers(LoginActivity instance) {  
    if (instance == null) {    
      throw new NullPointerException("Cannot inject members into a null reference");
    }    
    instance.loginPresenter = loginPresenterProvider.get();    
    instance.mDataManager = dataManagerProvider.get();  
  }
}
