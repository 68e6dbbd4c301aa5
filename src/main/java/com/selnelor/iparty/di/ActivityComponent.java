package com.selnelor.iparty.di;

import com.selnelor.iparty.module.friends.AddFriendActivity;
import com.selnelor.iparty.module.friends.AddFriendActivityMembersInjector;
import com.selnelor.iparty.module.friends.AddFriendPresenter;
import com.selnelor.iparty.module.friends.AddFriendPresenterFactory;

import dagger.internal.MembersInjectors;

/**
 * Injects the screens from the app's singletons through their generated injectors, one
 * inject(screen) each; presenters are made anew for each injection.
 */
public final class ActivityComponent {

    private final AppComponent app;

    public ActivityComponent(AppComponent app) {
        this.app = app;
    }

    public void inject(AddFriendActivity activity) {
        AddFriendActivityMembersInjector.create(AddFriendPresenterFactory.create(
                MembersInjectors.<AddFriendPresenter>noOp(), app.dataManagerProvider), app.accountPreferenceProvider)
                .injectMembers(activity);
    }
}
