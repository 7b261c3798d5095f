/*
 * Builds AndroidContextProvider objects by wrapping the Context taken from a stored provider.
 */
package com.melvetro.socialweb.di;

import android.content.Context;

import javax.inject.Provider;

public final class AndroidContextProviderFactory implements Provider {
  private final Provider<Context> contextProvider;

  public AndroidContextProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call asks the Context provider again and constructs a new AndroidContextProvider. Nothing
   * is cached in this factory.
   */
  @Override
  public AndroidContextProvider get() {
    return newInstance(contextProvider.get());
  }

  public static AndroidContextProviderFactory create(Provider<Context> contextProvider) {
    return new AndroidContextProviderFactory(contextProvider);
  }

  public static AndroidContextProvider newInstance(Context context) {
    return new AndroidContextProvider(context);
  }
}
