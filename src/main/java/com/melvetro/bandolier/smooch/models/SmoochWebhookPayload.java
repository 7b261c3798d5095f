/*
 * Top-level Jackson model for a webhook body, holding every field any trigger may populate. Which
 * fields are non-null depends on the event, so callers check trigger before reading the others.
 * Setters return this for chained construction, and equality and hashing cover all sixteen fields.
 * getTimestampInMillis derives a long millisecond value from the fractional timestamp.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

/**
 * Ignoring unknown properties lets new fields in the JSON pass without breaking parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SmoochWebhookPayload {
  private SmoochActivity activity;
  private SmoochApp app;
  private SmoochAppUser appUser;
  private Conversation conversation;
  private SmoochDestination destination;
  private List<SmoochAppUser> discarded;
  private SmoochError error;
  private List<SmoochExternalMessage> externalMessages;
  /**
   * Binds the JSON key "isFinalEvent" to this field; without it the getter and setter would expose
   * the property as "finalEvent" instead.
   */
  @JsonProperty("isFinalEvent")
  private Boolean finalEvent;
  private SmoochMessage message;
  private List<SmoochMessage> messages;
  private List<SmoochPostback> postbacks;
  private SmoochAppUser surviving;
  /**
   * Read as seconds with a fractional part by getTimestampInMillis; null when absent.
   */
  private Double timestamp;
  private SmoochTrigger trigger;
  /**
   * Defaults to UNKNOWN so a payload built in code or parsed without a version key never has a
   * null version.
   */
  private SmoochVersion version = SmoochVersion.UNKNOWN;

  /**
   * Every field takes part; list fields compare element by element, so the same items in a
   * different order make payloads unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    SmoochWebhookPayload payload = (SmoochWebhookPayload) o;
    return trigger == payload.trigger &&
        Objects.equals(app, payload.app) &&
        Objects.equals(messages, payload.messages) &&
        Objects.equals(postbacks, payload.postbacks) &&
        Objects.equals(appUser, payload.appUser) &&
        Objects.equals(error, payload.error) &&
        Objects.equals(activity, payload.activity) &&
        Objects.equals(surviving, payload.surviving) &&
        Objects.equals(discarded, payload.discarded) &&
        Objects.equals(timestamp, payload.timestamp) &&
        Objects.equals(version, payload.version) &&
        Objects.equals(conversation, payload.conversation) &&
        Objects.equals(finalEvent, payload.finalEvent) &&
        Objects.equals(destination, payload.destination) &&
        Objects.equals(externalMessages, payload.externalMessages) &&
        Objects.equals(message, payload.message);
  }

  public SmoochActivity getActivity() {
    return activity;
  }

  public SmoochApp getApp() {
    return app;
  }

  public SmoochAppUser getAppUser() {
    return appUser;
  }

  public Conversation getConversation() {
    return conversation;
  }

  public SmoochDestination getDestination() {
    return destination;
  }

  public List<SmoochAppUser> getDiscarded() {
    return discarded;
  }

  public SmoochError getError() {
    return error;
  }

  public List<SmoochExternalMessage> getExternalMessages() {
    return externalMessages;
  }

  public Boolean getFinalEvent() {
    return finalEvent;
  }

  public SmoochMessage getMessage() {
    return message;
  }

  public List<SmoochMessage> getMessages() {
    return messages;
  }

  public List<SmoochPostback> getPostbacks() {
    return postbacks;
  }

  public SmoochAppUser getSurviving() {
    return surviving;
  }

  public Double getTimestamp() {
    return timestamp;
  }

  @JsonIgnore
  public Long getTimestampInMillis() {
    if (timestamp != null) {
      // Multiplies by 1000 and truncates toward zero: 1234.5678 gives 1234567.8, which becomes
      // 1234567.
      return Double.valueOf(timestamp * 1000).longValue();
    } else return null;
  }

  public SmoochTrigger getTrigger() {
    return trigger;
  }

  public SmoochVersion getVersion() {
    return version;
  }

  /**
   * Hashes the same sixteen fields as equals, keeping the equals and hashCode contract.
   */
  @Override
  public int hashCode() {
    return Objects.hash(trigger, app, messages, postbacks, appUser, error, activity, surviving, discarded, timestamp, version, conversation, finalEvent, destination, externalMessages, message);
  }

  public SmoochWebhookPayload setActivity(final SmoochActivity activity) {
    this.activity = activity;
    return this;
  }

  public SmoochWebhookPayload setApp(final SmoochApp app) {
    this.app = app;
    return this;
  }

  public SmoochWebhookPayload setAppUser(final SmoochAppUser appUser) {
    this.appUser = appUser;
    return this;
  }

  public SmoochWebhookPayload setConversation(final Conversation conversation) {
    this.conversation = conversation;
    return this;
  }

  public SmoochWebhookPayload setDestination(final SmoochDestination destination) {
    this.destination = destination;
    return this;
  }

  public SmoochWebhookPayload setDiscarded(final List<SmoochAppUser> discarded) {
    this.discarded = discarded;
    return this;
  }

  public SmoochWebhookPayload setError(final SmoochError error) {
    this.error = error;
    return this;
  }

  public SmoochWebhookPayload setExternalMessages(final List<SmoochExternalMessage> externalMessages) {
    this.externalMessages = externalMessages;
    return this;
  }

  /**
   * The parameter name differs from the field, but it simply stores the value, null included.
   */
  public SmoochWebhookPayload setFinalEvent(final Boolean isFinalEvent) {
    this.finalEvent = isFinalEvent;
    return this;
  }

  public SmoochWebhookPayload setMessage(final SmoochMessage message) {
    this.message = message;
    return this;
  }

  public SmoochWebhookPayload setMessages(final List<SmoochMessage> messages) {
    this.messages = messages;
    return this;
  }

  public SmoochWebhookPayload setPostbacks(final List<SmoochPostback> postbacks) {
    this.postbacks = postbacks;
    return this;
  }

  public SmoochWebhookPayload setSurviving(final SmoochAppUser surviving) {
    this.surviving = surviving;
    return this;
  }

  public SmoochWebhookPayload setTimestamp(final Double timestamp) {
    this.timestamp = timestamp;
    return this;
  }

  public SmoochWebhookPayload setTrigger(final SmoochTrigger trigger) {
    this.trigger = trigger;
    return this;
  }

  public SmoochWebhookPayload setVersion(final SmoochVersion version) {
    this.version = version;
    return this;
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }
}
