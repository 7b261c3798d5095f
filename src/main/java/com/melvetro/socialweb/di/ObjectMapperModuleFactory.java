/*
 * Produces an ObjectMapper on each get() call by taking one from a stored provider and passing it
 * to the module's provideObjectMapperWithMixins method.
 */
package com.melvetro.socialweb.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class ObjectMapperModuleFactory implements Provider {
  private final ObjectMapperModule module;

  private final Provider<ObjectMapper> mapperProvider;

  public ObjectMapperModuleFactory(ObjectMapperModule module,
      Provider<ObjectMapper> mapperProvider) {
    this.module = module;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ObjectMapper get() {
    return provideObjectMapperWithMixins(module, mapperProvider.get());
  }

  public static ObjectMapperModuleFactory create(ObjectMapperModule module,
      Provider<ObjectMapper> mapperProvider) {
    return new ObjectMapperModuleFactory(module, mapperProvider);
  }

  public static ObjectMapper provideObjectMapperWithMixins(ObjectMapperModule instance,
      ObjectMapper mapper) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, so callers never receive a null mapper.
    return dagger.internal.Preconditions.checkNotNull(instance.provideObjectMapperWithMixins(mapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
