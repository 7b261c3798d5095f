/*
 * Gives a LoaderFragment its event Bus and SessionManager: injectMembers fetches each value from
 * its provider and hands it to a static setter that assigns the fragment's field directly.
 */
package com.melvetro.socialweb.common;

import dagger.MembersInjector;

import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class LoaderFragment_MembersInjector implements MembersInjector<LoaderFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public LoaderFragment_MembersInjector(
      Provider<Bus> busProvider, Provider<SessionManager> sessionManagerProvider) {
    this.busProvider = busProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(LoaderFragment instance) {
    // The bus is set before the session manager. The setters are public and static and take the
    // instance, so other code can set either field alone without building this injector.
    injectBus(instance, busProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectBus(LoaderFragment instance, Bus b) {
    instance.bus = b;
  }

  public static void injectSessionManager(LoaderFragment instance, SessionManager s) {
    instance.sessionManager = s;
  }
}
