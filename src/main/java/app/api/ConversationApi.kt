/*
 * Declares the Retrofit endpoints for working conversations: assigning, claiming, approving,
 * rejecting and closing them; tagging documents; listing by owner, queue or smart view; search;
 * drafts, notes and images; provider actions; handle-time records; and snoozing. Each method
 * returns an unstarted Call whose body is an ApiResult. Every endpoint takes mobileUserToken and
 * mobileSharedSecret as query parameters. Paths mix /mobile and /api/v2 prefixes, and several take
 * a nullable Long id in the path. Retrofit rejects a null path value, so callers must supply those
 * ids.
 */
package app.api

import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.serialization.api.v2.action.PerformActionInfo
import com.melvetro.socialweb.serialization.api.v2.action.ProviderAction
import com.melvetro.socialweb.serialization.api.v2.clickstream.ClickStreamEvent
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.serialization.api.v2.conversation.Message
import com.melvetro.socialweb.serialization.api.v2.history.History
import com.melvetro.socialweb.serialization.api.v2.response.ConversationActionRequestInfo
import com.melvetro.socialweb.serialization.api.v2.response.ResponseDraft
import com.melvetro.socialweb.serialization.api.v2.response.ResponseWithHandleTimeInfo
import com.melvetro.socialweb.serialization.api.v2.tag.AttachDocumentTagRequest
import com.melvetro.socialweb.serialization.mobile.CaseHandleInfo
import com.melvetro.socialweb.serialization.mobile.NeedsAttentionActionInfo
import com.melvetro.socialweb.serialization.mobile.Token
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ConversationApi {

    /**
     * Mixes three parameter kinds. conversationId fills the path, ownerId and workQueueId go in
     * the query string, and comment goes in the form body. Retrofit leaves out null query and
     * field values, so passing only ownerId sends just ownerId, and a null comment leaves the form
     * body empty.
     */
    @PUT("/mobile/conversations/assign/{conversationId}")
    @FormUrlEncoded
    fun assignConversation(
        @Path("conversationId") conversationId: Long?,
        @Query("ownerId") ownerId: Long?,
        @Query("workQueueId") workQueueId: Long?,
        @Field("comment") comment: String?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<CaseHandleInfo>>

    /**
     * Same shape as assignConversation, minus the owner and queue. The optional comment is the
     * only form field.
     */
    @PUT("/mobile/conversations/unassign/{conversationId}")
    @FormUrlEncoded
    fun unassignConversation(
        @Path("conversationId") conversationId: Long?,
        @Field("comment") comment: String?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<CaseHandleInfo>>

    /**
     * Both the case id and the priority sit in the path, and the priority is rendered as its
     * decimal string. For example, caseId 42 and priority 3 give
     * /api/v2/conversations/42/priorities/3. The payload is untyped.
     */
    @PUT("/api/v2/conversations/{caseId}/priorities/{priority}")
    @FormUrlEncoded
    fun setConversationPriority(
        @Path("caseId") caseId: Long?,
        @Path("priority") priority: Int,
        @Field("comment") comment: String?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<Any>>

    /**
     * documentId is a query parameter, and a null documentId is dropped from the URL rather than
     * sent empty. The result is a list of Long values.
     */
    @PUT("/mobile/conversations/hardAttach/{conversationId}")
    fun hardAttach(
        @Path("conversationId") conversationId: Long?,
        @Query("documentId") documentId: Long?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<List<Long>>>

    /**
     * Mirrors hardAttach in path shape, query parameters and List<Long> result; only the endpoint
     * differs.
     */
    @PUT("/mobile/conversations/dropSoftAttach/{conversationId}")
    fun dropSoftAttach(
        @Path("conversationId") conversationId: Long?,
        @Query("documentId") documentId: Long?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<List<Long>>>

    /**
     * Unlike the claim and assign calls, this returns a plain Boolean inside ApiResult rather than
     * CaseHandleInfo.
     */
    @PUT("/mobile/conversations/acknowledgeApproveEdit/{conversationId}")
    fun acknowledgeApproveEdit(
        @Path("conversationId") conversationId: Long?,
        @Query("responseId") responseId: Long?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<Boolean>>


    /**
     * Claim, claimForApproval and cancelApproval take only the conversation id and the
     * credentials, and all three answer with CaseHandleInfo.
     */
    @PUT("/mobile/conversations/claim/{conversationId}")
    fun claimConversation(
        @Path("conversationId") conversationId: Long?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<CaseHandleInfo>>

    @PUT("/mobile/conversations/claimForApproval/{conversationId}")
    fun claimConversationForApproval(
        @Path("conversationId") conversationId: Long?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<CaseHandleInfo>>

    @PUT("/mobile/conversations/cancelApproval/{conversationId}")
    fun cancelApproval(
        @Path("conversationId") conversationId: Long?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<CaseHandleInfo>>


    /**
     * Returns NeedsAttentionActionInfo rather than the CaseHandleInfo used by the neighbouring
     * state changes.
     */
    @PUT("/mobile/conversations/clearResponseFailed/{conversationId}")
    fun clearResponseFailed(
        @Path("conversationId") conversationId: Long?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<NeedsAttentionActionInfo>>

    /**
     * The ConversationActionRequestInfo goes in the request body through the Retrofit converter,
     * while dispositionId travels in the query. A null dispositionId is left out of the URL.
     */
    @PUT("/mobile/conversations/closeWithHandleTime/{conversationId}")
    fun closeConversation(
        @Path("conversationId") conversationId: Long?,
        @Query("dispositionId") dispositionId: Long?,
        @Body conversationActionRequestInfo: ConversationActionRequestInfo,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<CaseHandleInfo>>

    @FormUrlEncoded
    @PUT("/mobile/conversations/rejectResponse/{conversationId}")
    fun rejectResponse(
        @Path("conversationId") conversationId: Long?,
        @Query("dispositionId") dispositionId: Long?,
        @Field("rejectMsg") rejectMessage: String,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<CaseHandleInfo>>

    /**
     * Same body type as closeConversation. Here the token id, not a disposition id, goes in the
     * query.
     */
    @PUT("/mobile/conversations/approveResponseWithHandleTimeV2/{conversationId}")
    fun approveResponse(
        @Path("conversationId") conversationId: Long?,
        @Query("tokenId") tokenId: Long?,
        @Body request: ConversationActionRequestInfo,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<Any>>

    @POST("/api/v2/tags/document")
    fun attachDocumentTags(
        @Body attachDocumentTagRequest: List<@JvmSuppressWildcards AttachDocumentTagRequest>,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<String>>

    @HTTP(method = "DELETE", path = "/api/v2/tags/document", hasBody = true)
    fun deleteDocumentTags(
        @Body attachDocumentTagRequest: List<@JvmSuppressWildcards AttachDocumentTagRequest>,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<String>>

    /**
     * @param ownerId only returns conversations assigned to this owner id
     */
    @GET("/api/v2/agents/displayIds/{userId}/conversations/assigned")
    fun listAssignedConversations(
        @Path("userId") ownerId: Long?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String,
        @Query("skipBuildingFullConversation") skipBuildingFullConversation: Boolean
    ): Call<ApiResult<List<Conversation>>>

    /**
     * Paged by limit and paginationIndex. skipBuildingFullConversation is sent as a true or false
     * query value.
     */
    @GET("/api/v2/agents/needsHelp/conversations")
    fun listNeedsHelpConversations(
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String,
        @Query("skipBuildingFullConversation") skipBuildingFullConversation: Boolean,
        @Query("limit") limit: Int,
        @Query("paginationIndex") paginationIndex: Int
    ): Call<ApiResult<List<Conversation>>>

    /**
     * workgroupIds is a single String query value, so several ids arrive as one already formatted
     * string that Retrofit URL-encodes as one parameter. The sort key is sent under the query name
     * sortOptionInt.
     */
    @GET("/api/v2/workqueues/available/conversations")
    fun listAvailableWorkqueueConversations(
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String,
        @Query("skipBuildingFullConversation") skipBuildingFullConversation: Boolean,
        @Query("sortOptionInt") sortOptionInt: Int,
        @Query("ascending") ascending: Boolean,
        @Query("workgroupIds") workgroupIds: String,
        @Query("limit") limit: Int,
        @Query("paginationIndex") paginationIndex: Int
    ): Call<ApiResult<List<Conversation>>>

    /**
     * Takes the same parameters as listAssignedConversations, with the userId path segment filled
     * from ownerId.
     */
    @GET("/api/v2/agents/displayIds/{userId}/conversations/approvable")
    fun listApprovableConversations(
        @Path("userId") ownerId: Long?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String,
        @Query("skipBuildingFullConversation") skipBuildingFullConversation: Boolean
    ): Call<ApiResult<List<Conversation>>>

    /**
     * Takes only the credentials, with no paging or skipBuildingFullConversation flag.
     */
    @GET("/api/v2/agents/watching/conversationsFromES")
    fun listWatchedConversations(
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<List<Conversation>>>


    /**
     * List and show all conversation associated with a smart view.
     */
    @GET("/api/v2/smartviews/{smartViewIds}/availableBySmartViewDetails")
    fun listAvailableConversationsBySmartView(
        @Path("smartViewIds") smartViewIds: String,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String,
        @Query("skipBuildingFullConversation") skipBuildingFullConversation: Boolean,
        @Query("ascending") ascending: Boolean,
        @Query("limit") limit: Int,
        @Query("paginationIndex") paginationIndex: Int
    ): Call<ApiResult<List<Conversation>>>

    /**
     * smartViewIds goes into one path segment as a single string, so the caller supplies any
     * separator between ids. Sorting direction and paging match
     * listAvailableConversationsBySmartView.
     */
    @GET("/api/v2/smartviews/{smartViewIds}/needsHelpBySmartViewDetails")
    fun listNeedsHelpBySmartView(
        @Path("smartViewIds") smartViewIds: String,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String,
        @Query("skipBuildingFullConversation") skipBuildingFullConversation: Boolean,
        @Query("ascending") ascending: Boolean,
        @Query("limit") limit: Int,
        @Query("paginationIndex") paginationIndex: Int
    ): Call<ApiResult<List<Conversation>>>

    /**
     * secondsRange is a path value, so a null is rejected by Retrofit. The Kotlin parameter
     * sortOptionInt is sent under the query name sortOption, unlike
     * listAvailableWorkqueueConversations, which sends sortOptionInt.
     */
    @GET("/api/v2/smartviews/{smartViewIds}/seconds/{secondsRange}")
    fun listSmartViewConversationsBySeconds(
        @Path("smartViewIds") smartViewIds: String,
        @Path("secondsRange") secondsRange: Long?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String,
        @Query("skipBuildingFullConversation") skipBuildingFullConversation: Boolean,
        @Query("ascending") ascending: Boolean,
        @Query("limit") limit: Int,
        @Query("paginationIndex") paginationIndex: Int,
        @Query("sortOption") sortOptionInt: Int
    ): Call<ApiResult<List<Conversation>>>

    /**
     * Looks up one conversation by id, yet the result is a List, so callers must handle an empty
     * list or several entries.
     */
    @GET("/api/v2/conversations/displayIds/{conversationId}")
    fun getConversation(
        @Path("conversationId") id: Long?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<List<Conversation>>>

    /**
     * pageSize and from are non-null Longs and always sent. queryString is passed as one query
     * value, which Retrofit URL-encodes.
     */
    @GET("/mobile/conversations/search")
    fun searchConversations(
        @Query("queryString") queryString: String,
        @Query("pageSize") pageSize: Long,
        @Query("from") from: Long,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<List<Conversation>>>

    /**
     * Submits a ResponseDraft
     *
     * @param responseDraft
     * @return Returns the ResponseDraft for you to want to operate on again
     */
    @POST("/api/v2/responsedrafts")
    fun saveResponseDraft(
        @Body responseDraft: ResponseDraft,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<ResponseDraft>>

    /**
     * POSTs the note as a form field. A null note is omitted, which leaves the form body empty.
     * Like the assignment calls, it answers with CaseHandleInfo.
     */
    @POST("/mobile/internalNote/{conversationId}")
    @FormUrlEncoded
    fun addInternalNote(
        @Path("conversationId") conversationId: Long?,
        @Field("note") note: String?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<CaseHandleInfo>>

    /**
     * Takes a ready-built OkHttp RequestBody, which Retrofit sends as is without the converter, so
     * the caller sets the content type and bytes.
     */
    @POST("/api/v2/media/uploadResponseImage")
    fun uploadResponseImage(
        @Body file: RequestBody,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<Any>>

    /**
     * Removal here is a POST, with mediaId as a form field. A null mediaId is dropped from the
     * form.
     */
    @POST("/api/v2/media/deleteResponseImage")
    @FormUrlEncoded
    fun deleteResponseImage(
        @Field("mediaId") mediaId: Long?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<Any>>

    /**
     * Reads back the draft for a conversation as the same ResponseDraft type that
     * saveResponseDraft sends and returns.
     */
    @GET("/api/v2/responsedrafts/displayIds/{conversationId}")
    fun getResponseDraft(
        @Path("conversationId") conversationId: Long?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<ResponseDraft>>

    /**
     * Returns the History list for the conversation whose id fills the path.
     */
    @GET("/api/v2/histories/displayIds/{conversationId}")
    fun getHistory(
        @Path("conversationId") conversationId: Long?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<List<History>>>

    /**
     * Returns a single Token for the conversation id in the path.
     */
    @GET("/mobile/tokens/default/{conversationId}")
    fun getDefaultToken(
        @Path("conversationId") id: Long?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<Token>>

    /**
     * Retrofit expands a List query value into one repeated parameter per element, so [5, 7] gives
     * tokenIds=5&tokenIds=7 and an empty list adds none. The result maps each Long key to a set of
     * ProviderAction.
     */
    @GET("/api/v2/actions/for_document/{messageId}")
    fun getProviderActionsForDocument(
        @Path("messageId") messageId: Long?,
        @Query("tokenIds") tokenIds: List<Long>,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<Map<Long, Set<ProviderAction>>>>

    /**
     * Returns the conversation's Message list for the id in the path.
     */
    @GET("/mobile/conversations/stream/{conversationId}")
    fun getConversationStream(
        @Path("conversationId") conversationId: Long?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<List<Message>>>

    /**
     * The PerformActionInfo body describes the action to run. The result is a plain String.
     */
    @POST("/api/v2/actions/perform_action")
    fun performAction(
        @Body performActionInfo: PerformActionInfo,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<String>>

    /**
     * Unlike most conversation calls, this has no conversation id in the path. Everything beyond
     * the credentials travels in the ResponseWithHandleTimeInfo body.
     */
    @POST("/mobile/conversations/respondWithHandleTimeV2")
    fun respondToConversation(
        @Body responseWithHandleTimeInfo: ResponseWithHandleTimeInfo,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<Any>>

    @POST("/mobile/handletime/record")
    fun recordHandleTime(
        @Body clickStreamEvents: List<@JvmSuppressWildcards ClickStreamEvent>,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<String>>

    /**
     * Unlike most paths here, this one has no leading slash, so Retrofit resolves it against the
     * base URL's path instead of the host root. The two match only when the base path is the root.
     * caseIdsStr carries the case ids as one string.
     */
    @POST("api/v2/cases/snooze/clear")
    @FormUrlEncoded
    fun clearCaseSnooze(
        @Field("caseIdsStr") caseIdsStr: String?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<Void>>

    /**
     * Every form field is nullable, and Retrofit omits any that are null. For example, passing
     * only caseIdsStr and snoozeForSeconds sends just those two fields. The path is relative, like
     * the one in clearCaseSnooze.
     */
    @POST("api/v2/cases/snooze/set")
    @FormUrlEncoded
    fun setCaseSnooze(
        @Field("caseIdsStr") caseIdsStr: String?,
        @Field("snoozeForSeconds") snoozeForSeconds: Long?,
        @Field("customDispositionId") customDispositionId: Int?,
        @Field("comment") comment: String?,
        @Query("mobileUserToken") mobileUserToken: String,
        @Query("mobileSharedSecret") mobileSharedSecret: String
    ): Call<ApiResult<String>>

}
