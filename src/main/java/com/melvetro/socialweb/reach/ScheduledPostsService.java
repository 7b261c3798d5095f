/*
 * Declares the HTTP endpoints the app calls for scheduled posts, their channels, approvals,
 * assets, links, campaigns, activity history and the signed-in account, as a Retrofit interface
 * that Retrofit turns into an implementation from the annotations. Each method returns a Call,
 * which sends nothing until it is executed or enqueued, and every reply body is read as an
 * ApiResult wrapping the named model. Each path begins with a slash, so it replaces any path on
 * the base URL and keeps only its host. Fields and query values passed as null are left out of the
 * request, which lets one update call send only the values it has.
 */
package com.melvetro.socialweb.reach;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.reach.models.ApprovalFlow;
import com.melvetro.socialweb.reach.models.ApprovalRule;
import com.melvetro.socialweb.reach.models.ApprovedScheduledPost;
import com.melvetro.socialweb.reach.models.Asset;
import com.melvetro.socialweb.reach.models.Campaign;
import com.melvetro.socialweb.reach.models.DayPartResponse;
import com.melvetro.socialweb.reach.models.Flow;
import com.melvetro.socialweb.reach.models.LinksPreview;
import com.melvetro.socialweb.reach.models.ManualPublishUpdate;
import com.melvetro.socialweb.reach.models.MentionEntityList;
import com.melvetro.socialweb.reach.models.MultipartUploadMetadata;
import com.melvetro.socialweb.reach.models.PostActivity;
import com.melvetro.socialweb.reach.models.ReachUser;
import com.melvetro.socialweb.reach.models.RequestQuery;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.reach.models.SocialChannel;
import com.melvetro.socialweb.reach.models.UserInfo;
import com.melvetro.socialweb.reach.models.carousel.Link;

