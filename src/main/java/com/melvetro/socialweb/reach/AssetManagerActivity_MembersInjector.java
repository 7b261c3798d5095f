/*
 * Fills an AssetManagerActivity's injectable fields from providers. injectMembers first sets the
 * base-class bus, agent state repository and cache manager through BaseActivityInjector, then the
 * activity's own bus, ScheduledPostsRepo and Picasso. Two separate Bus providers exist: one feeds
 * the base-class field and the other feeds the activity's own field. get() is called on each
 * provider every time injectMembers runs.
 */
package com.melvetro.socialweb.reach;

import dagger.MembersInjector;

import com.melvetro.socialweb.di.BaseActivityInjector;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.CacheManager;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class AssetManagerActivity_MembersInjector implements MembersInjector<AssetManagerActivity> {
  private final Provider<Bus> busProvider;
  private final Provider<AgentStateRepository> agentStateRepoProvider;
  private final Provider<CacheManager> cacheManagerProvider;
  private final Provider<Bus> busProvider2;
  private final Provider<ScheduledPostsRepo> scheduledPostsRepoProvider;
  private final Provider<Picasso> picassoProvider;

  public AssetManagerActivity_MembersInjector(Provider<Bus> busProvider, Provider<AgentStateRepository> agentStateRepoProvider, Provider<CacheManager> cacheManagerProvider, Provider<Bus> busProvider2, Provider<ScheduledPostsRepo> scheduledPostsRepoProvider, Provider<Picasso> picassoProvider) {
    this.busProvider = busProvider;
    this.agentStateRepoProvider = agentStateRepoProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    // busProvider2 supplies only the activity's own bus field, which injectBus assigns below.
    // busProvider supplies the base-class field.
    this.busProvider2 = busProvider2;
    this.scheduledPostsRepoProvider = scheduledPostsRepoProvider;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Static factory that simply calls the constructor with the same six providers in the same
   * order.
   */
  public static MembersInjector<AssetManagerActivity> create(Provider<Bus> busProvider, Provider<AgentStateRepository> agentStateRepoProvider, Provider<CacheManager> cacheManagerProvider, Provider<Bus> busProvider2, Provider<ScheduledPostsRepo> scheduledPostsRepoProvider, Provider<Picasso> picassoProvider) {
    return new AssetManagerActivity_MembersInjector(busProvider, agentStateRepoProvider, cacheManagerProvider, busProvider2, scheduledPostsRepoProvider, picassoProvider);
  }

  /**
   * Each static inject method assigns one protected field directly, which works because this class
   * is in the activity's package.
   */
  public static void injectBus(AssetManagerActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectScheduledPostsRepo(AssetManagerActivity instance, ScheduledPostsRepo scheduledPostsRepo) {
    instance.scheduledPostsRepo = scheduledPostsRepo;
  }

  public static void injectPicasso(AssetManagerActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * Base-class fields are set before the activity's own, matching the order in which the fields
   * are declared along the class hierarchy.
   */
  @Override
  public void injectMembers(AssetManagerActivity instance) {
    BaseActivityInjector.injectBus(instance, busProvider.get());
    BaseActivityInjector.injectAgentStateRepo(instance, agentStateRepoProvider.get());
    BaseActivityInjector.injectCacheManager(instance, cacheManagerProvider.get());
    injectBus(instance, busProvider2.get());
    injectScheduledPostsRepo(instance, scheduledPostsRepoProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }
}
