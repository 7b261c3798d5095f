/*
 * Declares the app's injection entry points: a builder takes an LSWCommonInjectModule, an
 * ObjectMapperModule and a LibAppComponent, then builds a SocialWebComponent. Each method of that
 * component accepts an object created elsewhere, such as an activity, fragment, service, request,
 * list item or data source. Each method returns nothing, so any effect lands on the argument
 * itself. Many method names do not describe their parameter type, and calls are bound by name plus
 * argument type. Find the method by its parameter, not its name. The component must be built
 * before any of its methods can be called.
 */
package com.melvetro.socialweb.di

import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.agentState.AgentStateFragment
import com.melvetro.socialweb.agentState.AgentStateOverlayFragment
import com.melvetro.socialweb.analytics.AnalyticsConversationsFragment
import com.melvetro.socialweb.common.BaseFragment
import com.melvetro.socialweb.common.ChangeSentimentActivity
import com.melvetro.socialweb.common.ErrorLoaderFragment
import com.melvetro.socialweb.common.FilteredResponseTemplatesListFragment
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.common.PreCacheInitBaseInjectionActivity
import com.melvetro.socialweb.common.ResponseTemplatesFragment
import com.melvetro.socialweb.common.SocialActionFragment
import com.melvetro.socialweb.common.SortOptionsMenuFragment
import com.melvetro.socialweb.common.UnauthorizedLoaderFragment
import com.melvetro.socialweb.conversation.ConversationDetailChildActivity
import com.melvetro.socialweb.conversation.action.AddInternalNoteActivity
import com.melvetro.socialweb.conversation.action.ChangePriorityActivity
import com.melvetro.socialweb.conversation.action.CloseConversationActivity
import com.melvetro.socialweb.conversation.action.ConversationActionActivity
import com.melvetro.socialweb.conversation.action.RejectConversationActivity
import com.melvetro.socialweb.conversation.action.RetweetActivity
import com.melvetro.socialweb.conversation.action.SnoozeConvActivity
import com.melvetro.socialweb.conversation.action.responding.MentionSelectionActivity
import com.melvetro.socialweb.conversation.action.responding.RespondActivity
import com.melvetro.socialweb.conversation.author.AuthorActivity
import com.melvetro.socialweb.conversation.author.AuthorConversationFragment
import com.melvetro.socialweb.conversation.author.AuthorDetailFragment
import com.melvetro.socialweb.conversation.author.AuthorNoteFragment
import com.melvetro.socialweb.conversation.author.AuthorProfileFragment
import com.melvetro.socialweb.conversation.detail.ConversationDetailActivity
import com.melvetro.socialweb.conversation.detail.ConversationDetailFragment
import com.melvetro.socialweb.conversation.detail.MessageListFragment
import com.melvetro.socialweb.conversation.overflowmenu.ConversationOverflowMenuFragment
import com.melvetro.socialweb.conversation.overflowmenu.MessageOverflowMenuFragment
import com.melvetro.socialweb.conversation.overflowmenu.OverflowMenuFragment
import com.melvetro.socialweb.conversation.queue.ApprovableQueueLoaderFragment
import com.melvetro.socialweb.conversation.queue.AssignedQueueLoaderFragment
import com.melvetro.socialweb.conversation.queue.NeedsHelpQueueLoaderFragment
import com.melvetro.socialweb.conversation.queue.PendingQueueLoaderFragment
import com.melvetro.socialweb.conversation.queue.QueueFragment
import com.melvetro.socialweb.conversation.queue.WatchQueueFragment
import com.melvetro.socialweb.conversation.queue.WatchQueueLoaderFragment
import com.melvetro.socialweb.conversation.request.ApprovableConversationsRequest
import com.melvetro.socialweb.conversation.request.AssignedConversationsRequestAction
import com.melvetro.socialweb.conversation.request.AttachTagsRequestAction
import com.melvetro.socialweb.conversation.request.AuthorConversationHistoryRequest
import com.melvetro.socialweb.conversation.request.AuthorDetailsRequest
import com.melvetro.socialweb.conversation.request.ChangeConversationPriorityRequest
import com.melvetro.socialweb.conversation.request.ConversationHistoryRequest
import com.melvetro.socialweb.conversation.request.ConversationResponseDraftRequest
import com.melvetro.socialweb.conversation.request.ConversationStreamRequest
import com.melvetro.socialweb.conversation.request.DefaultTokenRequest
import com.melvetro.socialweb.conversation.request.DeleteImageRequest
import com.melvetro.socialweb.conversation.request.DetachTagsRequestAction
import com.melvetro.socialweb.conversation.request.FriendshipRequest
import com.melvetro.socialweb.conversation.request.ImageUploadRequest
import com.melvetro.socialweb.conversation.request.LiaPrivateMessageInfoRequestAction
import com.melvetro.socialweb.conversation.request.LoadConversationDetailsRequest
import com.melvetro.socialweb.conversation.request.PagedConversationRequest
import com.melvetro.socialweb.conversation.request.PerformSocialActionRequest
import com.melvetro.socialweb.conversation.request.RequestSocialActions
import com.melvetro.socialweb.conversation.request.SaveResponseDraftRequest
import com.melvetro.socialweb.conversation.request.SmartViewAvailableConversationsRequest
import com.melvetro.socialweb.conversation.request.SmartViewNeedsHelpRequest
import com.melvetro.socialweb.conversation.request.SnoozeConversationRequest
import com.melvetro.socialweb.conversation.request.TwitterFollowRequest
import com.melvetro.socialweb.conversation.request.UnsnoozeConversationRequest
import com.melvetro.socialweb.conversation.request.WatchingConversationsRequest
import com.melvetro.socialweb.conversation.request.WorkQueueConversationsRequest
import com.melvetro.socialweb.home.FirebaseNotificationService
import com.melvetro.socialweb.home.HomeActivity
import com.melvetro.socialweb.home.HomePageFragment
import com.melvetro.socialweb.home.HomeScreenFragment
import com.melvetro.socialweb.home.SMMFirebaseInstanceIdService
import com.melvetro.socialweb.home.SupportFragment
import com.melvetro.socialweb.home.menu.DrawerMenuAgentStateItem
import com.melvetro.socialweb.mobile.common.LSWCommonInjectModule
import com.melvetro.socialweb.reach.AssetManagerActivity
import com.melvetro.socialweb.reach.AssetPreviewActivity
import com.melvetro.socialweb.reach.CampaignFilterSelectionActivity
import com.melvetro.socialweb.reach.CarouselFragment
import com.melvetro.socialweb.reach.ChunkUploader
import com.melvetro.socialweb.reach.ContentCreationActivity
import com.melvetro.socialweb.reach.KillSwitchMessageActivity
import com.melvetro.socialweb.reach.MentionsHandler
import com.melvetro.socialweb.reach.PostBundleFragment
import com.melvetro.socialweb.reach.PostStatusActivity
import com.melvetro.socialweb.reach.ReachUsersListActivity
import com.melvetro.socialweb.reach.SchedPostConfirmationActivity
import com.melvetro.socialweb.reach.SchedPostInternalNotesActivity
import com.melvetro.socialweb.reach.ScheduledPostDetailsActivity
import com.melvetro.socialweb.reach.ScheduledPostsFilterActivity
import com.melvetro.socialweb.reach.ScheduledPostsFragment
import com.melvetro.socialweb.reach.ScheduledPostsTabFragment
import com.melvetro.socialweb.reach.SocialHandleSelectionActivity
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
import com.melvetro.socialweb.reach.requests.RequestChunkUploadComplete
import com.melvetro.socialweb.reach.requests.RequestChunkUploadInit
import com.melvetro.socialweb.reach.requests.RequestChunkUploadNext
import com.melvetro.socialweb.reach.requests.RequestClaimToEditPost
import com.melvetro.socialweb.reach.requests.RequestDeleteChannel
import com.melvetro.socialweb.reach.requests.RequestDeletePost
import com.melvetro.socialweb.reach.requests.RequestEmbedDisplay
import com.melvetro.socialweb.reach.requests.RequestImageDownload
import com.melvetro.socialweb.reach.requests.RequestLinkPreviewImageUrl
import com.melvetro.socialweb.reach.requests.RequestMarkAsPosted
import com.melvetro.socialweb.reach.requests.RequestMultiGetAssets
import com.melvetro.socialweb.reach.requests.RequestPostActivity
import com.melvetro.socialweb.reach.requests.RequestPublishingStatus
import com.melvetro.socialweb.reach.requests.RequestReachUsers
import com.melvetro.socialweb.reach.requests.RequestResetToNeedsContent
import com.melvetro.socialweb.reach.requests.RequestSchedPostBodyUpdate
import com.melvetro.socialweb.reach.requests.RequestSchedulePostApprovalFlow
import com.melvetro.socialweb.reach.requests.RequestSchedulePostStepApproval
import com.melvetro.socialweb.reach.requests.RequestScheduledPost
import com.melvetro.socialweb.reach.requests.RequestScheduledPostInstanceUpdate
import com.melvetro.socialweb.reach.requests.RequestScheduledPostLinks
import com.melvetro.socialweb.reach.requests.RequestScheduledPostUpdate
import com.melvetro.socialweb.reach.requests.RequestSendPost
import com.melvetro.socialweb.reach.requests.RequestSendPostForApproval
import com.melvetro.socialweb.reach.requests.RequestSocialChannelsInfo
import com.melvetro.socialweb.reach.requests.RequestUpdateApprovalFlow
import com.melvetro.socialweb.reach.requests.RequestUpdateSchedulingType
import com.melvetro.socialweb.reach.requests.RequestUpdateTags
import com.melvetro.socialweb.reach.requests.RequestUploadAssetToS3
import com.melvetro.socialweb.reach.requests.RequestUploadChunkToS3
import com.melvetro.socialweb.reach.requests.RequestUserVerification
import com.melvetro.socialweb.reach.requests.RequestVideo
import com.melvetro.socialweb.search.SearchFragment
import com.melvetro.socialweb.service.HandleTimeService
import com.melvetro.socialweb.session.CodeVerificationActivity
import com.melvetro.socialweb.session.LoginActivity
import com.melvetro.socialweb.session.ServerUrlActivity
import com.melvetro.socialweb.session.SplashScreenActivity
import com.melvetro.socialweb.settings.NotificationListFragment
import com.melvetro.socialweb.settings.NotificationListLoaderFragment
import com.melvetro.socialweb.smartview.NetworkFilterBottomSheetFragment
import com.melvetro.socialweb.smartview.SmartViewDetailFragment
import com.melvetro.socialweb.smartview.SmartViewDetailLoaderFragment
import com.melvetro.socialweb.smartview.SmartViewFilterActivity
import com.melvetro.socialweb.smartview.SmartViewListFragment
import com.melvetro.socialweb.smartview.SmartViewListLoaderFragment
import com.melvetro.socialweb.smartview.SmartViewLoaderFragment
import com.melvetro.socialweb.smartview.SmartViewQueueActivity
import com.melvetro.socialweb.smartview.SmartViewSortActivity
import com.melvetro.socialweb.tags.ConversationTagsActivity
import com.melvetro.socialweb.tags.ScheduledPostTagsActivity
import com.melvetro.socialweb.tags.TagsDisplayFragment
import com.melvetro.socialweb.tags.TagsSelectionFragment
import com.melvetro.socialweb.workqueue.WorkQueueFragment
import com.melvetro.socialweb.workqueue.WorkQueueListFragment
import com.melvetro.socialweb.workqueue.WorkQueueListLoaderFragment
import com.melvetro.socialweb.workqueue.WorkQueueLoaderFragment
import com.melvetro.socialweb.workqueue.WorkQueueSortOptionsMenuFragment
import com.melvetro.socialwebanalytics.di.LibAppComponent
import author.AuthorConversationItem
import app.message.view.DrilldownMessageView
import app.requests.CacheLoadRequest
import app.requests.ChannelRegisterRequest
import app.search.ConversationListAdapter
import app.search.ConversationSearchRequest
import app.message.view.DrilldownMessageView2
import app.message.view.HistoryItem
import app.message.view.ApprovalEditMessage
import app.message.view.NeedsApprovalItem
import app.message.view.ResponseFailedItem
import app.message.view.SoftAttachItem
import conversation.ConversationCardBinder
import actions.ReachDataSource
import actions.ScheduleDataSource
import actions.TagDataSource
import notifications.FavoriteAction
import notifications.NotificationRow
import notifications.ToggleAction

