/*
 * Carries the JSON result of enabling a subscription: a success flag plus two WhatsApp-related
 * strings. Callers build one through the static factories, which set only the flag, and then chain
 * the fluent setters, each of which returns the same instance. Jackson instead fills the annotated
 * fields after calling the no-argument constructor.
 */
package com.melvetro.bandolier.external;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

/**
 * Unknown JSON properties are dropped on read instead of failing deserialisation, so extra fields
 * from the sender are tolerated.
 */
@JsonIgnoreProperties (ignoreUnknown = true)
public class EnableSubscriptionResponse {

  @JsonProperty("success")
  private boolean success;

  @JsonProperty("whatsAppSmoochIntegrationId")
  private String whatsAppSmoochIntegrationId;

  @JsonProperty("whatsAppStrippedPhoneNumber")
  private String whatsAppStrippedPhoneNumber;

  // Each factory returns a fresh instance whose two string fields stay null until set.
  public static EnableSubscriptionResponse failure() {
    return new EnableSubscriptionResponse().setSuccess(false);
  }

  public static EnableSubscriptionResponse success() {
    return new EnableSubscriptionResponse().setSuccess(true);
  }

  public static EnableSubscriptionResponse withSuccess(boolean success) {
    return new EnableSubscriptionResponse().setSuccess(success);
  }

  // Jackson needs this no-argument constructor to create the object before filling its fields.
  public EnableSubscriptionResponse() {
  }

  // Equality covers success and the two WhatsApp fields.
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The exact-class check means a subclass instance is never equal to this one, even with the
    // same field values.
    if (o == null || getClass() != o.getClass()) return false;
    EnableSubscriptionResponse that = (EnableSubscriptionResponse) o;
    return success == that.success &&
        Objects.equals(whatsAppStrippedPhoneNumber, that.whatsAppStrippedPhoneNumber) &&
        Objects.equals(whatsAppSmoochIntegrationId, that.whatsAppSmoochIntegrationId);
  }

  public String getWhatsAppSmoochIntegrationId() {
    return whatsAppSmoochIntegrationId;
  }

  public String getWhatsAppStrippedPhoneNumber() {
    return whatsAppStrippedPhoneNumber;
  }

  // Hashes the same fields as equals. Keep them in step or hash-based collections break.
  @Override
  public int hashCode() {
    return Objects.hash(success, whatsAppStrippedPhoneNumber, whatsAppSmoochIntegrationId);
  }

  public boolean isSuccess() {
    return success;
  }

  public EnableSubscriptionResponse setSuccess(boolean success) {
    this.success = success;
    return this;
  }

  public EnableSubscriptionResponse setWhatsAppSmoochIntegrationId(String whatsAppSmoochIntegrationId) {
    this.whatsAppSmoochIntegrationId = whatsAppSmoochIntegrationId;
    return this;
  }

  public EnableSubscriptionResponse setWhatsAppStrippedPhoneNumber(String whatsAppStrippedPhoneNumber) {
    this.whatsAppStrippedPhoneNumber = whatsAppStrippedPhoneNumber;
    return this;
  }

  @Override
  public String toString() {
    // Lists every field by reflection, so new fields appear without editing this method.
    return ReflectionToStringBuilder.toString(this);
  }
}
