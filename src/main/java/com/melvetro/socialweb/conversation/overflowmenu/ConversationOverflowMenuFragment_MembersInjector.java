/*
 * Fills a ConversationOverflowMenuFragment with the Otto Bus and six collaborators: the
 * CurrentConversationRepo, a UserRepo, a HandleTimeRepository, a FavoriteRepo, a WorkQueueRepo and
 * an AnalyticsTracker. The bus field is declared at the OverflowMenuFragment level, so
 * injectMembers sets it through OverflowMenuFragment_MembersInjector.injectBus, and the other six
 * go through this class's own static setters. Every provider is read once per injectMembers call,
 * in the order written, and its value is assigned without null checks. Instances come from either
 * the constructor or the static create factory, which does the same thing.
 */
package com.melvetro.socialweb.conversation.overflowmenu;

import dagger.MembersInjector;

import com.melvetro.socialweb.common.AnalyticsTracker;
import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.melvetro.socialweb.repo.FavoriteRepo;
import com.melvetro.socialweb.repo.HandleTimeRepository;
import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.repo.WorkQueueRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class ConversationOverflowMenuFragment_MembersInjector
    implements MembersInjector<ConversationOverflowMenuFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<CurrentConversationRepo> currentConversationRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  /**
   * Typed HandleTimeRepository; this is the only injector here with that type.
   */
  private final Provider<HandleTimeRepository> handleTimeRepoProvider;

  private final Provider<FavoriteRepo> favoriteRepoProvider;

  private final Provider<WorkQueueRepo> workQueueRepoProvider;

  private final Provider<AnalyticsTracker> analyticsEventsTrackerProvider;

  public ConversationOverflowMenuFragment_MembersInjector(
      Provider<Bus> busProvider,
      Provider<CurrentConversationRepo> currentConversationRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<HandleTimeRepository> handleTimeRepoProvider,
      Provider<FavoriteRepo> favoriteRepoProvider,
      Provider<WorkQueueRepo> workQueueRepoProvider,
      Provider<AnalyticsTracker> analyticsEventsTrackerProvider) {
    this.busProvider = busProvider;
    this.currentConversationRepoProvider = currentConversationRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.handleTimeRepoProvider = handleTimeRepoProvider;
    this.favoriteRepoProvider = favoriteRepoProvider;
    this.workQueueRepoProvider = workQueueRepoProvider;
    this.analyticsEventsTrackerProvider = analyticsEventsTrackerProvider;
  }

  /**
   * Returns the interface type rather than the concrete class, so callers depend only on
   * injectMembers. It does nothing beyond calling the constructor with the same arguments in the
   * same order.
   */
  public static MembersInjector<ConversationOverflowMenuFragment> create(
      Provider<Bus> busProvider,
      Provider<CurrentConversationRepo> currentConversationRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<HandleTimeRepository> handleTimeRepoProvider,
      Provider<FavoriteRepo> favoriteRepoProvider,
      Provider<WorkQueueRepo> workQueueRepoProvider,
      Provider<AnalyticsTracker> analyticsEventsTrackerProvider) {
    return new ConversationOverflowMenuFragment_MembersInjector(
        busProvider,
        currentConversationRepoProvider,
        userRepoProvider,
        handleTimeRepoProvider,
        favoriteRepoProvider,
        workQueueRepoProvider,
        analyticsEventsTrackerProvider);
  }

  @Override
  public void injectMembers(ConversationOverflowMenuFragment instance) {
    // Passing this fragment where an OverflowMenuFragment is expected compiles only because it is
    // a subclass. The bus is set first, before any of the subclass fields.
    OverflowMenuFragment_MembersInjector.injectBus(instance, busProvider.get());
    injectCurrentConversationRepo(instance, currentConversationRepoProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectHandleTimeRepo(instance, handleTimeRepoProvider.get());
    injectFavoriteRepo(instance, favoriteRepoProvider.get());
    // A failing get() stops injection here, with the earlier fields, bus included, already
    // assigned.
    injectWorkQueueRepo(instance, workQueueRepoProvider.get());
    injectAnalyticsEventsTracker(instance, analyticsEventsTrackerProvider.get());
  }

  public static void injectAnalyticsEventsTracker(
      ConversationOverflowMenuFragment instance, AnalyticsTracker analyticsTracker) {
    // The field name analyticsEventsTracker differs from the AnalyticsTracker type and from the
    // field names other injectors use for the same type.
    instance.analyticsEventsTracker = analyticsTracker;
  }

  public static void injectCurrentConversationRepo(
      ConversationOverflowMenuFragment instance, CurrentConversationRepo c) {
    instance.currentConversationRepo = c;
  }

  public static void injectUserRepo(
      ConversationOverflowMenuFragment instance, UserRepo u) {
    instance.userRepo = u;
  }

  public static void injectHandleTimeRepo(
      ConversationOverflowMenuFragment instance, HandleTimeRepository h) {
    instance.handleTimeRepo = h;
  }

  public static void injectFavoriteRepo(
      ConversationOverflowMenuFragment instance, FavoriteRepo f) {
    instance.favoriteRepo = f;
  }

  public static void injectWorkQueueRepo(
      ConversationOverflowMenuFragment instance, WorkQueueRepo w) {
    instance.workQueueRepo = w;
  }
}