/**
 * Application-wide injection component: one member-injection method per injectable type.
 */
interface SocialWebComponent {

    /**
     * Collects the three inputs a SocialWebComponent is built from. Each setter returns a
     * ComponentBuilder, so calls can chain, for example
     * setCommonModule(m).setAppModule(a).setLibAppComponent(c).build().
     */
    interface ComponentBuilder {
        /**
         * Supplies the LSWCommonInjectModule from the mobile.common package. The parameter is
         * non-null, so Kotlin callers cannot pass null.
         */
        fun setCommonModule(commonInjectModule: LSWCommonInjectModule): ComponentBuilder
        /**
         * Named for an app module but typed as ObjectMapperModule. That type resolves without an
         * import, so it is declared in this di package.
         */
        fun setAppModule(appModule: ObjectMapperModule): ComponentBuilder
        /**
         * Takes a LibAppComponent from the socialwebanalytics.di package, so an instance of that
         * component has to exist before this setter can be called.
         */
        fun setLibAppComponent(component: LibAppComponent): ComponentBuilder
        /**
         * Called after the setters; every inject method below needs the instance it returns.
         */
        fun build(): SocialWebComponent
    }

    /**
     * Tags activity for conversations. ScheduledPostTagsActivity goes through
     * injectScheduledPostTagsActivity, and the two names do not overload each other.
     */
    fun injectConversationTagsActivity(conversationTagsActivity: ConversationTagsActivity)

