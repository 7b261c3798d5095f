/*
 * Adapts the module's load-manager method to a javax.inject Provider: get() pulls a Bus from the
 * bus provider on each call and hands it to the module. The static create and provides methods let
 * callers build the factory or invoke the module directly.
 */
package com.melvetro.socialwebanalytics.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.melvetro.socialwebanalytics.repo.AnalyticsModuleRepoLoadManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class AnalyticsAppInjectModule_ProvidesAnalyticsModuleRepoLoadManagerFactory
    implements Provider<AnalyticsModuleRepoLoadManager> {
  private final AnalyticsAppInjectModule module;

  private final Provider<Bus> busProvider;

  public AnalyticsAppInjectModule_ProvidesAnalyticsModuleRepoLoadManagerFactory(
      AnalyticsAppInjectModule module, Provider<Bus> busProvider) {
    this.module = module;
    this.busProvider = busProvider;
  }

  @Override
  public AnalyticsModuleRepoLoadManager get() {
    return providesAnalyticsModuleRepoLoadManager(module, busProvider.get());
  }

  public static AnalyticsAppInjectModule_ProvidesAnalyticsModuleRepoLoadManagerFactory create(
      AnalyticsAppInjectModule module, Provider<Bus> busProvider) {
    return new AnalyticsAppInjectModule_ProvidesAnalyticsModuleRepoLoadManagerFactory(
        module, busProvider);
  }

  public static AnalyticsModuleRepoLoadManager providesAnalyticsModuleRepoLoadManager(
      AnalyticsAppInjectModule instance, Bus bus) {
    // Dagger's checkNotNull throws a NullPointerException with this message if the module returns
    // null.
    return checkNotNull(
        instance.providesAnalyticsModuleRepoLoadManager(bus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
