/*
 * Supplies a ModifyUserInfoActivity with its presenter: create wraps a presenter Provider, and
 * injectMembers fills the activity's modifyUserInfoPresenter field from it.
 */
package com.selnelor.iparty.module.me;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyUserInfoActivityMembersInjector implements MembersInjector<ModifyUserInfoActivity> {
  private final Provider<ModifyUserInfoPresenter> presenterProvider;

  public ModifyUserInfoActivityMembersInjector(Provider<ModifyUserInfoPresenter> presenterProvider) {  
    // The assert only runs when assertions are enabled, so otherwise a null provider only surfaces
    // later, in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ModifyUserInfoActivity> create(Provider<ModifyUserInfoPresenter> presenterProvider) {  
    return new ModifyUserInfoActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ModifyUserInfoActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider again on every call, so each injection stores whatever instance the
    // provider returns at that moment.
    instance.modifyUserInfoPresenter = presenterProvider.get();
  }

}
