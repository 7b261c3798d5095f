/*
 * Declares Retrofit reads about one author whose UUID fills the path: the Person records for that
 * author, with optional Klout data, and the author's conversation history. Both calls send the
 * mobile credentials as query parameters and return an unstarted Call.
 */
package app.api

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.serialization.api.v2.person.Person
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AuthorApi {
    /**
     * @param authorUuid the lswUuid of the author
     * @param includeKlout true to get klout info
     */
    @GET("/api/v2/authors/{lswUuid}")
    fun getAuthorPersons(
        @Path("lswUuid") authorUuid: String,
        @Query("includeKlout") includeKlout: Boolean,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<List<Person>>>

    /**
     * The path variable is named authorLswUuid here but lswUuid in getAuthorPersons. Both are
     * filled from the authorUuid argument.
     */
    @GET("/api/v2/authors/{authorLswUuid}/conversationHistoryOrderedByLastPostDate")
    fun getConversationHistory(
        @Path("authorLswUuid") authorUuid: String,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<List<Conversation>>>
}
