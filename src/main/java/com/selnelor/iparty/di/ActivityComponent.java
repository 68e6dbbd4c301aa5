/*
 * Per-activity injector that wires screens from the AppComponent's providers. Each inject call
 * builds a fresh members injector. Where the screen takes a presenter, it also builds a factory
 * that constructs a new presenter from the app-wide singletons; presenters get no field injection,
 * because their injectors are noOp. Call inject from the screen's onCreate, before the MVP base
 * class asks createPresenter for the injected presenter. The first get on dataManagerProvider
 * creates the single DataManager, and with it the DataManager's Region check.
 */
package com.selnelor.iparty.di;

import com.selnelor.iparty.module.LauncherActivity;
import com.selnelor.iparty.module.LauncherActivityMembersInjector;
import com.selnelor.iparty.module.follow.MyFollowFragment;
import com.selnelor.iparty.module.follow.MyFollowFragmentMembersInjector;
import com.selnelor.iparty.module.follow.MyFollowPresenter;
import com.selnelor.iparty.module.follow.MyMatchesFragment;
import com.selnelor.iparty.module.follow.MyMatchesFragmentMembersInjector;
import com.selnelor.iparty.module.follow.MyMatchesPresenter;
import com.selnelor.iparty.module.friends.AddFriendActivity;
import com.selnelor.iparty.module.friends.AddFriendActivityMembersInjector;
import com.selnelor.iparty.module.friends.AddFriendPresenter;
import com.selnelor.iparty.module.friends.AddFriendPresenterFactory;

import com.selnelor.iparty.module.city.CitySelecterActivity;
import com.selnelor.iparty.module.city.CitySelecterActivityMembersInjector;
import com.selnelor.iparty.module.game.PartyInteractActivity;
import com.selnelor.iparty.module.game.PartyInteractActivityMembersInjector;
import com.selnelor.iparty.module.impression.ImpressionActivity;
import com.selnelor.iparty.module.impression.ImpressionActivity_MembersInjector;
import com.selnelor.iparty.module.impression.ImpressionPresenter;
import com.selnelor.iparty.module.impression.ImpressionPresenter_Factory;
import com.selnelor.iparty.module.impression.SelectTagActivity;
import com.selnelor.iparty.module.impression.SelectTagActivity_MembersInjector;
import com.selnelor.iparty.module.main.MainActivity;
import com.selnelor.iparty.module.main.MainActivityMembersInjector;
import com.selnelor.iparty.module.main.MainPresenter;
import com.selnelor.iparty.module.main.MainPresenterFactory;
import com.selnelor.iparty.module.me.ModifyUserInfoActivity;
import com.selnelor.iparty.module.me.ModifyUserInfoActivityMembersInjector;
import com.selnelor.iparty.module.me.ModifyUserInfoPresenter;
import com.selnelor.iparty.module.me.ModifyUserInfoPresenterFactory;
import com.selnelor.iparty.module.me.PersonalInfoActivity;
import com.selnelor.iparty.module.me.PersonalInfoActivityMembersInjector;
import com.selnelor.iparty.module.me.PersonalInfoPresenter;
import com.selnelor.iparty.module.me.PersonalInfoPresenterFactory;
import com.selnelor.iparty.module.setting.SettingActivity;
import com.selnelor.iparty.module.setting.SettingActivityMembersInjector;
import com.selnelor.iparty.module.user.FindPasswordActivity;
import com.selnelor.iparty.module.user.FindPasswordActivityMembersInjector;
import com.selnelor.iparty.module.user.FindPasswordPresenter;
import com.selnelor.iparty.module.user.FindPasswordPresenterFactory;
import com.selnelor.iparty.module.user.LoginActivity;
import com.selnelor.iparty.module.user.LoginActivityMembersInjector;
import com.selnelor.iparty.module.user.LoginPresenter;
import com.selnelor.iparty.module.user.LoginPresenterFactory;
import com.selnelor.iparty.module.user.RegisterActivity;
import com.selnelor.iparty.module.user.RegisterActivityMembersInjector;
import com.selnelor.iparty.module.user.RegisterPresenter;
import com.selnelor.iparty.module.user.RegisterPresenterFactory;
import com.selnelor.iparty.module.friends.FriendCircleFragment;
import com.selnelor.iparty.module.friends.FriendCircleFragmentMembersInjector;
import com.selnelor.iparty.module.friends.FriendCirclePresenter;
import com.selnelor.iparty.module.group.GroupMemberActivity;
import com.selnelor.iparty.module.group.GroupMemberActivityMembersInjector;
import com.selnelor.iparty.module.group.GroupMemberPresenter;
import com.selnelor.iparty.module.group.GroupMemberPresenter_Factory;
import com.selnelor.iparty.module.main.ViewPhotosActivity;
import com.selnelor.iparty.module.main.ViewPhotosMembersInjector;
import com.selnelor.iparty.module.main.ViewPhotosPresenter;
import com.selnelor.iparty.module.main.ViewPhotosPresenterFactory;
import com.selnelor.iparty.module.me.MyPartiesActivity;
import com.selnelor.iparty.module.me.MyPartiesActivityMembersInjector;
import com.selnelor.iparty.module.me.MyPartiesPresenter;
import com.selnelor.iparty.module.me.PersonalFragment;
import com.selnelor.iparty.module.me.PersonalFragmentMembersInjector;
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

