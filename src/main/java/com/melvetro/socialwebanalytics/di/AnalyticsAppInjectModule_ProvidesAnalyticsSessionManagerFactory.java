/*
 * Wraps the module's session-manager method as a Provider that holds one Provider per dependency
 * and resolves all four each time get() runs. The static providesAnalyticsSessionManager does the
 * real work and rejects a null result, and create is a plain constructor alias.
 */
package com.melvetro.socialwebanalytics.di;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melvetro.socialwebanalytics.repo.AnalyticsModuleRepoLoadManager;
import com.melvetro.socialwebanalytics.session.AnalyticsSessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class AnalyticsAppInjectModule_ProvidesAnalyticsSessionManagerFactory
    implements Provider<AnalyticsSessionManager> {
  private final AnalyticsAppInjectModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsModuleRepoLoadManager> repoLoadManagerProvider;

  private final Provider<Bus> busProvider;

  /**
   * Supplies the mapper for the module parameter qualified as safeObjectMapper; the factory itself
   * does not check which mapper it is given.
   */
  private final Provider<ObjectMapper> objectMapperProvider;

  public AnalyticsAppInjectModule_ProvidesAnalyticsSessionManagerFactory(
      AnalyticsAppInjectModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsModuleRepoLoadManager> repoLoadManagerProvider,
      Provider<Bus> busProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repoLoadManagerProvider = repoLoadManagerProvider;
    this.busProvider = busProvider;
    this.objectMapperProvider = objectMapperProvider;
  }

  @Override
  public AnalyticsSessionManager get() {
    // Arguments are evaluated left to right, so the context, load manager, bus and mapper
    // providers are each called on every get(). This happens even after the module has cached its
    // session manager and will ignore those values.
    return providesAnalyticsSessionManager(
        module,
        contextProvider.get(),
        repoLoadManagerProvider.get(),
        busProvider.get(),
        objectMapperProvider.get());
  }

  public static AnalyticsAppInjectModule_ProvidesAnalyticsSessionManagerFactory create(
      AnalyticsAppInjectModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsModuleRepoLoadManager> repoLoadManagerProvider,
      Provider<Bus> busProvider,
      Provider<ObjectMapper> objectMapperProvider) {
    return new AnalyticsAppInjectModule_ProvidesAnalyticsSessionManagerFactory(
        module, contextProvider, repoLoadManagerProvider, busProvider, objectMapperProvider);
  }

  public static AnalyticsSessionManager providesAnalyticsSessionManager(
      AnalyticsAppInjectModule instance,
      Context context,
      AnalyticsModuleRepoLoadManager theAnalyticsModuleRepoLoadManager,
      Bus theBus,
      ObjectMapper objectMapper) {
    // Throws a NullPointerException with the message below instead of returning null, so callers
    // can rely on getting a non-null session manager.
    return checkNotNull(
        instance.providesAnalyticsSessionManager(
            context, theAnalyticsModuleRepoLoadManager, theBus, objectMapper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
