/*
 * Fills TopicDetailsActivity's injected fields. injectMembers sets topicDetailsPresenter and
 * accountPref from their providers, calling each provider once per injection. A null activity is
 * rejected with a NullPointerException, while the constructor's asserts on the providers run only
 * when assertions are enabled. create is a static shorthand for the constructor.
 */
package com.selnelor.iparty.module.party;

import com.selnelor.iparty.model.AccountPreference;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TopicDetailsActivityMembersInjector implements
        MembersInjector<TopicDetailsActivity> {
    private final Provider<TopicPresenter> topicPresenterProvider;
    private final Provider<AccountPreference> accountPrefProvider;

    public TopicDetailsActivityMembersInjector(Provider<TopicPresenter> topicPresenterProvider,
                                               Provider<AccountPreference> accountPrefProvider) {
        assert topicPresenterProvider != null;
        this.topicPresenterProvider = topicPresenterProvider;
        assert accountPrefProvider != null;
        this.accountPrefProvider = accountPrefProvider;
    }

    public static MembersInjector<TopicDetailsActivity> create(
            Provider<TopicPresenter> topicPresenterProvider,
            Provider<AccountPreference> accountPrefProvider) {
        return new TopicDetailsActivityMembersInjector(topicPresenterProvider, accountPrefProvider);
    }

    @Override
    public void injectMembers(TopicDetailsActivity instance) {
        // The explicit check turns a null activity into a clear message instead of a failure on
        // the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.topicDetailsPresenter = topicPresenterProvider.get();
        instance.accountPref = accountPrefProvider.get();
    }
}
