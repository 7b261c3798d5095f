/*
 * Sets the Otto Bus field of ChunkUploader, either from the stored provider in injectMembers or
 * directly through injectBus. ChunkUploader's constructor asks for this injection before it sets
 * any other field.
 */
package com.melvetro.socialweb.reach;

import dagger.MembersInjector;

import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class ChunkUploader_MembersInjector implements MembersInjector<ChunkUploader> {
  private final Provider<Bus> busProvider;

  public ChunkUploader_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(ChunkUploader instance) {
    instance.bus = busProvider.get();
  }

  public static MembersInjector<ChunkUploader> create(Provider<Bus> busProvider) {
    return new ChunkUploader_MembersInjector(busProvider);
  }

  public static void injectBus(ChunkUploader instance, Bus bus) {
    instance.bus = bus;
  }
}
