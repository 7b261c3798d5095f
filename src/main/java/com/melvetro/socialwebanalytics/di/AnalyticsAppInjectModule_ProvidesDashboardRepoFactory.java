/*
 * Turns the module's dashboard-repository method into a Provider with the same four inputs as the
 * workqueue factory: context, session manager, load manager and bus. get() draws one value from
 * each provider per call and routes them through the static providesDashboardRepo, which enforces
 * a non-null result.
 */
package com.melvetro.socialwebanalytics.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import com.melvetro.socialwebanalytics.repo.AnalyticsModuleRepoLoadManager;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.session.AnalyticsSessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class AnalyticsAppInjectModule_ProvidesDashboardRepoFactory
    implements Provider<DashboardRepo> {
  /**
   * Held only to reach the instance method providesDashboardRepo; the repository itself is cached
   * in the module's static field.
   */
  private final AnalyticsAppInjectModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsSessionManager> sessionManagerProvider;

  private final Provider<AnalyticsModuleRepoLoadManager> repoLoadManagerProvider;

  private final Provider<Bus> busProvider;

  public AnalyticsAppInjectModule_ProvidesDashboardRepoFactory(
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
  public DashboardRepo get() {
    // After the first call the module returns its cached repository, so repeated get() calls yield
    // the same object even though fresh dependency values are fetched each time.
    return providesDashboardRepo(
        module,
        contextProvider.get(),
        sessionManagerProvider.get(),
        repoLoadManagerProvider.get(),
        busProvider.get());
  }

  public static AnalyticsAppInjectModule_ProvidesDashboardRepoFactory create(
      AnalyticsAppInjectModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsSessionManager> sessionManagerProvider,
      Provider<AnalyticsModuleRepoLoadManager> repoLoadManagerProvider,
      Provider<Bus> busProvider) {
    return new AnalyticsAppInjectModule_ProvidesDashboardRepoFactory(
        module, contextProvider, sessionManagerProvider, repoLoadManagerProvider, busProvider);
  }

  public static DashboardRepo providesDashboardRepo(
      AnalyticsAppInjectModule instance,
      Context context,
      AnalyticsSessionManager theAnalyticsSessionManager,
      AnalyticsModuleRepoLoadManager theAnalyticsModuleRepoLoadManager,
      Bus theBus) {
    // A null from the module becomes a NullPointerException carrying this message rather than
    // reaching the caller.
    return checkNotNull(
        instance.providesDashboardRepo(
            context, theAnalyticsSessionManager, theAnalyticsModuleRepoLoadManager, theBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
