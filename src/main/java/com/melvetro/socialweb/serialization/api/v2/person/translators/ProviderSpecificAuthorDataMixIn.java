/*
 * Holds the shared Jackson mapping for every provider-specific author-data class. It covers the
 * common properties, the "@class" type-name scheme and the list of allowed subtypes. It also
 * provides getContainerClassForProviderType, which ProviderAttributesListDeserializer uses to
 * choose a concrete class from a provider key. When adding a provider, keep in step a case in that
 * switch, an entry in @JsonSubTypes, and a mix-in registered in
 * addMixInsProviderSpecificAuthorData. Type information is written as an "@class" name, and on
 * read that name is matched against the subtypes listed here.
 */
package com.melvetro.socialweb.serialization.api.v2.person.translators;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.melvetro.socialweb.serialization.api.v2.ScopedId;
import com.melvetro.socialweb.serialization.api.v2.person.CrmSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.CustomSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.ExternalSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.FacebookSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.GenericAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.GooglePlusSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.InstagramSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.KloutData;
import com.melvetro.socialweb.serialization.api.v2.person.LithiumSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.ProviderSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.TwitterSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType;

import java.util.Set;

@JsonSubTypes({
   @JsonSubTypes.Type(value=GooglePlusSpecificAuthorData.class),
   @JsonSubTypes.Type(value=LithiumSpecificAuthorData.class),
   @JsonSubTypes.Type(value=TwitterSpecificAuthorData.class),
   @JsonSubTypes.Type(value=FacebookSpecificAuthorData.class),
   @JsonSubTypes.Type(value=CrmSpecificAuthorData.class),
   @JsonSubTypes.Type(value=InstagramSpecificAuthorData.class),
   @JsonSubTypes.Type(value=CustomSpecificAuthorData.class),
   @JsonSubTypes.Type(value=ExternalSpecificAuthorData.class),
   @JsonSubTypes.Type(value=GenericAuthorData.class),
})
@JsonTypeInfo(
   use = JsonTypeInfo.Id.NAME, 
   include = JsonTypeInfo.As.PROPERTY, 
   property = "@class"
)
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
public abstract class ProviderSpecificAuthorDataMixIn extends ProviderSpecificAuthorData {
   
   // The provider type is not written. On read it comes from the concrete class selected by
   // "@class" or by the handles key.
   @JsonIgnore
   public abstract ProviderType getProviderType();

   @JsonProperty("scopedIds")
   public abstract Set<ScopedId> getScopedIds();
   @JsonProperty("scopedIds")
   public abstract void setScopedIds(Set<ScopedId> scopedIds);
   
   @JsonProperty("kloutData")
   public abstract KloutData getKloutData();
   @JsonProperty("kloutData")
   public abstract void setKloutData(KloutData kloutData);
   
   @JsonProperty("avatarUrl")
   public abstract String getAvatarUrl();
   @JsonProperty("avatarUrl")
   public abstract void setAvatarUrl(String avatarUrl);
   
   // The JSON name is all lower-case "networkinstance", and input must use that exact spelling.
   @JsonProperty("networkinstance")
   public abstract String getNetworkinstance();
   @JsonProperty("networkinstance")
   public abstract void setNetworkinstance(String networkInstance);
   
   // Maps a provider type to the class its author data is bound to. For example, FACEBOOK gives
   // FacebookSpecificAuthorData, and any constant without its own case falls to GenericAuthorData.
   // A null type throws NullPointerException at the switch, as a switch on an enum does in Java.
   public static Class<? extends ProviderSpecificAuthorData> getContainerClassForProviderType(
         ProviderType type
   ) {
      switch (type) {
         case GOOGLEPLUS:
            return GooglePlusSpecificAuthorData.class;
         case TWITTER:
            return TwitterSpecificAuthorData.class;
         case LITHIUM:
            return LithiumSpecificAuthorData.class;
         case CRM:
            return CrmSpecificAuthorData.class;
         case FACEBOOK:
            return FacebookSpecificAuthorData.class;
         case INSTAGRAM:
            return InstagramSpecificAuthorData.class;
         case CUSTOM:
            return CustomSpecificAuthorData.class;
         case EXTERNAL:
            return ExternalSpecificAuthorData.class;
         default:
            return GenericAuthorData.class;    
      }
   }
   
}
