/*
 * Fills the four dependency fields of a FirebaseNotificationService instance from javax.inject
 * providers held since construction. injectMembers reads every provider at call time and writes
 * the results straight into the instance's fields, so those fields must be reachable from this
 * package. The static inject helpers each set one field from a value the caller already has,
 * bypassing the providers entirely.
 */
package com.melvetro.socialweb.home;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.CacheManager;
import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class FirebaseNotificationService_MembersInjector implements MembersInjector<FirebaseNotificationService> {
  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<CurrentConversationRepo> currentConversationRepoProvider;

  private final Provider<Bus> busProvider;

  private final Provider<AgentStateRepository> agentStateRepoProvider;

  /**
   * Only stores the providers; nothing is fetched here, so a null provider goes unnoticed until
   * injectMembers calls get() on it and throws NullPointerException.
   */
  public FirebaseNotificationService_MembersInjector(
      Provider<CacheManager> cacheManagerProvider,
      Provider<CurrentConversationRepo> currentConversationRepoProvider,
      Provider<Bus> busProvider,
      Provider<AgentStateRepository> agentStateRepoProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
    this.currentConversationRepoProvider = currentConversationRepoProvider;
    this.busProvider = busProvider;
    this.agentStateRepoProvider = agentStateRepoProvider;
  }

  public static MembersInjector<FirebaseNotificationService> create(
      Provider<CacheManager> cacheManagerProvider,
      Provider<CurrentConversationRepo> currentConversationRepoProvider,
      Provider<Bus> busProvider,
      Provider<AgentStateRepository> agentStateRepoProvider) {
      return new FirebaseNotificationService_MembersInjector(cacheManagerProvider, currentConversationRepoProvider, busProvider, agentStateRepoProvider);
  }

  public static void injectAgentStateRepo(FirebaseNotificationService instance, AgentStateRepository agentStateRepo) {
    instance.agentStateRepo = agentStateRepo;
  }

  public static void injectBus(FirebaseNotificationService instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectCacheManager(FirebaseNotificationService instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }

  public static void injectCurrentConversationRepo(FirebaseNotificationService instance, CurrentConversationRepo currentConversationRepo) {
    instance.currentConversationRepo = currentConversationRepo;
  }

  /**
   * Assigns in declaration order; if a provider's get() throws, the fields before it stay set and
   * the rest keep their old values. Calling it again replaces all four with whatever the providers
   * return at that moment.
   */
  @Override
  public void injectMembers(FirebaseNotificationService instance) {
    instance.cacheManager = cacheManagerProvider.get();
    instance.currentConversationRepo = currentConversationRepoProvider.get();
    instance.bus = busProvider.get();
    instance.agentStateRepo = agentStateRepoProvider.get();
  }
}
