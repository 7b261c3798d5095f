/*
 * Groups the disposition options for a conversation into seven collections, one per category such
 * as available, close, in review or snooze, read from JSON with unknown fields dropped. Each
 * getter returns the stored collection itself, so a caller that changes it changes this object,
 * and any group never set stays null.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Collection;

/**
 * The list of conversation dispositions associated with the dispositioning of a conversation
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationDispositionInfo {

  /**
   * Each collection stays null, not empty, until set, so callers should check before iterating.
   */
  private Collection<ConversationDisposition> availableDispositions;
  private Collection<ConversationDisposition> awaitingHelpDispositions;
  /**
   * Close options, like the other six groups, are independent; nothing here keeps an option from
   * appearing in more than one group.
   */
  private Collection<ConversationDisposition> closeDispositions;
  private Collection<ConversationDisposition> inProgressDispositions;
  private Collection<ConversationDisposition> inReviewDispositions;
  private Collection<ConversationDisposition> respondedDispositions;
  private Collection<ConversationDisposition> snoozeDispositions;

  /**
   * Leaves all seven groups null so a mapper can fill only those present in the JSON.
   */
  public ConversationDispositionInfo() {
  }

  public Collection<ConversationDisposition> getAvailableDispositions() {
    return availableDispositions;
  }

  public Collection<ConversationDisposition> getAwaitingHelpDispositions() {
    return awaitingHelpDispositions;
  }

  public Collection<ConversationDisposition> getCloseDispositions() {
    return closeDispositions;
  }

  public Collection<ConversationDisposition> getInProgressDispositions() {
    return inProgressDispositions;
  }

  public Collection<ConversationDisposition> getInReviewDispositions() {
    return inReviewDispositions;
  }

  public Collection<ConversationDisposition> getRespondedDispositions() {
    return respondedDispositions;
  }

  public Collection<ConversationDisposition> getSnoozeDispositions() {
    return snoozeDispositions;
  }

  /**
   * Keeps the given reference, so null or an empty collection is stored as is.
   */
  public void setAvailableDispositions(final Collection<ConversationDisposition> availableDispositions) {
    this.availableDispositions = availableDispositions;
  }

  public void setAwaitingHelpDispositions(final Collection<ConversationDisposition> awaitingHelpDispositions) {
    this.awaitingHelpDispositions = awaitingHelpDispositions;
  }

  public void setCloseDispositions(final Collection<ConversationDisposition> closeDispositions) {
    this.closeDispositions = closeDispositions;
  }

  public void setInProgressDispositions(final Collection<ConversationDisposition> inProgressDispositions) {
    this.inProgressDispositions = inProgressDispositions;
  }

  public void setInReviewDispositions(final Collection<ConversationDisposition> inReviewDispositions) {
    this.inReviewDispositions = inReviewDispositions;
  }

  public void setRespondedDispositions(final Collection<ConversationDisposition> respondedDispositions) {
    this.respondedDispositions = respondedDispositions;
  }

  /**
   * Fills the snooze group returned by getSnoozeDispositions, keeping the reference as given.
   */
  public void setSnoozeDispositons(final Collection<ConversationDisposition> snoozeDispositions) {
    this.snoozeDispositions = snoozeDispositions;
  }

  }
