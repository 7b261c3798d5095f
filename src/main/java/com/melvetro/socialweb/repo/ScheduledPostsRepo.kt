/*
 * Keeps an in-memory cache of scheduled social posts, their per-channel instances, campaigns,
 * channels, assets, users, day parts and approval rules. It also turns UI calls into network
 * requests whose results come back as Otto bus events. Loading runs in stages: verifyUser leads to
 * loadPublisherData, whose six chained requests end in publisherRepoLoadResponse; that posts an
 * InternalResponseEvent, which starts three chained post queries, and postsResponse commits the
 * staged posts once all three finish. Incoming posts pass through processScheduledPost, which
 * drops posts the current user cannot act on and fills each instance with time, channel and colour
 * data into the staged map. Permission checks build on the roles the current user holds as a
 * campaign collaborator, plus the publisher admin flag from UserRepo.
 */
package com.melvetro.socialweb.repo

import android.net.Uri
import app.api.RequestQueue
import app.util.CollectionUtils
import app.util.DateUtils
import app.util.InstanceFactory
import app.util.StringUtils2
import com.melvetro.socialweb.common.MediaType2
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.mobile.common.AbstractResponseEvent
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.ChainRequests
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.reach.CampaignNameComparator
import com.melvetro.socialweb.reach.ChunkUploader
import com.melvetro.socialweb.reach.DayPartRangeComparator
import com.melvetro.socialweb.reach.ListWithDivider
import com.melvetro.socialweb.reach.PostActivityComparator
import com.melvetro.socialweb.reach.PostBundle
import com.melvetro.socialweb.reach.PostStatuses
import com.melvetro.socialweb.reach.ReachHosts
import com.melvetro.socialweb.reach.ReachRequestQueryBuilder
import com.melvetro.socialweb.reach.ReachUserNameComparator
import com.melvetro.socialweb.reach.ScheduledPostUtil
import com.melvetro.socialweb.reach.ScheduledPostsInstancesSorter
import com.melvetro.socialweb.reach.ScheduledPostsService
import com.melvetro.socialweb.reach.ScheduledPostsTimeComparator
import com.melvetro.socialweb.reach.SocialHandleNameComparator
import com.melvetro.socialweb.reach.models.AllSteps
import com.melvetro.socialweb.reach.models.ApprovalAccessPolicy
import com.melvetro.socialweb.reach.models.ApprovalRule
import com.melvetro.socialweb.reach.models.ApprovalStateInputType
import com.melvetro.socialweb.reach.models.Asset
import com.melvetro.socialweb.reach.models.AssetVisibility
import com.melvetro.socialweb.reach.models.Campaign
import com.melvetro.socialweb.reach.models.CampaignCapabilityType
import com.melvetro.socialweb.reach.models.CampaignType
import com.melvetro.socialweb.reach.models.CollaboratorIds
import com.melvetro.socialweb.reach.models.DayPart
import com.melvetro.socialweb.reach.models.DayPartResponse
import com.melvetro.socialweb.reach.models.Flow
import com.melvetro.socialweb.reach.models.Instance
import com.melvetro.socialweb.reach.models.LinksPreview
import com.melvetro.socialweb.reach.models.ManualPublishUpdate
import com.melvetro.socialweb.reach.models.MentionEntity
import com.melvetro.socialweb.reach.models.MentionEntityList
import com.melvetro.socialweb.reach.models.NetworkType
import com.melvetro.socialweb.reach.models.PostAction
import com.melvetro.socialweb.reach.models.PostActivity
import com.melvetro.socialweb.reach.models.PostInstanceType
import com.melvetro.socialweb.reach.models.PublishStatus
import com.melvetro.socialweb.reach.models.ReachUser
import com.melvetro.socialweb.reach.models.RequestQuery
import com.melvetro.socialweb.reach.models.Role
import com.melvetro.socialweb.reach.models.RoleTypes
import com.melvetro.socialweb.reach.models.ScheduledPost
import com.melvetro.socialweb.reach.models.ScheduledPostType
import com.melvetro.socialweb.reach.models.SchedulingType
import com.melvetro.socialweb.reach.models.SocialChannel
import com.melvetro.socialweb.reach.models.SocialChannelHandle
import com.melvetro.socialweb.reach.models.TokenHandle
import com.melvetro.socialweb.reach.requests.RequestActionOnPost
import com.melvetro.socialweb.reach.requests.RequestAdHocPostCreation
import com.melvetro.socialweb.reach.requests.RequestAddAssetToCampaign
import com.melvetro.socialweb.reach.requests.RequestAddChannel
import com.melvetro.socialweb.reach.requests.RequestAddInternalNote
import com.melvetro.socialweb.reach.requests.RequestAllApprovalRules
import com.melvetro.socialweb.reach.requests.RequestAllAssets
import com.melvetro.socialweb.reach.requests.RequestAllCampaigns
import com.melvetro.socialweb.reach.requests.RequestAllDayParts
import com.melvetro.socialweb.reach.requests.RequestAllMentions
import com.melvetro.socialweb.reach.requests.RequestAllScheduledPosts
import com.melvetro.socialweb.reach.requests.RequestAssetUpload
import com.melvetro.socialweb.reach.requests.RequestCancelApprovalPost
import com.melvetro.socialweb.reach.requests.RequestClaimToEditPost
import com.melvetro.socialweb.reach.requests.RequestDeleteChannel
import com.melvetro.socialweb.reach.requests.RequestDeletePost
import com.melvetro.socialweb.reach.requests.RequestEmbedDisplay
import com.melvetro.socialweb.reach.requests.RequestImageDownload
import com.melvetro.socialweb.reach.requests.RequestLinkPreviewImageUrl
import com.melvetro.socialweb.reach.requests.RequestMarkAsPosted
import com.melvetro.socialweb.reach.requests.RequestMultiGetAssets
import com.melvetro.socialweb.reach.requests.RequestPostActivity
import com.melvetro.socialweb.reach.requests.RequestReachUsers
import com.melvetro.socialweb.reach.requests.RequestResetToNeedsContent
import com.melvetro.socialweb.reach.requests.RequestSchedPostBodyUpdate
import com.melvetro.socialweb.reach.requests.RequestSchedulePostApprovalFlow
import com.melvetro.socialweb.reach.requests.RequestSchedulePostStepApproval
import com.melvetro.socialweb.reach.requests.RequestScheduledPost
import com.melvetro.socialweb.reach.requests.RequestScheduledPostInstanceUpdate
import com.melvetro.socialweb.reach.requests.RequestScheduledPostUpdate
import com.melvetro.socialweb.reach.requests.RequestSendPost
import com.melvetro.socialweb.reach.requests.RequestSocialChannelsInfo
import com.melvetro.socialweb.reach.requests.RequestUpdateApprovalFlow
import com.melvetro.socialweb.reach.requests.RequestUpdateSchedulingType
import com.melvetro.socialweb.reach.requests.RequestUpdateTags
import com.melvetro.socialweb.reach.requests.RequestUploadAssetToS3
import com.melvetro.socialweb.reach.requests.RequestUserVerification
import com.melvetro.socialweb.reach.requests.RequestVideo
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.melvetro.socialweb.utils.SocialChannelUtil
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject

/**
 * companyRepo's companyKey feeds every channel key built here. userRepo supplies the active user
 * id matched during loading and the admin flag used by the permission checks. publishingStatusRepo
 * has its seen flag reset at the start of loadPublisherData, and carouselRepo is cleared in reset.
 */
