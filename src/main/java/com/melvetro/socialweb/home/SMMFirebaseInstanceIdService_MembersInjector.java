/*
 * Sets the single cacheManager field of an SMMFirebaseInstanceIdService, either from the stored
 * provider in injectMembers or from a caller-supplied value through the static helper.
 */
package com.melvetro.socialweb.home;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.CacheManager;

import javax.inject.Provider;

public final class SMMFirebaseInstanceIdService_MembersInjector implements MembersInjector<SMMFirebaseInstanceIdService> {
  private final Provider<CacheManager> cacheManagerProvider;

  public SMMFirebaseInstanceIdService_MembersInjector(Provider<CacheManager> cacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static MembersInjector<SMMFirebaseInstanceIdService> create(Provider<CacheManager> cacheManagerProvider) {
      return new SMMFirebaseInstanceIdService_MembersInjector(cacheManagerProvider);
  }

  public static void injectCacheManager(SMMFirebaseInstanceIdService instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }

  /**
   * Calls get() once per injection, so repeated calls may replace the field with a different
   * instance depending on how the provider is bound.
   */
  @Override
  public void injectMembers(SMMFirebaseInstanceIdService instance) {
    instance.cacheManager = cacheManagerProvider.get();
  }
}
