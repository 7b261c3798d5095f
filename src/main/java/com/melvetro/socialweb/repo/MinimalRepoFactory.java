/*
 * Dagger Provider that builds a ScheduledPostLinksRepo from a ContextProvider alone. create and
 * the constructor only store the provider; each get() resolves it and constructs a new repo
 * through newInstance.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;

import javax.inject.Provider;

public final class MinimalRepoFactory implements Provider<ScheduledPostLinksRepo> {
  private final Provider<ContextProvider> appComponentProvider;

  public MinimalRepoFactory(Provider<ContextProvider> appComponentProvider) {
    this.appComponentProvider = appComponentProvider;
  }

  public static MinimalRepoFactory create(Provider<ContextProvider> appComponentProvider) {
    return new MinimalRepoFactory(appComponentProvider);
  }

  public static ScheduledPostLinksRepo newInstance(ContextProvider appComponent) {
    return new ScheduledPostLinksRepo(appComponent);
  }

  @Override
  public ScheduledPostLinksRepo get() {
    return newInstance(appComponentProvider.get());
  }
}
