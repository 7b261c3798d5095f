/*
 * Adapts the module's providerPicasso method to a Provider; each get() returns whatever
 * Picasso.get() gives, which is the library's global instance.
 */
package com.melvetro.socialweb.mobile.common;

import dagger.internal.Preconditions;

import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class LSWCommonInjectModule_ProviderPicassoFactory implements Provider<Picasso> {
  private final LSWCommonInjectModule module;

  public LSWCommonInjectModule_ProviderPicassoFactory(LSWCommonInjectModule module) {
    this.module = module;
  }

  @Override
  public Picasso get() {
    return providerPicasso(module);
  }

  public static LSWCommonInjectModule_ProviderPicassoFactory create(LSWCommonInjectModule module) {
    return new LSWCommonInjectModule_ProviderPicassoFactory(module);
  }

  public static Picasso providerPicasso(LSWCommonInjectModule instance) {
    // A null from the module raises a NullPointerException carrying this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.providerPicasso(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
