/*
 * Sets SelectTagActivity's dataManager field from a Dagger Provider when the activity calls
 * activityComponent().inject(this). Each injectMembers call asks the provider again and throws a
 * NullPointerException for a null activity before touching any field.
 */
package com.selnelor.iparty.module.impression;

import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectTagActivity_MembersInjector implements MembersInjector<SelectTagActivity> {
  private final Provider<DataManager> dataManagerProvider;

  public SelectTagActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SelectTagActivity> create(Provider<DataManager> dataManagerProvider) {  
      return new SelectTagActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(SelectTagActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

}
