/*
 * Wires a ServerUrlActivity from seven providers. Six feed fields of the
 * PreCacheInitBaseInjectionActivity base, through that class's injector. The seventh supplies the
 * one field the activity declares for itself, an AnalyticsTracker. Unlike the login and
 * code-verification injectors, this one takes no Bus or CacheManager provider and sets neither
 * field. The providers are held unresolved and are only asked for values when injectMembers runs.
 */
package com.melvetro.socialweb.session;

import com.melvetro.socialweb.common.AnalyticsTracker;
import com.melvetro.socialweb.common.PreCacheInitBaseInjectionActivity_MembersInjector;
import com.melvetro.socialweb.repo.CompanyInfoRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialwebanalytics.repo.AnalyticsModuleRepoLoadManager;
import com.melvetro.socialwebanalytics.session.AnalyticsSessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ServerUrlActivity_MembersInjector implements MembersInjector<ServerUrlActivity> {
  /**
   * Each provider is resolved only inside injectMembers. Whether the same object is reused across
   * activities depends on the provider's binding.
   */
  private final Provider<CompanyInfoRepo> companyRepoProvider;

  private final Provider<AnalyticsModuleRepoLoadManager> analyticsModuleRepoLoadManagerProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<AnalyticsSessionManager> analyticsSessionManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ScheduledPostsRepo> scheduledPostsRepoProvider;

  private final Provider<AnalyticsTracker> analyticsEventsTrackerProvider;

  public ServerUrlActivity_MembersInjector(
      Provider<CompanyInfoRepo> companyRepoProvider,
      Provider<AnalyticsModuleRepoLoadManager> analyticsModuleRepoLoadManagerProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<AnalyticsSessionManager> analyticsSessionManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
      Provider<AnalyticsTracker> analyticsEventsTrackerProvider) {
    this.companyRepoProvider = companyRepoProvider;
    this.analyticsModuleRepoLoadManagerProvider = analyticsModuleRepoLoadManagerProvider;
    this.userRepoProvider = userRepoProvider;
    this.analyticsSessionManagerProvider = analyticsSessionManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.scheduledPostsRepoProvider = scheduledPostsRepoProvider;
    this.analyticsEventsTrackerProvider = analyticsEventsTrackerProvider;
  }

  /**
   * Same seven providers in the same order as the constructor, passed through unchanged.
   */
  public static MembersInjector<ServerUrlActivity> create(
      Provider<CompanyInfoRepo> companyRepoProvider,
      Provider<AnalyticsModuleRepoLoadManager> analyticsModuleRepoLoadManagerProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<AnalyticsSessionManager> analyticsSessionManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
      Provider<AnalyticsTracker> analyticsEventsTrackerProvider) {
    return new ServerUrlActivity_MembersInjector(companyRepoProvider, analyticsModuleRepoLoadManagerProvider, userRepoProvider, analyticsSessionManagerProvider, sessionManagerProvider, scheduledPostsRepoProvider, analyticsEventsTrackerProvider);
  }

  /**
   * The only static inject method here, because the tracker is the only field declared on
   * ServerUrlActivity itself. The value is assigned directly, with no null check.
   */
  public static void injectAnalyticsEventsTracker(ServerUrlActivity instance,
      AnalyticsTracker analyticsEventsTracker) {
    instance.analyticsEventsTracker = analyticsEventsTracker;
  }

  @Override
  public void injectMembers(ServerUrlActivity instance) {
    // Base-class fields come first, then the tracker. Each get() runs once per call, so repeated
    // injection fetches new values from every provider.
    PreCacheInitBaseInjectionActivity_MembersInjector.injectCompanyRepo(instance, companyRepoProvider.get());
    PreCacheInitBaseInjectionActivity_MembersInjector.injectAnalyticsModuleRepoLoadManager(instance, analyticsModuleRepoLoadManagerProvider.get());
    PreCacheInitBaseInjectionActivity_MembersInjector.injectUserRepo(instance, userRepoProvider.get());
    PreCacheInitBaseInjectionActivity_MembersInjector.injectAnalyticsSessionManager(instance, analyticsSessionManagerProvider.get());
    PreCacheInitBaseInjectionActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    PreCacheInitBaseInjectionActivity_MembersInjector.injectScheduledPostsRepo(instance, scheduledPostsRepoProvider.get());
    // The tracker is assigned last, after all six base fields.
    injectAnalyticsEventsTracker(instance, analyticsEventsTrackerProvider.get());
  }
}