    /**
     * Takes an AuthorConversationItem, whatever the queue-config name says.
     */
    fun injectQueueConfig(queueConfig: AuthorConversationItem)

    /**
     * AuthorDetailsRequest is distinct from AuthorConversationHistoryRequest, which is injected
     * through injectConversationHistoryRequest.
     */
    fun injectAuthorDetailsRequest(authorDetailsRequest: AuthorDetailsRequest)

    fun injectRequestSocialChannelsInfo(requestSocialChannelsInfo: RequestSocialChannelsInfo)

    /**
     * One of several S3 and chunk upload types with separate methods: RequestUploadAssetToS3,
     * RequestChunkUploadInit, RequestChunkUploadNext, RequestChunkUploadComplete and ChunkUploader
     * each have their own. Any new upload type needs a method of its own.
     */
    fun injectRequestUploadChunkToS3(requestUploadChunkToS3: RequestUploadChunkToS3)

    /**
     * Takes a SmartViewNeedsHelpRequest, whatever the reach-request name says.
     */
    fun injectConversationReachRequest(conversationReachRequest: SmartViewNeedsHelpRequest)

    /**
     * AuthorDetailFragment, AuthorNoteFragment and AuthorProfileFragment, from the same author
     * package, each use a separate method.
     */
    fun injectAuthorConversationFragment(authorConversationFragment: AuthorConversationFragment)

