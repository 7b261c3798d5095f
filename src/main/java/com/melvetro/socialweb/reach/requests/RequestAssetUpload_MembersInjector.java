/*
 * Sets repo and bus on a RequestAssetUpload under Dagger's MembersInjector contract. injectMembers
 * takes one value from each Provider and passes it to the matching static setter, repo first.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestAssetUpload_MembersInjector implements MembersInjector<RequestAssetUpload> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestAssetUpload_MembersInjector(Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  /**
   * Static factory equal to calling the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<RequestAssetUpload> create(Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider) {
    return new RequestAssetUpload_MembersInjector(repoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestAssetUpload instance) {
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Writes the protected field directly, which works because this class is in the same package.
   */
  public static void injectRepo(RequestAssetUpload instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectBus(RequestAssetUpload instance, Bus bus) {
    instance.bus = bus;
  }
}
