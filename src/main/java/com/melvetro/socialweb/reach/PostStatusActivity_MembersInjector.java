/*
 * Sets the injected fields of a PostStatusActivity from five providers. injectMembers first passes
 * the bus, agent state repo and cache manager to BaseActivityInjector, then sets
 * scheduledPostsRepo, and finally sets the activity's own bus field from a second Bus provider.
 * Since that assignment comes last, the activity's bus field holds the bus from
 * activityBusProvider once injection ends.
 */
package com.melvetro.socialweb.reach;

import dagger.MembersInjector;

import com.melvetro.socialweb.di.BaseActivityInjector;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.CacheManager;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class PostStatusActivity_MembersInjector implements MembersInjector<PostStatusActivity> {
    /**
     * Bus handed to BaseActivityInjector for the base activity.
     */
    private final Provider<Bus> busProvider;

    private final Provider<AgentStateRepository> agentStateRepoProvider;

    private final Provider<CacheManager> cacheManagerProvider;

    private final Provider<ScheduledPostsRepo> scheduledPostsRepoProvider;

    /**
     * Separate provider for the bus field declared on PostStatusActivity itself.
     */
    private final Provider<Bus> activityBusProvider;

    public PostStatusActivity_MembersInjector(Provider<Bus> busProvider,
                                              Provider<AgentStateRepository> agentStateRepoProvider,
                                              Provider<CacheManager> cacheManagerProvider,
                                              Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
                                              Provider<Bus> activityBusProvider) {
        this.busProvider = busProvider;
        this.agentStateRepoProvider = agentStateRepoProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.scheduledPostsRepoProvider = scheduledPostsRepoProvider;
        this.activityBusProvider = activityBusProvider;
    }

    /**
     * Takes arguments in the same order as the constructor; swapping the two Bus providers changes
     * which bus each field receives.
     */
    public static MembersInjector<PostStatusActivity> create(Provider<Bus> busProvider,
                                                             Provider<AgentStateRepository> agentStateRepoProvider,
                                                             Provider<CacheManager> cacheManagerProvider,
                                                             Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
                                                             Provider<Bus> activityBusProvider) {
        return new PostStatusActivity_MembersInjector(busProvider, agentStateRepoProvider, cacheManagerProvider, scheduledPostsRepoProvider, activityBusProvider);
    }

    /**
     * Writes the protected field directly, which works only because this class sits in the
     * activity's package.
     */
    public static void injectBus(PostStatusActivity instance, Bus bus) {
        instance.bus = bus;
    }

    public static void injectScheduledPostsRepo(PostStatusActivity instance, ScheduledPostsRepo scheduledPostsRepo) {
        instance.scheduledPostsRepo = scheduledPostsRepo;
    }

    @Override
    public void injectMembers(PostStatusActivity instance) {
        // Each provider's get() is called once per injection, so an unscoped binding gives each
        // activity instance its own object.
        BaseActivityInjector.injectBus(instance, busProvider.get());
        BaseActivityInjector.injectAgentStateRepo(instance, agentStateRepoProvider.get());
        BaseActivityInjector.injectCacheManager(instance, cacheManagerProvider.get());
        injectScheduledPostsRepo(instance, scheduledPostsRepoProvider.get());
        // The last assignment, so the activity's bus field ends up holding this provider's bus.
        injectBus(instance, activityBusProvider.get());
    }
}
