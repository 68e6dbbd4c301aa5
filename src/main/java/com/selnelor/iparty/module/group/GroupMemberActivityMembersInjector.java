package com.selnelor.iparty.module.group;

public final class GroupMemberActivityMembersInjector implements dagger.a_2<GroupMemberActivity> {
  private final a.a.a_2<GroupMemberPresenter> presenterProvider;

  public GroupMemberActivityMembersInjector(a.a.a_2<GroupMemberPresenter> presenterProvider) {  
    // Checked only when assertions are enabled. Otherwise a null provider fails later, at
    // injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.a_2<GroupMemberActivity> create(a.a.a_2<GroupMemberPresenter> presenterProvider) {  
      return new GroupMemberActivityMembersInjector(presenterProvider);
  }

  @Override
  public void a(GroupMemberActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked for a presenter on every injection.
    instance.groupMemberPresenter = presenterProvider.get();
  }

}
