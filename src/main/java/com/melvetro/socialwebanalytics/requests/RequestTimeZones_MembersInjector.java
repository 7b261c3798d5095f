package com.melvetro.socialwebanalytics.requests;

import be.a_2;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

/**
 * Assigns repo directly to the protected field of RequestTimeZones. repoProvider is queried again
 * on each injectMembers call.
 */
public final class RequestTimeZones_MembersInjector implements a_2<RequestTimeZones> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestTimeZones_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static a_2<RequestTimeZones> create(Provider<DashboardRepo> repoProvider) {
    return new RequestTimeZones_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestTimeZones instance) {
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(RequestTimeZones instance, DashboardRepo repo) {
    instance.repo = repo;
  }
}
