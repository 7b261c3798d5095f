/*
 * Supplies a RetweetActivity with five dependencies: a Picasso image loader, the
 * CurrentConversationRepo, a ProviderRepository, a UserRepo and a TokenRepo. injectMembers reads
 * each provider once, in that order, and passes the value to a public static setter that writes
 * one field on the activity. Because the providers are kept rather than their values, every call
 * to injectMembers fetches fresh results and overwrites all five fields.
 */
package com.melvetro.socialweb.conversation.action;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.melvetro.socialweb.repo.ProviderRepository;
import com.melvetro.socialweb.repo.TokenRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class RetweetActivity_MembersInjector implements MembersInjector<RetweetActivity> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<CurrentConversationRepo> currentConversationRepoProvider;

  private final Provider<ProviderRepository> providerRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<TokenRepo> tokenRepoProvider;

  public RetweetActivity_MembersInjector(
      Provider<Picasso> picassoProvider,
      Provider<CurrentConversationRepo> currentConversationRepoProvider,
      Provider<ProviderRepository> providerRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<TokenRepo> tokenRepoProvider) {
    this.picassoProvider = picassoProvider;
    this.currentConversationRepoProvider = currentConversationRepoProvider;
    this.providerRepoProvider = providerRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.tokenRepoProvider = tokenRepoProvider;
  }

  @Override
  public void injectMembers(RetweetActivity instance) {
    // An exception from any get() ends injection there, leaving later fields with whatever they
    // held before; null values are assigned as given.
    injectPicasso(instance, picassoProvider.get());
    injectCurrentConversationRepo(instance, currentConversationRepoProvider.get());
    injectProviderRepo(instance, providerRepoProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectTokenRepo(instance, tokenRepoProvider.get());
  }

  public static void injectPicasso(RetweetActivity instance, Picasso p) {
    instance.picasso = p;
  }

  public static void injectCurrentConversationRepo(
      RetweetActivity instance, CurrentConversationRepo c) {
    instance.currentConversationRepo = c;
  }

  public static void injectProviderRepo(
      RetweetActivity instance, ProviderRepository p) {
    // The ProviderRepository goes into the field providerRepo, the same name SocialActionFragment
    // and MessageOverflowMenuFragment use.
    instance.providerRepo = p;
  }

  public static void injectUserRepo(RetweetActivity instance, UserRepo u) {
    instance.userRepo = u;
  }

  public static void injectTokenRepo(RetweetActivity instance, TokenRepo t) {
    instance.tokenRepo = t;
  }
}
