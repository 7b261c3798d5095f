/*
 * Fills an UnsnoozeConversationRequest's repo and bus fields. injectMembers fetches a
 * CurrentConversationRepo and then a Bus from the stored providers and hands each to a static
 * setter.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

public final class UnsnoozeConversationRequestInjector implements MembersInjector<UnsnoozeConversationRequest> {
  private final Provider<CurrentConversationRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public UnsnoozeConversationRequestInjector(Provider<CurrentConversationRepo> repoProvider, Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(UnsnoozeConversationRequest instance) {
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Writes the value straight into the repo field, so a null from the provider is kept.
   */
  public static void injectRepo(UnsnoozeConversationRequest instance, CurrentConversationRepo repo) {
    instance.repo = repo;
  }

  public static void injectBus(UnsnoozeConversationRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
