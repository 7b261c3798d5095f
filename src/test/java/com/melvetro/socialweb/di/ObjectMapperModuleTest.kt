/*
 * Feeds JSON replies wrapped in ApiResult through the same chain of mappers that the app's
 * dependency graph builds, then checks what the model classes end up holding. The mapper is put
 * together once per test instance by calling the providers' static factory methods directly, with
 * a common module built on the Robolectric application, so no injection component is created. Each
 * test parses a literal reply with a TypeReference that keeps the generic list type, then asserts
 * on the typed result. The three replies cover a person with provider handles, a conversation list
 * with metadata, and a failure.
 */
package com.melvetro.socialweb.di

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.LSWCommonInjectModule
import com.melvetro.socialweb.mobile.common.LSWCommonInjectModule_ProvideSafeObjectMapperFactory
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.serialization.api.v2.conversation.MediaType
import com.melvetro.socialweb.serialization.api.v2.person.CrmSpecificAuthorData
import com.melvetro.socialweb.serialization.api.v2.person.Person
import com.melvetro.socialweb.serialization.api.v2.person.TwitterSpecificAuthorData
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType
import com.melvetro.socialweb.serialization.structuredmessage.payload.FormResponsePayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Server replies in the app's envelope, read with the mapper the app builds: the safe mapper of the
 * common module with the mix-ins of ObjectMapperModule.
 */
@RunWith(RobolectricTestRunner::class)
class ObjectMapperModuleTest {

    /**
     * The safe mapper from the common module is built first and then passed in to receive the
     * mix-ins, matching the order of the two providers.
     */
    private val mapper: ObjectMapper = ObjectMapperModuleFactory.provideObjectMapperWithMixins(
        ObjectMapperModule(),
        LSWCommonInjectModule_ProvideSafeObjectMapperFactory.provideSafeObjectMapper(
            LSWCommonInjectModule(RuntimeEnvironment.getApplication())
        )
    )

    @Test
    fun authorReplyReadsEachHandleAsItsProvidersAuthorData() {
        // Each handle entry names its concrete class in @class, which is how one list holds both
        // TwitterSpecificAuthorData and CrmSpecificAuthorData; vip and tier are read back through
        // the profile entry accessors rather than through named getters.
        val reply = """{"status":"success","code":200,"data":[{"id":"6f1c2a8e-0000-4000-8000-000000000001",
            "name":"Ann Lee","tags":[{"tagId":7}],"notes":[],"vip":"gold",
            "handles":{
              "twitter":[{"@class":"TwitterSpecificAuthorData","id":"42","screenName":"annlee","followers":12,
                          "providerImageUrl":"http://127.0.0.1/a.png",
                          "kloutData":{"score":51.5,"topics":[{"name":"Tea","score":3.0}]}}],
              "crm":[{"@class":"CrmSpecificAuthorData","id":"c-9","providerInstanceId":"sf","location":"Oslo",
                      "tier":["a","b"]}]}}]}"""

        // The anonymous TypeReference subclass carries ApiResult<List<Person>> past erasure, so
        // data holds Person objects rather than maps.
        val result: ApiResult<List<Person>> = mapper.readValue(reply, object : TypeReference<ApiResult<List<Person>>>() {})

        assertTrue(result.success())
        val person = result.data[0]
        // tagId arrives as a JSON number and is compared as a Long.
        assertEquals(7L, person.tags.single().tagId)
        assertEquals("gold", person.getFirstProfileEntryValue("vip"))
        // handles is keyed by ProviderType, so the lowercase keys twitter and crm must come back
        // as TWITTER and CRM.
        val twitter = person.handles[ProviderType.TWITTER]!!.authorDataList.single() as TwitterSpecificAuthorData
        assertEquals("annlee", twitter.screenName)
        assertEquals("Tea", twitter.kloutData.topics.single().name)
        val crm = person.handles[ProviderType.CRM]!!.authorDataList.single() as CrmSpecificAuthorData
        assertEquals("sf", crm.providerInstanceId)
        assertEquals("Oslo", crm.location)
        // A JSON array under a profile key comes back as a list of strings, in order.
        assertEquals(listOf("a", "b"), crm.getProfileEntriesAsStringList("tier"))
    }

    @Test
    fun conversationListReplyCarriesMessagesAndTheTotalInItsMetadata() {
        // The total arrives as the string "31" under _metadata, and the single message carries
        // nested tags, media, lake properties and a form response.
        val reply = """{"status":"success","code":200,"_metadata":{"count":"31"},"data":[{"displayNumber":1001,
            "stateId":2,"tags":[{"tagId":3}],"messages":[{"id":"m1","documentId":501,"isPrivate":false,
            "tags":[{"tagId":3},{"tagId":4}],"media":[{"type":"IMAGE","url":"http://127.0.0.1/m.png"}],
            "lakeProperties":[{"key":"lang","value":"en"}],
            "formResponse":{"template_type":"form_response","fields":[]}}]}]}"""

        val result: ApiResult<List<Conversation>> =
            mapper.readValue(reply, object : TypeReference<ApiResult<List<Conversation>>>() {})

        assertTrue(result.success())
        // getTotalCount reads the named metadata key and turns the string "31" into the integer
        // 31.
        assertEquals(31, result.getTotalCount("count", 0))
        val message = result.data.single().messages.single()
        // Compared as a set, so the order of the two tags does not matter.
        assertEquals(setOf(3L, 4L), message.tags.map { it.tagId }.toSet())
        assertEquals(MediaType.IMAGE, message.media.single().type)
        assertEquals("en", message.lakeProperties.single().value)
        // The nested formResponse object must be read into a FormResponsePayload.
        assertTrue(message.formResponse is FormResponsePayload)
    }

    @Test
    fun failedReplyIsNoSuccessAndAMissingTotalFallsBackToTheDefault() {
        // A failure reply carries no data and no _metadata.
        val result: ApiResult<List<Conversation>> = mapper.readValue(
            """{"status":"failure","code":401,"message":"UNAUTHORIZED"}""",
            object : TypeReference<ApiResult<List<Conversation>>>() {})

        assertFalse(result.success())
        // With no metadata at all, the default passed in, 0, is returned.
        assertEquals(0, result.getTotalCount("count", 0))
    }
}