class ScheduledPostsRepo @Inject constructor(
    private val appContextProvider: ContextProvider,
    sessionManager: SessionManager,
    bus: Bus,
    cacheManager: CacheManager,
    private val companyRepo: CompanyInfoRepo,
    private val userRepo: UserRepo,
    private val carouselRepo: ScheduledPostLinksRepo,
    private val publishingStatusRepo: PublishingStatusRepo
) : BaseRepo<ScheduledPostsService>(appContextProvider, sessionManager, bus, cacheManager, ScheduledPostsService::class.java) {

    /**
     * Loaded posts keyed by post uuid. New entries come only from commitStagedPosts and
     * updateScheduledPost, and both take posts that passed processScheduledPost, so every stored
     * post had its campaign in campaigns when it was processed.
     */
    private val scheduledPosts: MutableMap<String, ScheduledPost> = HashMap()
    /**
     * Instances keyed by instance id and replaced wholesale from stagedInstances on commit;
     * getInstancesWithDivider and the single-bundle path of buildPostBundles read from it.
     */
    private val instances: MutableMap<String, Instance> = HashMap()
    /**
     * Publishable channels keyed by their uniqueKey. Lookups go through buildInstanceKey, so they
     * only match when uniqueKey has the same colon-joined layout.
     */
    private val socialChannels: MutableMap<String, SocialChannel> = HashMap()
    /**
     * Campaigns that passed the filters in setCampaigns, keyed by uuid; nothing outside reset
     * removes entries, so repeated loads add to it.
     */
    private val campaigns: MutableMap<String, Campaign> = HashMap()
    private val assets: MutableMap<String, Asset> = HashMap()
    private val dayParts: MutableMap<String, DayPart> = HashMap()
    private val reachUsers: MutableMap<String, ReachUser> = HashMap()
    /**
     * Roles per collaborator id, overwritten by each later campaign that lists the same
     * collaborator.
     */
    private val collaboratorRoles: MutableMap<String, List<Role>> = HashMap()
    /**
     * Campaigns where the current user is OWNER or POSTS, or every loaded campaign when the user
     * is publisher admin; rebuilt by notifyCampaignsAvailable.
     */
    private val userCampaigns: MutableSet<Campaign> = HashSet()
    private var currentUser : ReachUser? = null
    /**
     * Asset uuids collected from every processed post, in processing order and with repeats. They
     * are sent in one multi-get after the post chain succeeds and are cleared only by reset.
     */
    private val assetUuids: MutableList<String> = ArrayList()
    private val postActivities: MutableList<PostActivity> = ArrayList()
    /**
     * Shared by the load chain and the post chain. The post chain replaces it only after the load
     * chain reports done, and both response handlers use !! on it, so an event arriving before any
     * chain exists throws.
     */
    private var requestChain: ChainRequests? = null
    /**
     * Post uuid to a map from group id to bundle, rebuilt per post by buildPostBundles.
     */
    private val postBundles: MutableMap<String, MutableMap<String, PostBundle>> = HashMap()
    private val localFilePaths: MutableMap<String, String> = HashMap()
    private val approvalRules : MutableMap<String, ApprovalRule> = HashMap()
    // Group id of the single bundle built from a post that has no instances
    private val defaultGroupId : String = "101"
    /**
     * Counts host swaps in publisherBaseUrlResponseEvent; zeroed after the third retry fails and
     * in reset.
     */
    private var retryCount: Int = 0

    /**
     * Filled by stagePosts and fillInstance while a load is running, then moved into
     * scheduledPosts and instances by commitStagedPosts, so readers do not see a half-loaded set.
     */
    private val stagedPosts: MutableMap<String, ScheduledPost> = HashMap()
    private val stagedInstances: MutableMap<String, Instance> = HashMap()
    private val mentionEntities: MutableList<MentionEntity> = ArrayList()
    private val allAssets: MutableMap<String, Asset> = HashMap()
    private val linkPreviews: MutableMap<String, LinksPreview> = HashMap()
    /**
     * Posts held under random UUID keys by storeTempPost, apart from the loaded posts.
     */
    private val tempPosts : MutableMap<String, ScheduledPost> = HashMap()

    init {
        this.bus.register(this)
    }

    /**
     * Posted by publisherRepoLoadResponse once the six load requests finish, and handled by
     * internalResponse, which starts the post queries.
     */
    class InternalResponseEvent : CacheResponseEvent()

    class RepoLoadResponseEvent : CacheResponseEvent()

    /**
     * Response type for the three post queries; each arrival is fed to requestChain in
     * postsResponse.
     */
    class PostsResponseEvent : CacheResponseEvent()

    class AllAssetsResponseEvent : CacheResponseEvent()

    class MultiGetAssetsResponseEvent : CacheResponseEvent()

    /**
     * Posted when posts are ready or failed to load, and also used as the response type of the
     * asset multi-get after a successful post load.
     */
    class PostsAvailableEvent : CacheResponseEvent()

    class UserCampaignsAvailableNotifyEvent : CacheResponseEvent()

    class BaseUrlResponseEvent : CacheResponseEvent()

    /**
     * Read by addChannelsResponseEvent: a non-empty channelKeys set chains deleteChannels for
     * scheduledPostId.
     */
    class AddChannelsResponseEvent : CacheResponseEvent() {
        var scheduledPostId: String? = null
        var channelKeys: Set<String>? = null
    }
    class DeleteChannelsResponseEvent : CacheResponseEvent()

    class AddAssetToCampaignResponseEvent : CacheResponseEvent()

    /**
     * Posted by either channel response handler once the channel additions and removals of a save
     * are through.
     */
    class ProceedToSavingScheduledPostEvent : CacheResponseEvent()

    class MentionsResponseEvent : CacheResponseEvent()

    class LinkPreviewResponseEvent : CacheResponseEvent()

    class ValueResponseEvent : CacheResponseEvent() {
        var value: String? = null
    }

    class PostBodyUpdateResponseEvent : CacheResponseEvent()

    class AddInternalNoteResponseEvent : CacheResponseEvent()

    class PostActivityResponseEvent : CacheResponseEvent() {
        var comment: String? = null
    }

    class ImageDownloadResponseEvent : CacheResponseEvent() {
        fun onImageDownloaded(filePath: String?) {}
    }

    class MarkAsPostedResponseEvent : CacheResponseEvent()

    class SendPostResponseEvent : CacheResponseEvent()

    class ClaimToEditResponseEvent : CacheResponseEvent()

    class DeletePostResponseEvent : CacheResponseEvent()

    class ResetToNeedsContentResponseEvent : CacheResponseEvent()

    class RejectResponseEvent : CacheResponseEvent()

    class ApproveResponseEvent : CacheResponseEvent()

    class CancelApprovalResponseEvent : CacheResponseEvent()

    class ApprovalFlowResponseEvent : CacheResponseEvent()

    class VideoResponseEvent : CacheResponseEvent() {
        fun onVideoUploaded(filePath: String?) {}
    }

    class SchedulingTypeResponseEvent : CacheResponseEvent()

    class AssetUploadResponseEvent : CacheResponseEvent() {
        var url: String? = null
        var key: String? = null
        var statusCode = 0
    }

    class S3UploadResponseEvent : CacheResponseEvent()

    class ScheduledPostResponseEvent : CacheResponseEvent() {
        var uuid: String? = null
    }

    class ScheduledPostInstanceUpdateResponseEvent : CacheResponseEvent()

    class SchedulePostSavedResponseEvent : CacheResponseEvent()


    class AdHocPostResponseEvent : CacheResponseEvent() {
        var postUuid: String? = null
    }

    /**
     * True only when the post is loaded, has at least one instance, and its first instance's
     * postInstanceType equals the custom type name ignoring case; later instances are not looked
     * at.
     */
    private fun hasCustomInstance(postId: String?): Boolean{
        val post = scheduledPosts[postId] ?: return false
        if (CollectionUtils.hasIndex(post.instances, 0)){
            return post.instances[0].postInstanceType != null
                    && post.instances[0].postInstanceType.equals(PostInstanceType.CUSTOM.postInstanceTypeName,
                    ignoreCase = true)
        }
        return false
    }

    /**
     * A post counts as bundled when its bundle map passes the hasMapIndex check with 1, or when
     * its first instance is custom; a post with no bundle map falls back to the custom check
     * alone.
     */
    fun isBundled(postId: String?): Boolean {
        return CollectionUtils.hasMapIndex(postBundles[postId], 1) || hasCustomInstance(postId)
    }

    /**
     * Returns a fresh list of the post's bundles in HashMap order, so callers may change it
     * without touching the cache. Null means buildPostBundles has not built bundles for this post
     * or has removed them.
     */
    fun getPostBundles(postId: String?): List<PostBundle>? {
        val bundleMap = postBundles[postId] ?: return null
        val bundles: MutableList<PostBundle> = ArrayList()
        bundles.addAll(bundleMap.values)
        return bundles
    }

    fun removeInstance(instanceId: String?) {
        instances.remove(instanceId)
    }

    /**
     * Builds the same key used by socialChannels. Returns null both when the channel is not loaded
     * and when it has no name.
     */
    fun getChannelName(companyKey: String?, instance: Instance): String? {
        val channelKey = buildInstanceKey(companyKey, instance)
        return if (socialChannels[channelKey] != null && socialChannels[channelKey]!!.name != null)
            socialChannels[channelKey]!!.name
        else
            null
    }

    /**
     * Takes the current user's roles among the collaborators of the post's campaign and allows
     * publishing for POSTS, OWNER or publisher admin; an unknown post gives false.
     */
    fun canPublishPost(postUuid: String?): Boolean {
        val post = getScheduledPost(postUuid) ?: return false
        val campaignUuid = post.campaignUuid
        val userLevelPermissions = getCurrentUserRoles(getCollaborators(campaignUuid))
        return canManagePosts(userLevelPermissions)
    }

    /**
     * Decides whether fillInstance leaves an instance untouched and unstaged. The tests run in
     * order: no network type; an unsupported network unless the instance is custom; no status on
     * either post or instance; a SENT instance when skipSent is set; and lastly no loaded channel
     * for the instance, or a carousel instance. For example, a custom instance on an unsupported
     * network passes the second test but is still skipped if its channel key is missing from
     * socialChannels.
     */
    private fun shouldSkipInstance(post: ScheduledPost, instance: Instance, skipSent: Boolean): Boolean{
        if (StringUtils2.isNullOrEmpty(instance.socialChannelHandle.network.type))
            return true
        if (!NetworkType.isNetworkTypeSupported(instance.socialChannelHandle.network.type)
            && (instance.postInstanceType == null || !instance.postInstanceType.equals(PostInstanceType.CUSTOM.postInstanceTypeName,
                ignoreCase = true)))
            return true
        if (post.postStatus == null && instance.postStatus == null)
            return true
        if (skipSent){
            if (instance.postStatus != null && instance.postStatus.postStatus == PostStatuses.SENT.postStatus)
                return true
        }
        return getSocialChannel(instance) == null || (instance.postInstanceType != null
                && instance.postInstanceType.equals("carousel", ignoreCase = true))
    }

    /**
     * Groups a loaded post's instances by groupId into PostBundles and stores the result under
     * postId, replacing any bundles built before. With onlySelectedBundle the single instance is
     * read from the instances map, and the !! throws if instanceId is not there. The stored map
     * then holds just that one bundle, so bundles of the other groups are dropped.
     */
    fun buildPostBundles(postId: String, instanceId: String?, onlySelectedBundle: Boolean) {
        val bundleForPost: MutableMap<String, PostBundle> = HashMap()
        var bundle: PostBundle?
        val post = scheduledPosts[postId]
        if (post != null && post.instances != null && post.instances.size > 0) {
            var instancesList: List<Instance> = ArrayList()

            if (onlySelectedBundle) {
                (instancesList as MutableList<Instance>).add(instances[instanceId]!!)
            } else {
                instancesList = post.instances
            }

            // The first instance of a group creates its bundle. Later instances add their channel
            // to the bundle's set, and one whose network type contains the INSTAGRAM name
            // (case-sensitive) becomes the bundle's representative instance. For instances A and B
            // in group g1 and C in g2, where B is Instagram, g1 holds both channels with B as its
            // instance and g2 holds C alone.
            for (instance in CollectionUtils.orEmpty(instancesList)) {
                bundle = bundleForPost[instance.groupId]
                val socialChannel = getSocialChannel(instance)
                if (bundle == null) {
                    val socialChannels: MutableSet<SocialChannel> = HashSet()
                    if (socialChannel != null) socialChannels.add(socialChannel)
                    bundle = PostBundle(postId, instance.groupId, socialChannels, instance)
                    bundleForPost[instance.groupId] = bundle
                } else {
                    if (instance.socialChannelHandle != null) {
                        val network = instance.socialChannelHandle.network.type
                        if (network.contains(NetworkType.INSTAGRAM.name, ignoreCase = false)) {
                            bundle.instance = instance
                        }
                    }
                    if (socialChannel != null) {
                        bundle.socialChannelHandles.add(socialChannel)
                    }
                }
            }
            postBundles[postId] = bundleForPost
        } else if (post != null && !StringUtils2.isNullOrEmpty(post.defaultBody) || post != null
            && post.assets != null && post.assets.size > 0
        ) {
            // Reached for a post without instances that has a default body or assets; && binds
            // tighter than ||, so each side checks post for null. The post itself is turned into
            // one instance and placed in a single bundle under defaultGroupId with an empty
            // channel set.
            val socialChannels: MutableSet<SocialChannel> = HashSet()
            val bundleInstance = ScheduledPostUtil.createInstanceFromScheduledPost(post)
            val postBundle = PostBundle(postId, defaultGroupId, socialChannels, bundleInstance)
            bundleForPost[defaultGroupId] = postBundle
            postBundles[postId] = bundleForPost
        } else if (!StringUtils2.isNullOrEmpty(postId) && postBundles[postId] != null) {
            // A post with no instances, body or assets, or one that is not loaded, loses any
            // bundles stored for it earlier.
            postBundles.remove(postId)
        }
    }

    /**
     * Null gives an empty string instead of an id. Otherwise the post is kept under a new random
     * UUID, which the caller needs for getTempPost and removeTempPost.
     */
    fun storeTempPost(tempPost: ScheduledPost?): String {
        if (tempPost == null) return ""
        val tempPostId = UUID.randomUUID().toString()
        tempPosts[tempPostId] = tempPost
        return tempPostId
    }

    fun removeTempPost(postId: String?){
        if (!StringUtils2.isNullOrEmpty(postId))
            tempPosts.remove(postId)
    }

    fun getTempPost(postId: String?): ScheduledPost? {
        return tempPosts[postId]
    }

    /**
     * Maps an asset id to a file on the device, overwriting any earlier path for that id; reset
     * clears all of them.
     */
    fun storeLocalFilePath(assetId: String, filePath: String) {
        localFilePaths[assetId] = filePath
    }

    fun getLocalFilePath(assetId: String?): String? {
        return localFilePaths[assetId]
    }

    /**
     * Sorts the caller's list in place; nothing in the cache changes.
     */
    fun sortInstances(instances: MutableList<Instance>){
        val instanceComparator = ScheduledPostsInstancesSorter()
        Collections.sort(instances, instanceComparator)
    }

    fun sortPosts(posts: MutableList<ScheduledPost>) {
        val timeComparator = ScheduledPostsTimeComparator()
        Collections.sort(posts, timeComparator)
    }

    /**
     * Replaces the live posts and instances with the staged ones in one step, so posts missing
     * from the latest load disappear. The staged maps are not emptied here; clearStagedPosts does
     * that at the start of the next post load.
     */
    fun commitStagedPosts() {
        scheduledPosts.clear()
        scheduledPosts.putAll(stagedPosts)

        instances.clear()
        instances.putAll(stagedInstances)
    }

    fun clearStagedPosts(){
        stagedPosts.clear()
        stagedInstances.clear()
    }

    /**
     * Each post goes through processScheduledPost, which also stages its instances. Posts it
     * rejects are left out, and a later post with the same uuid overwrites an earlier one.
     */
    fun stagePosts(scheduledPostList: List<ScheduledPost>?) {
        if (scheduledPostList == null) return
        for (scheduledPost in scheduledPostList) {
            val processedScheduledPost = processScheduledPost(scheduledPost)
            if (processedScheduledPost != null) {
                stagedPosts[processedScheduledPost.uuid] = processedScheduledPost
            }
        }
    }

    /**
     * Starts the first load stage: user verification, channels, campaigns, users, day parts and
     * approval rules, all reporting through RepoLoadResponseEvent and driven by one ChainRequests.
     * publisherRepoLoadResponse waits for the chain to report done before moving on.
     */
    fun loadPublisherData() {
        publishingStatusRepo.resetSeenFlag()
        val requestActions: MutableList<RequestAction> = ArrayList()
        val ru = RequestUserVerification(RepoLoadResponseEvent::class.java,
                                         SharedPreferenceManager.getCompanyKey(appContext), appContext)
        val rscsi = RequestSocialChannelsInfo(RepoLoadResponseEvent::class.java, appContext)
        val rc = RequestAllCampaigns(RepoLoadResponseEvent::class.java,
                                     ReachRequestQueryBuilder.getAllCampaignsQuery(null, null, Integer.valueOf(200)),
                                     appContext)
        val rru = RequestReachUsers(RepoLoadResponseEvent::class.java, appContext)
        val rdp = RequestAllDayParts(RepoLoadResponseEvent::class.java, appContext)
        val rar = RequestAllApprovalRules(RepoLoadResponseEvent::class.java, appContext)
        requestActions.add(ru); requestActions.add(rscsi); requestActions.add(rc); requestActions.add(rru); requestActions.add(rdp); requestActions.add(rar)
        requestChain = ChainRequests(requestActions)
        requestChain!!.makeRequests()
    }

    /**
     * Returns the live list, so a later setMentionEntities call changes what callers hold.
     */
    fun getMentionEntities(): List<MentionEntity> {
        return mentionEntities
    }

    /**
     * A copy of the values, in HashMap order.
     */
    fun getAllAssets(): List<Asset> {
        return ArrayList(allAssets.values)
    }

    /**
     * A post is plain when it is none of: bundled, managed ad, carousel, with a link preview, or
     * of custom default type. The assignment checks further down require this.
     */
    fun isPlainPost(postUuid: String?): Boolean{
        return !isBundled(postUuid) && !isManagedAdPost(postUuid)
                && !isCarouselPost(postUuid) && !hasLinkPreview(postUuid) && !isCustomPost(postUuid)
    }

    fun hasCampaigns(): Boolean{
        return userCampaigns.size > 0
    }

    /**
     * An active approval step whose rule uses the APPROVAL_RULE policy decides alone: the user
     * must be listed in the rule, whatever the post status or roles. Otherwise approval needs
     * status NEEDS_APPROVAL plus POST_APPROVAL, OWNER or publisher admin, and roles must not be
     * null on that path because of the !!.
     */
    private fun canApprovePost(post: ScheduledPost, roles: List<RoleTypes?>?): Boolean {
        val rule = getActiveApprovalRule(post)
        if (rule != null && isRuleAccessPolicy(rule)) {
            return isCurrentUserInRule(rule)
        }
        if (post.postStatus == null) return false
        return post.postStatus == PostStatuses.NEEDS_APPROVAL && (roles!!.contains(RoleTypes.POST_APPROVAL) ||
                roles.contains(RoleTypes.OWNER) || userRepo.isPublisherAdmin())
    }

    /**
     * Second load stage. It first rebuilds userCampaigns and announces them. When publishable
     * channels exist, it fetches posts with three queries that share the network and
     * publish-status limits and the saved list filters: draft plus needs-content, needs-approval,
     * and pending. With no channels it skips the fetch and posts PostsAvailableEvent straight away
     * with no error.
     */
    @Subscribe
    fun internalResponse(event: InternalResponseEvent?) {
        notifyCampaignsAvailable()
        if (socialChannels.isNotEmpty()) {

            // Emptied before the new queries so that posts staged by the earlier load do not carry
            // into this commit.
            clearStagedPosts()
            val draftStatus: MutableList<PostStatuses> = ArrayList()
            draftStatus.add(PostStatuses.DRAFT); draftStatus.add(PostStatuses.NEEDS_CONTENT)
            val pendingStatus: MutableList<PostStatuses> = ArrayList()
            pendingStatus.add(PostStatuses.PENDING)
            val awaitingApproval: MutableList<PostStatuses> = ArrayList()
            awaitingApproval.add(PostStatuses.NEEDS_APPROVAL)
            val networkTypes: MutableList<NetworkType> = ArrayList()
            networkTypes.addAll(NetworkType.getSupportedNetworkTypes())
            val publishStatuses: MutableList<PublishStatus> = ArrayList()
            publishStatuses.add(PublishStatus.MANUAL_PUBLISH_PENDING); publishStatuses.add(PublishStatus.UNSENT)
            val draftRequest = ReachRequestQueryBuilder.getScheduledPostsQueryString(draftStatus, networkTypes, publishStatuses)
            val approvalRequest = ReachRequestQueryBuilder.getScheduledPostsQueryString(awaitingApproval, networkTypes, publishStatuses)
            val approvedPostRequest = ReachRequestQueryBuilder.getScheduledPostsQueryString(pendingStatus, networkTypes, publishStatuses)
            // The saved user filters are written into each query object in place before it is
            // wrapped in a request.
            applyListFilters(draftRequest)
            applyListFilters(approvalRequest)
            applyListFilters(approvedPostRequest)
            val requestActions: MutableList<RequestAction> = ArrayList()
            val allDraftScheduledPosts = RequestAllScheduledPosts(PostsResponseEvent::class.java, draftRequest, appContext)
            val allApprovalPosts = RequestAllScheduledPosts(PostsResponseEvent::class.java, approvalRequest, appContext)
            val allApprovedPosts = RequestAllScheduledPosts(PostsResponseEvent::class.java, approvedPostRequest, appContext)
            requestActions.add(allDraftScheduledPosts); requestActions.add(allApprovalPosts); requestActions.add(allApprovedPosts)
            requestChain = ChainRequests(requestActions)
            requestChain!!.makeRequests()
        } else {
            bus.post(InstanceFactory.create(PostsAvailableEvent::class.java) as PostsAvailableEvent)
        }
    }


    @Subscribe
    fun postsResponse(event: PostsResponseEvent) {
        // Receives each of the three post responses. Success is judged from the whole chain.
        requestChain!!.handleResponse(event)
        // Only the last of the three responses does anything further; earlier ones just advance
        // the chain.
        val doneWithRequests = requestChain!!.done()
        if (doneWithRequests) {
            val succeeded = !requestChain!!.didRequestFail()
            if (succeeded) {
                // All three succeeded, so the staged set becomes the live one. The collected asset
                // uuids are then fetched, with PostsAvailableEvent as the response type.
                commitStagedPosts()
                RequestMultiGetAssets(PostsAvailableEvent::class.java, assetUuids, appContext).makeRequest()
            } else {
                // A failed request leaves the live posts as they were. The error of this last
                // event is used, or a generic Throwable when it has none.
                val postsAvailableEvent = InstanceFactory.create(PostsAvailableEvent::class.java) as PostsAvailableEvent
                postsAvailableEvent.setError(event.getError() ?: Throwable("Error loading posts"), event.status)
                bus.post(postsAvailableEvent)
            }
        }
    }

    @Subscribe
    fun publisherRepoLoadResponse(event: RepoLoadResponseEvent) {
        requestChain!!.handleResponse(event)
        val isRepoLoaded = requestChain!!.done()
        if (isRepoLoaded) {
            if (userRepo.getActiveUser() != null && userRepo.getActiveUser()!!.id != null) {
                for (curUser in reachUsers.values) {
                    val userDomains = curUser.domainMappings
                    if (userDomains != null) {
                        for (domain in userDomains) {
                            val userDomainId = java.lang.Long.valueOf(domain.id)
                            val activeId = userRepo.getActiveUser()!!.id
                            if (userDomainId != null && userDomainId.toLong() == activeId) {
                                currentUser = curUser
                                break
                            }
                        }
                        // The break inside the inner loop only leaves that loop, so this check
                        // stops the outer loop once a match is found.
                        if (currentUser != null) break
                    }
                }
            }
            val repoLoadedResponseEvent = InstanceFactory.create(InternalResponseEvent::class.java) as CacheResponseEvent
            if (requestChain!!.didRequestFail()) repoLoadedResponseEvent.setError(null,
                AbstractResponseEvent.HTTP_STATUS_UNAUTHORIZED.toInt())
            bus.post(repoLoadedResponseEvent)
        }
    }

    /**
     * Exposed to Java callers as getCurrentUser(); null until a load finds a match, and again
     * after reset.
     */
    val user: ReachUser?
        @JvmName("getCurrentUser") get() = currentUser

    /**
     * False when no user is known or the user has an empty uuid, so an empty userUuid never
     * matches.
     */
    fun isCurrentUser(userUuid: String): Boolean {
        return currentUser != null && !StringUtils2.isNullOrEmpty(currentUser!!.uuid) && currentUser!!.uuid == userUuid
    }

    /**
     * Entry point of a load. The response goes to publisherBaseUrlResponseEvent, which either
     * retries on another host or starts loadPublisherData.
     */
    fun verifyUser() {
        val requestUser = RequestUserVerification(BaseUrlResponseEvent::class.java,
                                                  SharedPreferenceManager.getCompanyKey(appContext), appContext)
        requestUser.makeRequest()
    }

    /**
     * On failure or an unauthorized status, it swaps the company host, resets the session and the
     * base repo state, and verifies again, for up to three retries. The fourth failure zeroes
     * retryCount and stops without posting anything. super.reset() runs only BaseRepo's reset, so
     * the maps in this class are kept. Success starts loadPublisherData and leaves retryCount as
     * it is.
     */
    @Subscribe
    fun publisherBaseUrlResponseEvent(event: BaseUrlResponseEvent) {
        val didFail = event.didRequestFail()
        if (didFail || event.isUnauthorized) {
            if (retryCount < 3) {
                retryCount++
                ReachHosts.swapCompanyHost(appContext)
                sessionManager.resetReachSession()
                super.reset()
                verifyUser()
            } else {
                retryCount = 0
            }
        } else {
            loadPublisherData()
        }
    }

    /**
     * Rebuilds userCampaigns from all loaded campaigns using the current user's collaborator
     * roles, then posts UserCampaignsAvailableNotifyEvent. With no current user, only publisher
     * admins get campaigns.
     */
    fun notifyCampaignsAvailable() {
        userCampaigns.clear()
        for (campaign in campaigns.values) {
            val collaborators = campaign.campaignDetails.collaboratorIds
            val userLevelPermissions = getCurrentUserRoles(collaborators)
            if (userLevelPermissions.contains(RoleTypes.OWNER) || userLevelPermissions.contains(RoleTypes.POSTS) ||
                userRepo.isPublisherAdmin()) {
                userCampaigns.add(campaign)
            }
        }
        bus.post(InstanceFactory.create(UserCampaignsAvailableNotifyEvent::class.java) as UserCampaignsAvailableNotifyEvent)
    }

    /**
     * Each of these getters copies its source collection before sorting, so the cached collections
     * keep their order.
     */
    val sortedCampaigns: List<Campaign>
        get() {
            val sortedCampaignList: List<Campaign> = ArrayList(userCampaigns)
            Collections.sort(sortedCampaignList, CampaignNameComparator())
            return sortedCampaignList
        }

    val sortedReachUsers: List<ReachUser>
        get() {
            val sortedUserList: List<ReachUser> = ArrayList(reachUsers.values)
            Collections.sort(sortedUserList, ReachUserNameComparator())
            return sortedUserList
        }

    val sortedDayParts: List<DayPart>
        get() {
            val sortedDayPartList: List<DayPart> = ArrayList(dayParts.values)
            Collections.sort(sortedDayPartList, DayPartRangeComparator())
            return sortedDayPartList
        }

    /**
     * Counts filter groups, not values: actionable-by-me, a date range (only when both ends are
     * non-zero), campaigns and handles. With actionable on, only a start date saved, and two
     * campaigns, the count is 2.
     */
    val activeFilterCount: Int
        get() {
            var count = 0
            if (SharedPreferenceManager.isActionableByMe(appContext)) { count++ }
            if (SharedPreferenceManager.getStartDateRange(appContext) != 0L &&
                SharedPreferenceManager.getEndDateRange(appContext) != 0L
            ) { count++ }
            if (!SharedPreferenceManager.getCampaignFilters(appContext).isNullOrEmpty()) { count++ }
            if (!SharedPreferenceManager.getSocialHandleFilters(appContext).isNullOrEmpty()) { count++ }
            return count
        }

    /**
     * Saved handle filters that are no longer keys in socialChannels are skipped.
     */
    private fun getFilteredChannelHandles(): List<SocialChannelHandle> {
        val socialHandleFilters = SharedPreferenceManager.getSocialHandleFilters(appContext)
        val filterHandleList: MutableList<SocialChannelHandle> = ArrayList()
        for (uuid in CollectionUtils.orEmpty(socialHandleFilters)) {
            val handle = socialChannels[uuid]?.socialChannelHandle ?: continue
            filterHandleList.add(handle)
        }
        return filterHandleList
    }

    /**
     * Writes the saved filters into the query in place. A date range is applied only when both
     * ends are set, and it also sets the EXACT scheduling type. The !! on both filter sets means
     * the preferences must return a set, empty when unused.
     */
    private fun applyListFilters(requestQuery: RequestQuery) {
        if (SharedPreferenceManager.isActionableByMe(appContext))
            requestQuery.setActionable(true)
        if (SharedPreferenceManager.getStartDateRange(appContext) != 0L &&
            SharedPreferenceManager.getEndDateRange(appContext) != 0L) {
            requestQuery.fromScheduledTS = SharedPreferenceManager.getStartDateRange(appContext)
            requestQuery.toScheduledTS = SharedPreferenceManager.getEndDateRange(appContext)
            requestQuery.schedulingType = SchedulingType.EXACT.name
        }

        if (SharedPreferenceManager.getCampaignFilters(appContext)!!.size > 0)
            requestQuery.campaignUuids = ArrayList(SharedPreferenceManager.getCampaignFilters(appContext)!!)
        if (SharedPreferenceManager.getSocialHandleFilters(appContext)!!.size > 0){
            // Saved handles whose channel is not loaded are dropped, so this list can be shorter
            // than the saved set, or empty.
            requestQuery.socialChannelHandles = getFilteredChannelHandles()
        }
    }

    /**
     * Stores the values that activeFilterCount and applyListFilters treat as off: false, 0L and
     * empty sets.
     */
    private fun clearFilters() {
        SharedPreferenceManager.setActionableByMe(appContext, false)
        SharedPreferenceManager.setStartDateRange(appContext, 0L)
        SharedPreferenceManager.setEndDateRange(appContext, 0L)
        SharedPreferenceManager.setCampaignFilters(appContext, HashSet())
        SharedPreferenceManager.setSocialHandleFilters(appContext, HashSet())
    }

    fun addAssetToCampaign(assetUuid: String?, campaignId: String?) {
        val addAssetToCampaignRequest = RequestAddAssetToCampaign(
                AddAssetToCampaignResponseEvent::class.java, assetUuid, campaignId, appContext)
        addAssetToCampaignRequest.makeRequest()
    }

    fun fetchMentions(tokenHandles: List<TokenHandle>, status: String?) {
        val tokens = ReachRequestQueryBuilder.getTokenHandlesRaw(tokenHandles)
        val mentionsRequest = RequestAllMentions(MentionsResponseEvent::class.java, tokens, status, appContext)
        mentionsRequest.makeRequest()
    }

    fun uploadAssetToS3(uploadUrl: String?, mediaMime: String?, filePath: String?) {
        val uploadAssetRequest = RequestUploadAssetToS3(S3UploadResponseEvent::class.java, uploadUrl, mediaMime,
                                                        filePath, appContext)
        uploadAssetRequest.makeRequest()
    }

    /**
     * The asset is cached before the upload starts, so lookups by its uuid find it while the
     * upload runs. A file of exactly 5,242,880 bytes still goes up as one request to the asset's
     * onetimeUrl.
     */
    fun uploadAssetFile(asset: Asset, mediaMime: String?, assetSourcePath: String?) {
        putAsset(asset)
        // Files above 5 MB are uploaded in chunks
        if (File(assetSourcePath).length() > 5 * 1024 * 1024) {
            val chunkUploader = ChunkUploader(appContextProvider.context, asset.uuid,
                                              mediaMime, assetSourcePath)
            chunkUploader.initUpload()
        } else {
            uploadAssetToS3(asset.onetimeUrl, mediaMime, assetSourcePath)
        }
    }

    /**
     * Both arguments are forced non-null with !!.
     */
    fun fetchEmbedDisplay(postType: NetworkType?, socialPostId: String?) {
        val embedDisplayRequest = RequestEmbedDisplay(
                RequestEmbedDisplay.EmbedDisplayResponseEvent::class.java,
                appContext, postType!!, socialPostId!!)
        embedDisplayRequest.makeRequest()
    }

    /**
     * Drops the post and each of its instances from the live maps; the staged maps and bundles are
     * left alone.
     */
    fun removePost(scheduledPost: ScheduledPost) {
        for (instance in CollectionUtils.orEmpty(scheduledPost.instances)) {
            removeInstance(instance.id)
        }
        scheduledPosts.remove(scheduledPost.uuid)
    }

    /**
     * Reprocesses the post first. When processScheduledPost keeps it, the instance ids stay in
     * instances; when it rejects it, the post is removed and each of its instance ids is removed
     * too.
     */
    fun removeInstances(scheduledPost: ScheduledPost) {
        val hasPublishedPost = updateScheduledPost(scheduledPost)

        for (instance in CollectionUtils.orEmpty(scheduledPost.instances)) {
            if (!hasPublishedPost){
                instances.remove(instance.id)
            }
        }
    }

    /**
     * Sends the parameters as they are; no cache entry changes and no response event class is
     * passed here.
     */
    fun updateScheduledPostFields(scheduledPostParameters: ScheduledPostParameters, includeMentions: Boolean) {
        val schedPostRequest = RequestScheduledPostUpdate(scheduledPostParameters, includeMentions,
                                                          appContext)
        schedPostRequest.makeRequest()
    }

    fun fetchScheduledPost(postUuid: String?) {
        val scheduledPostRequest = RequestScheduledPost(ScheduledPostResponseEvent::class.java, postUuid,
                                                        appContextProvider.context)
        scheduledPostRequest.makeRequest()
    }

    fun fetchAllAssets(assetUuids: List<String>, limit: Int, offset: Int) {
        val assetsQuery = ReachRequestQueryBuilder.getAllAssetsQuery(assetUuids, limit, offset)
        val assetsRequest = RequestAllAssets(AllAssetsResponseEvent::class.java, assetsQuery, appContext)
        assetsRequest.makeRequest()
    }

    fun fetchMultipleAssets(assetUuids: List<String>?) {
        RequestMultiGetAssets(MultiGetAssetsResponseEvent::class.java, assetUuids, appContext).makeRequest()
    }

    fun fetchPostComments(postUuid: String?) {
        RequestPostActivity(PostActivityResponseEvent::class.java, postUuid,
                            ReachRequestQueryBuilder.getPostCommentsQuery(100), appContextProvider.context).makeRequest()
    }

    /**
     * Appends without checking for repeats; clearPostActivities empties the list.
     */
    fun addPostActivities(newPostActivities: List<PostActivity>) {
        postActivities.addAll(newPostActivities)
    }

    fun addInternalNote(postId: String?, note: String?) {
        RequestAddInternalNote(AddInternalNoteResponseEvent::class.java, postId, note, appContext).makeRequest()
    }

    fun fetchLinkPreviewImage(postId: String?, previewUrl: String?) {
        RequestLinkPreviewImageUrl(LinkPreviewResponseEvent::class.java, postId, previewUrl, appContext).makeRequest()
    }

    fun sendPost(postUuid: String?) {
        RequestSendPost(SendPostResponseEvent::class.java, postUuid, appContext).makeRequest()
    }

    /**
     * Builds the post list for the given statuses. unscheduledCount counts every matching
     * UNSCHEDULED post, even when allowAllPosts is false and those posts are left out. After
     * sorting, dividerPosition is the index of the first IMMEDIATE post, or -1 when there is none.
     * For sorted types EXACT, IMMEDIATE, IMMEDIATE the divider is 1, and the id list follows the
     * same order.
     */
    fun getPostsWithDivider(postStatuses: Set<PostStatuses>, allowAllPosts: Boolean): ListWithDivider<ScheduledPost> {
        val showPosts: MutableList<ScheduledPost> = ArrayList()
        val postIds = ArrayList<String>()
        var unscheduledCount = 0
        for (post in CollectionUtils.orEmpty(scheduledPosts.values)) {
            if (postStatuses.contains(post.postStatus)) {
                if (allowAllPosts || post.schedulingType != SchedulingType.UNSCHEDULED) {
                    showPosts.add(post)
                }
                if (post.schedulingType == SchedulingType.UNSCHEDULED) {
                    unscheduledCount++
                }
            }
        }

        sortPosts(showPosts)
        val postsWithDivider = ListWithDivider<ScheduledPost>()
        postsWithDivider.list = showPosts
        for (mScheduledPost in showPosts) {
            postIds.add(mScheduledPost.uuid)
        }
        postsWithDivider.scheduledPostIds = postIds
        postsWithDivider.dividerPosition = -1
        postsWithDivider.unscheduledPostCount = unscheduledCount
        for (i in 0 until postsWithDivider.list.size) {
            val instance = postsWithDivider.list[i]
            if (instance.schedulingType == SchedulingType.IMMEDIATE) {
                postsWithDivider.dividerPosition = i
                break
            }
        }
        return postsWithDivider
    }

    /**
     * Same layout as getPostsWithDivider but over the live instances, limited to Instagram
     * instances (network type compared ignoring case), and with no scheduledPostIds set. === on
     * the enum values compares identity, which for enum constants gives the same result as ==.
     */
    fun getInstancesWithDivider(postStatuses: Set<PostStatuses?>, allowUnscheduledInstances: Boolean): ListWithDivider<Instance> {
        val showInstances : MutableList<Instance> = ArrayList()
        var unscheduledCount = 0
        for (instance in CollectionUtils.orEmpty(instances.values)){
            if (postStatuses.contains(instance.postStatus)){

                if (instance.socialChannelHandle != null && instance.socialChannelHandle.network.type.equals(
                        NetworkType.INSTAGRAM.name,
                        ignoreCase = true
                    )
                ) {
                    if (allowUnscheduledInstances || instance.schedulingType !== SchedulingType.UNSCHEDULED) {
                        showInstances.add(instance)
                    }
                    if (instance.schedulingType === SchedulingType.UNSCHEDULED) unscheduledCount++
                }
            }
        }
        sortInstances(showInstances)
        val instancesWithDivider = ListWithDivider<Instance>()
        instancesWithDivider.list = showInstances
        instancesWithDivider.dividerPosition = -1
        instancesWithDivider.unscheduledPostCount = unscheduledCount
        for (i in instancesWithDivider.list.indices) {
            val instance = instancesWithDivider.list[i]
            if (instance.schedulingType == SchedulingType.IMMEDIATE) {
                instancesWithDivider.dividerPosition = i
                break
            }
        }
        return instancesWithDivider
    }

    fun getScheduledPost(postId: String?): ScheduledPost? {
        return scheduledPosts[postId]
    }

    /** The uuid of the loaded post that holds the instance, or null. */
    fun getPostIdOfInstance(instanceId: String?): String? {
        return scheduledPosts.values.firstOrNull { post -> CollectionUtils.orEmpty(post.instances).any { it.id == instanceId } }?.uuid
    }

    /**
     * The enum name is the receiver of equals, so a null defaultPostInstanceType just gives false;
     * the same holds in isCustomPost.
     */
    fun isCarouselPost(postId: String?): Boolean {
        val scheduledPost = scheduledPosts[postId]
        return (scheduledPost != null
                && PostInstanceType.CAROUSEL.postInstanceTypeName.equals(
            scheduledPost.defaultPostInstanceType, ignoreCase = true))
    }

    fun isCustomPost(postId: String?): Boolean {
        val scheduledPost = scheduledPosts[postId]
        return (scheduledPost != null
                && PostInstanceType.CUSTOM.postInstanceTypeName.equals(
            scheduledPost.defaultPostInstanceType, ignoreCase = true))
    }

    /**
     * Null or empty ids skip the map lookup and pass null to ScheduledPostUtil; hasLinkPreview
     * works the same way.
     */
    fun isManagedAdPost(postId: String?) : Boolean{
        val scheduledPost = if (StringUtils2.isNullOrEmpty(postId)) null else scheduledPosts[postId]
        return ScheduledPostUtil.isManagedAdPost(scheduledPost)
    }

    fun hasLinkPreview(postId: String?): Boolean{
        val scheduledPost = if (StringUtils2.isNullOrEmpty(postId)) null else scheduledPosts[postId]
        return ScheduledPostUtil.containsLinkPreview(scheduledPost)
    }

    fun updateScheduledPostInstance(scheduledPostParameters: ScheduledPostParameters) {
        RequestScheduledPostInstanceUpdate(ScheduledPostInstanceUpdateResponseEvent::class.java, scheduledPostParameters,
                                           appContext).makeRequest()
    }

    /**
     * Only successful saves are reported, as SchedulePostSavedResponseEvent; a failed save posts
     * nothing from here.
     */
    @Subscribe
    fun savePostResponseEvent(event: ScheduledPostInstanceUpdateResponseEvent) {
        if (!event.didRequestFail()){
            bus.post(InstanceFactory.create(SchedulePostSavedResponseEvent::class.java) as SchedulePostSavedResponseEvent)
        }
    }

    fun uploadAsset(fileUri: Uri?, filePath: String?, assetType: String?, duration: Int, assetVisibility: AssetVisibility?) {
        val assetUpload = RequestAssetUpload(AssetUploadResponseEvent::class.java, fileUri, filePath, assetType,
                                             duration, assetVisibility, appContext)
        assetUpload.makeRequest()
    }

    fun getReachUser(userId: String?): ReachUser? {
        return if (reachUsers[userId] != null) reachUsers[userId] else null
    }

    fun getSortedSocialChannels(): List<SocialChannel> {
        val sortedSocialHandles: List<SocialChannel> = ArrayList(socialChannels.values)
        Collections.sort(sortedSocialHandles, SocialHandleNameComparator())
        return sortedSocialHandles
    }

    /**
     * Sorts the stored list in place and returns it, not a copy.
     */
    fun getPostActivities(): List<PostActivity> {
        Collections.sort(postActivities, PostActivityComparator())
        return postActivities
    }

    fun clearPostActivities() {
        postActivities.clear()
    }

    /**
     * Clears first, then keeps only the channels that SocialChannelUtil.canPublish accepts. An
     * empty result makes internalResponse skip the post queries.
     */
    fun setSocialChannels(responseList: List<SocialChannel>) {
        socialChannels.clear()
        for (socialChannel in responseList) {
            if(SocialChannelUtil.canPublish(socialChannel)) {
                socialChannels[socialChannel.uniqueKey] = socialChannel
            }
        }
    }

    /**
     * A null list leaves assets unchanged; a non-null list replaces them.
     */
    fun setAssets(responseList: List<Asset>?) {
        if (responseList == null) return
        assets.clear()
        for (asset in responseList) {
            assets[asset.uuid] = asset
        }
    }

    fun putAsset(asset : Asset?){
        if (asset == null) return
        assets[asset.uuid] = asset
    }

    /**
     * Unlike setAssets, a null list still clears allAssets.
     */
    fun setAllAssets(responseList: List<Asset>?) {
        allAssets.clear()
        for (asset in CollectionUtils.orEmpty(responseList)) {
            allAssets[asset.uuid] = asset
        }
    }

    /**
     * Adds or overwrites by uuid without clearing; null entries are skipped by putAsset.
     */
    fun putAssets(responseList: List<Asset>?) {
        if (responseList == null) return
        for (asset in responseList) {
            putAsset(asset)
        }
    }

    /**
     * Flattens every inner list into one; null or empty input leaves the list empty.
     */
    fun setMentionEntities(mentionEntitiesList: List<MentionEntityList>?) {
        mentionEntities.clear()
        if (mentionEntitiesList != null && mentionEntitiesList.size > 0) {
            for (mMentionEntityList in mentionEntitiesList) mentionEntities.addAll(
                mMentionEntityList.mentionEntities)
        }
    }

    /**
     * A null list keeps the old previews; otherwise they are replaced, keyed by uuid.
     */
    fun setLinkPreviews(linkPreviewList: List<LinksPreview>?) {
        if (linkPreviewList == null) return
        linkPreviews.clear()
        for (linkPreview in linkPreviewList) linkPreviews[linkPreview.uuid] = linkPreview
    }

    fun getLinkPreview(uuid: String?): LinksPreview? {
        return linkPreviews[uuid]
    }

    /**
     * Flattens the day parts of every response into one map by uuid; a null list keeps the old
     * ones.
     */
    fun setDayParts(dayPartsList: List<DayPartResponse>?) {
        if (dayPartsList == null) return
        dayParts.clear()
        for (dayPartResponse in dayPartsList) {
            for (dayPart in dayPartResponse.dayParts) {
                dayParts[dayPart.uuid] = dayPart
            }
        }
    }

    fun setApprovalRules(approvalRulesList: List<ApprovalRule>?) {
        if (approvalRulesList == null) return
        approvalRules.clear()
        for (approvalRule in approvalRulesList) {
            approvalRules[approvalRule.uuid] = approvalRule
        }
    }

    fun setReachUsers(reachUsersList: List<ReachUser>?) {
        if (reachUsersList == null) return
        reachUsers.clear()
        for (reachUser in reachUsersList) reachUsers[reachUser.uuid] = reachUser
    }

    /**
     * Collects role types from every collaborator entry whose id equals the current user's uuid,
     * keeping repeats and nulls. The list is empty when there is no current user or uuid. Every
     * permission check builds on it.
     */
    private fun getCurrentUserRoles(collaborators: List<CollaboratorIds>): List<RoleTypes?> {
        val userLevelPermissions: MutableList<RoleTypes?> = ArrayList()
        if (currentUser == null || StringUtils2.isNullOrEmpty(currentUser!!.uuid)) return userLevelPermissions
        for (collaborator in CollectionUtils.orEmpty(collaborators)) {
            if (collaborator.id == currentUser!!.uuid) {
                for (role in CollectionUtils.orEmpty(collaborator.roles)) {
                    val roleType = role.type
                    userLevelPermissions.add(roleType)
                }
            }
        }
        return userLevelPermissions
    }

    // Blog, event and hosted video posts are not handled here
    private fun isUnsupportedPostType(post: ScheduledPost): Boolean {
        if (post.postStatus == null) {
            return true
        }
        return post.postType != null &&
                (post.postType.equals(ScheduledPostType.BLOG.name, ignoreCase = true) || post.postType.equals(
                    ScheduledPostType.EVENT.name, ignoreCase = true) || post.postType.equals(
                    ScheduledPostType.HOSTED_VIDEO.name, ignoreCase = true))
    }

    /**
     * Adds campaigns without clearing earlier ones. A campaign is skipped when it has no details,
     * no collaborators, or is FIXED with an endTime earlier than the current time in milliseconds.
     * Each kept campaign writes its collaborators into collaboratorRoles, so a collaborator in two
     * campaigns keeps the roles from the one processed last.
     */
    fun setCampaigns(campaignList: List<Campaign>?) {
        if (campaignList == null) return
        for (campaign in campaignList) {
            val campaignDetails = campaign.campaignDetails ?: continue
            val collaborators = campaignDetails.collaboratorIds
            if (collaborators == null || collaborators.size <= 0 ||
                (campaign.campaignDetails.campaignType == CampaignType.FIXED &&
                        System.currentTimeMillis() > campaign.campaignDetails.endTime)) continue
            for (collaboratorId in campaign.campaignDetails.collaboratorIds) {
                collaboratorRoles[collaboratorId.id] = collaboratorId.roles
            }
            campaigns[campaign.uuid] = campaign
        }
    }

    fun getCampaign(uuid: String?): Campaign? {
        return campaigns[uuid]
    }

    /**
     * Keys of the campaign's channels; empty for a null campaign or null details.
     */
    fun getCampaignChannelKeys(campaign: Campaign?): Set<String> {
        val channelKeys: MutableSet<String> = HashSet()
        if (campaign == null || campaign.campaignDetails == null) return channelKeys
        for (socialChannel in CollectionUtils.orEmpty(campaign.campaignDetails.socialChannels)) {
            channelKeys.add(socialChannel.uniqueKey)
        }
        return channelKeys
    }

    /**
     * Falls back to a fixed colour string when the campaign, its details or its colour is missing.
     */
    fun getCampaignColor(campaignUuid: String?): String {
        return if (campaigns[campaignUuid] != null && campaigns[campaignUuid]!!.campaignDetails != null &&
                campaigns[campaignUuid]!!.campaignDetails.campaignColor != null) campaigns[campaignUuid]!!.campaignDetails.campaignColor else "#768239"
    }

    /**
     * Returns true and stores the reprocessed post, or false and removes it when the user can no
     * longer act on it. Its instances go to stagedInstances through fillInstance, not to
     * instances.
     */
    fun updateScheduledPost(scheduledPost: ScheduledPost): Boolean {
        val post = processScheduledPost(scheduledPost)
        return if (post != null) {
            scheduledPosts[post.uuid] = post
            true
        } else {
            scheduledPosts.remove(scheduledPost.uuid)
            false
        }
    }

    /**
     * Filters and enriches one incoming post. It returns null when no current user is known, when
     * isUnsupportedPostType rejects the post, when its campaign or collaborators are not loaded,
     * or when canAccessPost finds no edit, pending-review or approve right. A kept post adds its
     * assets to assetUuids and has each instance filled and staged. The same post object is
     * returned, changed in place.
     */
    private fun processScheduledPost(mScheduledPost: ScheduledPost): ScheduledPost? {

        if (currentUser == null) return null
        if (isUnsupportedPostType(mScheduledPost)) {
            return null
        }
        val postCampaign = campaigns[mScheduledPost.campaignUuid]
        if (postCampaign == null || postCampaign.campaignDetails == null ||
                postCampaign.campaignDetails.collaboratorIds == null || !canAccessPost(mScheduledPost, postCampaign)) return null
        val campaignColor = getCampaignColor(mScheduledPost.campaignUuid)

        if (mScheduledPost.assets != null && mScheduledPost.assets.size > 0) assetUuids.addAll(
                mScheduledPost.assets
            )

        for (instance in CollectionUtils.orEmpty(mScheduledPost.instances)) {
            val instanceTimeZone = getInstanceTimeZone(mScheduledPost, instance)
            fillInstance(instance, mScheduledPost, instanceTimeZone, campaignColor, true)
        }

        return mScheduledPost
    }

    /**
     * Copies post-level data onto an instance and stages it under its id, unless
     * shouldSkipInstance says to leave it.
     */
    private fun fillInstance(instance: Instance, post: ScheduledPost, instanceTimeZone: String,
                             campaignColor: String?, skipSent: Boolean) {
        if (shouldSkipInstance(post, instance, skipSent)) return
        instance.schedulingType = post.schedulingType
        instance.timeToPostTimeZone = instanceTimeZone
        instance.socialChannelHandleName = getChannelName(companyRepo.companyKey, instance)
        instance.campaignColor = campaignColor
        instance.scheduledPostId = post.uuid
        // Time to post in millis: IMMEDIATE always uses the current time; otherwise an ISO
        // timeToPostDt is parsed; a non-immediate instance without timeToPostDt keeps its old
        // value. A day part below overrides all of this.
        if (instance.timeToPostDt != null) {
            if (instance.schedulingType === SchedulingType.IMMEDIATE) {
                instance.timeToPostDtInMillis = Calendar.getInstance().timeInMillis
            } else {
                instance.timeToPostDtInMillis = DateUtils.parseIsoCalendar(instance.timeToPostDt).timeInMillis
            }
        } else if (instance.schedulingType === SchedulingType.IMMEDIATE) {
            instance.timeToPostDtInMillis = Calendar.getInstance().timeInMillis
        }
        if (instance.title == null) {
            instance.title = post.title
        }
        // Instance values win; the post's title and status only fill gaps.
        if (instance.postStatus == null) {
            instance.postStatus = post.postStatus
        }
        val dayPart = getDayPart(post.dayPartUuid)
        instance.dayPartInfo = dayPart
        // With a day part, the post's scheduledDay is joined with the part's start and stop hour
        // and minute and read in the instance time zone. Parsing ignores the pattern's digit
        // counts, so a start of 9 and 0 reads as 09:00. The start becomes timeToPostDtInMillis and
        // is rewritten into timeToPostDt with a numeric offset, and a stop of 17 and 30 sets the
        // end to 17:30 on that day.
        if (dayPart != null) {
            val dayPartStartString = post.scheduledDay + " " + dayPart.startHour +
                    ":" + dayPart.startMinute
            val dayPartStopString = post.scheduledDay + " " + dayPart.stopHour + ":" +
                    dayPart.stopMinute
            val simpleDateFormatWithoutTimeZone = SimpleDateFormat("yyyy-MM-dd HH:mm")
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX")
            simpleDateFormatWithoutTimeZone.timeZone = TimeZone.getTimeZone(instanceTimeZone)
            simpleDateFormat.timeZone = TimeZone.getTimeZone(instanceTimeZone)
            try {
                val startDate = simpleDateFormatWithoutTimeZone.parse(dayPartStartString)
                instance.dayPartStartTimeInMillis = startDate.time
                instance.timeToPostDtInMillis = startDate.time
                instance.timeToPostDt = simpleDateFormat.format(startDate)
                val stopDate = simpleDateFormatWithoutTimeZone.parse(dayPartStopString)
                instance.dayPartEndTimeInMillis = stopDate.time
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        stagedInstances[instance.id] = instance
    }

    fun getSocialChannel(instance: Instance): SocialChannel? {
        return getSocialChannelForInstance(companyRepo.companyKey, instance)
    }

    fun getSocialChannelForInstance(companyKey: String?, instance: Instance): SocialChannel? {
        val channelKey = buildInstanceKey(companyKey, instance)
        return socialChannels[channelKey]
    }

    fun getSocialChannelByKey(channelKey: String?): SocialChannel? {
        return socialChannels[channelKey]
    }

    fun getSocialChannelsByKeys(channelKeys: Set<String>?): List<SocialChannel> {
        val socialChannelList: MutableList<SocialChannel> = ArrayList()
        for (channelKey in CollectionUtils.orEmpty(channelKeys)) {
            if (socialChannels[channelKey] != null) socialChannelList.add(socialChannels[channelKey]!!)
        }
        return socialChannelList
    }

    fun getDayPart(uuid: String?): DayPart? {
        return dayParts[uuid]
    }

    fun getUserName(uuid: String?): String {
        return if (reachUsers[uuid] != null) reachUsers[uuid]!!.name else "Anonymous User"
    }

    /**
     * Uses the post's time zone first, then the channel's, then America/Chicago.
     */
    private fun getInstanceTimeZone(post: ScheduledPost, instance: Instance): String {
        val channel = getSocialChannelForInstance(companyRepo.companyKey, instance)
        var timeZone = post.scheduledTimeZoneId
        if (timeZone == null) {
            timeZone = if (channel != null && channel.timezoneId != null) channel.timezoneId else "America/Chicago"
        }
        return timeZone
    }

    /**
     * The !! needs the campaign to be loaded. Posts in scheduledPosts had theirs present when
     * processed, and campaigns are only emptied by reset.
     */
    private fun getCollaborators(campaignUuid: String): List<CollaboratorIds>{
        return campaigns[campaignUuid]!!.campaignDetails.collaboratorIds
    }

    /**
     * The !! throws for an unknown uuid. True only when the user holds POSTS in the post's
     * campaign; OWNER and admin do not count here.
     */
    fun hasPostsRoleForPost(uuid: String?): Boolean {
        val post = getScheduledPost(uuid)
        val collaborators = getCollaborators(post!!.campaignUuid)
        val userLevelPermissions = getCurrentUserRoles(collaborators)
        return userLevelPermissions.contains(RoleTypes.POSTS)
    }

    /**
     * True when any capability of the campaign has type POST_APPROVAL; unknown campaigns and empty
     * capability lists give false.
     */
    fun hasPostApprovalCapability(campaignUuid: String?): Boolean {
        val campaign = campaigns[campaignUuid]
        if (campaign?.campaignDetails != null && campaign.campaignDetails.capabilities != null && campaign.campaignDetails.capabilities.size > 0) {
            for (capability in campaign.campaignDetails.capabilities) {
                if (capability.type === CampaignCapabilityType.POST_APPROVAL) return true
            }
        }
        return false
    }

    /**
     * Editing needs status NEEDS_CONTENT, DRAFT or PENDING, plus POSTS, OWNER or publisher admin.
     * A matching status with a null role list throws on the !!.
     */
    private fun hasEditPermission(post: ScheduledPost, currentUserRoles: List<RoleTypes?>?): Boolean {
        val postStatus = post.postStatus
        return postStatus != null && (postStatus == PostStatuses.NEEDS_CONTENT
                || postStatus == PostStatuses.DRAFT
                || postStatus == PostStatuses.PENDING) && ((currentUserRoles!!.contains(RoleTypes.POSTS) ||
                currentUserRoles.contains(RoleTypes.OWNER)) || userRepo.isPublisherAdmin())
    }

    private fun canManagePosts(currentUserRoles: List<RoleTypes?>): Boolean {
        return currentUserRoles.contains(RoleTypes.POSTS) ||
                currentUserRoles.contains(RoleTypes.OWNER) ||
                userRepo.isPublisherAdmin()
    }

    /**
     * The argument is used as a post uuid. True when that post has a non-empty assignee equal to
     * the current user's non-empty uuid.
     */
    fun isAssignedToCurrentUser(assigneeId: String?): Boolean {
        val post = scheduledPosts[assigneeId] ?: return false
        return (!StringUtils2.isNullOrEmpty(post.assigneeUuid)
                && (currentUser != null && (!StringUtils2.isNullOrEmpty(
            currentUser!!.uuid) && post.assigneeUuid == currentUser!!.uuid)))
    }

    /**
     * Both variants also require edit rights and a plain post; they differ only in whether the
     * post is assigned to the current user.
     */
    fun isUnassignedAndEditable(postId: String?): Boolean {
        return !isAssignedToCurrentUser(postId) && canEditPost(postId) && isPlainPost(postId)
    }

    fun isAssignedAndEditable(postId: String?): Boolean {
        return isAssignedToCurrentUser(postId) && canEditPost(postId) && isPlainPost(postId)
    }

    /**
     * The post must be loaded because of the !!. Any READY instance whose publish record status is
     * the string FAILED makes this true.
     */
    fun hasFailedPublish(uuid: String?): Boolean {
        val scheduledPost = getScheduledPost((uuid))!!
        for (instance in CollectionUtils.orEmpty(scheduledPost.instances)) {
            if (instance.postStatus == PostStatuses.READY &&
                instance.publishRecord.publishStatus == "FAILED") return true
        }

        return false
    }

    /**
     * Builds one channel key per instance of a loaded post, in the same form as the keys of
     * socialChannels; the !! throws for an unknown post.
     */
    fun getInstanceKeys(postUuid: String?): Set<String> {
        val post = getScheduledPost(postUuid)
        val keys: MutableSet<String> = HashSet()
        for (instance in CollectionUtils.orEmpty(post!!.instances)) {
            keys.add(buildInstanceKey(companyRepo.companyKey, instance))
        }
        return keys
    }

    /**
     * Custom handles are keyed on network type, canonical URI, the custom type name and external
     * id; all others on company key, network type, canonical URI and external id. The digits in
     * the format are minimum widths, not argument indexes, so the values are simply joined with
     * colons: company acme, type NET, URI u and id 7 give acme:NET:u:7.
     */
    private fun buildInstanceKey(companyKey: String?, instance: Instance): String {
        var instanceKey: String
        if (instance.socialChannelHandle.tokenType != null && instance.socialChannelHandle.tokenType.equals(PostInstanceType.CUSTOM.postInstanceTypeName, ignoreCase = true)){
            instanceKey = String.format("%1s:%2s:%3s:%4s", instance.socialChannelHandle.network.type.toString(),
                                        instance.socialChannelHandle.network.canonicalUri,
                                        PostInstanceType.CUSTOM.postInstanceTypeName,
                                        instance.socialChannelHandle.externalId)
        }else{
            instanceKey = String.format("%1s:%2s:%3s:%4s", companyKey, instance.socialChannelHandle.network.type.toString(),
                    instance.socialChannelHandle.network.canonicalUri, instance.socialChannelHandle.externalId)
        }

        return instanceKey
    }

    /**
     * The theme string is used as a campaign uuid; null or empty gives false without a lookup.
     */
    fun isThemeCampaign(theme: String?): Boolean {
        return if (StringUtils2.isNullOrEmpty(theme)) {
            false
        } else ScheduledPostUtil.isTheme(campaigns[theme])
    }

    fun isPublisherAdmin(): Boolean {
        return userRepo.isPublisherAdmin()
    }

    /**
     * Copies assets known in allAssets back into assets by id; ids missing there are skipped.
     */
    fun restoreAssets(usedAssets: List<String>?){
        for (assetId in CollectionUtils.orEmpty(usedAssets)){
            val asset = allAssets[assetId]
            if (asset != null) assets[assetId] = asset
        }
    }

    /**
     * Assigning assets needs ASSETS or OWNER in the campaign, or publisher admin; getCollaborators
     * throws if the campaign is not loaded.
     */
    fun canAssignAssets(campaignUuid: String): Boolean {
        val permissions = getCurrentUserRoles(getCollaborators(campaignUuid))
        return (permissions.contains(RoleTypes.ASSETS) || permissions.contains(
            RoleTypes.OWNER) || userRepo.isPublisherAdmin())
    }

    fun updateTags(postId: String?, tagIds: List<Long>) {
        val updateTagsRequest = RequestUpdateTags(RequestUpdateTags.UpdateTagsResponseEvent::class.java,
                                                  appContext, postId!!, tagIds)
        updateTagsRequest.makeRequest()
    }

    fun updateSchedulingType(postId: String?, schedulingType: SchedulingType?) {
        val updateSchedulingType = RequestUpdateSchedulingType(
                SchedulingTypeResponseEvent::class.java, postId, schedulingType,
                appContextProvider.context
        )
        updateSchedulingType.makeRequest()
    }

    /**
     * Queues one body update per mention, in list order, then a final update with an empty mention
     * string, and starts the queue. Two mentions give three requests; an empty list still sends
     * the final one.
     */
    fun updateMentions(postId: String?, postBody: String?, mentionEntityList: List<MentionEntity?>?) {
        val requestQueue = RequestQueue()
        for (mentionEntity in CollectionUtils.orEmpty(mentionEntityList)) {
            val mentionEntityJson = ReachRequestQueryBuilder.getMentionAsJson(mentionEntity)
            requestQueue.enqueue(RequestSchedPostBodyUpdate(
                    PostBodyUpdateResponseEvent::class.java, postId, postBody, mentionEntityJson, appContext))
        }
        requestQueue.enqueue(RequestSchedPostBodyUpdate(
            PostBodyUpdateResponseEvent::class.java, postId, postBody, "", appContext))
        requestQueue.runFirst()
    }

    /**
     * The action name is the enum name in lower case. It is passed to performPostAction along with
     * the event class the response should carry; approvePost works the same way.
     */
    fun rejectPost(postId: String?, rejectionReason: String?) {
        val action = PostAction.REJECT.name.lowercase()
        performPostAction(postId, rejectionReason, action, RejectResponseEvent::class.java)
    }

    fun approvePost(postId: String?, approvalNote: String?) {
        val action = PostAction.APPROVE.name.lowercase()
        performPostAction(postId, approvalNote, action, ApproveResponseEvent::class.java)
    }

    fun resetToNeedsContent(postId: String?) {
        val resetRequest = RequestResetToNeedsContent(
                postId!!, ResetToNeedsContentResponseEvent::class.java, appContext)
        resetRequest.makeRequest()
    }

    /**
     * Changes the cached post only; unknown ids are ignored.
     */
    fun setApprovalFlow(postId: String?, allApprovalSteps: Flow?) {
        val scheduledPost = getScheduledPost(postId) ?: return
        scheduledPost.approvalFlow = allApprovalSteps
    }

    fun updateApprovalFlow(postUuid: String?) {
        val approvalFlow = RequestUpdateApprovalFlow(ApprovalFlowResponseEvent::class.java,
                                                     postUuid!!, appContext)
        approvalFlow.makeRequest()
    }

    fun fetchApprovalFlow(postUuid: String?) {
        val approvalFlowRequest = RequestSchedulePostApprovalFlow(ApprovalFlowResponseEvent::class.java,
                                                                  postUuid, appContext)
        approvalFlowRequest.makeRequest()
    }

    /**
     * Looks for the first ACTIVE step in the cached post's approval flow. With a step that has an
     * id, the action goes to that step with the flow uuid; scheduledPost is non-null there because
     * a step can only be found on a loaded post. Otherwise, including when the post is not cached,
     * a general action request is sent for the id.
     */
    fun performPostAction(postNetworkId: String?, actionNote: String?, actionType: String, eventType: Class<out CacheResponseEvent>) {
        val scheduledPost = scheduledPosts[postNetworkId]
        val activeApprovalStep = getActiveApprovalStep(scheduledPost)
        if (activeApprovalStep != null && !StringUtils2.isNullOrEmpty(activeApprovalStep.id)) {
            val reviewAction = RequestSchedulePostStepApproval(
                eventType, postNetworkId, actionType, scheduledPost!!.approvalFlow.uuid, activeApprovalStep.id, actionNote,
                appContext
            )
            reviewAction.makeRequest()
        } else {
            val postAction = RequestActionOnPost(
                eventType, postNetworkId, actionType, actionNote,
                appContext
            )
            postAction.makeRequest()
        }
    }

    /**
     * A null userUuid is sent when no current user is known.
     */
    fun claimToEditPost(postUuid: String?) {
        var userUuid: String? = null
        if (currentUser != null) {
            userUuid = currentUser!!.uuid
        }
        val claimToEditRequest = RequestClaimToEditPost(
            ClaimToEditResponseEvent::class.java, postUuid, userUuid,
            appContextProvider.context
        )
        claimToEditRequest.makeRequest()
    }

    fun markAsPosted(postUuid: String?, manualPublishUpdates: List<ManualPublishUpdate?>?) {
        val markAsPostedRequest = RequestMarkAsPosted(
            MarkAsPostedResponseEvent::class.java, postUuid, manualPublishUpdates,
            appContextProvider.context
        )
        markAsPostedRequest.makeRequest()
    }

    fun cancelApprovalPost(postUuid: String?) {
        val cancelApproval = RequestCancelApprovalPost(CancelApprovalResponseEvent::class.java, postUuid, appContext)
        cancelApproval.makeRequest()
    }

    /**
     * Uses only the first video variant. The base URL is the variant URL with /<variant id>
     * removed, and the format is the part after the slash in the content type, so video/mp4 gives
     * mp4. A content type without a slash makes contentType[1] throw.
     */
    fun fetchVideo(asset: Asset) {
        val videoFullUrl = asset.videoVariants[0].url
        val videoUrl = videoFullUrl.replace("/" + asset.videoVariants[0].id, "")
        val videoId = asset.videoVariants[0].id
        val contentType = asset.contentType.split("/").toTypedArray()
        val videoRequest = RequestVideo(VideoResponseEvent::class.java, videoUrl, videoId, asset.uuid, contentType[1],
                                        asset.mediaType, appContextProvider.context)
        videoRequest.makeRequest()
    }

    /**
     * Splits the content type the same way as fetchVideo and removes /<asset uuid> from assetUrl
     * to form the base URL.
     */
    fun downloadImage(asset: Asset) {
        val contentType = asset.contentType.split("/").toTypedArray()
        val mime = contentType[1]
        val assetUrl = asset.assetUrl.replace("/" + asset.uuid, "")
        val imageDownloadRequest = RequestImageDownload(
            ImageDownloadResponseEvent::class.java, assetUrl,
            asset.uuid, mime, asset.mediaType, appContextProvider.context
        )
        imageDownloadRequest.makeRequest()
    }

    fun createAdHocPost(scheduledPost: ScheduledPost, socialChannels: List<SocialChannel>, networkPostIds: List<String>) {
        val socialChannelHandles = ReachRequestQueryBuilder.constructSocialChannelHandleList(socialChannels)
        val createAdHocPost = RequestAdHocPostCreation(
            AdHocPostResponseEvent::class.java,
            scheduledPost, socialChannelHandles, networkPostIds,
            appContextProvider.context
        )
        createAdHocPost.makeRequest()
    }

    /**
     * Pairs the handle with companyRepo's company key.
     */
    fun createTokenHandle(token: SocialChannelHandle): TokenHandle {
        return TokenHandle(companyRepo.companyKey, token)
    }

    fun saveScheduledPost(
        scheduledPostParameters: ScheduledPostParameters,
        channelKeysList: Set<String>?,
        previousKeysList: Set<String>?,
        includeMentions: Boolean
    ) {

        // Keys that are in channelKeysList but not in previousKeysList. These go to addChannels.
        // For previous {a, b} and current {b, c}, this set is {c}.
        val channelKeysToAdd: MutableSet<String> = HashSet(CollectionUtils.orEmpty(channelKeysList))
        channelKeysToAdd.removeAll(CollectionUtils.orEmpty(previousKeysList))

        // Keys that are in previousKeysList but not in channelKeysList. In the same example this
        // is {a}. These go to deleteChannels.
        val channelKeysToDelete: MutableSet<String> = HashSet(CollectionUtils.orEmpty(previousKeysList))
        channelKeysToDelete.removeAll(CollectionUtils.orEmpty(channelKeysList))

        if (channelKeysToAdd.size > 0) {
            addChannels(scheduledPostParameters.scheduledPostId, channelKeysToAdd, channelKeysToDelete)
        } else if (channelKeysToDelete.size > 0) {
            deleteChannels(scheduledPostParameters.scheduledPostId, channelKeysToDelete)
        } else {
            updateScheduledPostFields(scheduledPostParameters, includeMentions)
        }
    }

    /**
     * The delete set travels with the add request. addChannelsResponseEvent then reads channelKeys
     * from the response to decide whether to send deleteChannels next.
     */
    fun addChannels(postId: String?, socialChannelKeys: Set<String>?, channelKeysToDelete: Set<String>?) {
        val addChannels = RequestAddChannel(
            AddChannelsResponseEvent::class.java, postId, socialChannelKeys, channelKeysToDelete,
            appContext
        )
        addChannels.makeRequest()
    }

    fun deleteChannels(postId: String?, channelKeys: Set<String>?) {
        val deleteChannelsRequest = RequestDeleteChannel(DeleteChannelsResponseEvent::class.java,
                                                         postId, channelKeys, appContext)
        deleteChannelsRequest.makeRequest()
    }

    /**
     * No response event class is passed, and the context is forced non-null with !!.
     */
    fun deletePost(postToDeleteId: String?) {
        val deletePostRequest = RequestDeletePost(postToDeleteId!!, appContextProvider.context!!)
        deletePostRequest.makeRequest()
    }

    /**
     * Second step of a save that adds channels. Non-empty channelKeys chain a delete, whose
     * response handler then posts ProceedToSavingScheduledPostEvent; otherwise that event is
     * posted here. The !! requires channelKeys to be set on the event.
     */
    @Subscribe
    fun addChannelsResponseEvent(event: AddChannelsResponseEvent) {
        if (event.channelKeys!!.size > 0) {
            deleteChannels(event.scheduledPostId, event.channelKeys)
        } else {
            bus.post(InstanceFactory.create(ProceedToSavingScheduledPostEvent::class.java) as ProceedToSavingScheduledPostEvent)
        }
    }

    /**
     * Posts the proceed event without checking whether the delete succeeded.
     */
    @Subscribe
    fun deleteChannelsResponseEvent(event: DeleteChannelsResponseEvent?) {
        bus.post(InstanceFactory.create(ProceedToSavingScheduledPostEvent::class.java) as ProceedToSavingScheduledPostEvent)
    }

    /**
     * True for a collaborator holding OWNER or POSTS; no other role counts.
     */
    fun isApproverOrOwner(collaboratorId: CollaboratorIds): Boolean {
        for (role in CollectionUtils.orEmpty(collaboratorId.roles)) {
            if (role.type === RoleTypes.OWNER || role.type === RoleTypes.POSTS) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the collaborators with OWNER or POSTS who are also known reach users, in the
     * campaign's collaborator order. Unknown campaigns give an empty list.
     */
    fun getCampaignReachUsers(campaignUuid: String?): List<ReachUser> {
        val reachUsers: MutableList<ReachUser> = ArrayList()
        val campaign = getCampaign(campaignUuid) ?: return reachUsers
        if (campaign.campaignDetails != null && campaign.campaignDetails.collaboratorIds != null) {
            for (collaboratorId in CollectionUtils.orEmpty(campaign.campaignDetails.collaboratorIds)) {
                if (isApproverOrOwner(collaboratorId)) {
                    val reachUser = getReachUser(collaboratorId.id)
                    if (reachUser != null) reachUsers.add(reachUser)
                }
            }
        }
        return reachUsers
    }

    /**
     * False when the rule, its userIds or the current user is missing.
     */
    private fun isCurrentUserInRule(approvalRule: ApprovalRule?): Boolean {
        if (approvalRule?.userIds != null && currentUser != null) {
            return approvalRule.userIds.contains(currentUser!!.uuid)
        }
        return false
    }

    fun isRuleAccessPolicy(rule: ApprovalRule?): Boolean {
        return rule?.accessPolicy == ApprovalAccessPolicy.APPROVAL_RULE
    }

    fun getApprovalRuleForStep(step: AllSteps?): ApprovalRule? {
        return if (step != null && !StringUtils2.isNullOrEmpty(step.ruleUuid)) approvalRules[step.ruleUuid] else null
    }

    private fun getActiveApprovalRule(post: ScheduledPost?): ApprovalRule? {
        val activeStep = getActiveApprovalStep(post)
        return getApprovalRuleForStep(activeStep)
    }

    /**
     * Returns the first step in allSteps order whose state is ACTIVE. It is null when there is no
     * flow, no steps or no active step.
     */
    private fun getActiveApprovalStep(post: ScheduledPost?): AllSteps? {
        if (post?.approvalFlow == null || post.approvalFlow.allSteps == null) {
            return null
        }
        for (step in post.approvalFlow.allSteps) {
            if (step.state == ApprovalStateInputType.ACTIVE) {
                return step
            }
        }
        return null
    }

    /**
     * True only for a post with at least one step in its approval flow.
     */
    fun hasApprovalSteps(scheduledPost: ScheduledPost?): Boolean {
        return !(scheduledPost?.approvalFlow == null || scheduledPost.approvalFlow.allSteps == null ||
                    scheduledPost.approvalFlow.allSteps.size <= 0)
    }

    fun getApprovalRule(approvalRuleId: String?): ApprovalRule? {
        return if (approvalRules[approvalRuleId] != null) approvalRules[approvalRuleId] else null
    }

    /**
     * The post must be loaded. True only for PENDING posts where the user has OWNER or POSTS, or
     * is publisher admin.
     */
    fun canReviewPendingPostByUuid(postNetworkId: String?): Boolean {
        val post = getScheduledPost(postNetworkId)
        val collaborators = getCollaborators(post!!.campaignUuid)
        val userLevelPermissions = getCurrentUserRoles(collaborators)
        return canReviewPending(post, userLevelPermissions)
    }

    /**
     * Unknown posts give false; every other post goes through canApprovePost.
     */
    fun canApprove(uuid: String?): Boolean {
        val mScheduledPost = getScheduledPost(uuid) ?: return false
        val collaborators = getCollaborators(mScheduledPost.campaignUuid)
        val userLevelPermissions = getCurrentUserRoles(collaborators)
        return canApprovePost(mScheduledPost, userLevelPermissions)
    }

    fun canEditPost(uuid: String?): Boolean {
        val post = getScheduledPost(uuid) ?: return false
        val collaborators = getCollaborators(post.campaignUuid)
        val userLevelPermissions = getCurrentUserRoles(collaborators)
        return hasEditPermission(post, userLevelPermissions)
    }

    private fun canReviewPending(post: ScheduledPost, currentUserRoles: List<RoleTypes?>?): Boolean {
        val postStatus = post.postStatus
        return postStatus != null && postStatus == PostStatuses.PENDING &&
                (currentUserRoles!!.contains(RoleTypes.OWNER) || currentUserRoles.contains(RoleTypes.POSTS) ||
                userRepo.isPublisherAdmin())
    }

    /**
     * Gate used by processScheduledPost: the user must be able to edit, to review a pending post,
     * or to approve. The passed campaign wins over the map lookup; with neither, access is denied.
     */
    private fun canAccessPost(post: ScheduledPost, campaign: Campaign?): Boolean {
        val postCampaign: Campaign = campaign ?: campaigns[post.campaignUuid] ?: return false
        val collaborators = postCampaign.campaignDetails.collaboratorIds
        val userLevelPermissions = getCurrentUserRoles(collaborators)
        val canEdit = hasEditPermission(post, userLevelPermissions)
        val canReviewPending = canReviewPending(post, userLevelPermissions)
        val canApprovePost = canApprovePost(post, userLevelPermissions)
        return canEdit || canReviewPending || canApprovePost
    }

    fun getMediaType(uuid: String?): MediaType2? {
        return if (assets[uuid] == null) null else assets[uuid]!!.mediaType

    }

    /**
     * Returns the first thumbnail when there is one, else the asset URL; null for unknown assets.
     */
    fun getAssetThumbnail(uuid: String?): String? {
        if (assets[uuid] == null) return null
        val thumbnails = assets[uuid]!!.thumbnails
        return if (thumbnails != null && thumbnails.size > 0) assets[uuid]!!.thumbnails[0] else assets[uuid]!!.assetUrl
    }

    fun getAsset(uuid: String?): Asset? {
        return assets[uuid]
    }

    fun getPostBundle(postNetworkId: String?, groupId: String): PostBundle? {
        val bundleMap = postBundles[postNetworkId]
        return bundleMap?.get(groupId)
    }

    /**
     * Nothing is restored from cache; load is empty.
     */
    override fun load(cacheInfo: CacheInfo?) {}
    /**
     * Runs BaseRepo's reset first, then empties the caches. It also writes cleared filters to the
     * preferences and clears carouselRepo. stagedPosts, stagedInstances, mentionEntities and
     * requestChain are not touched here.
     */
    override fun reset() {
        super.reset()
        scheduledPosts.clear()
        instances.clear()
        socialChannels.clear()
        campaigns.clear()
        assets.clear()
        dayParts.clear()
        reachUsers.clear()
        assetUuids.clear()
        postActivities.clear()
        currentUser = null
        collaboratorRoles.clear()
        userCampaigns.clear()
        clearFilters()
        postBundles.clear()
        retryCount = 0
        localFilePaths.clear()
        approvalRules.clear()
        allAssets.clear()
        carouselRepo.clear()
        linkPreviews.clear()
        tempPosts.clear()
    }
}
