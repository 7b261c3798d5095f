/*
 * Injects four collaborators into a SocialActionFragment: the Otto Bus, a ProviderRepository, the
 * CurrentConversationRepo and a TokenRepo. The constructor only keeps the providers. injectMembers
 * calls get() on each in that order and passes the result to a public static setter that assigns
 * one field. Nothing is cached here, so a second injectMembers call fetches all four again and
 * overwrites the fields.
 */
package com.melvetro.socialweb.common;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.melvetro.socialweb.repo.ProviderRepository;
import com.melvetro.socialweb.repo.TokenRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class SocialActionFragment_MembersInjector
    implements MembersInjector<SocialActionFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<ProviderRepository> providerRepoProvider;

  private final Provider<CurrentConversationRepo> currentConversationRepoProvider;

  private final Provider<TokenRepo> tokenRepoProvider;

  public SocialActionFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<ProviderRepository> providerRepoProvider,
      Provider<CurrentConversationRepo> currentConversationRepoProvider,
      Provider<TokenRepo> tokenRepoProvider) {
    this.busProvider = busProvider;
    this.providerRepoProvider = providerRepoProvider;
    this.currentConversationRepoProvider = currentConversationRepoProvider;
    this.tokenRepoProvider = tokenRepoProvider;
  }

  @Override
  public void injectMembers(SocialActionFragment instance) {
    // A throwing provider aborts the rest of the sequence, so the fields after it keep whatever
    // they held before.
    injectBus(instance, busProvider.get());
    injectProviderRepo(instance, providerRepoProvider.get());
    injectCurrentConversationRepo(instance, currentConversationRepoProvider.get());
    injectTokenRepo(instance, tokenRepoProvider.get());
  }

  public static void injectBus(SocialActionFragment instance, Bus b) {
    instance.bus = b;
  }

  public static void injectProviderRepo(
      SocialActionFragment instance, ProviderRepository p) {
    instance.providerRepo = p;
  }

  public static void injectCurrentConversationRepo(
      SocialActionFragment instance, CurrentConversationRepo c) {
    instance.currentConversationRepo = c;
  }

  public static void injectTokenRepo(SocialActionFragment instance, TokenRepo t) {
    instance.tokenRepo = t;
  }
}
