package com.selnelor.iparty.di;

import com.selnelor.iparty.module.game.PartyInteractActivity;
import com.selnelor.iparty.module.game.PartyInteractActivityMembersInjector;
import com.selnelor.iparty.module.impression.ImpressionActivity;
import com.selnelor.iparty.module.impression.ImpressionActivity_MembersInjector;
import com.selnelor.iparty.module.impression.ImpressionPresenter;
import com.selnelor.iparty.module.impression.ImpressionPresenter_Factory;
import com.selnelor.iparty.module.impression.SelectTagActivity;
import com.selnelor.iparty.module.impression.SelectTagActivity_MembersInjector;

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

    public void inject(PartyInteractActivity activity) {
        PartyInteractActivityMembersInjector.create(app.dataManagerProvider).injectMembers(activity);
    }

    public void inject(ImpressionActivity activity) {
        ImpressionActivity_MembersInjector.create(ImpressionPresenter_Factory.create(
                MembersInjectors.<ImpressionPresenter>noOp(), app.dataManagerProvider, app.contextProvider)).injectMembers(activity);
    }

    public void inject(SelectTagActivity activity) {
        SelectTagActivity_MembersInjector.create(app.dataManagerProvider).injectMembers(activity);
    }
}
