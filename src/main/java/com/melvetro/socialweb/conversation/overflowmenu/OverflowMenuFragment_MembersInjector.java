/*
 * Sets the Otto Bus on an OverflowMenuFragment: injectMembers fetches one value from the stored
 * provider, and injectBus assigns it to the bus field. The conversation and message overflow menu
 * injectors also call the static injectBus to set their bus.
 */
package com.melvetro.socialweb.conversation.overflowmenu;

import dagger.MembersInjector;

import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class OverflowMenuFragment_MembersInjector
    implements MembersInjector<OverflowMenuFragment> {
  private final Provider<Bus> busProvider;

  public OverflowMenuFragment_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<OverflowMenuFragment> create(Provider<Bus> busProvider) {
    return new OverflowMenuFragment_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(OverflowMenuFragment instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(OverflowMenuFragment instance, Bus b) {
    instance.bus = b;
  }
}
