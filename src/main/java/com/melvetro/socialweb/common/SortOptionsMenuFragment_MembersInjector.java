/*
 * Hands the Otto Bus to a SortOptionsMenuFragment: injectMembers fetches it from the stored
 * provider, and injectBus writes it into the fragment's bus field, accepting null without a check.
 */
package com.melvetro.socialweb.common;

import dagger.MembersInjector;

import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class SortOptionsMenuFragment_MembersInjector
    implements MembersInjector<SortOptionsMenuFragment> {
  private final Provider<Bus> busProvider;

  public SortOptionsMenuFragment_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(SortOptionsMenuFragment instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(SortOptionsMenuFragment instance, Bus b) {
    instance.bus = b;
  }
}
