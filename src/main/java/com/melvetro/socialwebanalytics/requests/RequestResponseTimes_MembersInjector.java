/*
 * Supplies RequestResponseTimes with its DashboardRepo through Dagger's MembersInjector contract.
 * injectMembers asks the provider for a repo on each call and writes it into the instance through
 * injectRepo.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestResponseTimes_MembersInjector implements MembersInjector<RequestResponseTimes> {
    private final Provider<DashboardRepo> repoProvider;

    public RequestResponseTimes_MembersInjector(Provider<DashboardRepo> repoProvider) {
        this.repoProvider = repoProvider;
    }

    public static MembersInjector<RequestResponseTimes> create(Provider<DashboardRepo> repoProvider) {
        return new RequestResponseTimes_MembersInjector(repoProvider);
    }

    @Override
    public void injectMembers(RequestResponseTimes instance) {
        injectRepo(instance, repoProvider.get());
    }

    /**
     * Assigns the protected field directly, which compiles because both classes share a package.
     */
    public static void injectRepo(RequestResponseTimes instance, DashboardRepo repo) {
        instance.repo = repo;
    }
}
