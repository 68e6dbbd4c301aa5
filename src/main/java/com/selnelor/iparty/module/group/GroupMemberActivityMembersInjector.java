/*
 * Fills the presenter field of a GroupMemberActivity with a presenter taken from the given
 * provider. A null activity throws NullPointerException before the provider is asked. Each
 * injectMembers call asks the provider again, so whether activities share a presenter depends on
 * that provider.
 */
package com.selnelor.iparty.module.group;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMemberActivityMembersInjector implements MembersInjector<GroupMemberActivity> {
  private final Provider<GroupMemberPresenter> presenterProvider;

  public GroupMemberActivityMembersInjector(Provider<GroupMemberPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GroupMemberActivity> create(Provider<GroupMemberPresenter> presenterProvider) {  
      return new GroupMemberActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GroupMemberActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.groupMemberPresenter = presenterProvider.get();
  }

}
