/*
 * Reads a Person's "handles" JSON object into a map from provider name to
 * ProviderSpecificDataContainer. Each key is resolved to a ProviderType, and from that to a
 * concrete author-data class via ProviderSpecificAuthorDataMixIn. Each element of the key's array
 * is then bound with a mapper that has every author-data mix-in registered. The token walk assumes
 * the shape {name: [ {...}, ... ], ...} and consumes the parser through the closing brace of that
 * object.
 */
package com.melvetro.socialweb.serialization.api.v2.person.translators;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melvetro.socialweb.serialization.api.v2.person.CrmSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.CustomSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.ExternalSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.FacebookSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.GenericAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.GooglePlusSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.InstagramSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.LithiumSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.ProviderSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.ProviderSpecificDataContainer;
import com.melvetro.socialweb.serialization.api.v2.person.TwitterSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ProviderAttributesListDeserializer 
extends JsonDeserializer<Map<String, ProviderSpecificDataContainer>> {
   
   /**
    * Builds a new mapper with the mix-ins for the base author-data type, each provider-specific
    * type, and the two scrubbed types. Any new author-data class needs a line here, or it is read
    * without its JSON mapping.
    */
   public static ObjectMapper addMixInsProviderSpecificAuthorData() {
      ObjectMapper mapper = new ObjectMapper();
      mapper.addMixInAnnotations(ProviderSpecificAuthorData.class, ProviderSpecificAuthorDataMixIn.class);
      mapper.addMixInAnnotations(CrmSpecificAuthorData.class, CrmSpecificAuthorDataMixIn.class);
      mapper.addMixInAnnotations(FacebookSpecificAuthorData.class, FacebookSpecificAuthorDataMixIn.class);
      mapper.addMixInAnnotations(GooglePlusSpecificAuthorData.class, GooglePlusSpecificAuthorDataMixIn.class);
      mapper.addMixInAnnotations(InstagramSpecificAuthorData.class, InstagramSpecificAuthorDataMixIn.class);
      mapper.addMixInAnnotations(LithiumSpecificAuthorData.class, LithiumSpecificAuthorDataMixIn.class);
      mapper.addMixInAnnotations(TwitterSpecificAuthorData.class, TwitterSpecificAuthorDataMixIn.class);
      mapper.addMixInAnnotations(CustomSpecificAuthorData.class, CustomSpecificAuthorDataMixIn.class);
      mapper.addMixInAnnotations(ExternalSpecificAuthorData.class, ExternalSpecificAuthorDataMixIn.class);
      mapper.addMixInAnnotations(GenericAuthorData.class, GenericAuthorDataMixIn.class);
      
      mapper.addMixInAnnotations(ScrubbedProviderSpecificAuthorData.class, 
            ScrubbedProviderSpecificAuthorDataMixIn.class);
      mapper.addMixInAnnotations(ScrubbedFacebookSpecificAuthorData.class, 
            ScrubbedFacebookSpecificAuthorDataMixIn.class);
      return mapper;
   }
   
   @Override
   public Map<String, ProviderSpecificDataContainer> deserialize(
         JsonParser jp,
         DeserializationContext ctxt
   )   throws IOException 
   {
      // A fresh mapper is built on every call, so element binding uses only these mix-ins and not
      // the configuration of the mapper that invoked this deserializer.
      ObjectMapper mapper = addMixInsProviderSpecificAuthorData();
      Map<String, ProviderSpecificDataContainer> resultMap = new HashMap<>();
      
      // Entered at the object's START_OBJECT. Each pass reads one provider entry until the
      // matching END_OBJECT.
      while (jp.nextToken() != JsonToken.END_OBJECT) {
         String providerName = jp.getCurrentName();
         // Steps from the field name onto the array's START_ARRAY.
         jp.nextToken();
         
         // The key text picks the element class. For example, a key that resolves to INSTAGRAM
         // binds every element as InstagramSpecificAuthorData, and types without their own case
         // get GenericAuthorData.
         Class<? extends ProviderSpecificAuthorData> clazz = 
               ProviderSpecificAuthorDataMixIn.getContainerClassForProviderType(
                     ProviderType.createProviderTypeFromString(providerName)
               );
         
         ProviderSpecificDataContainer container = new ProviderSpecificDataContainer();
         // Each pass lands on an element's START_OBJECT, or ends at END_ARRAY. An empty array
         // therefore produces an empty container.
         while (jp.nextToken() != JsonToken.END_ARRAY) {
            // Moves from the element's START_OBJECT to its first field. readValue continues from
            // that position and consumes the element through its END_OBJECT.
            jp.nextToken();
            container.addSpecificInstanceData(mapper.readValue(jp, clazz));
         }
         // Stored under the key exactly as it appeared. A repeated key replaces the earlier
         // container in the HashMap.
         resultMap.put(providerName, container);
      }
      
      return resultMap;
   }
}