    /**
     * TagsDisplayFragment, from the same tags package, is injected by injectTagsDisplayFragment
     * instead.
     */
    fun injectTagsSelectionFragment(tagsSelectionFragment: TagsSelectionFragment)

    /**
     * ConversationDetailFragment, from the same detail package, has its own method, so the two
     * fragments are never injected through one call.
     */
    fun injectMessageListFragment(messageListFragment: MessageListFragment)

    /**
     * HomePageFragment and HomeScreenFragment are different types with separate methods, so pick
     * by the exact class.
     */
    fun injectHomePageFragment(homePageFragment: HomePageFragment)

    /**
     * RequestUpdateApprovalFlow is separate from RequestSchedulePostApprovalFlow and
     * RequestSchedulePostStepApproval, each with its own method.
     */
    fun injectRequestUpdateApprovalFlow(requestUpdateApprovalFlow: RequestUpdateApprovalFlow)

    fun injectChangeSentimentActivity(changeSentimentActivity: ChangeSentimentActivity)

    fun injectRequestAllDayParts(requestAllDayParts: RequestAllDayParts)

    /**
     * SortOptionsMenuFragment and WorkQueueSortOptionsMenuFragment are injected through their own
     * methods, not this one.
     */
    fun injectSmartViewSortActivity(smartViewSortActivity: SmartViewSortActivity)

    /**
     * Takes an ApprovableConversationsRequest, whatever the social-request name says.
     */
    fun injectConversationSocialRequest(conversationSocialRequest: ApprovableConversationsRequest)

    fun injectAgentStateFragment(agentStateFragment: AgentStateFragment)

    /**
     * ErrorLoaderFragment and LoaderFragment, from the same common package, go through
     * injectErrorLoaderFragment and injectLoaderFragment.
     */
    fun injectUnauthorizedLoaderFragment(unauthorizedLoaderFragment: UnauthorizedLoaderFragment)

    /**
     * NotificationRow shares the notifications package with FavoriteAction and ToggleAction. Those
     * two go through injectViewStateHolder and injectViewModelStore.
     */
    fun injectNotificationRow(notificationRow: NotificationRow)

    fun injectRejectConversationActivity(rejectConversationActivity: RejectConversationActivity)

    /**
     * Takes an ImageUploadRequest. DeleteImageRequest goes through injectConversationAssignRequest
     * instead.
     */
    fun injectConversationDismissRequest(conversationDismissRequest: ImageUploadRequest)

    /**
     * ConversationOverflowMenuFragment and MessageOverflowMenuFragment have their own methods.
     * Because the names differ, no call is routed here by argument type.
     */
    fun injectOverflowMenuFragment(overflowMenuFragment: OverflowMenuFragment)

    /**
     * ChunkUploader sits in the reach package while the chunk-upload requests sit in
     * reach.requests, and each is injected through a separate call.
     */
    fun injectChunkUploader(chunkUploader: ChunkUploader)

    /**
     * The queue loader fragments each have a separate method: assigned, needs-help, approvable,
     * pending and watch. None of them shares one.
     */
    fun injectAssignedQueueLoaderFragment(assignedQueueLoaderFragment: AssignedQueueLoaderFragment)

    fun injectConversationOverflowMenuFragment(conversationOverflowMenuFragment: ConversationOverflowMenuFragment)

    fun injectSocialActionFragment(socialActionFragment: SocialActionFragment)

    /**
     * Takes ConversationHistoryRequest itself. The similarly named
     * injectConversationHistoryRequest takes AuthorConversationHistoryRequest, so match the
     * parameter type, not the name.
     */
    fun injectConversationRequestBase(conversationRequestBase: ConversationHistoryRequest)

    /**
     * MentionSelectionActivity is injected separately through injectMentionSelectionActivity.
     */
    fun injectMentionsHandler(mentionsHandler: MentionsHandler)

    fun injectNeedsHelpQueueLoaderFragment(needsHelpQueueLoaderFragment: NeedsHelpQueueLoaderFragment)

    fun injectApprovableQueueLoaderFragment(approvableQueueLoaderFragment: ApprovableQueueLoaderFragment)

    /**
     * Takes an ApprovalEditMessage, whatever the method name says.
     */
    fun injectAnalyticsModule(analyticsModule: ApprovalEditMessage)

    fun injectRequestAddInternalNote(requestAddInternalNote: RequestAddInternalNote)

    fun injectSchedPostInternalNotesActivity(schedPostInternalNotesActivity: SchedPostInternalNotesActivity)

    /**
     * Takes a LiaPrivateMessageInfoRequestAction, whatever the reply-request name says.
     */
    fun injectConversationReplyRequest(conversationReplyRequest: LiaPrivateMessageInfoRequestAction)

