/*
 * Wires an AddInternalNoteActivity with the Otto Bus, the SessionManager, a UserRepo, an
 * AnalyticsTracker and the CurrentConversationRepo. Each provider is held from construction and
 * read only inside injectMembers, one get() per provider per call. Each value goes to a public
 * static setter that assigns the matching field. Those setters also let a single field be replaced
 * without building the whole injector.
 */
package com.melvetro.socialweb.conversation.action;

import dagger.MembersInjector;

import com.melvetro.socialweb.common.AnalyticsTracker;
import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class AddInternalNoteActivity_MembersInjector
    implements MembersInjector<AddInternalNoteActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<CurrentConversationRepo> currentConversationRepoProvider;

  public AddInternalNoteActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<AnalyticsTracker> trackerProvider,
      Provider<CurrentConversationRepo> currentConversationRepoProvider) {
    this.busProvider = busProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userRepoProvider = userRepoProvider;
    this.trackerProvider = trackerProvider;
    this.currentConversationRepoProvider = currentConversationRepoProvider;
  }

  @Override
  public void injectMembers(AddInternalNoteActivity instance) {
    // Order matters only for failures: if a provider throws, the fields set before it stay set and
    // the rest are untouched. No value is checked for null.
    injectBus(instance, busProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectCurrentConversationRepo(
        instance, currentConversationRepoProvider.get());
  }

  public static void injectBus(AddInternalNoteActivity instance, Bus b) {
    instance.bus = b;
  }

  public static void injectSessionManager(
      AddInternalNoteActivity instance, SessionManager s) {
    instance.sessionManager = s;
  }

  public static void injectUserRepo(AddInternalNoteActivity instance, UserRepo u) {
    instance.userRepo = u;
  }

  /**
   * The parameter is an AnalyticsTracker but the field is named tracker, which is the name to
   * search for when tracing analytics calls in the activity.
   */
  public static void injectTracker(AddInternalNoteActivity instance, AnalyticsTracker a) {
    instance.tracker = a;
  }

  public static void injectCurrentConversationRepo(
      AddInternalNoteActivity instance, CurrentConversationRepo c) {
    instance.currentConversationRepo = c;
  }
}
