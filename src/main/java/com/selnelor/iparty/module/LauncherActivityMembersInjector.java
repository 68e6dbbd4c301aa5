/*
 * Fills LauncherActivity's imHelp, accountPref and dataManager fields from three providers given
 * at construction; create is a static factory for the same constructor.
 */
package com.selnelor.iparty.module;

import com.selnelor.iparty.chat.ImManager;
import com.selnelor.iparty.model.AccountPreference;
import com.selnelor.iparty.model.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LauncherActivityMembersInjector implements MembersInjector<LauncherActivity> {
  private final Provider<ImManager> imHelpProvider;
  private final Provider<AccountPreference> accountPrefProvider;
  private final Provider<DataManager> dataManagerProvider;

  public LauncherActivityMembersInjector(Provider<ImManager> imHelpProvider, Provider<AccountPreference> accountPrefProvider, Provider<DataManager> dataManagerProvider) {
    // These asserts only run when the JVM enables assertions, so a null provider can otherwise
    // pass.
    assert imHelpProvider != null;
    this.imHelpProvider = imHelpProvider;
    assert accountPrefProvider != null;
    this.accountPrefProvider = accountPrefProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<LauncherActivity> create(Provider<ImManager> imHelpProvider, Provider<AccountPreference> accountPrefProvider, Provider<DataManager> dataManagerProvider) {
    return new LauncherActivityMembersInjector(imHelpProvider, accountPrefProvider, dataManagerProvider);
}


  @Override
  public void injectMembers(LauncherActivity instance) {
    // A null target fails at once with a clear message instead of a later field-access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider anew, so whether instances are shared depends on the provider.
    instance.imHelp = imHelpProvider.get();
    instance.accountPref = accountPrefProvider.get();
    instance.dataManager = dataManagerProvider.get();
  }

}
