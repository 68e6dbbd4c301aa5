/*
 * Fills ImpressionActivity's impressionPresenter field from a Dagger Provider when the activity
 * calls activityComponent().inject(this). The provider is asked again on each injectMembers call.
 * A null activity is rejected with a NullPointerException before any field is set.
 */
package com.selnelor.iparty.module.impression;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImpressionActivity_MembersInjector implements MembersInjector<ImpressionActivity> {
  private final Provider<ImpressionPresenter> presenterProvider;

  public ImpressionActivity_MembersInjector(Provider<ImpressionPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ImpressionActivity> create(Provider<ImpressionPresenter> presenterProvider) {  
      return new ImpressionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ImpressionActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.impressionPresenter = presenterProvider.get();
  }

}
