/*
 * Copies a DashboardRepo from the provider into the repo field of an AgentPerformanceDataLoader.
 * Callers create the loader first, then call injectMembers, or call injectRepo with a repo they
 * already hold.
 */
package com.melvetro.socialwebanalytics.dataloaders;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class AgentPerformanceDataLoader_MembersInjector implements MembersInjector<AgentPerformanceDataLoader> {
  private final Provider<DashboardRepo> repoProvider;

  public AgentPerformanceDataLoader_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<AgentPerformanceDataLoader> create(Provider<DashboardRepo> repoProvider) {
    return new AgentPerformanceDataLoader_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(AgentPerformanceDataLoader instance) {
    // The provider is asked again on every injection, so whether loaders share one repo depends on
    // how the provider is bound.
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(AgentPerformanceDataLoader instance, DashboardRepo repo) {
    instance.repo = repo;
  }
}
