/*
 * Wires a LoginActivity the same way: six provider-backed fields belong to the
 * PreCacheInitBaseInjectionActivity base, and three belong to the activity itself. The base fields
 * are handed to that class's injector. The Bus, the CacheManager and the AnalyticsTracker are
 * assigned by the static inject methods declared in this file. The constructor only stores the
 * providers. Every dependency is fetched inside injectMembers, so a failure in any provider shows
 * up at injection time, not when the injector is built.
 */
package com.melvetro.socialweb.session;

import com.melvetro.socialweb.common.AnalyticsTracker;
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

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Kept as providers rather than values, so each injectMembers call gets whatever the binding
   * supplies at that moment.
   */
  private final Provider<CompanyInfoRepo> companyRepoProvider;

  private final Provider<AnalyticsModuleRepoLoadManager> analyticsModuleRepoLoadManagerProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<AnalyticsSessionManager> analyticsSessionManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ScheduledPostsRepo> scheduledPostsRepoProvider;

  private final Provider<Bus> busProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<AnalyticsTracker> analyticsEventsTrackerProvider;

  public LoginActivity_MembersInjector(
      Provider<CompanyInfoRepo> companyRepoProvider,
      Provider<AnalyticsModuleRepoLoadManager> analyticsModuleRepoLoadManagerProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<AnalyticsSessionManager> analyticsSessionManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
      Provider<Bus> busProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<AnalyticsTracker> analyticsEventsTrackerProvider) {
    this.companyRepoProvider = companyRepoProvider;
    this.analyticsModuleRepoLoadManagerProvider = analyticsModuleRepoLoadManagerProvider;
    this.userRepoProvider = userRepoProvider;
    this.analyticsSessionManagerProvider = analyticsSessionManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.scheduledPostsRepoProvider = scheduledPostsRepoProvider;
    this.busProvider = busProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.analyticsEventsTrackerProvider = analyticsEventsTrackerProvider;
  }

  /**
   * Same parameter order as the constructor; it simply wraps the constructor call.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<CompanyInfoRepo> companyRepoProvider,
      Provider<AnalyticsModuleRepoLoadManager> analyticsModuleRepoLoadManagerProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<AnalyticsSessionManager> analyticsSessionManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
      Provider<Bus> busProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<AnalyticsTracker> analyticsEventsTrackerProvider) {
    return new LoginActivity_MembersInjector(companyRepoProvider, analyticsModuleRepoLoadManagerProvider, userRepoProvider, analyticsSessionManagerProvider, sessionManagerProvider, scheduledPostsRepoProvider, busProvider, cacheManagerProvider, analyticsEventsTrackerProvider);
  }

  /**
   * Writes straight to the activity's field, which therefore cannot be private. A null argument is
   * stored as is.
   */
  public static void injectAnalyticsEventsTracker(LoginActivity instance,
      AnalyticsTracker analyticsEventsTracker) {
    instance.analyticsEventsTracker = analyticsEventsTracker;
  }

  /**
   * Lets callers, such as a test, set only the Bus on a LoginActivity without the other eight
   * dependencies.
   */
  public static void injectBus(LoginActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectCacheManager(LoginActivity instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The six base-class fields are set before the activity's own fields. Each provider is queried
    // exactly once per call, and a second call overwrites every field with fresh results.
    PreCacheInitBaseInjectionActivity_MembersInjector.injectCompanyRepo(instance, companyRepoProvider.get());
    PreCacheInitBaseInjectionActivity_MembersInjector.injectAnalyticsModuleRepoLoadManager(instance, analyticsModuleRepoLoadManagerProvider.get());
    PreCacheInitBaseInjectionActivity_MembersInjector.injectUserRepo(instance, userRepoProvider.get());
    PreCacheInitBaseInjectionActivity_MembersInjector.injectAnalyticsSessionManager(instance, analyticsSessionManagerProvider.get());
    PreCacheInitBaseInjectionActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    PreCacheInitBaseInjectionActivity_MembersInjector.injectScheduledPostsRepo(instance, scheduledPostsRepoProvider.get());
    injectBus(instance, busProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
    // After this line, all nine fields have been assigned, in the order of the statements above.
    injectAnalyticsEventsTracker(instance, analyticsEventsTrackerProvider.get());
  }
}
