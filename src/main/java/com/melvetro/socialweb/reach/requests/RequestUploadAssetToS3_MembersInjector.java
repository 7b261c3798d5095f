/*
 * Fills the repo, bus and session manager fields of a RequestUploadAssetToS3 from three providers.
 * injectMembers takes a fresh value from each provider on every call and assigns it through the
 * static setters. The session manager field is package-private, so only code in this package, such
 * as this class, can assign it.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestUploadAssetToS3_MembersInjector implements MembersInjector<RequestUploadAssetToS3> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public RequestUploadAssetToS3_MembersInjector(Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider, Provider<SessionManager> sessionManagerProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<RequestUploadAssetToS3> create(
      Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new RequestUploadAssetToS3_MembersInjector(repoProvider, busProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(RequestUploadAssetToS3 instance) {
    // Assignment runs repo, bus, session manager; if a provider throws, the fields after it stay
    // unset, and makeRequest would then fail on the missing session manager.
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectRepo(RequestUploadAssetToS3 instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectBus(RequestUploadAssetToS3 instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectSessionManager(RequestUploadAssetToS3 instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