    /**
     * LoginActivity, ServerUrlActivity and CodeVerificationActivity, from the same session
     * package, have their own methods.
     */
    fun injectSplashScreenActivity(splashScreenActivity: SplashScreenActivity)

    fun injectMessageOverflowMenuFragment(messageOverflowMenuFragment: MessageOverflowMenuFragment)

    /**
     * RequestAddChannel and RequestDeleteChannel are separate types with separate methods.
     */
    fun injectRequestAddChannel(requestAddChannel: RequestAddChannel)

    fun injectRequestAdHocPostCreation(requestAdHocPostCreation: RequestAdHocPostCreation)

    fun injectRequestResetToNeedsContent(requestResetToNeedsContent: RequestResetToNeedsContent)

    fun injectWatchQueueLoaderFragment(watchQueueLoaderFragment: WatchQueueLoaderFragment)

    fun injectWorkQueueFragment(workQueueFragment: WorkQueueFragment)

    fun injectRequestScheduledPostInstanceUpdate(requestScheduledPostInstanceUpdate: RequestScheduledPostInstanceUpdate)

    fun injectScheduledPostTagsActivity(scheduledPostTagsActivity: ScheduledPostTagsActivity)

    /**
     * Takes a DeleteImageRequest, not an assign request. ImageUploadRequest uses
     * injectConversationDismissRequest.
     */
    fun injectConversationAssignRequest(conversationAssignRequest: DeleteImageRequest)

    fun injectWorkQueueListFragment(workQueueListFragment: WorkQueueListFragment)

    fun injectPostBundleFragment(postBundleFragment: PostBundleFragment)

    fun injectAssetPreviewActivity(assetPreviewActivity: AssetPreviewActivity)

    /**
     * RequestSendPost goes through injectRequestSendPost, so the approval and direct send requests
     * never share a call.
     */
    fun injectRequestSendPostForApproval(requestSendPostForApproval: RequestSendPostForApproval)

    /**
     * Takes an UnsnoozeConversationRequest. SnoozeConversationRequest goes through
     * injectConversationAuthorRequest.
     */
    fun injectConversationEscalateRequest(conversationEscalateRequest: UnsnoozeConversationRequest)

    fun injectNetworkFilterBottomSheetFragment(networkFilterBottomSheetFragment: NetworkFilterBottomSheetFragment)

    fun injectRequestCancelApprovalPost(requestCancelApprovalPost: RequestCancelApprovalPost)

    /**
     * Takes a NeedsApprovalItem from app.message.view, whatever the storage-module name says.
     */
    fun injectStorageModule(storageModule: NeedsApprovalItem)

    /**
     * Takes a SmartViewAvailableConversationsRequest, whatever the mention-request name says.
     */
    fun injectConversationMentionRequest(conversationMentionRequest: SmartViewAvailableConversationsRequest)

    fun injectAddInternalNoteActivity(addInternalNoteActivity: AddInternalNoteActivity)

    fun injectRequestChunkUploadInit(requestChunkUploadInit: RequestChunkUploadInit)

    /**
     * Separate from injectBaseInjectionActivity. The two have different names and do not overload
     * each other, so the caller's choice of name decides which one runs.
     */
    fun injectPreCacheInitBaseInjectionActivity(preCacheInitBaseInjectionActivity: PreCacheInitBaseInjectionActivity)

    /**
     * Takes a SaveResponseDraftRequest. ConversationResponseDraftRequest goes through
     * injectConversationRetweetRequest.
     */
    fun injectConversationPriorityRequest(conversationPriorityRequest: SaveResponseDraftRequest)

    /**
     * Takes a WorkQueueConversationsRequest, whatever the tag-request name says.
     */
    fun injectConversationTagRequest(conversationTagRequest: WorkQueueConversationsRequest)

    /**
     * Takes a ConversationListAdapter from app.search, the same package as
     * ConversationSearchRequest.
     */
    fun injectSocialMediaClient(socialMediaClient: ConversationListAdapter)

    /**
     * WatchQueueFragment has its own method, injectWatchQueueFragment. These names do not overload
     * each other, so the caller chooses by name.
     */
    fun injectQueueFragment(queueFragment: QueueFragment)

    /**
     * Takes a ResponseFailedItem from app.message.view, whatever the scheduler-module name says.
     */
    fun injectSchedulerModule(schedulerModule: ResponseFailedItem)

    fun injectRequestUserVerification(requestUserVerification: RequestUserVerification)

    fun injectAnalyticsConversationsFragment(analyticsConversationsFragment: AnalyticsConversationsFragment)

    fun injectRequestChunkUploadNext(requestChunkUploadNext: RequestChunkUploadNext)

    /**
     * Accepts any value typed as BaseFragment. The other fragment methods have different names, so
     * no call is routed between them automatically.
     */
    fun injectBaseFragment(baseFragment: BaseFragment)

    fun injectSmartViewDetailLoaderFragment(smartViewDetailLoaderFragment: SmartViewDetailLoaderFragment)

