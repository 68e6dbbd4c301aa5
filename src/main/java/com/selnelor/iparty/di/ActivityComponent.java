package com.selnelor.iparty.di;

import com.selnelor.iparty.module.city.CitySelecterActivity;
import com.selnelor.iparty.module.city.CitySelecterActivityMembersInjector;
import com.selnelor.iparty.module.me.ModifyUserInfoActivity;
import com.selnelor.iparty.module.me.ModifyUserInfoActivityMembersInjector;
import com.selnelor.iparty.module.me.ModifyUserInfoPresenter;
import com.selnelor.iparty.module.me.ModifyUserInfoPresenterFactory;
import com.selnelor.iparty.module.me.PersonalInfoActivity;
import com.selnelor.iparty.module.me.PersonalInfoActivityMembersInjector;
import com.selnelor.iparty.module.me.PersonalInfoPresenter;
import com.selnelor.iparty.module.me.PersonalInfoPresenterFactory;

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

    public void inject(PersonalInfoActivity activity) {
        PersonalInfoActivityMembersInjector.create(app.accountPreferenceProvider, PersonalInfoPresenterFactory.create(MembersInjectors.<PersonalInfoPresenter>noOp(), app.accountPreferenceProvider, app.dataManagerProvider)).injectMembers(activity);
    }

    public void inject(ModifyUserInfoActivity activity) {
        ModifyUserInfoActivityMembersInjector.create(ModifyUserInfoPresenterFactory.create(MembersInjectors.<ModifyUserInfoPresenter>noOp(), app.dataManagerProvider)).injectMembers(activity);
    }


    public void inject(CitySelecterActivity activity) {
        CitySelecterActivityMembersInjector.create(app.dataManagerProvider).injectMembers(activity);
    }

}
