/*
 * Builds a new GroupMemberPresenter on every get call: it constructs one with a DataManager from
 * the provider, then runs the members injector on it before returning it. The constructor asserts
 * reject null arguments only when assertions are enabled; otherwise a null shows up later as a
 * NullPointerException.
 */
package com.selnelor.iparty.module.group;

import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GroupMemberPresenter_Factory implements Factory<GroupMemberPresenter> {
  private final MembersInjector<GroupMemberPresenter> membersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public GroupMemberPresenter_Factory(MembersInjector<GroupMemberPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public GroupMemberPresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new GroupMemberPresenter(dataManagerProvider.get()));
  }

  public static Factory<GroupMemberPresenter> create(MembersInjector<GroupMemberPresenter> membersInjector, Provider<DataManager> dataManagerProvider) {  
      return new GroupMemberPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
