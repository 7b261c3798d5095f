/*
 * Gives RequestResponseVolumes its DashboardRepo under Dagger's MembersInjector contract. Each
 * injectMembers call takes one repo from the provider and stores it on the instance through
 * injectRepo.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestResponseVolumes_MembersInjector implements MembersInjector<RequestResponseVolumes> {
    private final Provider<DashboardRepo> repoProvider;

    public RequestResponseVolumes_MembersInjector(Provider<DashboardRepo> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static MembersInjector<RequestResponseVolumes> create(Provider<DashboardRepo> repoProvider) {
        return new RequestResponseVolumes_MembersInjector(repoProvider);
    }

    @Override
    public void injectMembers(RequestResponseVolumes instance) {
        injectRepo(instance, repoProvider.get());
    }

    /**
     * Direct field write, allowed because the repo field is protected and both classes live in one
     * package.
     */
    public static void injectRepo(RequestResponseVolumes instance, DashboardRepo repo) {
        instance.repo = repo;
    }
}
