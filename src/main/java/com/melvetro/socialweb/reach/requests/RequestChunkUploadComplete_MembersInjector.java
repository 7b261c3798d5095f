/*
 * Sets repo and bus on a RequestChunkUploadComplete through Dagger's MembersInjector contract.
 * injectMembers pulls a value from each Provider and passes it to the matching static setter, repo
 * first and then bus.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestChunkUploadComplete_MembersInjector implements MembersInjector<RequestChunkUploadComplete> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestChunkUploadComplete_MembersInjector(Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  /**
   * Static factory with the same result as the constructor, exposed as the MembersInjector
   * interface.
   */
  public static MembersInjector<RequestChunkUploadComplete> create(
      Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {
    return new RequestChunkUploadComplete_MembersInjector(repoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestChunkUploadComplete instance) {
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectRepo(RequestChunkUploadComplete instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  /**
   * A plain field write with no null check, so a null Bus from the caller is stored as it is.
   */
  public static void injectBus(RequestChunkUploadComplete instance, Bus bus) {
    instance.bus = bus;
  }
}
