/*
 * Fills a RequestSocialActions instance's repo and bus fields. injectMembers fetches a
 * CurrentConversationRepo and then a Bus from the stored providers and passes each to a static
 * setter.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

public final class RequestSocialActionsInjector implements MembersInjector<RequestSocialActions> {
  private final Provider<CurrentConversationRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestSocialActionsInjector(Provider<CurrentConversationRepo> repoProvider, Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(RequestSocialActions instance) {
    // The providers run on every call, so repeated injection overwrites both fields.
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectRepo(RequestSocialActions instance, CurrentConversationRepo repo) {
    instance.repo = repo;
  }

  public static void injectBus(RequestSocialActions instance, Bus bus) {
    instance.bus = bus;
  }
}
