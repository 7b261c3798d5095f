package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.AuthorRepo;
import com.squareup.otto.Bus;

/**
 * Author repo and bus, each assigned to its field exactly as passed.
 */
public final class AuthorDetailsRequestInjector implements be.a_2<AuthorDetailsRequest> {
  public static void injectAuthorRepo(AuthorDetailsRequest instance, AuthorRepo authorRepo) {
    instance.authorRepo = authorRepo;
  }

  public static void injectBus(AuthorDetailsRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
