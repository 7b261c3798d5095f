/*
 * Injects the Otto Bus into a FilteredResponseTemplatesListFragment: injectMembers takes one value
 * from the stored provider, and the static injectBus assigns it to the fragment's bus field
 * without a null check.
 */
package com.melvetro.socialweb.common;

import dagger.MembersInjector;

import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class FilteredResponseTemplatesListFragment_MembersInjector
    implements MembersInjector<FilteredResponseTemplatesListFragment> {
  private final Provider<Bus> busProvider;

  public FilteredResponseTemplatesListFragment_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(FilteredResponseTemplatesListFragment instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(FilteredResponseTemplatesListFragment instance, Bus b) {
    instance.bus = b;
  }
}
