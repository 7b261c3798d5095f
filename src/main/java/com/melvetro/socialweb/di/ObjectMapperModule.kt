/*
 * Builds a second Jackson ObjectMapper that serializes person and author data through mix-in
 * classes. The provider takes the mapper qualified as "safeObjectMapper", copies it, and registers
 * twelve target-to-mix-in pairs on the copy through the private extension. The result is handed
 * out under the qualifier "objectMapperWithMixins". The injected mapper keeps its own
 * configuration, so code asking for either name gets a different mapper.
 */
package com.melvetro.socialweb.di

import com.fasterxml.jackson.databind.ObjectMapper
import com.melvetro.socialweb.serialization.api.v2.person.CrmSpecificAuthorData
import com.melvetro.socialweb.serialization.api.v2.person.FacebookSpecificAuthorData
import com.melvetro.socialweb.serialization.api.v2.person.GenericAuthorData
import com.melvetro.socialweb.serialization.api.v2.person.GooglePlusSpecificAuthorData
import com.melvetro.socialweb.serialization.api.v2.person.InstagramSpecificAuthorData
import com.melvetro.socialweb.serialization.api.v2.person.LithiumSpecificAuthorData
import com.melvetro.socialweb.serialization.api.v2.person.Person
import com.melvetro.socialweb.serialization.api.v2.person.ProviderSpecificAuthorData
import com.melvetro.socialweb.serialization.api.v2.person.ProviderSpecificDataContainer
import com.melvetro.socialweb.serialization.api.v2.person.TwitterSpecificAuthorData
import com.melvetro.socialweb.serialization.api.v2.person.translators.CrmSpecificAuthorDataMixIn
import com.melvetro.socialweb.serialization.api.v2.person.translators.FacebookSpecificAuthorDataMixIn
import com.melvetro.socialweb.serialization.api.v2.person.translators.GenericAuthorDataMixIn
import com.melvetro.socialweb.serialization.api.v2.person.translators.GooglePlusSpecificAuthorDataMixIn
import com.melvetro.socialweb.serialization.api.v2.person.translators.InstagramSpecificAuthorDataMixIn
import com.melvetro.socialweb.serialization.api.v2.person.translators.LithiumSpecificAuthorDataMixIn
import com.melvetro.socialweb.serialization.api.v2.person.translators.PersonMixIn
import com.melvetro.socialweb.serialization.api.v2.person.translators.ProviderSpecificAuthorDataMixIn
import com.melvetro.socialweb.serialization.api.v2.person.translators.ProviderSpecificDataContainerMixIn
import com.melvetro.socialweb.serialization.api.v2.person.translators.ScrubbedFacebookSpecificAuthorData
import com.melvetro.socialweb.serialization.api.v2.person.translators.ScrubbedFacebookSpecificAuthorDataMixIn
import com.melvetro.socialweb.serialization.api.v2.person.translators.ScrubbedProviderSpecificAuthorData
import com.melvetro.socialweb.serialization.api.v2.person.translators.ScrubbedProviderSpecificAuthorDataMixIn
import com.melvetro.socialweb.serialization.api.v2.person.translators.TwitterSpecificAuthorDataMixIn

import javax.inject.Named

class ObjectMapperModule {

    /**
     * Registers each mix-in so Jackson treats its annotations as if declared on the paired target
     * class. Each target appears once, so no registration here overrides another. It returns the
     * receiver so the provider can chain it after copy() in one expression.
     */
    private fun ObjectMapper.addMixIns(): ObjectMapper {
        addMixInAnnotations(Person::class.java, PersonMixIn::class.java)
        addMixInAnnotations(ProviderSpecificDataContainer::class.java, ProviderSpecificDataContainerMixIn::class.java)
        addMixInAnnotations(ProviderSpecificAuthorData::class.java, ProviderSpecificAuthorDataMixIn::class.java)
        addMixInAnnotations(CrmSpecificAuthorData::class.java, CrmSpecificAuthorDataMixIn::class.java)
        addMixInAnnotations(FacebookSpecificAuthorData::class.java, FacebookSpecificAuthorDataMixIn::class.java)
        addMixInAnnotations(GooglePlusSpecificAuthorData::class.java, GooglePlusSpecificAuthorDataMixIn::class.java)
        addMixInAnnotations(InstagramSpecificAuthorData::class.java, InstagramSpecificAuthorDataMixIn::class.java)
        addMixInAnnotations(LithiumSpecificAuthorData::class.java, LithiumSpecificAuthorDataMixIn::class.java)
        addMixInAnnotations(TwitterSpecificAuthorData::class.java, TwitterSpecificAuthorDataMixIn::class.java)
        addMixInAnnotations(GenericAuthorData::class.java, GenericAuthorDataMixIn::class.java)
        // The scrubbed types get their own mix-ins, separate from the ProviderSpecificAuthorData
        // and FacebookSpecificAuthorData pairs registered above.
        addMixInAnnotations(ScrubbedProviderSpecificAuthorData::class.java, ScrubbedProviderSpecificAuthorDataMixIn::class.java)
        addMixInAnnotations(ScrubbedFacebookSpecificAuthorData::class.java, ScrubbedFacebookSpecificAuthorDataMixIn::class.java)
        return this
    }

    /**
     * The returned mapper is bound under this name, while the parameter asks for the mapper bound
     * under "safeObjectMapper".
     */
    @Named("objectMapperWithMixins")
    fun provideObjectMapperWithMixins(
        @Named("safeObjectMapper") safeObjectMapper: ObjectMapper
    ): ObjectMapper {
        // copy() creates a new mapper with the same settings, so adding mix-ins here does not
        // change the shared "safeObjectMapper" instance.
        return safeObjectMapper.copy().addMixIns()
    }

    companion object
}
