package com.selnelor.iparty.di;

import com.selnelor.iparty.model.DataManager;
import com.selnelor.iparty.module.LauncherActivity;
import com.selnelor.iparty.module.LauncherActivityMembersInjector;
import com.selnelor.iparty.module.impression.ImpressionActivity;
import com.selnelor.iparty.module.impression.ImpressionActivity_MembersInjector;
import com.selnelor.iparty.module.impression.ImpressionPresenter;
import com.selnelor.iparty.module.impression.ImpressionPresenter_Factory;
import com.selnelor.iparty.module.impression.SelectTagActivity;
import com.selnelor.iparty.module.impression.SelectTagActivity_MembersInjector;
import com.selnelor.iparty.module.me.ModifyUserInfoActivity;
import com.selnelor.iparty.module.me.ModifyUserInfoActivityMembersInjector;
import com.selnelor.iparty.module.me.ModifyUserInfoPresenter;
import com.selnelor.iparty.module.me.ModifyUserInfoPresenterFactory;
import com.selnelor.iparty.module.me.MyPartiesActivity;
import com.selnelor.iparty.module.me.MyPartiesActivityMembersInjector;
import com.selnelor.iparty.module.me.MyPartiesPresenter;
import com.selnelor.iparty.module.me.PersonalFragment;
import com.selnelor.iparty.module.me.PersonalFragmentMembersInjector;
import com.selnelor.iparty.module.me.PersonalInfoActivity;
import com.selnelor.iparty.module.me.PersonalInfoActivityMembersInjector;
import com.selnelor.iparty.module.me.PersonalInfoPresenter;
import com.selnelor.iparty.module.me.PersonalInfoPresenterFactory;
import com.selnelor.iparty.module.me.PersonalModuleFactory;
import com.selnelor.iparty.module.me.PersonalPresenter;
import com.selnelor.iparty.module.me.PersonalPresenterFactory;
import com.selnelor.iparty.module.party.PartyFragment;
import com.selnelor.iparty.module.party.PartyFragment_MembersInjector;
import com.selnelor.iparty.module.party.PartyListPresenter;
import com.selnelor.iparty.module.party.PartyListPresenterFactory;
import com.selnelor.iparty.module.party.TopicDetailsActivity;
import com.selnelor.iparty.module.party.TopicDetailsActivityMembersInjector;
import com.selnelor.iparty.module.party.TopicPresenter;
import com.selnelor.iparty.module.party.TopicPresenterFactory;
import com.selnelor.iparty.module.user.RegisterActivity;
import com.selnelor.iparty.module.user.RegisterActivityMembersInjector;
import com.selnelor.iparty.module.user.RegisterPresenter;
import com.selnelor.iparty.module.user.RegisterPresenterFactory;

import javax.inject.Provider;

import dagger.internal.MembersInjectors;

/**
 * Injects the screens from the app's singletons through their generated injectors; presenters
 * are made anew for each injection.
 */
public final class ActivityComponent {

    private final AppComponent app;

    public ActivityComponent(AppComponent app) {
        this.app = app;
    }

    private Provider<DataManager> dataManager() {
        return app.dataManagerProvider;
    }

    public void inject(LauncherActivity activity) {
        LauncherActivityMembersInjector.create(app.imManagerProvider, app.accountPreferenceProvider,
                dataManager()).injectMembers(activity);
    }

    public void inject(SelectTagActivity activity) {
        SelectTagActivity_MembersInjector.create(dataManager()).injectMembers(activity);
    }

    public void inject(RegisterActivity activity) {
        RegisterActivityMembersInjector.create(RegisterPresenterFactory.create(
                MembersInjectors.<RegisterPresenter>noOp(), dataManager(), app.contextProvider))
                .injectMembers(activity);
    }

    public void inject(ImpressionActivity activity) {
        ImpressionActivity_MembersInjector.create(ImpressionPresenter_Factory.create(
                MembersInjectors.<ImpressionPresenter>noOp(), dataManager(), app.contextProvider))
                .injectMembers(activity);
    }

    public void inject(ModifyUserInfoActivity activity) {
        ModifyUserInfoActivityMembersInjector.create(ModifyUserInfoPresenterFactory.create(
                MembersInjectors.<ModifyUserInfoPresenter>noOp(), dataManager())).injectMembers(activity);
    }

    public void inject(MyPartiesActivity activity) {
        MyPartiesActivityMembersInjector.create(PersonalModuleFactory.create(
                MembersInjectors.<MyPartiesPresenter>noOp(), dataManager())).injectMembers(activity);
    }

    public void inject(PersonalInfoActivity activity) {
        PersonalInfoActivityMembersInjector.create(app.accountPreferenceProvider,
                PersonalInfoPresenterFactory.create(MembersInjectors.<PersonalInfoPresenter>noOp(),
                        app.accountPreferenceProvider, dataManager())).injectMembers(activity);
    }

    public void inject(PersonalFragment fragment) {
        PersonalFragmentMembersInjector.create(PersonalPresenterFactory.create(
                MembersInjectors.<PersonalPresenter>noOp(), dataManager(), app.contextProvider),
                dataManager()).injectMembers(fragment);
    }

    public void inject(TopicDetailsActivity activity) {
        TopicDetailsActivityMembersInjector.create(TopicPresenterFactory.create(
                MembersInjectors.<TopicPresenter>noOp(), dataManager()), app.accountPreferenceProvider)
                .injectMembers(activity);
    }

    public void inject(PartyFragment fragment) {
        PartyFragment_MembersInjector.create(PartyListPresenterFactory.create(
                MembersInjectors.<PartyListPresenter>noOp(), dataManager(), app.imManagerProvider,
                app.contextProvider), app.accountPreferenceProvider).injectMembers(fragment);
    }
}
