/*
 * Supplies a KillSwitchMessageActivity with its dependencies. Four providers are stored at
 * creation, and each injectMembers call takes a value from every provider and assigns it. The
 * first three go through the shared BaseActivityInjector helpers for the base activity fields. The
 * publishing status repo is written straight into the activity's own field by the static helper
 * here.
 */
package com.melvetro.socialweb.reach;

import dagger.MembersInjector;

import com.melvetro.socialweb.di.BaseActivityInjector;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.CacheManager;
import com.melvetro.socialweb.repo.PublishingStatusRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class KillSwitchMessageActivity_MembersInjector implements MembersInjector<KillSwitchMessageActivity> {
    private final Provider<Bus> busProvider;
    private final Provider<AgentStateRepository> agentStateRepoProvider;
    private final Provider<CacheManager> cacheManagerProvider;
    private final Provider<PublishingStatusRepo> publishingStatusRepoProvider;

    public KillSwitchMessageActivity_MembersInjector(Provider<Bus> busProvider, Provider<AgentStateRepository> agentStateRepoProvider, Provider<CacheManager> cacheManagerProvider, Provider<PublishingStatusRepo> publishingStatusRepoProvider) {
        this.busProvider = busProvider;
        this.agentStateRepoProvider = agentStateRepoProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.publishingStatusRepoProvider = publishingStatusRepoProvider;
    }

    /**
     * A static factory that does nothing beyond the constructor, so the argument order must match
     * it.
     */
    public static MembersInjector<KillSwitchMessageActivity> create(Provider<Bus> busProvider, Provider<AgentStateRepository> agentStateRepoProvider, Provider<CacheManager> cacheManagerProvider, Provider<PublishingStatusRepo> publishingStatusRepoProvider) {
        return new KillSwitchMessageActivity_MembersInjector(busProvider, agentStateRepoProvider, cacheManagerProvider, publishingStatusRepoProvider);
    }

    /**
     * The cast is unchecked, so passing any other type throws ClassCastException.
     */
    public void injectMembersUntyped(Object instance){
        injectMembers((KillSwitchMessageActivity) instance);
    }

    public void injectMembers(KillSwitchMessageActivity killSwitchMessageActivity) {
        // Base fields are set before the activity's own field, and each provider's get() is called
        // once per injection.
        BaseActivityInjector.injectBus(killSwitchMessageActivity, busProvider.get());
        BaseActivityInjector.injectAgentStateRepo(killSwitchMessageActivity, agentStateRepoProvider.get());
        BaseActivityInjector.injectCacheManager(killSwitchMessageActivity, cacheManagerProvider.get());
        injectPublishingStatusRepo(killSwitchMessageActivity, publishingStatusRepoProvider.get());
    }

    /**
     * Public and static so the repo can be assigned to an activity without building an injector;
     * it relies on the field being reachable from this package.
     */
    public static void injectPublishingStatusRepo(KillSwitchMessageActivity instance, PublishingStatusRepo publishingStatusRepo) {
        instance.publishingStatusRepo = publishingStatusRepo;
    }
}
