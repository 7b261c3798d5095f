/*
 * Wires six dependencies into a PreCacheInitBaseInjectionActivity: three repositories (company
 * info, scheduled posts and user), the analytics module's repo load manager and session manager,
 * and the app's own SessionManager. The providers are kept from construction, and their values are
 * fetched only when injectMembers runs, once per provider per call. Each fetched value goes
 * through a public static setter that writes one field on the activity, so the same setters can
 * also replace a single dependency on their own.
 */
package com.melvetro.socialweb.common;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.CompanyInfoRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.session.SessionManager;
import com.melvetro.socialwebanalytics.repo.AnalyticsModuleRepoLoadManager;
import com.melvetro.socialwebanalytics.session.AnalyticsSessionManager;

import javax.inject.Provider;

public final class PreCacheInitBaseInjectionActivity_MembersInjector
    implements MembersInjector<PreCacheInitBaseInjectionActivity> {
  private final Provider<CompanyInfoRepo> companyRepoProvider;

  private final Provider<ScheduledPostsRepo> scheduledPostsRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  /**
   * Comes from the analytics module's package rather than this app's repo package; it and
   * analyticsSessionManagerProvider are the only providers here typed from that module.
   */
  private final Provider<AnalyticsModuleRepoLoadManager> analyticsModuleRepoLoadManagerProvider;

  private final Provider<AnalyticsSessionManager> analyticsSessionManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public PreCacheInitBaseInjectionActivity_MembersInjector(
      Provider<CompanyInfoRepo> companyRepoProvider,
      Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<AnalyticsModuleRepoLoadManager> analyticsModuleRepoLoadManagerProvider,
      Provider<AnalyticsSessionManager> analyticsSessionManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.companyRepoProvider = companyRepoProvider;
    this.scheduledPostsRepoProvider = scheduledPostsRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.analyticsModuleRepoLoadManagerProvider = analyticsModuleRepoLoadManagerProvider;
    this.analyticsSessionManagerProvider = analyticsSessionManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(PreCacheInitBaseInjectionActivity instance) {
    // Values are fetched and assigned in a fixed order. A provider that throws stops the sequence,
    // leaving earlier fields set and later ones as they were. Calling injectMembers twice fetches
    // from every provider again and overwrites all six fields.
    injectCompanyRepo(instance, companyRepoProvider.get());
    injectScheduledPostsRepo(instance, scheduledPostsRepoProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectAnalyticsModuleRepoLoadManager(
        instance, analyticsModuleRepoLoadManagerProvider.get());
    injectAnalyticsSessionManager(instance, analyticsSessionManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectCompanyRepo(
      PreCacheInitBaseInjectionActivity instance, CompanyInfoRepo c) {
    // None of these setters checks for null: a provider that returns null leaves the corresponding
    // field null.
    instance.companyRepo = c;
  }

  public static void injectScheduledPostsRepo(
      PreCacheInitBaseInjectionActivity instance, ScheduledPostsRepo s) {
    instance.scheduledPostsRepo = s;
  }

  public static void injectUserRepo(
      PreCacheInitBaseInjectionActivity instance, UserRepo u) {
    instance.userRepo = u;
  }

  public static void injectAnalyticsModuleRepoLoadManager(
      PreCacheInitBaseInjectionActivity instance, AnalyticsModuleRepoLoadManager a) {
    instance.analyticsModuleRepoLoadManager = a;
  }

  public static void injectAnalyticsSessionManager(
      PreCacheInitBaseInjectionActivity instance, AnalyticsSessionManager a) {
    instance.analyticsSessionManager = a;
  }

  public static void injectSessionManager(
      PreCacheInitBaseInjectionActivity instance, SessionManager s) {
    instance.sessionManager = s;
  }
}
