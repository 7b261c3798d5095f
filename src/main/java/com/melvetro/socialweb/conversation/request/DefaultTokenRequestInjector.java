/*
 * Fills a DefaultTokenRequest with a CurrentConversationRepo and a Bus. Each injectMembers call
 * fetches each from its provider once and sets it through a static setter.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

public final class DefaultTokenRequestInjector implements MembersInjector<DefaultTokenRequest> {
  private final Provider<CurrentConversationRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public DefaultTokenRequestInjector(Provider<CurrentConversationRepo> repoProvider, Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(DefaultTokenRequest instance) {
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Assigns the request's repo field directly, with no null check.
   */
  public static void injectRepo(DefaultTokenRequest instance, CurrentConversationRepo repo) {
    instance.repo = repo;
  }

  public static void injectBus(DefaultTokenRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
