/*
 * Hands RequestStreamDocument its DashboardRepo under Dagger's MembersInjector contract. Every
 * injectMembers call takes a repo from the provider and stores it on the instance via injectRepo.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestStreamDocument_MembersInjector implements MembersInjector<RequestStreamDocument> {
    private final Provider<DashboardRepo> repoProvider;

    public RequestStreamDocument_MembersInjector(Provider<DashboardRepo> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static MembersInjector<RequestStreamDocument> create(Provider<DashboardRepo> repoProvider) {
        return new RequestStreamDocument_MembersInjector(repoProvider);
    }

    @Override
    public void injectMembers(RequestStreamDocument instance) {
        injectRepo(instance, repoProvider.get());
    }

    /**
     * Sets the protected field directly, which the shared package permits.
     */
    public static void injectRepo(RequestStreamDocument instance, DashboardRepo repo) {
        instance.repo = repo;
    }
}