import javax.inject.Provider;

import dagger.internal.MembersInjectors;

/**
 * Injects the screens from the app's singletons through their generated injectors, one
 * inject(screen) each; presenters are made anew for each injection.
 */
public final class ActivityComponent {

    /**
     * The AppComponent's package-level provider fields are read directly; nothing here caches
     * beyond what those scoped providers already hold.
     */
    private final AppComponent app;

    public ActivityComponent(AppComponent app) {
        this.app = app;
    }

    /**
     * No presenter here: the launcher receives the ImManager, the account preferences and the
     * DataManager directly.
     */
    public void inject(LauncherActivity activity) {
        LauncherActivityMembersInjector.create(app.imManagerProvider, app.accountPreferenceProvider, app.dataManagerProvider).injectMembers(activity);
    }

    /**
     * Login gets a presenter built from the DataManager, and it also gets the DataManager itself.
     */
    public void inject(LoginActivity activity) {
        LoginActivityMembersInjector.create(LoginPresenterFactory.create(MembersInjectors.<LoginPresenter>noOp(), app.dataManagerProvider), app.dataManagerProvider).injectMembers(activity);
    }

    /**
     * The registration presenter also takes the application Context.
     */
    public void inject(RegisterActivity activity) {
        RegisterActivityMembersInjector.create(RegisterPresenterFactory.create(MembersInjectors.<RegisterPresenter>noOp(), app.dataManagerProvider, app.contextProvider)).injectMembers(activity);
    }

    /**
     * The presenter takes only the DataManager.
     */
    public void inject(FindPasswordActivity activity) {
        FindPasswordActivityMembersInjector.create(FindPasswordPresenterFactory.create(MembersInjectors.<FindPasswordPresenter>noOp(), app.dataManagerProvider)).injectMembers(activity);
    }

    /**
     * The main screen's presenter is built from the DataManager alone, and a new one is made for
     * every injection.
     */
    public void inject(MainActivity activity) {
        MainActivityMembersInjector.create(MainPresenterFactory.create(MembersInjectors.<MainPresenter>noOp(), app.dataManagerProvider)).injectMembers(activity);
    }

    /**
     * Gets the account preferences both directly and inside its presenter; both are the same
     * scoped instance.
     */
    public void inject(PersonalInfoActivity activity) {
        PersonalInfoActivityMembersInjector.create(app.accountPreferenceProvider, PersonalInfoPresenterFactory.create(MembersInjectors.<PersonalInfoPresenter>noOp(), app.accountPreferenceProvider, app.dataManagerProvider)).injectMembers(activity);
    }

    /**
     * The presenter is built from the DataManager only.
     */
    public void inject(ModifyUserInfoActivity activity) {
        ModifyUserInfoActivityMembersInjector.create(ModifyUserInfoPresenterFactory.create(MembersInjectors.<ModifyUserInfoPresenter>noOp(), app.dataManagerProvider)).injectMembers(activity);
    }

    /**
     * Screens like this one get the DataManager and no presenter.
     */
    public void inject(CitySelecterActivity activity) {
        CitySelecterActivityMembersInjector.create(app.dataManagerProvider).injectMembers(activity);
    }

    /**
     * DataManager only, with no presenter.
     */
    public void inject(SettingActivity activity) {
        SettingActivityMembersInjector.create(app.dataManagerProvider).injectMembers(activity);
    }

    /**
     * DataManager only, with no presenter.
     */
    public void inject(PartyInteractActivity activity) {
        PartyInteractActivityMembersInjector.create(app.dataManagerProvider).injectMembers(activity);
    }

