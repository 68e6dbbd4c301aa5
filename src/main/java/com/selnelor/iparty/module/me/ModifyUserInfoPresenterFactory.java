/*
 * Builds ModifyUserInfoPresenter instances: get constructs one from the DataManager that the
 * provider returns, then runs the members injector over it before handing it out.
 */
package com.selnelor.iparty.module.me;

import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ModifyUserInfoPresenterFactory  implements Factory<ModifyUserInfoPresenter>{  
  private final MembersInjector<ModifyUserInfoPresenter> membersInjector;

  private final Provider<DataManager> dataManagerProvider;  
  public ModifyUserInfoPresenterFactory(MembersInjector<ModifyUserInfoPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    // Both asserts only take effect when assertions are enabled.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }  

  @Override
  public ModifyUserInfoPresenter get() {  
    // Members injection runs on the already constructed presenter, after its DataManager is in
    // place.
    return MembersInjectors.injectMembers(
        membersInjector, new ModifyUserInfoPresenter(dataManagerProvider.get()));
  }  

  public static Factory<ModifyUserInfoPresenter> create(MembersInjector<ModifyUserInfoPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {  
    return new ModifyUserInfoPresenterFactory(membersInjector, dataManagerProvider);
  }
}
