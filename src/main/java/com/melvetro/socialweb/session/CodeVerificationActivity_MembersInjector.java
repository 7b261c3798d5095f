/*
 * Fills the injectable fields of a CodeVerificationActivity from nine providers given at
 * construction. The providers for company info, analytics module loading, user, analytics session,
 * session and scheduled posts go to fields of the PreCacheInitBaseInjectionActivity base, through
 * that class's injector. The Bus, the CacheManager and the AnalyticsTracker are written straight
 * into the activity by the static inject methods declared here. No provider is resolved until
 * injectMembers runs, so building the injector costs nothing and touches no dependency.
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

public final class CodeVerificationActivity_MembersInjector implements MembersInjector<CodeVerificationActivity> {
  /**
   * Each provider is stored unresolved and asked for its value only inside injectMembers. Whether
   * the activity gets a shared object or a fresh one depends on how that provider is bound, not on
   * this class.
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

  public CodeVerificationActivity_MembersInjector(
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
   * Static counterpart of the constructor. It takes the nine providers in the same order and
   * passes them through unchanged.
   */
  public static MembersInjector<CodeVerificationActivity> create(
      Provider<CompanyInfoRepo> companyRepoProvider,
      Provider<AnalyticsModuleRepoLoadManager> analyticsModuleRepoLoadManagerProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<AnalyticsSessionManager> analyticsSessionManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
      Provider<Bus> busProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<AnalyticsTracker> analyticsEventsTrackerProvider) {
    return new CodeVerificationActivity_MembersInjector(companyRepoProvider, analyticsModuleRepoLoadManagerProvider, userRepoProvider, analyticsSessionManagerProvider, sessionManagerProvider, scheduledPostsRepoProvider, busProvider, cacheManagerProvider, analyticsEventsTrackerProvider);
  }

  /**
   * Assigns the activity's field directly, so that field must be reachable from this package. The
   * value is stored as given, with no null check. Being static, these methods can set one field
   * without building an injector at all.
   */
  public static void injectAnalyticsEventsTracker(CodeVerificationActivity instance,
      AnalyticsTracker analyticsEventsTracker) {
    instance.analyticsEventsTracker = analyticsEventsTracker;
  }

  public static void injectBus(CodeVerificationActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectCacheManager(CodeVerificationActivity instance,
      CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }

  @Override
  public void injectMembers(CodeVerificationActivity instance) {
    // Base-class fields are filled first, then the three fields declared by the activity. Each
    // provider's get() runs once per call, so injecting the same instance twice asks every
    // provider again and overwrites the earlier values.
    PreCacheInitBaseInjectionActivity_MembersInjector.injectCompanyRepo(instance, companyRepoProvider.get());
    PreCacheInitBaseInjectionActivity_MembersInjector.injectAnalyticsModuleRepoLoadManager(instance, analyticsModuleRepoLoadManagerProvider.get());
    PreCacheInitBaseInjectionActivity_MembersInjector.injectUserRepo(instance, userRepoProvider.get());
    PreCacheInitBaseInjectionActivity_MembersInjector.injectAnalyticsSessionManager(instance, analyticsSessionManagerProvider.get());
    PreCacheInitBaseInjectionActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    PreCacheInitBaseInjectionActivity_MembersInjector.injectScheduledPostsRepo(instance, scheduledPostsRepoProvider.get());
    injectBus(instance, busProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
    // The tracker comes last. Any code in the activity that reads it must run only after this
    // method returns.
    injectAnalyticsEventsTracker(instance, analyticsEventsTrackerProvider.get());
  }
}
