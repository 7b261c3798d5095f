/*
 * Holds a reduced copy of Facebook author data. The copy keeps only identity, naming, location and
 * profile image fields from a source FacebookSpecificAuthorData. Its getters report a fixed
 * Facebook provider type and instance id. Its own mix-in is registered alongside the other
 * author-data mix-ins by ProviderAttributesListDeserializer.
 */
package com.melvetro.socialweb.serialization.api.v2.person.translators;

import com.melvetro.socialweb.serialization.api.v2.person.FacebookSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType;

import java.util.UUID;

public class ScrubbedFacebookSpecificAuthorData extends FacebookSpecificAuthorData {

   public ScrubbedFacebookSpecificAuthorData() {}
   
   //-----------------------------------------------------------------------------
   // Cloning Constructor 
   //-----------------------------------------------------------------------------
   public ScrubbedFacebookSpecificAuthorData(FacebookSpecificAuthorData source){
      // Copies only these six values into the inherited fields. Everything else the source holds
      // keeps this class's default values.
      this.lswUuid = source.getLswUuid();
      this.id = source.getId();
      this.screenName = source.getScreenName();
      this.name = source.getName();
      
      this.location = source.getLocation();
      
      this.profileImageUrl = source.getProfileImageURL();
   }

   //-----------------------------------------------------------------------------
   // Getters
   //-----------------------------------------------------------------------------
   public String getProviderInstanceId() {
      // The instance id is always the Facebook provider name, whatever the source carried.
      return ProviderType.FACEBOOK.getName();
   }
   
   public ProviderType getProviderType() {
      return ProviderType.FACEBOOK;
   }
   
   public UUID getLswUuid() {
      return lswUuid;
   }
   
   public String getId() {
      return this.id;
   }
   
   public String getName() {
      return this.name;
   }
   
   /**
    * Still overridden and returned as copied, even though marked deprecated.
    */
   @Deprecated
   public String getScreenName() {
      return this.screenName;
   }
   
   public String getLocation(){
      return this.location;
   }
   
   /**
    * Both image getters just delegate to the parent, so their values come from the inherited state
    * set up by the constructor.
    */
   public String getAvatarUrl() {
      return super.getAvatarUrl();
   }
   
   public String getProfileImageURL() {
      return super.getProfileImageURL();
   }

}
