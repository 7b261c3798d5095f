/*
 * Fills the six injected members of SchedPostInternalNotesActivity. injectMembers first sets the
 * bus, agent-state repository and cache manager through BaseActivityInjector, then the activity's
 * own repo, bus and tagRepo fields. Two separate Bus providers are kept: busProvider feeds the
 * inherited member and busProvider2 feeds the activity's own bus field, the one the activity
 * registers on.
 */
package com.melvetro.socialweb.reach;

import dagger.MembersInjector;

import com.melvetro.socialweb.di.BaseActivityInjector;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.CacheManager;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.repo.TagRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class SchedPostInternalNotesActivity_MembersInjector implements MembersInjector<SchedPostInternalNotesActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<AgentStateRepository> agentStateRepoProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<ScheduledPostsRepo> repoProvider;

  /**
   * Asked separately from busProvider, so the two bus fields hold the same object only if the
   * provider returns a shared instance.
   */
  private final Provider<Bus> busProvider2;

  private final Provider<TagRepo> tagRepoProvider;

  public SchedPostInternalNotesActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider2, Provider<TagRepo> tagRepoProvider) {
    this.busProvider = busProvider;
    this.agentStateRepoProvider = agentStateRepoProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.repoProvider = repoProvider;
    this.busProvider2 = busProvider2;
    this.tagRepoProvider = tagRepoProvider;
  }

  /**
   * Arguments go to the constructor in the same order; the two Bus providers share a type, so
   * swapping them would still compile but would fill the wrong fields.
   */
  public static MembersInjector<SchedPostInternalNotesActivity> create(Provider<Bus> busProvider,
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider2, Provider<TagRepo> tagRepoProvider) {
    return new SchedPostInternalNotesActivity_MembersInjector(busProvider, agentStateRepoProvider, cacheManagerProvider, repoProvider, busProvider2, tagRepoProvider);
  }

  @Override
  public void injectMembers(SchedPostInternalNotesActivity instance) {
    BaseActivityInjector.injectBus(instance, busProvider.get());
    BaseActivityInjector.injectAgentStateRepo(instance, agentStateRepoProvider.get());
    BaseActivityInjector.injectCacheManager(instance, cacheManagerProvider.get());
    injectRepo(instance, repoProvider.get());
    // The unqualified call resolves to this class's static injectBus, not
    // BaseActivityInjector.injectBus, so it writes the activity's own field.
    injectBus(instance, busProvider2.get());
    injectTagRepo(instance, tagRepoProvider.get());
  }

  public static void injectRepo(SchedPostInternalNotesActivity instance,
      ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectBus(SchedPostInternalNotesActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectTagRepo(SchedPostInternalNotesActivity instance, TagRepo tagRepo) {
    instance.tagRepo = tagRepo;
  }
}
