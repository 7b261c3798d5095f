/*
 * Adapts the module's provideSafeObjectMapper method to a Provider, so each get() returns the one
 * ObjectMapper configured to ignore unknown properties and to read empty strings as null objects.
 */
package com.melvetro.socialweb.mobile.common;

import dagger.internal.Preconditions;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class LSWCommonInjectModule_ProvideSafeObjectMapperFactory implements Provider<ObjectMapper> {
  private final LSWCommonInjectModule module;

  public LSWCommonInjectModule_ProvideSafeObjectMapperFactory(LSWCommonInjectModule module) {
    this.module = module;
  }

  @Override
  public ObjectMapper get() {
    return provideSafeObjectMapper(module);
  }

  public static LSWCommonInjectModule_ProvideSafeObjectMapperFactory create(
      LSWCommonInjectModule module) {
    return new LSWCommonInjectModule_ProvideSafeObjectMapperFactory(module);
  }

  public static ObjectMapper provideSafeObjectMapper(LSWCommonInjectModule instance) {
    // A null from the module raises a NullPointerException carrying this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideSafeObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