import retrofit2.Call;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ScheduledPostsService {

    /**
     * Posts to an action path for one scheduled post with no body; the id is placed in the URL
     * path.
     */
    @POST("/api/v1/schedule/posts/{schedulePostId}/reset_to_needs_content")
    Call<ApiResult<ScheduledPost>> resetToNeedsContent(@Path("schedulePostId") String scheduledPostId);

    /**
     * Sends every argument as a form field; the assets list becomes one repeated "assets[]" field
     * per element, so an empty list sends no asset fields.
     */
    @FormUrlEncoded
    @POST("/api/v1/schedule/adhoc_post")
    Call<ApiResult<ScheduledPost>> createAdHocPost(@Field("title") String title, @Field("campaignUuid") String compaignUuid,
                                                   @Field("scheduledDay") String scheduledDay, @Field("scheduledTime") String scheduledTime,
                                                   @Field("assigneeUuid") String assigneeUuid, @Field("scheduledTimeZoneId") String timezone,
                                                   @Field("postType") String postType, @Field("defaultBody") String defaultBody,
                                                   @Field("socialChannelHandles") String socialChannelHandles,
                                                   @Field("assets[]") List<String> assets);

    @GET("/api/v1/day_parts/list")
    Call<ApiResult<List<DayPartResponse>>> getDayParts();

    /**
     * The body is the raw handle string, labelled as form-encoded by the fixed header instead of
     * being built from fields.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @PUT("/api/v1/schedule/posts/{schedulePostId}/instance/channel")
    Call<ApiResult<ScheduledPost>> addChannel(@Path("schedulePostId") String scheduledPostId,
                                                   @Body String socialChannelHandle);

    /**
     * Uses the generic HTTP annotation because Retrofit's DELETE annotation cannot carry a body,
     * and this call sends the channel handle as its body.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @HTTP(method = "DELETE", path = "/api/v1/schedule/posts/{schedulePostId}/instance/channel", hasBody = true)
    Call<ApiResult<ScheduledPost>> deleteChannel(@Path("schedulePostId") String scheduledPostId,
                                                      @Body String socialChannelHandle);

    /**
     * A form POST rather than a GET, so the search text and the raw handle list go in the body;
     * disableCache is sent as the text "true" or "false".
     */
    @FormUrlEncoded
    @POST("/api/v1/networks/mentions/search")
    Call<ApiResult<List<MentionEntityList>>> getAllMentionsForSocialHandle(@Field("text") String text,
                                                                  @Field("disableCache") boolean disableCache,
                                                                  @Field("tokenHandlesRaw") String socialHandles);

    @DELETE("/api/v1/schedule/posts/{schedulePostId}")
    Call<ApiResult<ScheduledPost>> deleteScheduledPost(@Path("schedulePostId") String scheduledPostId);

    /**
     * Adds the given text as a comment on the post and returns the updated post.
     */
    @FormUrlEncoded
    @POST("/api/v1/schedule/posts/{schedulePostId}/comments")
    Call<ApiResult<ScheduledPost>> addInternalNote(@Path("schedulePostId") String scheduledPostId,
                                                   @Field("comment") String Comment);

    /**
     * The search text goes in the "query" URL parameter and is dropped from the URL when null.
     */
    @GET("/api/v1/asset")
    Call<ApiResult<List<Asset>>> getAllAssets(@Query("query") String query);

    @GET("/api/v1/links")
    Call<ApiResult<List<LinksPreview>>> getLinks(@Query("query") String query);

    // Approval rule call
    @GET("/api/v1/approvals/list")
    Call<ApiResult<List<ApprovalRule>>> getAllApprovalRules();

    // Mobile
    @POST("/api/v2/mobile/scheduled_post/find")
    Call<ApiResult<List<ScheduledPost>>> getScheduledPostsFindV2(@Body RequestQuery postsRequestQuery);

    /**
     * Fetches a single post by uuid under a different path prefix than the other post calls.
     */
    @GET("/api/v1/schedule/{sched_post_uuid}")
    Call<ApiResult<ScheduledPost>> getScheduledPost(@Path("sched_post_uuid") String id);

    /**
     * The fixed "propose=true" query is part of the path template, so every call carries it with
     * no parameter.
     */
    @GET("/api/v1/scheduled_post/approvals/{schedulePostId}/flow?propose=true")
    Call<ApiResult<Flow>> getSchedulePostApprovalFlow(@Path("schedulePostId") String id);

    @POST("/api/v1/links/scheduledPost/{uuid}/carousel")
    Call<ApiResult<List<Link>>> getScheduledPostCarouselLinks(@Path("uuid") String scheduledPostId);

    // getSocialChannels should return the social channels allowed
    @GET("/api/v2/socialchannel/list_with_networks?publishingOnly=true")
    Call<ApiResult<List<SocialChannel>>> getSocialChannels();

    /**
     * Both values are URL-encoded into path segments, so slashes inside the share URL are escaped
     * instead of adding segments.
     */
    @GET("/api/v1/embed/network/{network}/{shareUrl}")
    Call<ApiResult<String>> getEmbedDisplay(@Path("network") String networkName, @Path("shareUrl") String url);

    // Campaign
    @GET("/api/v2/mobile/campaign/active")
    Call<ApiResult<List<Campaign>>> getAllCampaigns(@Query("query") String query);

    /**
     * Sends each tag id as a repeated "lswTag[]" field.
     */
    @FormUrlEncoded
    @PUT("/api/v1/schedule/posts/{schedulePostId}/lsw_tags")
    Call<ApiResult<ScheduledPost>> updateTags(@Path("schedulePostId") String scheduledPostID, @Field("lswTag[]") List<Long> tagIds);

    /**
     * Links one asset to one campaign by sending the campaign uuid as a form field.
     */
    @FormUrlEncoded
    @PUT("/api/v1/asset/{assetId}/campaign")
    Call<ApiResult<Asset>> addCampaignToAsset(@Path("assetId") String assetID, @Field("campaignUuid") String camapaignId);

    /**
     * Posts the asset ids as repeated "assetId[]" form fields and returns the matching assets as a
     * list.
     */
    @FormUrlEncoded
    @POST("/api/v1/asset/multiget")
    Call<ApiResult<List<Asset>>> multiGetAssets(@Field("assetId[]") List<String> assetIDs);

    /**
     * The three chunk endpoints share the asset uuid in the path and exchange
     * MultipartUploadMetadata; start takes no body, while next and complete each send metadata as
     * the request body.
     */
    @POST("/api/v1/asset/{uuid}/chunk/start")
    Call<ApiResult<MultipartUploadMetadata>> initiateMultipartUpload(@Path("uuid") String uuid);

    @POST("/api/v1/asset/{uuid}/chunk/next")
    Call<ApiResult<MultipartUploadMetadata>> nextMultipartChunkSignature(@Path("uuid") String uuid, @Body MultipartUploadMetadata metadata);

    @POST("/api/v1/asset/{uuid}/chunk/complete")
    Call<ApiResult<MultipartUploadMetadata>> completeMultipartUpload(@Path("uuid") String uuid, @Body MultipartUploadMetadata metadata);

    /**
     * Creates an asset record from form fields; the last two parameters map to the "campaign" and
     * "assetVisibility" fields.
     */
    @FormUrlEncoded
    @POST("/api/v1/asset")
    Call<ApiResult<Asset>> uploadAsset(@Field("title") String title,
                                       @Field("mediaType") String mediaType,
                                       @Field("contentType") String contentType,
                                       @Field("assetLocation") String assetLocation,
                                       @Field("campaign") String camapgian,
                                       @Field("assetVisibility") String profile);

    /**
     * Puts both the post id and the integer group id into the path, then sends title, body and
     * repeated "assetUuids[]" fields for that instance group.
     */
    @FormUrlEncoded
    @PUT("/api/v1/schedule/posts/{schedulePostId}/instance/group/{groupId}")
    Call<ApiResult<ScheduledPost>> updatePostInstances(@Path("schedulePostId") String scheduledPostID,
                                                       @Path("groupId") int groupId, @Field("title") String title,
                                                       @Field("body") String content,
                                                       @Field("assetUuids[]") List<String> assetIds);
    /**
     * Like the group update above, but touches only the body; a null mention is omitted from the
     * form.
     */
    @FormUrlEncoded
    @PUT("/api/v1/schedule/posts/{uuid}/instance/group/{groupId}/body")
    Call<ApiResult<ScheduledPost>> updatePostInstanceBody(@Path("uuid") String scheduledPostId,
                                                          @Path("groupId") int groupId,
                                                          @Field("body") String body,
                                                          @Field("mention") String mentionedUser);

    /**
     * The action path segment chooses the step transition, while the flow uuid, step id and
     * comment travel as form fields.
     */
    @FormUrlEncoded
    @POST("/api/v1/scheduled_post/approvals/{schedulePostId}/step/{action}")
    Call<ApiResult<Flow>> scheduledPostStepApproval(@Path("schedulePostId") String scheduledPostId,
                                                     @Path("action") String stepAction,
                                                     @Field("approvalFlowUuid") String approvalFlowUuid,
                                                     @Field("approvalStepId") String approvalStepId,
                                                     @Field("comment") String comment);

    /**
     * Shares the endpoint and fixed "shortenUrls=false" query with updateScheduledPost but sends a
     * different field set, including socialChannels and no schedule fields.
     */
    @PUT("/api/v1/schedule/posts/{schedulePostId}?shortenUrls=false")
    @FormUrlEncoded
    Call<ApiResult<ScheduledPost>> claimPost(@Path("schedulePostId") String scheduledPostId,
                                             @Field("title") String title,
                                             @Field("assigneeUuid") String assignedUserUuid,
                                             @Field("postType") String postTypes,
                                             @Field("postStatus") String postStatus,
                                             @Field("socialChannels") String socialChannels,
                                             @Field("campaignUuid") String campaignUuid);

    /**
     * Sends the schedule fields, assignee, type, status, campaign and day part in one PUT; any
     * null argument is simply absent from the form.
     */
    @FormUrlEncoded
    @PUT("/api/v1/schedule/posts/{schedulePostId}?shortenUrls=false")
    Call<ApiResult<ScheduledPost>> updateScheduledPost(@Path("schedulePostId") String scheduledPostId,
                                                  @Field("title") String title,
                                                  @Field("scheduledDay") String scheduledDay,
                                                  @Field("scheduledTime") String time,
                                                  @Field("scheduledTimeZoneId") String timeZone,
                                                  @Field("assigneeUuid") String assignedUserUuid,
                                                  @Field("postType") String postType,
                                                  @Field("postStatus") String postStatus,
                                                  @Field("campaignUuid") String campaignUuid,
                                                   @Field("dayPartUuid") String dayPartUuid);

    @FormUrlEncoded
    @PUT("/api/v1/schedule/posts/{schedulePostId}/schedulingType")
    Call<ApiResult<ScheduledPost>> updatePostSchedulingType(@Path("schedulePostId") String scheduledPostId,
                                               @Field("schedulingType") String schedulingType);

    /**
     * The action is a path segment, and the comment goes as a URL query parameter, not a body,
     * omitted when null.
     */
    @POST("/api/v1/schedule/posts/{schedulePostId}/{action}")
    Call<ApiResult<ScheduledPost>> takeActionOnPost(@Path("schedulePostId") String scheduledPostId,
                                                    @Path("action") String action,
                                                    @Query("comment") String comment);

    // schedulePostApproval : Submit the scheduledPost id for approval
    @POST("/api/v1/scheduled_post/approvals/{schedulePostId}/save_and_transition_to_needs_approval")
    Call<ApiResult<ApprovedScheduledPost>> schedulePostApproval(@Path("schedulePostId") String scheduledPostId,
                                                                @Body ApprovalFlow approvalFlow);

    // schedulePostCancelApproval : Cancel the approval of the scheduledPost id
    @POST("/api/v1/scheduled_post/approvals/{schedulePostId}/cancel")
    Call<ApiResult<ScheduledPost>> schedulePostCancelApproval(@Path("schedulePostId") String scheduledPostId);

    /**
     * Same request shape as the approval submit call above but to a different path; both send an
     * ApprovalFlow body and read an ApprovedScheduledPost.
     */
    @POST("/api/v1/schedule/posts/{schedulePostId}/save_and_transition_to_ready")
    Call<ApiResult<ApprovedScheduledPost>> schedulePost(@Path("schedulePostId") String scheduledPostId,
                                                        @Body ApprovalFlow approvalFlow);

    // Activity
    @GET("/api/v1/schedule/posts/{sched_post_id}/history")
    Call<ApiResult<Map<String, List<PostActivity>>>> getActivitiesForScheduledPost(@Path("sched_post_id") String scheduledPostId,
                                                                                   @Query("query") String query);

    /**
     * The trailing slash and fixed "sdx=false" query are part of the path template.
     */
    @GET("/api/v1/identities/?sdx=false")
    Call<ApiResult<List<ReachUser>>> getReachUsers();

    /**
     * Forces a JSON content type for the list body of ManualPublishUpdate entries.
     */
    @POST("/api/v1/schedule/posts/{uuid}/mark_published")
    @Headers("Content-Type:application/json")
    Call<ApiResult<ScheduledPost>> markAsPosted(@Path("uuid") String scheduledPostId, @Body List<ManualPublishUpdate> socialChannelPostId);

    /**
     * Passes the company identifier as a query parameter to a version 3 endpoint.
     */
    @GET("/api/v3/account/whoami")
    Call<ApiResult<UserInfo>> whoAmI(@Query("companyIdentifier") String companyIdentifier);
}
