/*
 * Exposes the module's workqueue-repository method through the Provider interface. Its four
 * dependency providers are fixed at construction, and get() asks each for a value in parameter
 * order before passing them to the module. The module's static cache decides whether a new
 * repository is built. Callers without a factory instance can use the static method, which applies
 * the same null check.
 */
package com.melvetro.socialwebanalytics.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import com.melvetro.socialwebanalytics.repo.AnalyticsModuleRepoLoadManager;
import com.melvetro.socialwebanalytics.repo.AnalyticsWorkqueueRepo;
import com.melvetro.socialwebanalytics.session.AnalyticsSessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class AnalyticsAppInjectModule_ProvidesAnalyticsWorkqueueRepoFactory
    implements Provider<AnalyticsWorkqueueRepo> {
  /**
   * The module whose instance method is called; because its cache is static, which module instance
   * this is does not change the result.
   */
  private final AnalyticsAppInjectModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsSessionManager> sessionManagerProvider;

  private final Provider<AnalyticsModuleRepoLoadManager> repoLoadManagerProvider;

  private final Provider<Bus> busProvider;

  public AnalyticsAppInjectModule_ProvidesAnalyticsWorkqueueRepoFactory(
      AnalyticsAppInjectModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsSessionManager> sessionManagerProvider,
      Provider<AnalyticsModuleRepoLoadManager> repoLoadManagerProvider,
      Provider<Bus> busProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.repoLoadManagerProvider = repoLoadManagerProvider;
    this.busProvider = busProvider;
  }

  @Override
  public AnalyticsWorkqueueRepo get() {
    // Every get() calls all four providers even after the repository exists, so any cost or side
    // effect of those providers repeats on each call while the returned object stays the same.
    return providesAnalyticsWorkqueueRepo(
        module,
        contextProvider.get(),
        sessionManagerProvider.get(),
        repoLoadManagerProvider.get(),
        busProvider.get());
  }

  public static AnalyticsAppInjectModule_ProvidesAnalyticsWorkqueueRepoFactory create(
      AnalyticsAppInjectModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsSessionManager> sessionManagerProvider,
      Provider<AnalyticsModuleRepoLoadManager> repoLoadManagerProvider,
      Provider<Bus> busProvider) {
    return new AnalyticsAppInjectModule_ProvidesAnalyticsWorkqueueRepoFactory(
        module, contextProvider, sessionManagerProvider, repoLoadManagerProvider, busProvider);
  }

  public static AnalyticsWorkqueueRepo providesAnalyticsWorkqueueRepo(
      AnalyticsAppInjectModule instance,
      Context context,
      AnalyticsSessionManager theAnalyticsSessionManager,
      AnalyticsModuleRepoLoadManager theAnalyticsModuleRepoLoadManager,
      Bus theBus) {
    // The module's result passes through Dagger's checkNotNull, which throws a
    // NullPointerException with this message on null and otherwise returns the repository
    // unchanged.
    return checkNotNull(
        instance.providesAnalyticsWorkqueueRepo(
            context, theAnalyticsSessionManager, theAnalyticsModuleRepoLoadManager, theBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
