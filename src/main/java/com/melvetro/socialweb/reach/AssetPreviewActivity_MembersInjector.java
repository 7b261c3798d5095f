/*
 * Fills an AssetPreviewActivity's injectable fields from four providers. injectMembers sets the
 * base-class bus, agent state repository and cache manager through BaseActivityInjector, then
 * assigns the activity's picasso field. get() is called on each provider on every injectMembers
 * call.
 */
package com.melvetro.socialweb.reach;

import dagger.MembersInjector;

import com.melvetro.socialweb.di.BaseActivityInjector;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.CacheManager;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class AssetPreviewActivity_MembersInjector implements MembersInjector<AssetPreviewActivity> {
  private final Provider<Bus> busProvider;
  private final Provider<AgentStateRepository> agentStateRepoProvider;
  private final Provider<CacheManager> cacheManagerProvider;
  private final Provider<Picasso> picassoProvider;

  public AssetPreviewActivity_MembersInjector(Provider<Bus> busProvider, Provider<AgentStateRepository> agentStateRepoProvider, Provider<CacheManager> cacheManagerProvider, Provider<Picasso> picassoProvider) {
    this.busProvider = busProvider;
    this.agentStateRepoProvider = agentStateRepoProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Static factory that passes the same four providers straight to the constructor.
   */
  public static MembersInjector<AssetPreviewActivity> create(Provider<Bus> busProvider, Provider<AgentStateRepository> agentStateRepoProvider, Provider<CacheManager> cacheManagerProvider, Provider<Picasso> picassoProvider) {
    return new AssetPreviewActivity_MembersInjector(busProvider, agentStateRepoProvider, cacheManagerProvider, picassoProvider);
  }

  /**
   * Assigns the protected picasso field directly, which is possible only from the activity's
   * package.
   */
  public static void injectPicasso(AssetPreviewActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  @Override
  public void injectMembers(AssetPreviewActivity instance) {
    BaseActivityInjector.injectBus(instance, busProvider.get());
    BaseActivityInjector.injectAgentStateRepo(instance, agentStateRepoProvider.get());
    BaseActivityInjector.injectCacheManager(instance, cacheManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }
}