    fun injectResponseTemplatesFragment(responseTemplatesFragment: ResponseTemplatesFragment)

    fun injectRequestSchedPostBodyUpdate(requestSchedPostBodyUpdate: RequestSchedPostBodyUpdate)

    /**
     * Takes a WatchingConversationsRequest, whatever the filter-request name says.
     */
    fun injectConversationFilterRequest(conversationFilterRequest: WatchingConversationsRequest)

    /**
     * ConversationDetailChildActivity is injected by injectConversationDetailChildActivity, not
     * here.
     */
    fun injectConversationDetailActivity(conversationDetailActivity: ConversationDetailActivity)

    fun injectKillSwitchMessageActivity(killSwitchMessageActivity: KillSwitchMessageActivity)

    fun injectAuthorProfileFragment(authorProfileFragment: AuthorProfileFragment)

    fun injectRequestImageDownload(requestImageDownload: RequestImageDownload)

    fun injectWorkQueueLoaderFragment(workQueueLoaderFragment: WorkQueueLoaderFragment)

    fun injectRequestAllMentions(requestAllMentions: RequestAllMentions)

    /**
     * Takes a DrilldownMessageView2. The plain DrilldownMessageView uses the first
     * injectLoggingModule overload.
     */
    fun injectNetworkModule(networkModule: DrilldownMessageView2)

    fun injectRequestChunkUploadComplete(requestChunkUploadComplete: RequestChunkUploadComplete)

    fun injectServerUrlActivity(serverUrlActivity: ServerUrlActivity)

    fun injectLoginActivity(loginActivity: LoginActivity)

    /**
     * Takes a SnoozeConversationRequest, whatever the author-request name says.
     */
    fun injectConversationAuthorRequest(conversationAuthorRequest: SnoozeConversationRequest)

    fun injectNotificationListFragment(notificationListFragment: NotificationListFragment)

    fun injectSmartViewQueueActivity(smartViewQueueActivity: SmartViewQueueActivity)

    fun injectWorkQueueSortOptionsMenuFragment(workQueueSortOptionsMenuFragment: WorkQueueSortOptionsMenuFragment)

    fun injectMentionSelectionActivity(mentionSelectionActivity: MentionSelectionActivity)

    /**
     * BaseInjectionActivity is not imported, so like ObjectMapperModule it is declared in this di
     * package.
     */
    fun injectBaseInjectionActivity(baseInjectionActivity: BaseInjectionActivity)

    fun injectRequestUpdateTags(requestUpdateTags: RequestUpdateTags)

    fun injectRequestSchedulePostApprovalFlow(requestSchedulePostApprovalFlow: RequestSchedulePostApprovalFlow)

    fun injectRequestDeleteChannel(requestDeleteChannel: RequestDeleteChannel)

    fun injectAgentStateOverlayFragment(agentStateOverlayFragment: AgentStateOverlayFragment)

    /**
     * Takes a DetachTagsRequestAction. AttachTagsRequestAction goes through
     * injectConversationBulkRequest.
     */
    fun injectConversationMoveRequest(conversationMoveRequest: DetachTagsRequestAction)

    fun injectSnoozeConvActivity(snoozeConvActivity: SnoozeConvActivity)

    /**
     * Takes a LoadConversationDetailsRequest, whatever the link-request name says.
     */
    fun injectConversationLinkRequest(conversationLinkRequest: LoadConversationDetailsRequest)

    fun injectHandleTimeService(handleTimeService: HandleTimeService)

    fun injectRequestDeletePost(requestDeletePost: RequestDeletePost)

    /**
     * Takes a ChangeConversationPriorityRequest, not a close request. CloseConversationActivity
     * uses injectCloseConversationActivity.
     */
    fun injectConversationCloseRequest(conversationCloseRequest: ChangeConversationPriorityRequest)

    fun injectRequestClaimToEditPost(requestClaimToEditPost: RequestClaimToEditPost)

    fun injectRequestScheduledPostLinks(requestScheduledPostLinks: RequestScheduledPostLinks)

    /**
     * ReachDataSource, ScheduleDataSource and TagDataSource come from the actions package, and
     * each has its own method.
     */
    fun injectReachDataSource(reachDataSource: ReachDataSource)

    fun injectRequestScheduledPost(requestScheduledPost: RequestScheduledPost)

    fun injectRequestSchedulePostStepApproval(requestSchedulePostStepApproval: RequestSchedulePostStepApproval)

    fun injectRequestMarkAsPosted(requestMarkAsPosted: RequestMarkAsPosted)

    fun injectRetweetActivity(retweetActivity: RetweetActivity)

    fun injectTagsDisplayFragment(tagsDisplayFragment: TagsDisplayFragment)

    /**
     * Takes a ChannelRegisterRequest from app.requests, whatever the channel-client name says.
     */
    fun injectChannelClient(channelClient: ChannelRegisterRequest)

    fun injectConversationDetailFragment(conversationDetailFragment: ConversationDetailFragment)

    fun injectRequestUpdateSchedulingType(requestUpdateSchedulingType: RequestUpdateSchedulingType)

