/*
 * Provides RequestResponsesConversationsDetails with a DashboardRepo per Dagger's MembersInjector
 * contract. injectMembers fetches a repo from the provider each time it is called and assigns it
 * to the instance through injectRepo.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestResponsesConversationsDetails_MembersInjector implements MembersInjector<RequestResponsesConversationsDetails> {
    private final Provider<DashboardRepo> repoProvider;

    public RequestResponsesConversationsDetails_MembersInjector(Provider<DashboardRepo> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static MembersInjector<RequestResponsesConversationsDetails> create(Provider<DashboardRepo> repoProvider) {
        return new RequestResponsesConversationsDetails_MembersInjector(repoProvider);
    }

    @Override
    public void injectMembers(RequestResponsesConversationsDetails instance) {
        injectRepo(instance, repoProvider.get());
    }

    /**
     * Writes the protected repo field directly. The shared package is what makes this assignment
     * legal.
     */
    public static void injectRepo(RequestResponsesConversationsDetails instance, DashboardRepo repo) {
        instance.repo = repo;
    }
}
