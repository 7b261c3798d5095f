/*
 * Holds agent-facing application settings as a JSON bean: three on/off switches, a signature
 * prefix and a list of snooze dispositions. Unknown JSON properties are skipped, and toString
 * prints every field by reflection.
 */
package com.melvetro.socialweb.serialization.api.v2.settings;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.model.Disposition;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LSWApplicationSettings {
  /**
   * The three switches are primitive, so each defaults to false and is never null, and a switch
   * absent from incoming JSON reads as false.
   */
  private boolean agentSignatureEnabled;
  private String agentSignaturePrefix;
  private boolean allowAgentsToEditTheirCustomProfile;
  private boolean allowAgentsToEditTheirSignature;
  /**
   * Stored and returned as the same list object that was passed in, not a copy, so changes made
   * through either reference show up here.
   */
  private List<Disposition> snoozeDispositions;

  public String getAgentSignaturePrefix() {
    return agentSignaturePrefix;
  }
  public List<Disposition> getSnoozeDispositions() {
    return snoozeDispositions;
  }
  public boolean isAgentSignatureEnabled() {
    return agentSignatureEnabled;
  }
  public boolean isAllowAgentsToEditTheirCustomProfile() {
    return allowAgentsToEditTheirCustomProfile;
  }
  public boolean isAllowAgentsToEditTheirSignature() {
    return allowAgentsToEditTheirSignature;
  }

  /**
   * These four setters return void, so only setSnoozeDispositions can be chained.
   */
  public void setAgentSignatureEnabled(boolean agentSignatureEnabled) {
    this.agentSignatureEnabled = agentSignatureEnabled;
  }
  public void setAgentSignaturePrefix(String agentSignaturePrefix) {
    this.agentSignaturePrefix = agentSignaturePrefix;
  }
  public void setAllowAgentsToEditTheirCustomProfile(boolean allowAgentsToEditTheirCustomProfile) {
    this.allowAgentsToEditTheirCustomProfile = allowAgentsToEditTheirCustomProfile;
  }
  public void setAllowAgentsToEditTheirSignature(boolean allowAgentsToEditTheirSignature) {
    this.allowAgentsToEditTheirSignature = allowAgentsToEditTheirSignature;
  }
  public LSWApplicationSettings setSnoozeDispositions(List<Disposition> snoozeDispositions) {
    this.snoozeDispositions = snoozeDispositions;
    return this;
  }

  @Override
  public String toString() { return ReflectionToStringBuilder.toString(this); }
}
