package com.selnelor.iparty.di;

import com.selnelor.iparty.module.party.TopicDetailsActivity;
import com.selnelor.iparty.module.party.TopicDetailsActivityMembersInjector;
import com.selnelor.iparty.module.party.TopicPresenter;
import com.selnelor.iparty.module.party.TopicPresenterFactory;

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

    public void inject(TopicDetailsActivity activity) {
        TopicDetailsActivityMembersInjector.create(TopicPresenterFactory.create(MembersInjectors.<TopicPresenter>noOp(),
                app.dataManagerProvider), app.accountPreferenceProvider).injectMembers(activity);
    }
}
