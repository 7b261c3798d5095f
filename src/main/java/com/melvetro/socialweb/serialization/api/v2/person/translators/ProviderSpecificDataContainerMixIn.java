/*
 * Jackson mix-in for ProviderSpecificDataContainer that marks its instance lookup method as
 * ignored.
 */
package com.melvetro.socialweb.serialization.api.v2.person.translators;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.melvetro.socialweb.serialization.api.v2.person.ProviderSpecificAuthorData;
import com.melvetro.socialweb.serialization.api.v2.person.ProviderSpecificDataContainer;

public abstract class ProviderSpecificDataContainerMixIn extends ProviderSpecificDataContainer {
   
   /**
    * The lookup takes arguments, and ignoring it keeps it out of the property mapping.
    */
   @JsonIgnore
   public abstract ProviderSpecificAuthorData getSpecificInstanceData(
         String providerInstanceId, 
         String id
   );
   
}
