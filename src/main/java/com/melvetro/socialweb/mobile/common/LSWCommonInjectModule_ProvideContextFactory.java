/*
 * Adapts the module's provideContext method to a Provider; each get() returns the Context the
 * module was constructed with.
 */
package com.melvetro.socialweb.mobile.common;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LSWCommonInjectModule_ProvideContextFactory implements Provider<Context> {
  private final LSWCommonInjectModule module;

  public LSWCommonInjectModule_ProvideContextFactory(LSWCommonInjectModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static LSWCommonInjectModule_ProvideContextFactory create(LSWCommonInjectModule module) {
    return new LSWCommonInjectModule_ProvideContextFactory(module);
  }

  public static Context provideContext(LSWCommonInjectModule instance) {
    // A module constructed with a null Context makes every get() throw NullPointerException here
    // rather than pass null onward.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
