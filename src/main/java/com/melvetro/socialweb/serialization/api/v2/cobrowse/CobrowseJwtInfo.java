/*
 * Pairs a JWT string with the external id of its author, and nests Policy, which builds a
 * versioned map of device and session data. Policy.addDeviceAuthorExternalId writes the author id
 * under the custom_data entry of devices, and equality of a Policy looks only at devices.
 */
package com.melvetro.socialweb.serialization.api.v2.cobrowse;

import com.fasterxml.jackson.annotation.JsonIgnore;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class CobrowseJwtInfo {

   private String authorExternalId;
   private String jwt;

   @Override
   public boolean equals(final Object o) {
      if (this == o) {
         return true;
      }
      if ((o == null) || (getClass() != o.getClass())) {
         return false;
      }
      final CobrowseJwtInfo that = (CobrowseJwtInfo) o;
      // Two infos are equal only when jwt and authorExternalId both match, with null matching
      // null.
      return Objects.equals(jwt, that.jwt)
            && Objects.equals(authorExternalId, that.authorExternalId);
   }

   public String getAuthorExternalId() {
      return authorExternalId;
   }

   public String getJwt() {
      return jwt;
   }

   @Override
   public int hashCode() {
      return Objects.hash(jwt, authorExternalId);
   }

   public CobrowseJwtInfo setAuthorExternalId(final String authorExternalId) {
      this.authorExternalId = authorExternalId;
      return this;
   }

   public CobrowseJwtInfo setJwt(final String jwt) {
      this.jwt = jwt;
      return this;
   }

   @Override
   public String toString() {
      return ReflectionToStringBuilder.toString(this);
   }

   public static class Policy {

      private static final String AUTHOR_EXTERNAL_ID = "authorExternalId";
      private static final String CUSTOM_DATA = "custom_data";

      /**
       * Public and fixed at 2 by the only constructor, so every Policy built here carries that
       * version.
       */
      public final int version;
      private Map<String, Map<String, String>> devices = new HashMap<>();
      private Map<String, Map<String, String>> sessions = new HashMap<>();

      public Policy() {
         version = 2;
      }

      @JsonIgnore
      public Policy addDeviceAuthorExternalId(final String val) {
         // Reuses the custom_data map when present so other keys in it survive; a second call
         // replaces the earlier author id, e.g. calling with a1 then b2 leaves
         // {custom_data={authorExternalId=b2}}.
         Map<String, String> customData = devices.get(CUSTOM_DATA);
         if (customData == null) {
            customData = new HashMap<>();
         }
         customData.put(AUTHOR_EXTERNAL_ID, val);
         // Puts the map back so a newly made one is stored; devices must be non-null and mutable,
         // which setDevices does not check.
         devices.put(CUSTOM_DATA, customData);
         return this;
      }

      @Override
      public boolean equals(final Object o) {
         if (this == o) {
            return true;
         }
         if ((o == null) || (getClass() != o.getClass())) {
            return false;
         }
         final Policy policy = (Policy) o;
         // Compares devices alone, so version and sessions play no part, and hashCode matches this
         // by hashing devices too.
         return Objects.equals(devices, policy.devices);
      }

      public Map<String, Map<String, String>> getDevices() {
         return devices;
      }

      public Map<String, Map<String, String>> getSessions() {
         return sessions;
      }

      @Override
      public int hashCode() {
         return Objects.hash(devices);
      }

      public Policy setDevices(final Map<String, Map<String, String>> devices) {
         this.devices = devices;
         return this;
      }

      public Policy setSessions(final Map<String, Map<String, String>> sessions) {
         this.sessions = sessions;
         return this;
      }

      @Override
      public String toString() {
         return ReflectionToStringBuilder.toString(this);
      }
   }
}