    /**
     * The presenter takes the DataManager and the application Context.
     */
    public void inject(ImpressionActivity activity) {
        ImpressionActivity_MembersInjector.create(ImpressionPresenter_Factory.create(MembersInjectors.<ImpressionPresenter>noOp(), app.dataManagerProvider, app.contextProvider)).injectMembers(activity);
    }

    /**
     * DataManager only; this screen has no presenter.
     */
    public void inject(SelectTagActivity activity) {
        SelectTagActivity_MembersInjector.create(app.dataManagerProvider).injectMembers(activity);
    }

    /**
     * The presenter is built from the DataManager.
     */
    public void inject(GroupMemberActivity activity) {
        GroupMemberActivityMembersInjector.create(GroupMemberPresenter_Factory.create(MembersInjectors.<GroupMemberPresenter>noOp(), app.dataManagerProvider)).injectMembers(activity);
    }

    /**
     * The presenter is built from the DataManager, and the activity itself also receives the
     * account preferences.
     */
    public void inject(AddFriendActivity activity) {
        AddFriendActivityMembersInjector.create(AddFriendPresenterFactory.create(
                MembersInjectors.<AddFriendPresenter>noOp(), app.dataManagerProvider), app.accountPreferenceProvider)
                .injectMembers(activity);
    }

    /**
     * Hand-written provider: each get makes a new presenter and calls dataManagerProvider.get() at
     * that moment, not when inject runs.
     */
    public void inject(MyFollowFragment fragment) {
        MyFollowFragmentMembersInjector.create(new Provider<MyFollowPresenter>() {
            @Override
            public MyFollowPresenter get() {
                return new MyFollowPresenter(app.dataManagerProvider.get());
            }
        }).injectMembers(fragment);
    }

    /**
     * Same pattern as MyFollowFragment: each get makes a new presenter around the shared
     * DataManager.
     */
    public void inject(MyMatchesFragment fragment) {
        MyMatchesFragmentMembersInjector.create(new Provider<MyMatchesPresenter>() {
            @Override
            public MyMatchesPresenter get() {
                return new MyMatchesPresenter(app.dataManagerProvider.get());
            }
        }).injectMembers(fragment);
    }

    /**
     * Same pattern again, with the account preferences also passed to the fragment.
     */
    public void inject(FriendCircleFragment fragment) {
        FriendCircleFragmentMembersInjector.create(new Provider<FriendCirclePresenter>() {
            @Override
            public FriendCirclePresenter get() {
                return new FriendCirclePresenter(app.dataManagerProvider.get());
            }
        }, app.accountPreferenceProvider).injectMembers(fragment);
    }

    /**
     * The presenter takes the DataManager and the Context, and the activity also gets the
     * DataManager.
     */
    public void inject(ViewPhotosActivity activity) {
        ViewPhotosMembersInjector.create(ViewPhotosPresenterFactory.create(MembersInjectors.<ViewPhotosPresenter>noOp(), app.dataManagerProvider, app.contextProvider), app.dataManagerProvider).injectMembers(activity);
    }

    /**
     * PersonalModuleFactory is the factory that supplies MyPartiesPresenter here, built from the
     * DataManager.
     */
    public void inject(MyPartiesActivity activity) {
        MyPartiesActivityMembersInjector.create(PersonalModuleFactory.create(MembersInjectors.<MyPartiesPresenter>noOp(), app.dataManagerProvider)).injectMembers(activity);
    }

    /**
     * The presenter is built from the DataManager and the Context, and the fragment also holds the
     * DataManager.
     */
    public void inject(PersonalFragment fragment) {
        PersonalFragmentMembersInjector.create(PersonalPresenterFactory.create(MembersInjectors.<PersonalPresenter>noOp(), app.dataManagerProvider, app.contextProvider), app.dataManagerProvider).injectMembers(fragment);
    }

    /**
     * The only presenter that also receives the ImManager, alongside the DataManager and the
     * Context; the fragment gets the account preferences.
     */
    public void inject(PartyFragment fragment) {
        PartyFragment_MembersInjector.create(PartyListPresenterFactory.create(MembersInjectors.<PartyListPresenter>noOp(), app.dataManagerProvider, app.imManagerProvider, app.contextProvider), app.accountPreferenceProvider).injectMembers(fragment);
    }

    /**
     * The presenter is built from the DataManager, and the activity reads the account preferences.
     */
    public void inject(TopicDetailsActivity activity) {
        TopicDetailsActivityMembersInjector.create(TopicPresenterFactory.create(MembersInjectors.<TopicPresenter>noOp(), app.dataManagerProvider), app.accountPreferenceProvider).injectMembers(activity);
    }
}
