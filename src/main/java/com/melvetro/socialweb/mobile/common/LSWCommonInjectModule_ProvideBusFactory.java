/*
 * Adapts the module's provideBus method to a Provider, so each get() returns the shared bus and
 * throws NullPointerException with the given message if the module ever returns null.
 */
package com.melvetro.socialweb.mobile.common;

import dagger.internal.Preconditions;

import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class LSWCommonInjectModule_ProvideBusFactory implements Provider<Bus> {
  private final LSWCommonInjectModule module;

  public LSWCommonInjectModule_ProvideBusFactory(LSWCommonInjectModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return provideBus(module);
  }

  /**
   * Static entry point that builds the factory around a module.
   */
  public static LSWCommonInjectModule_ProvideBusFactory create(LSWCommonInjectModule module) {
    return new LSWCommonInjectModule_ProvideBusFactory(module);
  }

  public static Bus provideBus(LSWCommonInjectModule instance) {
    return Preconditions.checkNotNull(instance.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
