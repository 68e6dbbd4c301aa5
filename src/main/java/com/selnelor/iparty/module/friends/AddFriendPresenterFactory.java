/*
 * Builds an AddFriendPresenter for injection. get() constructs a new presenter with a DataManager
 * from its provider, then runs the members injector over it before returning it. Every get() call
 * therefore yields a fresh presenter. create and the constructor only store the two collaborators.
 */
package com.selnelor.iparty.module.friends;

import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class AddFriendPresenterFactory implements Factory<AddFriendPresenter> {
  private final MembersInjector<AddFriendPresenter> presenterMembersInjector;
  private final Provider<DataManager> dataManagerProvider;

  public AddFriendPresenterFactory(MembersInjector<AddFriendPresenter> presenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AddFriendPresenter get() {
    // Constructor injection happens first and member injection second, so any injected fields are
    // set on a presenter that already holds its DataManager.
    return MembersInjectors.injectMembers(
        presenterMembersInjector, new AddFriendPresenter(dataManagerProvider.get()));  }

  public static Factory<AddFriendPresenter> create(
      MembersInjector<AddFriendPresenter> presenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new AddFriendPresenterFactory(presenterMembersInjector, dataManagerProvider);
  }
}
