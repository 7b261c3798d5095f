/*
 * Fills an AuthorDetailsRequest's authorRepo and bus fields from two providers. injectMembers asks
 * each provider once, in that order, and hands the value to a static setter.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.AuthorRepo;
import com.squareup.otto.Bus;

public final class AuthorDetailsRequestInjector implements MembersInjector<AuthorDetailsRequest> {
  private final Provider<AuthorRepo> authorRepoProvider;

  private final Provider<Bus> busProvider;

  public AuthorDetailsRequestInjector(Provider<AuthorRepo> authorRepoProvider, Provider<Bus> busProvider) {
    this.authorRepoProvider = authorRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(AuthorDetailsRequest instance) {
    injectAuthorRepo(instance, authorRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Writes the field directly, so it needs package access to AuthorDetailsRequest. It can be
   * called alone, without an injector.
   */
  public static void injectAuthorRepo(AuthorDetailsRequest instance, AuthorRepo authorRepo) {
    instance.authorRepo = authorRepo;
  }

  public static void injectBus(AuthorDetailsRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
