package com.selnelor.iparty.module.group;

import com.selnelor.iparty.model.DataManager;

public final class GroupMemberPresenter_Factory implements dagger.a.b<GroupMemberPresenter> {
  private final dagger.a_2<GroupMemberPresenter> membersInjector;
  private final a.a.a_2<DataManager> dataManagerProvider;

  public GroupMemberPresenter_Factory(dagger.a_2<GroupMemberPresenter> membersInjector, a.a.a_2<DataManager> dataManagerProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public GroupMemberPresenter get() {  
    // Each get() builds a new presenter from the provider's DataManager, so callers never share
    // one instance through this factory.
    return dagger.a.c.a(membersInjector, new GroupMemberPresenter(dataManagerProvider.get()));
  }

  public static dagger.a.b<GroupMemberPresenter> create(dagger.a_2<GroupMemberPresenter> membersInjector, a.a.a_2<DataManager> dataManagerProvider) {  
      return new GroupMemberPresenter_Factory(membersInjector, dataManagerProvider);
  }
}