    fun injectRequestAllApprovalRules(requestAllApprovalRules: RequestAllApprovalRules)

    fun injectScheduleDataSource(scheduleDataSource: ScheduleDataSource)

    fun injectSmartViewFilterActivity(smartViewFilterActivity: SmartViewFilterActivity)

    fun injectReachUsersListActivity(reachUsersListActivity: ReachUsersListActivity)

    fun injectHomeScreenFragment(homeScreenFragment: HomeScreenFragment)

    /**
     * This is the first of two injectLoggingModule overloads. Kotlin picks between them by the
     * argument's static type at compile time, so a DrilldownMessageView lands here and a
     * ConversationSearchRequest lands on the next one. An argument typed as a subtype of both
     * would make the call ambiguous and fail to compile.
     */
    fun injectLoggingModule(loggingModule: DrilldownMessageView)

    fun injectPendingQueueLoaderFragment(pendingQueueLoaderFragment: PendingQueueLoaderFragment)

    /**
     * This is the second overload, for ConversationSearchRequest. injectConversationSearchRequest
     * takes PagedConversationRequest instead.
     */
    fun injectLoggingModule(loggingModule: ConversationSearchRequest)

    fun injectRequestEmbedDisplay(requestEmbedDisplay: RequestEmbedDisplay)

    /**
     * Takes a ConversationCardBinder, whatever the repository name says.
     */
    fun injectPostRepository(postRepository: ConversationCardBinder)

    fun injectScheduledPostDetailsActivity(scheduledPostDetailsActivity: ScheduledPostDetailsActivity)

    fun injectWorkQueueListLoaderFragment(workQueueListLoaderFragment: WorkQueueListLoaderFragment)

    fun injectRequestUploadAssetToS3(requestUploadAssetToS3: RequestUploadAssetToS3)

    fun injectRequestReachUsers(requestReachUsers: RequestReachUsers)

    fun injectSMMFirebaseInstanceIdService(smmFirebaseInstanceIdService: SMMFirebaseInstanceIdService)

    fun injectPostStatusActivity(postStatusActivity: PostStatusActivity)

    /**
     * Receives the application object. As with every method here, the component has to be built
     * before this call can be made.
     */
    fun injectLSWApplication(lswApplication: LSWApplication)

    fun injectAuthorActivity(authorActivity: AuthorActivity)

    fun injectRequestSocialActions(requestSocialActions: RequestSocialActions)

    /**
     * Takes a FavoriteAction from the notifications package, whatever the view-state name says.
     */
    fun injectViewStateHolder(viewStateHolder: FavoriteAction)

    fun injectFilteredResponseTemplatesListFragment(filteredResponseTemplatesListFragment: FilteredResponseTemplatesListFragment)

    fun injectChangePriorityActivity(changePriorityActivity: ChangePriorityActivity)

    fun injectSocialHandleSelectionActivity(socialHandleSelectionActivity: SocialHandleSelectionActivity)

    fun injectNotificationListLoaderFragment(notificationListLoaderFragment: NotificationListLoaderFragment)

    fun injectSmartViewLoaderFragment(smartViewLoaderFragment: SmartViewLoaderFragment)

    fun injectRequestPublishingStatus(requestPublishingStatus: RequestPublishingStatus)

    /**
     * Takes AuthorConversationHistoryRequest. The plain ConversationHistoryRequest goes through
     * injectConversationRequestBase.
     */
    fun injectConversationHistoryRequest(conversationHistoryRequest: AuthorConversationHistoryRequest)

    fun injectRequestActionOnPost(requestActionOnPost: RequestActionOnPost)

    /**
     * Takes a CacheLoadRequest from app.requests, whatever the session-repository name says.
     */
    fun injectSessionRepository(sessionRepository: CacheLoadRequest)

    fun injectSmartViewListLoaderFragment(smartViewListLoaderFragment: SmartViewListLoaderFragment)

    fun injectScheduledPostsTabFragment(scheduledPostsTabFragment: ScheduledPostsTabFragment)

    /**
     * Takes a HistoryItem from app.message.view, whatever the thread-module name says.
     */
    fun injectThreadModule(threadModule: HistoryItem)

    fun injectRequestAssetUpload(requestAssetUpload: RequestAssetUpload)

    fun injectSortOptionsMenuFragment(sortOptionsMenuFragment: SortOptionsMenuFragment)

    /**
     * Takes an AssignedConversationsRequestAction, whatever the export-request name says.
     */
    fun injectConversationExportRequest(conversationExportRequest: AssignedConversationsRequestAction)

    fun injectRespondActivity(respondActivity: RespondActivity)

    fun injectCampaignFilterSelectionActivity(campaignFilterSelectionActivity: CampaignFilterSelectionActivity)

    fun injectErrorLoaderFragment(errorLoaderFragment: ErrorLoaderFragment)

    fun injectDrawerMenuAgentStateItem(drawerMenuAgentStateItem: DrawerMenuAgentStateItem)

    fun injectCarouselFragment(carouselFragment: CarouselFragment)

