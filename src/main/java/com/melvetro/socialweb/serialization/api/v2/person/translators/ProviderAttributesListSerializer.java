/*
 * Writes a map of ProviderType to ProviderSpecificDataContainer as a JSON object. Each provider's
 * name maps to an array of its author-data objects, and each element is written by the active
 * mapper, so registered mix-ins and "@class" type info apply.
 */
package com.melvetro.socialweb.serialization.api.v2.person.translators;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.melvetro.socialweb.serialization.api.v2.person.ProviderSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.ProviderSpecificDataContainer;
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType;

import java.io.IOException;
import java.util.Map;

public class ProviderAttributesListSerializer
extends JsonSerializer<Map<ProviderType, ProviderSpecificDataContainer>> {

   @Override
   public void serialize(
         Map<ProviderType, ProviderSpecificDataContainer> containerMap,
         JsonGenerator jgen, 
         SerializerProvider serializerProvider
   ) throws IOException 
   {   
      jgen.writeStartObject();
      
      for (Map.Entry<ProviderType, ProviderSpecificDataContainer> entry : containerMap.entrySet()) {
         // Providers whose list is empty are skipped entirely, so no key is written for them.
         if (!entry.getValue().getAuthorDataList().isEmpty()) {
            // The JSON key is ProviderType.getName(). The deserializer turns this back into a type
            // with createProviderTypeFromString.
            jgen.writeArrayFieldStart(entry.getKey().getName());
            
            for (ProviderSpecificAuthorData authorData : entry.getValue().getAuthorDataList()) {
               // writeObject delegates to the generator's codec, so each element gets that
               // mapper's full per-type mapping.
               jgen.writeObject(authorData);
            }
            
            jgen.writeEndArray();
         }
      }
      
      jgen.writeEndObject();
      
   }
}
