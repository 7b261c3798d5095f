/*
 * Wires a MessageOverflowMenuFragment with the Otto Bus plus six collaborators: the
 * CurrentConversationRepo, a ProviderRepository, a UserRepo, a TokenRepo, a Picasso image loader
 * and a TagRepo. injectMembers reads every provider once per call, in that order. The bus goes
 * through OverflowMenuFragment_MembersInjector.injectBus because the field sits at the
 * OverflowMenuFragment level, and the other six go through static setters here that assign fields
 * directly. The static create factory and the public constructor build identical injectors.
 */
package com.melvetro.socialweb.conversation.overflowmenu;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.melvetro.socialweb.repo.ProviderRepository;
import com.melvetro.socialweb.repo.TagRepo;
import com.melvetro.socialweb.repo.TokenRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class MessageOverflowMenuFragment_MembersInjector
    implements MembersInjector<MessageOverflowMenuFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<CurrentConversationRepo> currentConversationRepoProvider;

  private final Provider<ProviderRepository> providerRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<TokenRepo> tokenRepoProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<TagRepo> tagRepoProvider;

  public MessageOverflowMenuFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<CurrentConversationRepo> currentConversationRepoProvider,
      Provider<ProviderRepository> providerRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<TokenRepo> tokenRepoProvider,
      Provider<Picasso> picassoProvider,
      Provider<TagRepo> tagRepoProvider) {
    this.busProvider = busProvider;
    this.currentConversationRepoProvider = currentConversationRepoProvider;
    this.providerRepoProvider = providerRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.tokenRepoProvider = tokenRepoProvider;
    this.picassoProvider = picassoProvider;
    this.tagRepoProvider = tagRepoProvider;
  }

  /**
   * Every parameter has a distinct Provider type, so passing two in the wrong order fails to
   * compile instead of wiring the wrong field.
   */
  public static MembersInjector<MessageOverflowMenuFragment> create(
      Provider<Bus> busProvider,
      Provider<CurrentConversationRepo> currentConversationRepoProvider,
      Provider<ProviderRepository> providerRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<TokenRepo> tokenRepoProvider,
      Provider<Picasso> picassoProvider,
      Provider<TagRepo> tagRepoProvider) {
    return new MessageOverflowMenuFragment_MembersInjector(
        busProvider,
        currentConversationRepoProvider,
        providerRepoProvider,
        userRepoProvider,
        tokenRepoProvider,
        picassoProvider,
        tagRepoProvider);
  }

  @Override
  public void injectMembers(MessageOverflowMenuFragment instance) {
    // Setting the bus through the parent injector keeps one setter for that field across the
    // overflow menu fragments; if the parent field is renamed, only
    // OverflowMenuFragment_MembersInjector.injectBus needs to change.
    OverflowMenuFragment_MembersInjector.injectBus(instance, busProvider.get());
    // Any throwing provider ends injection at that point; fields after it keep what they held, and
    // null results are stored as given.
    injectCurrentConversationRepo(instance, currentConversationRepoProvider.get());
    injectProviderRepo(instance, providerRepoProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectTokenRepo(instance, tokenRepoProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectTagRepo(instance, tagRepoProvider.get());
  }

  public static void injectCurrentConversationRepo(
      MessageOverflowMenuFragment instance, CurrentConversationRepo c) {
    instance.currentConversationRepo = c;
  }

  public static void injectProviderRepo(
      MessageOverflowMenuFragment instance, ProviderRepository p) {
    // Stored in providerRepo, matching RetweetActivity and SocialActionFragment rather than
    // RespondActivity's providerRepository.
    instance.providerRepo = p;
  }

  public static void injectUserRepo(
      MessageOverflowMenuFragment instance, UserRepo u) {
    instance.userRepo = u;
  }

  public static void injectTokenRepo(
      MessageOverflowMenuFragment instance, TokenRepo t) {
    instance.tokenRepo = t;
  }

  public static void injectPicasso(
      MessageOverflowMenuFragment instance, Picasso p) {
    instance.picasso = p;
  }

  public static void injectTagRepo(
      MessageOverflowMenuFragment instance, TagRepo t) {
    instance.tagRepo = t;
  }
}