    fun injectRequestAllCampaigns(requestAllCampaigns: RequestAllCampaigns)

    fun injectCodeVerificationActivity(codeVerificationActivity: CodeVerificationActivity)

    /**
     * Takes a PagedConversationRequest. A ConversationSearchRequest goes through the second
     * injectLoggingModule overload.
     */
    fun injectConversationSearchRequest(conversationSearchRequest: PagedConversationRequest)

    fun injectSearchFragment(searchFragment: SearchFragment)

    fun injectRequestScheduledPostUpdate(requestScheduledPostUpdate: RequestScheduledPostUpdate)

    /**
     * Takes a PerformSocialActionRequest. RequestSocialActions uses injectRequestSocialActions.
     */
    fun injectConversationSnoozeRequest(conversationSnoozeRequest: PerformSocialActionRequest)

    /**
     * Takes a FriendshipRequest, whatever the flag-request name says.
     */
    fun injectConversationFlagRequest(conversationFlagRequest: FriendshipRequest)

    fun injectScheduledPostsFragment(scheduledPostsFragment: ScheduledPostsFragment)

    fun injectAssetManagerActivity(assetManagerActivity: AssetManagerActivity)

    fun injectAuthorNoteFragment(authorNoteFragment: AuthorNoteFragment)

    fun injectConversationDetailChildActivity(conversationDetailChildActivity: ConversationDetailChildActivity)

    /**
     * Takes a TwitterFollowRequest, whatever the read-request name says.
     */
    fun injectConversationReadRequest(conversationReadRequest: TwitterFollowRequest)

    fun injectConversationActionActivity(conversationActionActivity: ConversationActionActivity)

    fun injectRequestVideo(requestVideo: RequestVideo)

    fun injectWatchQueueFragment(watchQueueFragment: WatchQueueFragment)

    fun injectRequestAllScheduledPosts(requestAllScheduledPosts: RequestAllScheduledPosts)

    fun injectAuthorDetailFragment(authorDetailFragment: AuthorDetailFragment)

    /**
     * Takes a ConversationStreamRequest, whatever the reopen-request name says.
     */
    fun injectConversationReopenRequest(conversationReopenRequest: ConversationStreamRequest)

    fun injectRequestAllAssets(requestAllAssets: RequestAllAssets)

    fun injectRequestPostActivity(requestPostActivity: RequestPostActivity)

    fun injectSupportFragment(supportFragment: SupportFragment)

    fun injectSmartViewDetailFragment(smartViewDetailFragment: SmartViewDetailFragment)

    /**
     * Takes an AttachTagsRequestAction. Its detach counterpart goes through
     * injectConversationMoveRequest.
     */
    fun injectConversationBulkRequest(conversationBulkRequest: AttachTagsRequestAction)

    fun injectTagDataSource(tagDataSource: TagDataSource)

    fun injectRequestAddAssetToCampaign(requestAddAssetToCampaign: RequestAddAssetToCampaign)

    fun injectSchedPostConfirmationActivity(schedPostConfirmationActivity: SchedPostConfirmationActivity)

    fun injectCloseConversationActivity(closeConversationActivity: CloseConversationActivity)

    /**
     * Takes a DefaultTokenRequest, whatever the reassign-request name says.
     */
    fun injectConversationReassignRequest(conversationReassignRequest: DefaultTokenRequest)

    fun injectRequestMultiGetAssets(requestMultiGetAssets: RequestMultiGetAssets)

    fun injectScheduledPostsFilterActivity(scheduledPostsFilterActivity: ScheduledPostsFilterActivity)

    fun injectRequestSendPost(requestSendPost: RequestSendPost)

    /**
     * Takes a SoftAttachItem from app.message.view, whatever the clock-module name says.
     */
    fun injectClockModule(clockModule: SoftAttachItem)

    fun injectLoaderFragment(loaderFragment: LoaderFragment)

    /**
     * Takes a ConversationResponseDraftRequest. RetweetActivity uses injectRetweetActivity, and
     * SaveResponseDraftRequest uses injectConversationPriorityRequest.
     */
    fun injectConversationRetweetRequest(conversationRetweetRequest: ConversationResponseDraftRequest)

    fun injectSmartViewListFragment(smartViewListFragment: SmartViewListFragment)

    /**
     * Takes a ToggleAction from the notifications package, whatever the view-model-store name
     * says.
     */
    fun injectViewModelStore(viewModelStore: ToggleAction)

    /**
     * SMMFirebaseInstanceIdService is injected through injectSMMFirebaseInstanceIdService, not
     * here.
     */
    fun injectFirebaseNotificationService(firebaseNotificationService: FirebaseNotificationService)

    fun injectHomeActivity(homeActivity: HomeActivity)

    fun injectContentCreationActivity(contentCreationActivity: ContentCreationActivity)

    /**
     * Every method here is abstract, so each implementation must provide all of them. A new
     * injectable type needs a method of its own here.
     */
    fun injectRequestLinkPreviewImageUrl(requestLinkPreviewImageUrl: RequestLinkPreviewImageUrl)
}
