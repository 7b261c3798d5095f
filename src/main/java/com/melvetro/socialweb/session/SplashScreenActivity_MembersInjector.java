/*
 * Wires a SplashScreenActivity from eight providers. Six feed fields of the
 * PreCacheInitBaseInjectionActivity base, through that class's injector. The Bus and the
 * CacheManager are set by the static methods declared here. Unlike the login, code-verification
 * and server-URL injectors, this one takes no AnalyticsTracker provider and sets no tracker field.
 * Every provider is stored unresolved at construction and queried only inside injectMembers.
 */
package com.melvetro.socialweb.session;

import com.melvetro.socialweb.common.PreCacheInitBaseInjectionActivity_MembersInjector;
import com.melvetro.socialweb.repo.CacheManager;
import com.melvetro.socialweb.repo.CompanyInfoRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialwebanalytics.repo.AnalyticsModuleRepoLoadManager;
import com.melvetro.socialwebanalytics.session.AnalyticsSessionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  /**
   * Each provider is resolved only inside injectMembers. Whether a shared or a fresh object
   * reaches the activity is decided by the binding.
   */
  private final Provider<CompanyInfoRepo> companyRepoProvider;

  private final Provider<AnalyticsModuleRepoLoadManager> analyticsModuleRepoLoadManagerProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<AnalyticsSessionManager> analyticsSessionManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ScheduledPostsRepo> scheduledPostsRepoProvider;

  private final Provider<Bus> busProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public SplashScreenActivity_MembersInjector(
      Provider<CompanyInfoRepo> companyRepoProvider,
      Provider<AnalyticsModuleRepoLoadManager> analyticsModuleRepoLoadManagerProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<AnalyticsSessionManager> analyticsSessionManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
      Provider<Bus> busProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.companyRepoProvider = companyRepoProvider;
    this.analyticsModuleRepoLoadManagerProvider = analyticsModuleRepoLoadManagerProvider;
    this.userRepoProvider = userRepoProvider;
    this.analyticsSessionManagerProvider = analyticsSessionManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.scheduledPostsRepoProvider = scheduledPostsRepoProvider;
    this.busProvider = busProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * Takes the eight providers in the constructor's order and wraps the constructor call.
   */
  public static MembersInjector<SplashScreenActivity> create(
      Provider<CompanyInfoRepo> companyRepoProvider,
      Provider<AnalyticsModuleRepoLoadManager> analyticsModuleRepoLoadManagerProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<AnalyticsSessionManager> analyticsSessionManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
      Provider<Bus> busProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new SplashScreenActivity_MembersInjector(companyRepoProvider, analyticsModuleRepoLoadManagerProvider, userRepoProvider, analyticsSessionManagerProvider, sessionManagerProvider, scheduledPostsRepoProvider, busProvider, cacheManagerProvider);
  }

  /**
   * Assigns the activity's field directly, so the field must be visible from this package. A null
   * Bus is stored as given.
   */
  public static void injectBus(SplashScreenActivity instance, Bus bus) {
    instance.bus = bus;
  }

  /**
   * Lets callers set only the CacheManager on a splash activity, without building the injector or
   * resolving any other dependency.
   */
  public static void injectCacheManager(SplashScreenActivity instance,
      CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // Base-class fields are injected first, then the Bus and the CacheManager. Each provider's
    // get() runs once per call, so injecting one instance twice asks every provider again.
    PreCacheInitBaseInjectionActivity_MembersInjector.injectCompanyRepo(instance, companyRepoProvider.get());
    PreCacheInitBaseInjectionActivity_MembersInjector.injectAnalyticsModuleRepoLoadManager(instance, analyticsModuleRepoLoadManagerProvider.get());
    PreCacheInitBaseInjectionActivity_MembersInjector.injectUserRepo(instance, userRepoProvider.get());
    PreCacheInitBaseInjectionActivity_MembersInjector.injectAnalyticsSessionManager(instance, analyticsSessionManagerProvider.get());
    PreCacheInitBaseInjectionActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    PreCacheInitBaseInjectionActivity_MembersInjector.injectScheduledPostsRepo(instance, scheduledPostsRepoProvider.get());
    injectBus(instance, busProvider.get());
    // After this line, all eight fields have been assigned, and the activity's own CacheManager
    // was set last.
    injectCacheManager(instance, cacheManagerProvider.get());
  }
}
