/*
 * Holds the cobrowse settings read from JSON: whether the feature is on, whether full screen is
 * on, and a license key, with unknown JSON fields dropped. Setters return the same object so calls
 * can chain, and equality and hashing use all three fields.
 */
package com.melvetro.socialweb.serialization.api.v2.cobrowse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown=true)
public class CobrowseConfig {
   private boolean enabled;
   private boolean fullScreenEnabled;
   private String  licenseKey;

   @Override
   public boolean equals(final Object o) {
      if (this == o) {
         return true;
      }
      if ((o == null) || (getClass() != o.getClass())) {
         return false;
      }
      final CobrowseConfig that = (CobrowseConfig) o;
      // Both booleans and the key must match; Objects.equals lets two null keys count as equal.
      return (enabled == that.enabled) && (fullScreenEnabled == that.fullScreenEnabled)
            && Objects.equals(licenseKey, that.licenseKey);
   }

   public String getLicenseKey() {
      return licenseKey;
   }

   @Override
   public int hashCode() {
      // Hashes the same three fields that equals compares, so equal configs give equal hashes even
      // though the field order differs.
      return Objects.hash(enabled, licenseKey, fullScreenEnabled);
   }

   public boolean isEnabled() {
      return enabled;
   }

   public boolean isFullScreenEnabled() {
      return fullScreenEnabled;
   }

   public CobrowseConfig setEnabled(final boolean enabled) {
      this.enabled = enabled;
      return this;
   }

   public CobrowseConfig setFullScreenEnabled(final boolean fullScreenEnabled) {
      this.fullScreenEnabled = fullScreenEnabled;
      return this;
   }

   public CobrowseConfig setLicenseKey(final String licenseKey) {
      this.licenseKey = licenseKey;
      return this;
   }

   @Override
   public String toString() {
      return ReflectionToStringBuilder.toString(this);
   }
}
