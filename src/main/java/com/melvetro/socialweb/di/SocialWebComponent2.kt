/*
 * Builds the app's dependency graph once and hands its pieces out on request. A caller gets a
 * Builder from builder(), sets the common module, the ObjectMapperModule and a ready
 * LibAppComponent, and then build() runs the private constructor, whose property initializers
 * create each shared object exactly once in declaration order. After that, each inject call only
 * copies references from those properties into its target, so two screens given userRepo or bus
 * hold the very same object and share whatever state it keeps. Several inject methods first call a
 * base one, such as injectBaseInjectionActivity, injectLoaderFragment or
 * injectPreCacheInitBaseInjectionActivity, so that a subtype gets its parent's members before its
 * own. Picasso alone is fetched anew at each use through picasso().
 */
package com.melvetro.socialweb.di

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.agentState.AgentStateFragment
import com.melvetro.socialweb.agentState.AgentStateOverlayFragment
import com.melvetro.socialweb.analytics.AnalyticsConversationsFragment
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.BaseFragment
import com.melvetro.socialweb.common.BaseFragment_MembersInjector
import com.melvetro.socialweb.common.ChangeSentimentActivity
import com.melvetro.socialweb.common.ChangeSentimentActivity_MembersInjector
import com.melvetro.socialweb.common.ContextBoundFactory
import com.melvetro.socialweb.common.ErrorLoaderFragment
import com.melvetro.socialweb.common.FilteredResponseTemplatesListFragment
import com.melvetro.socialweb.common.FilteredResponseTemplatesListFragment_MembersInjector
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.common.LoaderFragment_MembersInjector
import com.melvetro.socialweb.common.PreCacheInitBaseInjectionActivity
import com.melvetro.socialweb.common.PreCacheInitBaseInjectionActivity_MembersInjector
import com.melvetro.socialweb.common.ResponseTemplatesFragment
import com.melvetro.socialweb.common.ResponseTemplatesFragment_MembersInjector
import com.melvetro.socialweb.common.SocialActionFragment
import com.melvetro.socialweb.common.SocialActionFragment_MembersInjector
import com.melvetro.socialweb.common.SortOptionsMenuFragment
import com.melvetro.socialweb.common.SortOptionsMenuFragment_MembersInjector
import com.melvetro.socialweb.common.UnauthorizedLoaderFragment
import com.melvetro.socialweb.conversation.ConversationDetailChildActivity
import com.melvetro.socialweb.conversation.action.AddInternalNoteActivity
import com.melvetro.socialweb.conversation.action.AddInternalNoteActivity_MembersInjector
import com.melvetro.socialweb.conversation.action.ChangePriorityActivity
import com.melvetro.socialweb.conversation.action.CloseConversationActivity
import com.melvetro.socialweb.conversation.action.ConversationActionActivity
import com.melvetro.socialweb.conversation.action.RejectConversationActivity
import com.melvetro.socialweb.conversation.action.RetweetActivity
import com.melvetro.socialweb.conversation.action.RetweetActivity_MembersInjector
import com.melvetro.socialweb.conversation.action.SnoozeConvActivity
import com.melvetro.socialweb.conversation.action.responding.MentionSelectionActivity
import com.melvetro.socialweb.conversation.action.responding.RespondActivity
import com.melvetro.socialweb.conversation.action.responding.RespondActivity_MembersInjector
import com.melvetro.socialweb.conversation.author.AuthorActivity
import com.melvetro.socialweb.conversation.author.AuthorConversationFragment
import com.melvetro.socialweb.conversation.author.AuthorDetailFragment
import com.melvetro.socialweb.conversation.author.AuthorNoteFragment
import com.melvetro.socialweb.conversation.author.AuthorProfileFragment
import com.melvetro.socialweb.conversation.detail.ConversationDetailActivity
import com.melvetro.socialweb.conversation.detail.ConversationDetailFragment
import com.melvetro.socialweb.conversation.detail.MessageListFragment
import com.melvetro.socialweb.conversation.overflowmenu.ConversationOverflowMenuFragment
import com.melvetro.socialweb.conversation.overflowmenu.ConversationOverflowMenuFragment_MembersInjector
import com.melvetro.socialweb.conversation.overflowmenu.MessageOverflowMenuFragment
import com.melvetro.socialweb.conversation.overflowmenu.MessageOverflowMenuFragment_MembersInjector
import com.melvetro.socialweb.conversation.overflowmenu.OverflowMenuFragment
import com.melvetro.socialweb.conversation.overflowmenu.OverflowMenuFragment_MembersInjector
import com.melvetro.socialweb.conversation.queue.ApprovableQueueLoaderFragment
import com.melvetro.socialweb.conversation.queue.AssignedQueueLoaderFragment
import com.melvetro.socialweb.conversation.queue.NeedsHelpQueueLoaderFragment
import com.melvetro.socialweb.conversation.queue.PendingQueueLoaderFragment
import com.melvetro.socialweb.conversation.queue.QueueFragment
import com.melvetro.socialweb.conversation.queue.WatchQueueFragment
import com.melvetro.socialweb.conversation.queue.WatchQueueLoaderFragment
import com.melvetro.socialweb.conversation.request.ApprovableConversationsRequest
import com.melvetro.socialweb.conversation.request.ApprovableConversationsRequestInjector
import com.melvetro.socialweb.conversation.request.AssignedConversationsRequestAction
import com.melvetro.socialweb.conversation.request.AssignedConversationsRequestActionInjector
import com.melvetro.socialweb.conversation.request.AttachTagsRequestAction
import com.melvetro.socialweb.conversation.request.AttachTagsRequestActionInjector
import com.melvetro.socialweb.conversation.request.AuthorConversationHistoryRequest
import com.melvetro.socialweb.conversation.request.AuthorConversationHistoryRequestInjector
import com.melvetro.socialweb.conversation.request.AuthorDetailsRequest
import com.melvetro.socialweb.conversation.request.AuthorDetailsRequestInjector
import com.melvetro.socialweb.conversation.request.ChangeConversationPriorityRequest
import com.melvetro.socialweb.conversation.request.ChangeConversationPriorityRequestInjector
import com.melvetro.socialweb.conversation.request.ConversationHistoryRequest
import com.melvetro.socialweb.conversation.request.ConversationHistoryRequestInjector
import com.melvetro.socialweb.conversation.request.ConversationResponseDraftRequest
import com.melvetro.socialweb.conversation.request.ConversationResponseDraftRequestInjector
import com.melvetro.socialweb.conversation.request.ConversationStreamRequest
import com.melvetro.socialweb.conversation.request.ConversationStreamRequestInjector
import com.melvetro.socialweb.conversation.request.DefaultTokenRequest
import com.melvetro.socialweb.conversation.request.DefaultTokenRequestInjector
import com.melvetro.socialweb.conversation.request.DeleteImageRequest
import com.melvetro.socialweb.conversation.request.DeleteImageRequestInjector
import com.melvetro.socialweb.conversation.request.DetachTagsRequestAction
import com.melvetro.socialweb.conversation.request.DetachTagsRequestActionInjector
import com.melvetro.socialweb.conversation.request.FriendshipRequest
import com.melvetro.socialweb.conversation.request.FriendshipRequestInjector
import com.melvetro.socialweb.conversation.request.ImageUploadRequest
import com.melvetro.socialweb.conversation.request.ImageUploadRequestInjector
import com.melvetro.socialweb.conversation.request.LiaPrivateMessageInfoRequestAction
import com.melvetro.socialweb.conversation.request.LiaPrivateMessageInfoRequestActionInjector
import com.melvetro.socialweb.conversation.request.LoadConversationDetailsRequest
import com.melvetro.socialweb.conversation.request.LoadConversationDetailsRequestInjector
import com.melvetro.socialweb.conversation.request.PagedConversationRequest
import com.melvetro.socialweb.conversation.request.PagedConversationRequestInjector
import com.melvetro.socialweb.conversation.request.PerformSocialActionRequest
import com.melvetro.socialweb.conversation.request.PerformSocialActionRequestInjector
import com.melvetro.socialweb.conversation.request.RequestSocialActions
import com.melvetro.socialweb.conversation.request.RequestSocialActionsInjector
import com.melvetro.socialweb.conversation.request.SaveResponseDraftRequest
import com.melvetro.socialweb.conversation.request.SaveResponseDraftRequestInjector
import com.melvetro.socialweb.conversation.request.SmartViewAvailableConversationsRequest
import com.melvetro.socialweb.conversation.request.SmartViewAvailableConversationsRequestInjector
import com.melvetro.socialweb.conversation.request.SmartViewNeedsHelpRequest
import com.melvetro.socialweb.conversation.request.SmartViewNeedsHelpRequestInjector
import com.melvetro.socialweb.conversation.request.SnoozeConversationRequest
import com.melvetro.socialweb.conversation.request.SnoozeConversationRequestInjector
import com.melvetro.socialweb.conversation.request.TwitterFollowRequest
import com.melvetro.socialweb.conversation.request.TwitterFollowRequestInjector
import com.melvetro.socialweb.conversation.request.UnsnoozeConversationRequest
import com.melvetro.socialweb.conversation.request.UnsnoozeConversationRequestInjector
import com.melvetro.socialweb.conversation.request.WatchingConversationsRequest
import com.melvetro.socialweb.conversation.request.WatchingConversationsRequestInjector
import com.melvetro.socialweb.conversation.request.WorkQueueConversationsRequest
import com.melvetro.socialweb.conversation.request.WorkQueueConversationsRequestInjector
import com.melvetro.socialweb.home.FirebaseNotificationService
import com.melvetro.socialweb.home.FirebaseNotificationService_MembersInjector
import com.melvetro.socialweb.home.HomeActivity
import com.melvetro.socialweb.home.HomeActivity_MembersInjector
import com.melvetro.socialweb.home.HomePageFragment
import com.melvetro.socialweb.home.HomePageFragment_MembersInjector
import com.melvetro.socialweb.home.HomeScreenFragment
import com.melvetro.socialweb.home.HomeScreenFragment_MembersInjector
import com.melvetro.socialweb.home.SMMFirebaseInstanceIdService
import com.melvetro.socialweb.home.SMMFirebaseInstanceIdService_MembersInjector
import com.melvetro.socialweb.home.SupportFragment
import com.melvetro.socialweb.home.SupportFragment_MembersInjector
import com.melvetro.socialweb.home.menu.DrawerMenuAgentStateItem
import com.melvetro.socialweb.home.menu.DrawerMenuAgentStateItem_MembersInjector
import com.melvetro.socialweb.mobile.common.LSWCommonInjectModule
import com.melvetro.socialweb.mobile.common.LSWCommonInjectModule_ProvideBusFactory
import com.melvetro.socialweb.mobile.common.LSWCommonInjectModule_ProvideContextFactory
import com.melvetro.socialweb.mobile.common.LSWCommonInjectModule_ProvideSafeObjectMapperFactory
import com.melvetro.socialweb.mobile.common.LSWCommonInjectModule_ProviderPicassoFactory
import com.melvetro.socialweb.reach.AssetManagerActivity
import com.melvetro.socialweb.reach.AssetManagerActivity_MembersInjector
import com.melvetro.socialweb.reach.AssetPreviewActivity
import com.melvetro.socialweb.reach.AssetPreviewActivity_MembersInjector
import com.melvetro.socialweb.reach.CampaignFilterSelectionActivity
import com.melvetro.socialweb.reach.CampaignFilterSelectionActivity_MembersInjector
import com.melvetro.socialweb.reach.CarouselFragment
import com.melvetro.socialweb.reach.CarouselFragment_MembersInjector
import com.melvetro.socialweb.reach.ChunkUploader
import com.melvetro.socialweb.reach.ChunkUploader_MembersInjector
import com.melvetro.socialweb.reach.ContentCreationActivity
import com.melvetro.socialweb.reach.ContentCreationActivity_MembersInjector
import com.melvetro.socialweb.reach.KillSwitchMessageActivity
import com.melvetro.socialweb.reach.KillSwitchMessageActivity_MembersInjector
import com.melvetro.socialweb.reach.MentionsHandler
import com.melvetro.socialweb.reach.MentionsHandler_MembersInjector
import com.melvetro.socialweb.reach.PostBundleFragment
import com.melvetro.socialweb.reach.PostBundleFragment_MembersInjector
import com.melvetro.socialweb.reach.PostStatusActivity
import com.melvetro.socialweb.reach.PostStatusActivity_MembersInjector
import com.melvetro.socialweb.reach.ReachUsersListActivity
import com.melvetro.socialweb.reach.ReachUsersListActivity_MembersInjector
import com.melvetro.socialweb.reach.SchedPostConfirmationActivity
import com.melvetro.socialweb.reach.SchedPostConfirmationActivity_MembersInjector
import com.melvetro.socialweb.reach.SchedPostInternalNotesActivity
import com.melvetro.socialweb.reach.SchedPostInternalNotesActivity_MembersInjector
import com.melvetro.socialweb.reach.ScheduledPostDetailsActivity
import com.melvetro.socialweb.reach.ScheduledPostDetailsActivity_MembersInjector
import com.melvetro.socialweb.reach.ScheduledPostsFilterActivity
import com.melvetro.socialweb.reach.ScheduledPostsFilterActivity_MembersInjector
import com.melvetro.socialweb.reach.ScheduledPostsFragment
import com.melvetro.socialweb.reach.ScheduledPostsFragment_MembersInjector
import com.melvetro.socialweb.reach.ScheduledPostsTabFragment
import com.melvetro.socialweb.reach.ScheduledPostsTabFragment_MembersInjector
import com.melvetro.socialweb.reach.SocialHandleSelectionActivity
import com.melvetro.socialweb.reach.SocialHandleSelectionActivity_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestActionOnPost
import com.melvetro.socialweb.reach.requests.RequestActionOnPost_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestAdHocPostCreation
import com.melvetro.socialweb.reach.requests.RequestAdHocPostCreation_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestAddAssetToCampaign
import com.melvetro.socialweb.reach.requests.RequestAddAssetToCampaign_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestAddChannel
import com.melvetro.socialweb.reach.requests.RequestAddChannel_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestAddInternalNote
import com.melvetro.socialweb.reach.requests.RequestAddInternalNote_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestAllApprovalRules
import com.melvetro.socialweb.reach.requests.RequestAllApprovalRules_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestAllAssets
import com.melvetro.socialweb.reach.requests.RequestAllAssets_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestAllCampaigns
import com.melvetro.socialweb.reach.requests.RequestAllCampaigns_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestAllDayParts
import com.melvetro.socialweb.reach.requests.RequestAllDayParts_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestAllMentions
import com.melvetro.socialweb.reach.requests.RequestAllMentions_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestAllScheduledPosts
import com.melvetro.socialweb.reach.requests.RequestAllScheduledPosts_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestAssetUpload
import com.melvetro.socialweb.reach.requests.RequestAssetUpload_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestCancelApprovalPost
import com.melvetro.socialweb.reach.requests.RequestCancelApprovalPost_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestChunkUploadComplete
import com.melvetro.socialweb.reach.requests.RequestChunkUploadComplete_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestChunkUploadInit
import com.melvetro.socialweb.reach.requests.RequestChunkUploadInit_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestChunkUploadNext
import com.melvetro.socialweb.reach.requests.RequestChunkUploadNext_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestClaimToEditPost
import com.melvetro.socialweb.reach.requests.RequestClaimToEditPost_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestDeleteChannel
import com.melvetro.socialweb.reach.requests.RequestDeleteChannel_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestDeletePost
import com.melvetro.socialweb.reach.requests.RequestDeletePost_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestEmbedDisplay
import com.melvetro.socialweb.reach.requests.RequestEmbedDisplay_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestImageDownload
import com.melvetro.socialweb.reach.requests.RequestImageDownload_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestLinkPreviewImageUrl
import com.melvetro.socialweb.reach.requests.RequestLinkPreviewImageUrl_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestMarkAsPosted
import com.melvetro.socialweb.reach.requests.RequestMarkAsPosted_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestMultiGetAssets
import com.melvetro.socialweb.reach.requests.RequestMultiGetAssets_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestPostActivity
import com.melvetro.socialweb.reach.requests.RequestPostActivity_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestPublishingStatus
import com.melvetro.socialweb.reach.requests.RequestPublishingStatus_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestReachUsers
import com.melvetro.socialweb.reach.requests.RequestReachUsers_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestResetToNeedsContent
import com.melvetro.socialweb.reach.requests.RequestResetToNeedsContent_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestSchedPostBodyUpdate
import com.melvetro.socialweb.reach.requests.RequestSchedPostBodyUpdate_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestSchedulePostApprovalFlow
import com.melvetro.socialweb.reach.requests.RequestSchedulePostApprovalFlow_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestSchedulePostStepApproval
import com.melvetro.socialweb.reach.requests.RequestSchedulePostStepApproval_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestScheduledPost
import com.melvetro.socialweb.reach.requests.RequestScheduledPostInstanceUpdate
import com.melvetro.socialweb.reach.requests.RequestScheduledPostInstanceUpdate_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestScheduledPostLinks
import com.melvetro.socialweb.reach.requests.RequestScheduledPostLinks_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestScheduledPostUpdate
import com.melvetro.socialweb.reach.requests.RequestScheduledPostUpdate_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestScheduledPost_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestSendPost
import com.melvetro.socialweb.reach.requests.RequestSendPostForApproval
import com.melvetro.socialweb.reach.requests.RequestSendPostForApproval_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestSendPost_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestSocialChannelsInfo
import com.melvetro.socialweb.reach.requests.RequestSocialChannelsInfo_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestUpdateApprovalFlow
import com.melvetro.socialweb.reach.requests.RequestUpdateApprovalFlow_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestUpdateSchedulingType
import com.melvetro.socialweb.reach.requests.RequestUpdateSchedulingType_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestUpdateTags
import com.melvetro.socialweb.reach.requests.RequestUpdateTags_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestUploadAssetToS3
import com.melvetro.socialweb.reach.requests.RequestUploadAssetToS3_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestUploadChunkToS3
import com.melvetro.socialweb.reach.requests.RequestUploadChunkToS3_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestUserVerification
import com.melvetro.socialweb.reach.requests.RequestUserVerification_MembersInjector
import com.melvetro.socialweb.reach.requests.RequestVideo
import com.melvetro.socialweb.reach.requests.RequestVideo_MembersInjector
import com.melvetro.socialweb.repo.AnalyticsRepoFactory
import com.melvetro.socialweb.repo.BaseRepoFactory
import com.melvetro.socialweb.repo.BlockRepoFactory
import com.melvetro.socialweb.repo.ConfigRepoFactory
import com.melvetro.socialweb.repo.ContactRepoFactory
import com.melvetro.socialweb.repo.CurrentConversationRepoFactory
import com.melvetro.socialweb.repo.DraftRepoFactory
import com.melvetro.socialweb.repo.FollowRepoFactory
import com.melvetro.socialweb.repo.InboxRepoFactory
import com.melvetro.socialweb.repo.MediaRepoFactory
import com.melvetro.socialweb.repo.MessageRepoFactory
import com.melvetro.socialweb.repo.MinimalRepoFactory
import com.melvetro.socialweb.repo.NotificationRepoFactory
import com.melvetro.socialweb.repo.PublishingStatusRepoFactory
import com.melvetro.socialweb.repo.SearchRepoFactory
import com.melvetro.socialweb.repo.ServiceRepoFactory
import com.melvetro.socialweb.repo.SettingsRepoFactory
import com.melvetro.socialweb.repo.SettingsRepoFactory2
import com.melvetro.socialweb.repo.TagRepoFactory
import com.melvetro.socialweb.repo.ThreadSyncRepoFactory
import com.melvetro.socialweb.repo.UserRepoFactory
import com.melvetro.socialweb.repo.UserRepoFactory2
import com.melvetro.socialweb.search.SearchFragment
import com.melvetro.socialweb.service.HandleTimeService
import com.melvetro.socialweb.session.CodeVerificationActivity
import com.melvetro.socialweb.session.CodeVerificationActivity_MembersInjector
import com.melvetro.socialweb.session.LoginActivity
import com.melvetro.socialweb.session.LoginActivity_MembersInjector
import com.melvetro.socialweb.session.ServerUrlActivity
import com.melvetro.socialweb.session.ServerUrlActivity_MembersInjector
import com.melvetro.socialweb.session.SessionManager_Factory
import com.melvetro.socialweb.session.SplashScreenActivity
import com.melvetro.socialweb.session.SplashScreenActivity_MembersInjector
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
import com.melvetro.socialweb.tags.ConversationTagsActivity_MembersInjector
import com.melvetro.socialweb.tags.ScheduledPostTagsActivity
import com.melvetro.socialweb.tags.ScheduledPostTagsActivity_MembersInjector
import com.melvetro.socialweb.tags.TagsDisplayFragment
import com.melvetro.socialweb.tags.TagsDisplayFragment_MembersInjector
import com.melvetro.socialweb.tags.TagsSelectionFragment
import com.melvetro.socialweb.tags.TagsSelectionFragment_MembersInjector
import com.melvetro.socialweb.workqueue.WorkQueueFragment
import com.melvetro.socialweb.workqueue.WorkQueueListFragment
import com.melvetro.socialweb.workqueue.WorkQueueListLoaderFragment
import com.melvetro.socialweb.workqueue.WorkQueueLoaderFragment
import com.melvetro.socialweb.workqueue.WorkQueueSortOptionsMenuFragment
import com.melvetro.socialwebanalytics.di.LibAppComponent
import com.squareup.picasso.Picasso
import actions.ReachDataSource
import actions.ScheduleDataSource
import actions.TagDataSource
import agents.ui.StatePoller
import app.conversation.ApprovableQueueLoaderFragmentInjector
import app.conversation.AssignedQueueLoaderFragmentInjector
import app.conversation.NeedsHelpQueueLoaderFragmentInjector
import app.conversation.PendingQueueLoaderFragmentInjector
import app.conversation.QueueFragmentInjector
import app.conversation.WatchQueueLoaderFragmentInjector
import app.message.view.ApprovalEditMessage
import app.message.view.DrilldownMessageView
import app.message.view.DrilldownMessageView2
import app.message.view.HistoryItem
import app.message.view.NeedsApprovalItem
import app.message.view.ResponseFailedItem
import app.message.view.SoftAttachItem
import app.requests.CacheLoadRequest
import app.requests.ChannelRegisterRequest
import app.search.ConversationListAdapter
import app.search.ConversationSearchRequest
import app.workqueue.inject.WorkQueueFragmentInjector
import app.workqueue.inject.WorkQueueListFragmentInjector
import app.workqueue.inject.WorkQueueListLoaderFragmentInjector
import app.workqueue.inject.WorkQueueLoaderFragmentInjector
import app.workqueue.inject.WorkQueueSortOptionsMenuFragmentInjector
import author.AuthorConversationItem
import conversation.ConversationCardBinder
import notifications.FavoriteAction
import notifications.NotificationRow
import notifications.ToggleAction

/**
 * The application's object graph, written by hand in the manner of DaggerLibAppComponent: one
 * instance each of the bus, the object mappers, the session manager, the cache manager, every
 * repository, the agent-state poller and the analytics tracker, built in dependency order when the
 * component is built; the analytics module's objects come from the LibAppComponent it is given.
 * Each inject method fills the target's injectable members through its *_MembersInjector (or
 * *Injector) statics, or directly for types that have no injector.
 */
class SocialWebComponent2 private constructor(
    private val commonModule: LSWCommonInjectModule,
    appModule: ObjectMapperModule,
    libAppComponent: LibAppComponent
) : SocialWebComponent {

    // Each line may use only the ones above it.
    private val context: Context = LSWCommonInjectModule_ProvideContextFactory.provideContext(commonModule)
    /**
     * One event bus built from the common module; every repository built below and most injected
     * targets receive this same reference.
     */
    private val bus = LSWCommonInjectModule_ProvideBusFactory.provideBus(commonModule)
    /**
     * The plain mapper from the common module; it is injected as-is into ApprovalEditMessage,
     * DrilldownMessageView and ImageUploadRequest, and it is the base of the mixin mapper on the
     * next line.
     */
    private val safeObjectMapper: ObjectMapper = LSWCommonInjectModule_ProvideSafeObjectMapperFactory.provideSafeObjectMapper(commonModule)
    /**
     * Derived from safeObjectMapper by the ObjectMapperModule factory, so it must come after it;
     * the session manager is the only object given this mapper.
     */
    private val objectMapperWithMixins: ObjectMapper = ObjectMapperModuleFactory.provideObjectMapperWithMixins(appModule, safeObjectMapper)
    /**
     * Wraps the Android context once; every repository factory below takes this wrapper, while
     * StatePoller and the analytics tracker take the raw context.
     */
    private val contextProvider: ContextProvider = AndroidContextProviderFactory.newInstance(context)
    /**
     * Needs the bus and the mixin mapper, so both are built first; this single session manager
     * then goes into the cache manager, every repository, and targets such as loader fragments,
     * requests and RespondActivity.
     */
    private val sessionManager = SessionManager_Factory.newInstance(contextProvider, bus, objectMapperWithMixins)
    /**
     * The cache manager comes from BaseRepoFactory and needs sessionManager; repositories below
     * take it as their fourth argument, and targets receive it as cacheManager, contentRepository,
     * conversationRepo or through setRepo.
     */
    private val cacheManager = BaseRepoFactory.newInstance(contextProvider, sessionManager, bus)
    /**
     * Built directly rather than by a factory; this one poller feeds agentStateRepository and is
     * also given to HomeScreenFragment as its agent-state duration updater, so both use the same
     * poller.
     */
    private val statePoller = StatePoller(context, bus)
    /**
     * Created from the raw context; this same tracker reaches every target with an analytics,
     * tracker or eventTracker member, and it is also given to ConversationTagsActivity as
     * tagsHelper and to WorkQueueListFragment as commonHelper.
     */
    private val analyticsTracker: AnalyticsTracker = ContextBoundFactory.createAnalyticsEventsTracker(context)
    /**
     * Takes statePoller on top of the usual four arguments, so the poller must exist first;
     * BaseInjectionActivity, BaseFragment, the three data sources and the Firebase service all
     * share this instance.
     */
    private val agentStateRepository = AnalyticsRepoFactory.newInstance(contextProvider, sessionManager, bus, cacheManager, statePoller)
    /**
     * From UserRepoFactory2; conversationRepo, favoriteRepo, currentConversationRepo and
     * scheduledPostsRepo each take it as a constructor argument, so it must stay above all four.
     */
    private val userRepo = UserRepoFactory2.newInstance(contextProvider, sessionManager, bus, cacheManager)
    /**
     * From UserRepoFactory; besides being an argument of scheduledPostsRepo, it reaches only
     * PreCacheInitBaseInjectionActivity and the application's dataRepo member.
     */
    private val companyInfoRepo = UserRepoFactory.newInstance(contextProvider, sessionManager, bus, cacheManager)
    /**
     * From BlockRepoFactory; targets receive it under the names authorRepo, profileRepo and
     * liaRepo.
     */
    private val authorRepo = BlockRepoFactory.newInstance(contextProvider, sessionManager, bus, cacheManager)
    /**
     * From ConfigRepoFactory; it is an argument of currentConversationRepo and the draft
     * repository of SaveResponseDraftRequest and RespondActivity.
     */
    private val responseDraftRepo = ConfigRepoFactory.newInstance(contextProvider, sessionManager, bus, cacheManager)
    /**
     * MessageRepoFactory takes userRepo as an extra argument, and workQueueRepo and smartViewRepo
     * take this repository in turn, which fixes the order of these lines.
     */
    private val conversationRepo = MessageRepoFactory.newInstance(contextProvider, sessionManager, bus, cacheManager, userRepo)
    /**
     * From ContactRepoFactory with conversationRepo as its fifth argument; favoriteRepo depends on
     * it, and action activities receive it as performingActionRepo.
     */
    private val workQueueRepo = ContactRepoFactory.newInstance(contextProvider, sessionManager, bus, cacheManager, conversationRepo)
    /**
     * From DraftRepoFactory; an argument of currentConversationRepo, and it is handed out as
     * tokenRepo, draftRepo, mentionRepo or responseRepo.
     */
    private val tokenRepo = DraftRepoFactory.newInstance(contextProvider, sessionManager, bus, cacheManager)
    /**
     * From FollowRepoFactory; an argument of currentConversationRepo, and it is handed out as
     * dispositionRepo, outputRepository or responseRepo.
     */
    private val caseDispositionRepo = FollowRepoFactory.newInstance(contextProvider, sessionManager, bus, cacheManager)
    /**
     * From InboxRepoFactory with conversationRepo as an argument; it must precede favoriteRepo,
     * which takes it too.
     */
    private val smartViewRepo = InboxRepoFactory.newInstance(contextProvider, sessionManager, bus, cacheManager, conversationRepo)
    /**
     * From MediaRepoFactory; it goes to FavoriteAction, ToggleAction,
     * NotificationListLoaderFragment and the application.
     */
    private val notificationRepo = MediaRepoFactory.newInstance(contextProvider, sessionManager, bus, cacheManager)
    /**
     * The only repository built from contextProvider alone, with no session manager, bus or cache
     * manager; targets receive it as carouselRepo, and scheduledPostsRepo takes it as an argument.
     */
    private val scheduledPostLinksRepo = MinimalRepoFactory.newInstance(contextProvider)
    /**
     * From NotificationRepoFactory; an argument of currentConversationRepo and the tag repository
     * of the tag fragments, among others.
     */
    private val tagRepo = NotificationRepoFactory.newInstance(contextProvider, sessionManager, bus, cacheManager)
    /**
     * From PublishingStatusRepoFactory; scheduledPostsRepo takes it, so it must come first.
     */
    private val publishingStatusRepo = PublishingStatusRepoFactory.newInstance(contextProvider, sessionManager, bus, cacheManager)
    /**
     * SearchRepoFactory takes userRepo, smartViewRepo and workQueueRepo, so this line must sit
     * below all three.
     */
    private val favoriteRepo = SearchRepoFactory.newInstance(contextProvider, sessionManager, bus, cacheManager, userRepo, smartViewRepo, workQueueRepo)
    /**
     * From ServiceRepoFactory; an argument of currentConversationRepo, and handed out mostly as
     * providerRepo.
     */
    private val providerRepository = ServiceRepoFactory.newInstance(contextProvider, sessionManager, bus, cacheManager)
    /**
     * From SettingsRepoFactory; only HomePageFragment and ResponseTemplatesFragment receive it.
     */
    private val responseTemplatesRepo = SettingsRepoFactory.newInstance(contextProvider, sessionManager, bus, cacheManager)
    /**
     * From SettingsRepoFactory2; it is the presenter of the conversation action activities, the
     * eventRepository of HandleTimeService, and an argument of currentConversationRepo.
     */
    private val handleTimeRepository = SettingsRepoFactory2.newInstance(contextProvider, sessionManager, bus, cacheManager)
    /**
     * From TagRepoFactory; only SmartViewDetailFragment and the application receive it.
     */
    private val provideHelpRepository = TagRepoFactory.newInstance(contextProvider, sessionManager, bus, cacheManager)
    /**
     * Takes eight repositories besides the usual four, so it has to follow every one of them; most
     * conversation screens and requests receive this one as conversationRepo or
     * currentConversationRepo.
     */
    private val currentConversationRepo = CurrentConversationRepoFactory.newInstance(contextProvider, sessionManager, bus, cacheManager,
        conversationRepo, providerRepository, userRepo, responseDraftRepo, caseDispositionRepo, tokenRepo, tagRepo, handleTimeRepository)
    /**
     * Takes companyInfoRepo, userRepo, scheduledPostLinksRepo and publishingStatusRepo; nearly
     * every reach request and screen gets it as repo or scheduledPostsRepo.
     */
    private val scheduledPostsRepo = ThreadSyncRepoFactory.newInstance(contextProvider, sessionManager, bus, cacheManager,
        companyInfoRepo, userRepo, scheduledPostLinksRepo, publishingStatusRepo)
    /**
     * Fetched from LibAppComponent once, at construction, and kept; since libAppComponent is not
     * stored as a property, every later injection hands out these same references.
     */
    private val dashboardRepo = libAppComponent.dashboardRepo()
    /**
     * Only the application receives this one.
     */
    private val analyticsWorkqueueRepo = libAppComponent.analyticsWorkqueueRepo()
    /**
     * Only PreCacheInitBaseInjectionActivity receives this one.
     */
    private val analyticsSessionManager = libAppComponent.analyticsSessionManager()
    /**
     * Given to PreCacheInitBaseInjectionActivity and to the application.
     */
    private val analyticsModuleRepoLoadManager = libAppComponent.analyticsModuleRepoLoadManager()

    /**
     * Asked afresh on each injection, as the module's Picasso.get() keeps the one instance.
     */
    private fun picasso(): Picasso = LSWCommonInjectModule_ProviderPicassoFactory.providerPicasso(commonModule)

    /**
     * Sets no base-activity members. The analytics tracker becomes tagsHelper, and
     * currentConversationRepo, not conversationRepo, fills its conversationRepo.
     */
    override fun injectConversationTagsActivity(conversationTagsActivity: ConversationTagsActivity) {
        ConversationTagsActivity_MembersInjector.injectTagsHelper(conversationTagsActivity, analyticsTracker)
        ConversationTagsActivity_MembersInjector.injectConversationRepo(conversationTagsActivity, currentConversationRepo)
    }

    /**
     * Sets just one member on the AuthorConversationItem, with no bus or Picasso.
     */
    override fun injectQueueConfig(queueConfig: AuthorConversationItem) {
        queueConfig.providerRepository = providerRepository
    }

    /**
     * The author request gets authorRepo and the shared bus through AuthorDetailsRequestInjector.
     */
    override fun injectAuthorDetailsRequest(authorDetailsRequest: AuthorDetailsRequest) {
        AuthorDetailsRequestInjector.injectAuthorRepo(authorDetailsRequest, authorRepo)
        AuthorDetailsRequestInjector.injectBus(authorDetailsRequest, bus)
    }

    /**
     * Like the other reach requests, it gets scheduledPostsRepo as repo and the bus; this one also
     * needs userRepo.
     */
    override fun injectRequestSocialChannelsInfo(requestSocialChannelsInfo: RequestSocialChannelsInfo) {
        RequestSocialChannelsInfo_MembersInjector.injectRepo(requestSocialChannelsInfo, scheduledPostsRepo)
        RequestSocialChannelsInfo_MembersInjector.injectUserRepo(requestSocialChannelsInfo, userRepo)
        RequestSocialChannelsInfo_MembersInjector.injectBus(requestSocialChannelsInfo, bus)
    }

    /**
     * Besides repo and bus, it gets the session manager, unlike most reach requests;
     * RequestUploadAssetToS3 receives the same three.
     */
    override fun injectRequestUploadChunkToS3(requestUploadChunkToS3: RequestUploadChunkToS3) {
        RequestUploadChunkToS3_MembersInjector.injectRepo(requestUploadChunkToS3, scheduledPostsRepo)
        RequestUploadChunkToS3_MembersInjector.injectBus(requestUploadChunkToS3, bus)
        RequestUploadChunkToS3_MembersInjector.injectSessionManager(requestUploadChunkToS3, sessionManager)
    }

    /**
     * Receives only smartViewRepo and no bus, the same as SmartViewAvailableConversationsRequest.
     */
    override fun injectConversationReachRequest(conversationReachRequest: SmartViewNeedsHelpRequest) {
        SmartViewNeedsHelpRequestInjector.injectSmartViewRepo(conversationReachRequest, smartViewRepo)
    }

    /**
     * Assigned directly, with no injector class: authorRepo, userRepo and bus.
     */
    override fun injectAuthorConversationFragment(authorConversationFragment: AuthorConversationFragment) {
        authorConversationFragment.authorRepo = authorRepo
        authorConversationFragment.userRepo = userRepo
        authorConversationFragment.bus = bus
    }

    /**
     * Receives only tagRepo; TagsDisplayFragment gets the same single member.
     */
    override fun injectTagsSelectionFragment(tagsSelectionFragment: TagsSelectionFragment) {
        TagsSelectionFragment_MembersInjector.injectRepo(tagsSelectionFragment, tagRepo)
    }

    /**
     * conversationRepo receives currentConversationRepo, and messageRepo receives
     * providerRepository; bus and userRepo are the shared ones.
     */
    override fun injectMessageListFragment(messageListFragment: MessageListFragment) {
        messageListFragment.bus = bus
        messageListFragment.conversationRepo = currentConversationRepo
        messageListFragment.messageRepo = providerRepository
        messageListFragment.userRepo = userRepo
    }

    /**
     * Receives twelve members, the most of any fragment here, including dashboardRepo from
     * LibAppComponent and both conversationRepo and currentConversationRepo as separate objects.
     */
    override fun injectHomePageFragment(homePageFragment: HomePageFragment) {
        HomePageFragment_MembersInjector.injectConversationRepo(homePageFragment, conversationRepo)
        HomePageFragment_MembersInjector.injectBus(homePageFragment, bus)
        HomePageFragment_MembersInjector.injectSessionManager(homePageFragment, sessionManager)
        HomePageFragment_MembersInjector.injectCurrentConversationRepo(homePageFragment, currentConversationRepo)
        HomePageFragment_MembersInjector.injectUserRepo(homePageFragment, userRepo)
        HomePageFragment_MembersInjector.injectSmartViewRepo(homePageFragment, smartViewRepo)
        HomePageFragment_MembersInjector.injectWorkQueueRepo(homePageFragment, workQueueRepo)
        HomePageFragment_MembersInjector.injectDashboardRepo(homePageFragment, dashboardRepo)
        HomePageFragment_MembersInjector.injectFavoriteRepo(homePageFragment, favoriteRepo)
        HomePageFragment_MembersInjector.injectResponseTemplatesRepo(homePageFragment, responseTemplatesRepo)
        HomePageFragment_MembersInjector.injectAgentStateRepo(homePageFragment, agentStateRepository)
        HomePageFragment_MembersInjector.injectAnalyticsEventsTracker(homePageFragment, analyticsTracker)
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestUpdateApprovalFlow(requestUpdateApprovalFlow: RequestUpdateApprovalFlow) {
        RequestUpdateApprovalFlow_MembersInjector.injectRepo(requestUpdateApprovalFlow, scheduledPostsRepo)
        RequestUpdateApprovalFlow_MembersInjector.injectBus(requestUpdateApprovalFlow, bus)
    }

    /**
     * Sets no base-activity members; Picasso is fetched at this point through picasso(), and
     * tagRepo, currentConversationRepo and the tracker are the shared instances.
     */
    override fun injectChangeSentimentActivity(changeSentimentActivity: ChangeSentimentActivity) {
        ChangeSentimentActivity_MembersInjector.injectTagRepo(changeSentimentActivity, tagRepo)
        ChangeSentimentActivity_MembersInjector.injectCurrentConversationRepo(changeSentimentActivity, currentConversationRepo)
        ChangeSentimentActivity_MembersInjector.injectPicasso(changeSentimentActivity, picasso())
        ChangeSentimentActivity_MembersInjector.injectAnalyticsEventsTracker(changeSentimentActivity, analyticsTracker)
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestAllDayParts(requestAllDayParts: RequestAllDayParts) {
        RequestAllDayParts_MembersInjector.injectRepo(requestAllDayParts, scheduledPostsRepo)
        RequestAllDayParts_MembersInjector.injectBus(requestAllDayParts, bus)
    }

    /**
     * Only the analytics tracker is set; SmartViewFilterActivity likewise gets just the tracker,
     * under the name analytics.
     */
    override fun injectSmartViewSortActivity(smartViewSortActivity: SmartViewSortActivity) {
        smartViewSortActivity.analyticsTracker = analyticsTracker
    }

    /**
     * Receives conversationRepo, not currentConversationRepo, along with userRepo and the bus.
     */
    override fun injectConversationSocialRequest(conversationSocialRequest: ApprovableConversationsRequest) {
        ApprovableConversationsRequestInjector.injectConversationRepo(conversationSocialRequest, conversationRepo)
        ApprovableConversationsRequestInjector.injectUserRepo(conversationSocialRequest, userRepo)
        ApprovableConversationsRequestInjector.injectBus(conversationSocialRequest, bus)
    }

    /**
     * Four direct assignments; the tracker lands in a member named analytics.
     */
    override fun injectAgentStateFragment(agentStateFragment: AgentStateFragment) {
        agentStateFragment.sessionManager = sessionManager
        agentStateFragment.analytics = analyticsTracker
        agentStateFragment.bus = bus
        agentStateFragment.agentStateRepo = agentStateRepository
    }

    /**
     * Delegates entirely to injectLoaderFragment, so it ends up with bus and sessionManager and
     * nothing of its own; ErrorLoaderFragment does the same.
     */
    override fun injectUnauthorizedLoaderFragment(unauthorizedLoaderFragment: UnauthorizedLoaderFragment) {
        injectLoaderFragment(unauthorizedLoaderFragment)
    }

    /**
     * Leaves the row untouched; no member of it is filled from this component.
     */
    override fun injectNotificationRow(notificationRow: NotificationRow) {
    }

    /**
     * Runs injectBaseInjectionActivity first, then sets the same seven members as
     * ConversationActionActivity, plus caseDispositionRepo; presenter is handleTimeRepository.
     */
    override fun injectRejectConversationActivity(rejectConversationActivity: RejectConversationActivity) {
        injectBaseInjectionActivity(rejectConversationActivity)
        rejectConversationActivity.presenter = handleTimeRepository
        rejectConversationActivity.currentConversationRepo = currentConversationRepo
        rejectConversationActivity.sessionManager = sessionManager
        rejectConversationActivity.performingActionRepo = workQueueRepo
        rejectConversationActivity.userRepo = userRepo
        rejectConversationActivity.picasso = picasso()
        rejectConversationActivity.eventTracker = analyticsTracker
        rejectConversationActivity.caseDispositionRepo = caseDispositionRepo
    }

    /**
     * Gets the plain safeObjectMapper, not the mixin one, along with the bus and conversationRepo.
     */
    override fun injectConversationDismissRequest(conversationDismissRequest: ImageUploadRequest) {
        ImageUploadRequestInjector.injectObjectMapper(conversationDismissRequest, safeObjectMapper)
        ImageUploadRequestInjector.injectBus(conversationDismissRequest, bus)
        ImageUploadRequestInjector.injectRepo(conversationDismissRequest, conversationRepo)
    }

    /**
     * Only the bus is set; the two overflow menus below call the same OverflowMenuFragment
     * injector for their own bus.
     */
    override fun injectOverflowMenuFragment(overflowMenuFragment: OverflowMenuFragment) {
        OverflowMenuFragment_MembersInjector.injectBus(overflowMenuFragment, bus)
    }

    /**
     * Only the bus is set.
     */
    override fun injectChunkUploader(chunkUploader: ChunkUploader) {
        ChunkUploader_MembersInjector.injectBus(chunkUploader, bus)
    }

    /**
     * Gets conversationRepo as its repository and does not go through injectLoaderFragment; the
     * NeedsHelp, Approvable, Watch and Pending queue loaders are filled identically.
     */
    override fun injectAssignedQueueLoaderFragment(assignedQueueLoaderFragment: AssignedQueueLoaderFragment) {
        AssignedQueueLoaderFragmentInjector.injectRepository(assignedQueueLoaderFragment, conversationRepo)
    }

    /**
     * The bus comes through the OverflowMenuFragment injector, then six members through its own;
     * favoriteRepo and workQueueRepo are the same objects that HomePageFragment holds.
     */
    override fun injectConversationOverflowMenuFragment(conversationOverflowMenuFragment: ConversationOverflowMenuFragment) {
        OverflowMenuFragment_MembersInjector.injectBus(conversationOverflowMenuFragment, bus)
        ConversationOverflowMenuFragment_MembersInjector.injectCurrentConversationRepo(conversationOverflowMenuFragment, currentConversationRepo)
        ConversationOverflowMenuFragment_MembersInjector.injectUserRepo(conversationOverflowMenuFragment, userRepo)
        ConversationOverflowMenuFragment_MembersInjector.injectHandleTimeRepo(conversationOverflowMenuFragment, handleTimeRepository)
        ConversationOverflowMenuFragment_MembersInjector.injectFavoriteRepo(conversationOverflowMenuFragment, favoriteRepo)
        ConversationOverflowMenuFragment_MembersInjector.injectWorkQueueRepo(conversationOverflowMenuFragment, workQueueRepo)
        ConversationOverflowMenuFragment_MembersInjector.injectAnalyticsEventsTracker(conversationOverflowMenuFragment, analyticsTracker)
    }

    /**
     * Gets bus, providerRepository, currentConversationRepo and tokenRepo.
     */
    override fun injectSocialActionFragment(socialActionFragment: SocialActionFragment) {
        SocialActionFragment_MembersInjector.injectBus(socialActionFragment, bus)
        SocialActionFragment_MembersInjector.injectProviderRepo(socialActionFragment, providerRepository)
        SocialActionFragment_MembersInjector.injectCurrentConversationRepo(socialActionFragment, currentConversationRepo)
        SocialActionFragment_MembersInjector.injectTokenRepo(socialActionFragment, tokenRepo)
    }

    /**
     * The ConversationHistoryRequest gets currentConversationRepo as its conversation repository,
     * plus the bus.
     */
    override fun injectConversationRequestBase(conversationRequestBase: ConversationHistoryRequest) {
        ConversationHistoryRequestInjector.injectConversationRepo(conversationRequestBase, currentConversationRepo)
        ConversationHistoryRequestInjector.injectBus(conversationRequestBase, bus)
    }

    /**
     * Gets scheduledPostsRepo and a Picasso fetched at this point, with no bus.
     */
    override fun injectMentionsHandler(mentionsHandler: MentionsHandler) {
        MentionsHandler_MembersInjector.injectScheduledPostsRepo(mentionsHandler, scheduledPostsRepo)
        MentionsHandler_MembersInjector.injectPicasso(mentionsHandler, picasso())
    }

    /**
     * Identical wiring to the other queue loaders: conversationRepo as repository.
     */
    override fun injectNeedsHelpQueueLoaderFragment(needsHelpQueueLoaderFragment: NeedsHelpQueueLoaderFragment) {
        NeedsHelpQueueLoaderFragmentInjector.injectRepository(needsHelpQueueLoaderFragment, conversationRepo)
    }

    /**
     * Identical wiring to the other queue loaders: conversationRepo as repository.
     */
    override fun injectApprovableQueueLoaderFragment(approvableQueueLoaderFragment: ApprovableQueueLoaderFragment) {
        ApprovableQueueLoaderFragmentInjector.injectRepository(approvableQueueLoaderFragment, conversationRepo)
    }

    /**
     * Sets directly the six members that injectLoggingModule gives a DrilldownMessageView, plus
     * eventBus and dispositionRepo; permissionRepo is tagRepo, and mapper is the plain
     * safeObjectMapper.
     */
    override fun injectAnalyticsModule(analyticsModule: ApprovalEditMessage) {
        analyticsModule.authorRepo = authorRepo
        analyticsModule.providerRepo = providerRepository
        analyticsModule.picasso = picasso()
        analyticsModule.mapper = safeObjectMapper
        analyticsModule.userRepo = userRepo
        analyticsModule.permissionRepo = tagRepo
        analyticsModule.eventBus = bus
        analyticsModule.dispositionRepo = caseDispositionRepo
    }

    /**
     * Gets scheduledPostsRepo as repo, userRepo and the bus.
     */
    override fun injectRequestAddInternalNote(requestAddInternalNote: RequestAddInternalNote) {
        RequestAddInternalNote_MembersInjector.injectRepo(requestAddInternalNote, scheduledPostsRepo)
        RequestAddInternalNote_MembersInjector.injectUserRepo(requestAddInternalNote, userRepo)
        RequestAddInternalNote_MembersInjector.injectBus(requestAddInternalNote, bus)
    }

    /**
     * injectBaseInjectionActivity runs first; its own injector then gets repo, tagRepo and the
     * bus, which the base step has also set.
     */
    override fun injectSchedPostInternalNotesActivity(schedPostInternalNotesActivity: SchedPostInternalNotesActivity) {
        injectBaseInjectionActivity(schedPostInternalNotesActivity)
        SchedPostInternalNotesActivity_MembersInjector.injectRepo(schedPostInternalNotesActivity, scheduledPostsRepo)
        SchedPostInternalNotesActivity_MembersInjector.injectBus(schedPostInternalNotesActivity, bus)
        SchedPostInternalNotesActivity_MembersInjector.injectTagRepo(schedPostInternalNotesActivity, tagRepo)
    }

    /**
     * The LiaPrivateMessageInfoRequestAction gets userRepo and the bus; FriendshipRequest and
     * TwitterFollowRequest get the same pair.
     */
    override fun injectConversationReplyRequest(conversationReplyRequest: LiaPrivateMessageInfoRequestAction) {
        LiaPrivateMessageInfoRequestActionInjector.injectUserRepo(conversationReplyRequest, userRepo)
        LiaPrivateMessageInfoRequestActionInjector.injectBus(conversationReplyRequest, bus)
    }

    /**
     * Starts with injectPreCacheInitBaseInjectionActivity, not injectBaseInjectionActivity, then
     * adds the bus and the cache manager; LoginActivity and CodeVerificationActivity follow this
     * pattern.
     */
    override fun injectSplashScreenActivity(splashScreenActivity: SplashScreenActivity) {
        injectPreCacheInitBaseInjectionActivity(splashScreenActivity)
        SplashScreenActivity_MembersInjector.injectBus(splashScreenActivity, bus)
        SplashScreenActivity_MembersInjector.injectCacheManager(splashScreenActivity, cacheManager)
    }

    /**
     * The bus comes through the OverflowMenuFragment injector, then six members through its own,
     * including a Picasso fetched at this point.
     */
    override fun injectMessageOverflowMenuFragment(messageOverflowMenuFragment: MessageOverflowMenuFragment) {
        OverflowMenuFragment_MembersInjector.injectBus(messageOverflowMenuFragment, bus)
        MessageOverflowMenuFragment_MembersInjector.injectCurrentConversationRepo(messageOverflowMenuFragment, currentConversationRepo)
        MessageOverflowMenuFragment_MembersInjector.injectProviderRepo(messageOverflowMenuFragment, providerRepository)
        MessageOverflowMenuFragment_MembersInjector.injectUserRepo(messageOverflowMenuFragment, userRepo)
        MessageOverflowMenuFragment_MembersInjector.injectTokenRepo(messageOverflowMenuFragment, tokenRepo)
        MessageOverflowMenuFragment_MembersInjector.injectPicasso(messageOverflowMenuFragment, picasso())
        MessageOverflowMenuFragment_MembersInjector.injectTagRepo(messageOverflowMenuFragment, tagRepo)
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestAddChannel(requestAddChannel: RequestAddChannel) {
        RequestAddChannel_MembersInjector.injectRepo(requestAddChannel, scheduledPostsRepo)
        RequestAddChannel_MembersInjector.injectBus(requestAddChannel, bus)
    }

    /**
     * Gets scheduledPostsRepo as repo, userRepo and the bus.
     */
    override fun injectRequestAdHocPostCreation(requestAdHocPostCreation: RequestAdHocPostCreation) {
        RequestAdHocPostCreation_MembersInjector.injectRepo(requestAdHocPostCreation, scheduledPostsRepo)
        RequestAdHocPostCreation_MembersInjector.injectUserRepo(requestAdHocPostCreation, userRepo)
        RequestAdHocPostCreation_MembersInjector.injectBus(requestAdHocPostCreation, bus)
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestResetToNeedsContent(requestResetToNeedsContent: RequestResetToNeedsContent) {
        RequestResetToNeedsContent_MembersInjector.injectRepo(requestResetToNeedsContent, scheduledPostsRepo)
        RequestResetToNeedsContent_MembersInjector.injectBus(requestResetToNeedsContent, bus)
    }

    /**
     * Identical wiring to the other queue loaders: conversationRepo as repository.
     */
    override fun injectWatchQueueLoaderFragment(watchQueueLoaderFragment: WatchQueueLoaderFragment) {
        WatchQueueLoaderFragmentInjector.injectRepository(watchQueueLoaderFragment, conversationRepo)
    }

    /**
     * favoriteRepo is injected as the work queue repository and workQueueRepo as the data
     * repository, with no bus.
     */
    override fun injectWorkQueueFragment(workQueueFragment: WorkQueueFragment) {
        WorkQueueFragmentInjector.injectWorkQueueRepository(workQueueFragment, favoriteRepo)
        WorkQueueFragmentInjector.injectDataRepository(workQueueFragment, workQueueRepo)
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestScheduledPostInstanceUpdate(requestScheduledPostInstanceUpdate: RequestScheduledPostInstanceUpdate) {
        RequestScheduledPostInstanceUpdate_MembersInjector.injectRepo(requestScheduledPostInstanceUpdate, scheduledPostsRepo)
        RequestScheduledPostInstanceUpdate_MembersInjector.injectBus(requestScheduledPostInstanceUpdate, bus)
    }

    /**
     * Only scheduledPostsRepo is set, with no tracker and no base-activity members.
     */
    override fun injectScheduledPostTagsActivity(scheduledPostTagsActivity: ScheduledPostTagsActivity) {
        ScheduledPostTagsActivity_MembersInjector.injectScheduledPostRepo(scheduledPostTagsActivity, scheduledPostsRepo)
    }

    /**
     * The DeleteImageRequest gets conversationRepo and the bus.
     */
    override fun injectConversationAssignRequest(conversationAssignRequest: DeleteImageRequest) {
        DeleteImageRequestInjector.injectConversationRepo(conversationAssignRequest, conversationRepo)
        DeleteImageRequestInjector.injectBus(conversationAssignRequest, bus)
    }

    /**
     * Two members come through WorkQueueListFragmentInjector and three are assigned directly;
     * contentRepository is the cache manager, the same pair SmartViewListFragment gets.
     */
    override fun injectWorkQueueListFragment(workQueueListFragment: WorkQueueListFragment) {
        WorkQueueListFragmentInjector.injectCommonHelper(workQueueListFragment, analyticsTracker)
        WorkQueueListFragmentInjector.injectDataRepository(workQueueListFragment, workQueueRepo)
        workQueueListFragment.bus = bus
        workQueueListFragment.contentRepository = cacheManager
        workQueueListFragment.favoriteRepository = favoriteRepo
    }

    /**
     * Gets scheduledPostsRepo, a Picasso fetched at this point, and the bus.
     */
    override fun injectPostBundleFragment(postBundleFragment: PostBundleFragment) {
        PostBundleFragment_MembersInjector.injectRepo(postBundleFragment, scheduledPostsRepo)
        PostBundleFragment_MembersInjector.injectPicasso(postBundleFragment, picasso())
        PostBundleFragment_MembersInjector.injectBus(postBundleFragment, bus)
    }

    /**
     * injectBaseInjectionActivity runs, and then only Picasso is added.
     */
    override fun injectAssetPreviewActivity(assetPreviewActivity: AssetPreviewActivity) {
        injectBaseInjectionActivity(assetPreviewActivity)
        AssetPreviewActivity_MembersInjector.injectPicasso(assetPreviewActivity, picasso())
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestSendPostForApproval(requestSendPostForApproval: RequestSendPostForApproval) {
        RequestSendPostForApproval_MembersInjector.injectRepo(requestSendPostForApproval, scheduledPostsRepo)
        RequestSendPostForApproval_MembersInjector.injectBus(requestSendPostForApproval, bus)
    }

    /**
     * The UnsnoozeConversationRequest gets currentConversationRepo as repo, plus the bus.
     */
    override fun injectConversationEscalateRequest(conversationEscalateRequest: UnsnoozeConversationRequest) {
        UnsnoozeConversationRequestInjector.injectRepo(conversationEscalateRequest, currentConversationRepo)
        UnsnoozeConversationRequestInjector.injectBus(conversationEscalateRequest, bus)
    }

    /**
     * Only the analytics tracker is set.
     */
    override fun injectNetworkFilterBottomSheetFragment(networkFilterBottomSheetFragment: NetworkFilterBottomSheetFragment) {
        networkFilterBottomSheetFragment.analyticsTracker = analyticsTracker
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestCancelApprovalPost(requestCancelApprovalPost: RequestCancelApprovalPost) {
        RequestCancelApprovalPost_MembersInjector.injectRepo(requestCancelApprovalPost, scheduledPostsRepo)
        RequestCancelApprovalPost_MembersInjector.injectBus(requestCancelApprovalPost, bus)
    }

    /**
     * Seven direct assignments on the NeedsApprovalItem; its conversationRepo member receives the
     * cache manager, and draftRepo receives tagRepo.
     */
    override fun injectStorageModule(storageModule: NeedsApprovalItem) {
        storageModule.responseRepo = tokenRepo
        storageModule.currentConversationRepo = currentConversationRepo
        storageModule.accountRepo = providerRepository
        storageModule.picasso = picasso()
        storageModule.draftRepo = tagRepo
        storageModule.userRepo = userRepo
        storageModule.conversationRepo = cacheManager
    }

    /**
     * Receives only smartViewRepo, with no bus.
     */
    override fun injectConversationMentionRequest(conversationMentionRequest: SmartViewAvailableConversationsRequest) {
        SmartViewAvailableConversationsRequestInjector.injectSmartViewRepo(conversationMentionRequest, smartViewRepo)
    }

    /**
     * Five members through its own injector and no base-activity step, so bus and sessionManager
     * come only from here.
     */
    override fun injectAddInternalNoteActivity(addInternalNoteActivity: AddInternalNoteActivity) {
        AddInternalNoteActivity_MembersInjector.injectBus(addInternalNoteActivity, bus)
        AddInternalNoteActivity_MembersInjector.injectSessionManager(addInternalNoteActivity, sessionManager)
        AddInternalNoteActivity_MembersInjector.injectUserRepo(addInternalNoteActivity, userRepo)
        AddInternalNoteActivity_MembersInjector.injectTracker(addInternalNoteActivity, analyticsTracker)
        AddInternalNoteActivity_MembersInjector.injectCurrentConversationRepo(addInternalNoteActivity, currentConversationRepo)
    }

    /**
     * Only repo is set, with no bus; RequestChunkUploadNext matches, while
     * RequestChunkUploadComplete also gets the bus.
     */
    override fun injectRequestChunkUploadInit(requestChunkUploadInit: RequestChunkUploadInit) {
        RequestChunkUploadInit_MembersInjector.injectRepo(requestChunkUploadInit, scheduledPostsRepo)
    }

    /**
     * Shared first step of the splash, server URL, login and code verification screens; it sets
     * six members, two of them from LibAppComponent, but neither bus nor cache manager, which each
     * of those screens adds itself.
     */
    override fun injectPreCacheInitBaseInjectionActivity(preCacheInitBaseInjectionActivity: PreCacheInitBaseInjectionActivity) {
        PreCacheInitBaseInjectionActivity_MembersInjector.injectCompanyRepo(preCacheInitBaseInjectionActivity, companyInfoRepo)
        PreCacheInitBaseInjectionActivity_MembersInjector.injectScheduledPostsRepo(preCacheInitBaseInjectionActivity, scheduledPostsRepo)
        PreCacheInitBaseInjectionActivity_MembersInjector.injectUserRepo(preCacheInitBaseInjectionActivity, userRepo)
        PreCacheInitBaseInjectionActivity_MembersInjector.injectAnalyticsModuleRepoLoadManager(preCacheInitBaseInjectionActivity, analyticsModuleRepoLoadManager)
        PreCacheInitBaseInjectionActivity_MembersInjector.injectAnalyticsSessionManager(preCacheInitBaseInjectionActivity, analyticsSessionManager)
        PreCacheInitBaseInjectionActivity_MembersInjector.injectSessionManager(preCacheInitBaseInjectionActivity, sessionManager)
    }

    /**
     * The SaveResponseDraftRequest gets responseDraftRepo and currentConversationRepo, with no
     * bus.
     */
    override fun injectConversationPriorityRequest(conversationPriorityRequest: SaveResponseDraftRequest) {
        SaveResponseDraftRequestInjector.injectResponseDraftRepo(conversationPriorityRequest, responseDraftRepo)
        SaveResponseDraftRequestInjector.injectConversationRepo(conversationPriorityRequest, currentConversationRepo)
    }

    /**
     * Receives only workQueueRepo, with no bus.
     */
    override fun injectConversationTagRequest(conversationTagRequest: WorkQueueConversationsRequest) {
        WorkQueueConversationsRequestInjector.injectWorkQueueRepo(conversationTagRequest, workQueueRepo)
    }

    /**
     * Leaves the adapter untouched; nothing is injected into a ConversationListAdapter.
     */
    override fun injectSocialMediaClient(socialMediaClient: ConversationListAdapter) {
    }

    /**
     * Six members through QueueFragmentInjector; caseDispositionRepo is the output repository, and
     * injectWatchQueueFragment repeats this same list.
     */
    override fun injectQueueFragment(queueFragment: QueueFragment) {
        QueueFragmentInjector.injectBus(queueFragment, bus)
        QueueFragmentInjector.injectRepository(queueFragment, conversationRepo)
        QueueFragmentInjector.injectConversationRepository(queueFragment, currentConversationRepo)
        QueueFragmentInjector.injectOutputRepository(queueFragment, caseDispositionRepo)
        QueueFragmentInjector.injectSessionManager(queueFragment, sessionManager)
        QueueFragmentInjector.injectUserRepository(queueFragment, userRepo)
    }

    /**
     * Only a Picasso fetched at this point and the bus are set on the ResponseFailedItem.
     */
    override fun injectSchedulerModule(schedulerModule: ResponseFailedItem) {
        schedulerModule.picasso = picasso()
        schedulerModule.bus = bus
    }

    /**
     * Gets scheduledPostsRepo as repo, userRepo and the bus.
     */
    override fun injectRequestUserVerification(requestUserVerification: RequestUserVerification) {
        RequestUserVerification_MembersInjector.injectRepo(requestUserVerification, scheduledPostsRepo)
        RequestUserVerification_MembersInjector.injectUserRepo(requestUserVerification, userRepo)
        RequestUserVerification_MembersInjector.injectBus(requestUserVerification, bus)
    }

    /**
     * dashboardRepo is the LibAppComponent instance fetched at construction; bus and
     * sessionManager are the shared ones.
     */
    override fun injectAnalyticsConversationsFragment(analyticsConversationsFragment: AnalyticsConversationsFragment) {
        analyticsConversationsFragment.bus = bus
        analyticsConversationsFragment.dashboardRepo = dashboardRepo
        analyticsConversationsFragment.sessionManager = sessionManager
    }

    /**
     * Only repo is set, with no bus.
     */
    override fun injectRequestChunkUploadNext(requestChunkUploadNext: RequestChunkUploadNext) {
        RequestChunkUploadNext_MembersInjector.injectRepo(requestChunkUploadNext, scheduledPostsRepo)
    }

    /**
     * Only agentStateRepository is set; HomeScreenFragment and SupportFragment call
     * BaseFragment_MembersInjector themselves instead of this method.
     */
    override fun injectBaseFragment(baseFragment: BaseFragment) {
        BaseFragment_MembersInjector.injectAgentStateRepo(baseFragment, agentStateRepository)
    }

    /**
     * The loader base step supplies bus and sessionManager, and then smartViewRepo is added as
     * smartViewRepository.
     */
    override fun injectSmartViewDetailLoaderFragment(smartViewDetailLoaderFragment: SmartViewDetailLoaderFragment) {
        injectLoaderFragment(smartViewDetailLoaderFragment)
        smartViewDetailLoaderFragment.smartViewRepository = smartViewRepo
    }

    /**
     * Gets the bus and responseTemplatesRepo as the template repository.
     */
    override fun injectResponseTemplatesFragment(responseTemplatesFragment: ResponseTemplatesFragment) {
        ResponseTemplatesFragment_MembersInjector.injectBus(responseTemplatesFragment, bus)
        ResponseTemplatesFragment_MembersInjector.injectTemplateRepo(responseTemplatesFragment, responseTemplatesRepo)
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestSchedPostBodyUpdate(requestSchedPostBodyUpdate: RequestSchedPostBodyUpdate) {
        RequestSchedPostBodyUpdate_MembersInjector.injectRepo(requestSchedPostBodyUpdate, scheduledPostsRepo)
        RequestSchedPostBodyUpdate_MembersInjector.injectBus(requestSchedPostBodyUpdate, bus)
    }

    /**
     * The WatchingConversationsRequest gets conversationRepo and the bus.
     */
    override fun injectConversationFilterRequest(conversationFilterRequest: WatchingConversationsRequest) {
        WatchingConversationsRequestInjector.injectConversationRepo(conversationFilterRequest, conversationRepo)
        WatchingConversationsRequestInjector.injectBus(conversationFilterRequest, bus)
    }

    /**
     * After the base-activity step, handleTimeRepository becomes repo.
     */
    override fun injectConversationDetailActivity(conversationDetailActivity: ConversationDetailActivity) {
        injectBaseInjectionActivity(conversationDetailActivity)
        conversationDetailActivity.repo = handleTimeRepository
    }

    /**
     * After the base-activity step, publishingStatusRepo is added.
     */
    override fun injectKillSwitchMessageActivity(killSwitchMessageActivity: KillSwitchMessageActivity) {
        injectBaseInjectionActivity(killSwitchMessageActivity)
        KillSwitchMessageActivity_MembersInjector.injectPublishingStatusRepo(killSwitchMessageActivity, publishingStatusRepo)
    }

    /**
     * Six direct assignments; authorRepo goes in as profileRepo, and Picasso is fetched at this
     * point.
     */
    override fun injectAuthorProfileFragment(authorProfileFragment: AuthorProfileFragment) {
        authorProfileFragment.userRepo = userRepo
        authorProfileFragment.profileRepo = authorRepo
        authorProfileFragment.tagRepo = tagRepo
        authorProfileFragment.picasso = picasso()
        authorProfileFragment.providerRepo = providerRepository
        authorProfileFragment.bus = bus
    }

    /**
     * Gets the bus and the session manager but no repository; RequestVideo is filled the same way.
     */
    override fun injectRequestImageDownload(requestImageDownload: RequestImageDownload) {
        RequestImageDownload_MembersInjector.injectBus(requestImageDownload, bus)
        RequestImageDownload_MembersInjector.injectSessionManager(requestImageDownload, sessionManager)
    }

    /**
     * conversationRepo becomes the repository and workQueueRepo the data repository.
     */
    override fun injectWorkQueueLoaderFragment(workQueueLoaderFragment: WorkQueueLoaderFragment) {
        WorkQueueLoaderFragmentInjector.injectRepository(workQueueLoaderFragment, conversationRepo)
        WorkQueueLoaderFragmentInjector.injectDataRepository(workQueueLoaderFragment, workQueueRepo)
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestAllMentions(requestAllMentions: RequestAllMentions) {
        RequestAllMentions_MembersInjector.injectRepo(requestAllMentions, scheduledPostsRepo)
        RequestAllMentions_MembersInjector.injectBus(requestAllMentions, bus)
    }

    /**
     * Runs the injectLoggingModule overload matching its type first, then adds
     * handleTimeRepository as tracker, tokenRepo, and currentConversationRepo through
     * setConversationRepo; injectClockModule reuses all of this.
     */
    override fun injectNetworkModule(networkModule: DrilldownMessageView2) {
        injectLoggingModule(networkModule)
        networkModule.tracker = handleTimeRepository
        networkModule.tokenRepo = tokenRepo
        networkModule.setConversationRepo(currentConversationRepo)
    }

    /**
     * Unlike the init and next chunk steps, this one also gets the bus.
     */
    override fun injectRequestChunkUploadComplete(requestChunkUploadComplete: RequestChunkUploadComplete) {
        RequestChunkUploadComplete_MembersInjector.injectRepo(requestChunkUploadComplete, scheduledPostsRepo)
        RequestChunkUploadComplete_MembersInjector.injectBus(requestChunkUploadComplete, bus)
    }

    /**
     * Runs injectPreCacheInitBaseInjectionActivity and adds only the analytics tracker, with no
     * bus or cache manager.
     */
    override fun injectServerUrlActivity(serverUrlActivity: ServerUrlActivity) {
        injectPreCacheInitBaseInjectionActivity(serverUrlActivity)
        ServerUrlActivity_MembersInjector.injectAnalyticsEventsTracker(serverUrlActivity, analyticsTracker)
    }

    /**
     * Pre-cache base step first, then the bus, the cache manager and the tracker.
     */
    override fun injectLoginActivity(loginActivity: LoginActivity) {
        injectPreCacheInitBaseInjectionActivity(loginActivity)
        LoginActivity_MembersInjector.injectBus(loginActivity, bus)
        LoginActivity_MembersInjector.injectCacheManager(loginActivity, cacheManager)
        LoginActivity_MembersInjector.injectAnalyticsEventsTracker(loginActivity, analyticsTracker)
    }

    /**
     * Uses the injector's injectConversationRepo2 and injectBus2 to set currentConversationRepo
     * and the bus on the SnoozeConversationRequest.
     */
    override fun injectConversationAuthorRequest(conversationAuthorRequest: SnoozeConversationRequest) {
        SnoozeConversationRequestInjector.injectConversationRepo2(conversationAuthorRequest, currentConversationRepo)
        SnoozeConversationRequestInjector.injectBus2(conversationAuthorRequest, bus)
    }

    /**
     * Gets the bus and userRepo.
     */
    override fun injectNotificationListFragment(notificationListFragment: NotificationListFragment) {
        notificationListFragment.bus = bus
        notificationListFragment.userRepo = userRepo
    }

    /**
     * After the base-activity step, it adds the tracker, smartViewRepo and favoriteRepo.
     */
    override fun injectSmartViewQueueActivity(smartViewQueueActivity: SmartViewQueueActivity) {
        injectBaseInjectionActivity(smartViewQueueActivity)
        smartViewQueueActivity.analyticsTracker = analyticsTracker
        smartViewQueueActivity.smartViewRepo = smartViewRepo
        smartViewQueueActivity.favoriteRepo = favoriteRepo
    }

    /**
     * Only conversationRepo is set, as repository.
     */
    override fun injectWorkQueueSortOptionsMenuFragment(workQueueSortOptionsMenuFragment: WorkQueueSortOptionsMenuFragment) {
        WorkQueueSortOptionsMenuFragmentInjector.injectRepository(workQueueSortOptionsMenuFragment, conversationRepo)
    }

    /**
     * After the base-activity step, currentConversationRepo becomes conversationRepo and tokenRepo
     * becomes mentionRepo.
     */
    override fun injectMentionSelectionActivity(mentionSelectionActivity: MentionSelectionActivity) {
        injectBaseInjectionActivity(mentionSelectionActivity)
        mentionSelectionActivity.conversationRepo = currentConversationRepo
        mentionSelectionActivity.mentionRepo = tokenRepo
    }

    /**
     * Shared first step of most activity injections, setting bus, cache manager and agent-state
     * repository; each caller runs it before its own members, and activities that skip it, such as
     * RespondActivity, get none of these three from it.
     */
    override fun injectBaseInjectionActivity(baseInjectionActivity: BaseInjectionActivity) {
        BaseActivityInjector.injectBus(baseInjectionActivity, bus)
        BaseActivityInjector.injectCacheManager(baseInjectionActivity, cacheManager)
        BaseActivityInjector.injectAgentStateRepo(baseInjectionActivity, agentStateRepository)
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestUpdateTags(requestUpdateTags: RequestUpdateTags) {
        RequestUpdateTags_MembersInjector.injectRepo(requestUpdateTags, scheduledPostsRepo)
        RequestUpdateTags_MembersInjector.injectBus(requestUpdateTags, bus)
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestSchedulePostApprovalFlow(requestSchedulePostApprovalFlow: RequestSchedulePostApprovalFlow) {
        RequestSchedulePostApprovalFlow_MembersInjector.injectRepo(requestSchedulePostApprovalFlow, scheduledPostsRepo)
        RequestSchedulePostApprovalFlow_MembersInjector.injectBus(requestSchedulePostApprovalFlow, bus)
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestDeleteChannel(requestDeleteChannel: RequestDeleteChannel) {
        RequestDeleteChannel_MembersInjector.injectRepo(requestDeleteChannel, scheduledPostsRepo)
        RequestDeleteChannel_MembersInjector.injectBus(requestDeleteChannel, bus)
    }

    /**
     * Gets agentStateRepository and the bus, the same pair DrawerMenuAgentStateItem receives.
     */
    override fun injectAgentStateOverlayFragment(agentStateOverlayFragment: AgentStateOverlayFragment) {
        agentStateOverlayFragment.agentStateRepo = agentStateRepository
        agentStateOverlayFragment.bus = bus
    }

    /**
     * The DetachTagsRequestAction gets currentConversationRepo and the bus, the same pair as
     * AttachTagsRequestAction.
     */
    override fun injectConversationMoveRequest(conversationMoveRequest: DetachTagsRequestAction) {
        DetachTagsRequestActionInjector.injectConversationRepo(conversationMoveRequest, currentConversationRepo)
        DetachTagsRequestActionInjector.injectBus(conversationMoveRequest, bus)
    }

    /**
     * After the base-activity step, it gets both conversationRepo and currentConversationRepo as
     * separate members, plus the tracker and caseDispositionRepo.
     */
    override fun injectSnoozeConvActivity(snoozeConvActivity: SnoozeConvActivity) {
        injectBaseInjectionActivity(snoozeConvActivity)
        snoozeConvActivity.conversationRepo = conversationRepo
        snoozeConvActivity.analyticsTracker = analyticsTracker
        snoozeConvActivity.dispositionRepo = caseDispositionRepo
        snoozeConvActivity.currentConversationRepo = currentConversationRepo
    }

    /**
     * The LoadConversationDetailsRequest gets currentConversationRepo and the bus.
     */
    override fun injectConversationLinkRequest(conversationLinkRequest: LoadConversationDetailsRequest) {
        LoadConversationDetailsRequestInjector.injectConversationRepo(conversationLinkRequest, currentConversationRepo)
        LoadConversationDetailsRequestInjector.injectBus(conversationLinkRequest, bus)
    }

    /**
     * Only handleTimeRepository is set, as eventRepository.
     */
    override fun injectHandleTimeService(handleTimeService: HandleTimeService) {
        handleTimeService.eventRepository = handleTimeRepository
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestDeletePost(requestDeletePost: RequestDeletePost) {
        RequestDeletePost_MembersInjector.injectRepo(requestDeletePost, scheduledPostsRepo)
        RequestDeletePost_MembersInjector.injectBus(requestDeletePost, bus)
    }

    /**
     * The ChangeConversationPriorityRequest gets currentConversationRepo and the bus.
     */
    override fun injectConversationCloseRequest(conversationCloseRequest: ChangeConversationPriorityRequest) {
        ChangeConversationPriorityRequestInjector.injectConversationRepo(conversationCloseRequest, currentConversationRepo)
        ChangeConversationPriorityRequestInjector.injectBus(conversationCloseRequest, bus)
    }

    /**
     * Gets scheduledPostsRepo as repo, userRepo and the bus.
     */
    override fun injectRequestClaimToEditPost(requestClaimToEditPost: RequestClaimToEditPost) {
        RequestClaimToEditPost_MembersInjector.injectRepo(requestClaimToEditPost, scheduledPostsRepo)
        RequestClaimToEditPost_MembersInjector.injectUserRepo(requestClaimToEditPost, userRepo)
        RequestClaimToEditPost_MembersInjector.injectBus(requestClaimToEditPost, bus)
    }

    /**
     * Gets both scheduledPostsRepo and scheduledPostLinksRepo, the latter as carouselRepo, plus
     * the bus.
     */
    override fun injectRequestScheduledPostLinks(requestScheduledPostLinks: RequestScheduledPostLinks) {
        RequestScheduledPostLinks_MembersInjector.injectScheduledPostsRepo(requestScheduledPostLinks, scheduledPostsRepo)
        RequestScheduledPostLinks_MembersInjector.injectCarouselRepo(requestScheduledPostLinks, scheduledPostLinksRepo)
        RequestScheduledPostLinks_MembersInjector.injectBus(requestScheduledPostLinks, bus)
    }

    /**
     * agentStateRepository becomes repo, and the bus is added; ScheduleDataSource and
     * TagDataSource are filled identically.
     */
    override fun injectReachDataSource(reachDataSource: ReachDataSource) {
        reachDataSource.repo = agentStateRepository
        reachDataSource.bus = bus
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestScheduledPost(requestScheduledPost: RequestScheduledPost) {
        RequestScheduledPost_MembersInjector.injectRepo(requestScheduledPost, scheduledPostsRepo)
        RequestScheduledPost_MembersInjector.injectBus(requestScheduledPost, bus)
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestSchedulePostStepApproval(requestSchedulePostStepApproval: RequestSchedulePostStepApproval) {
        RequestSchedulePostStepApproval_MembersInjector.injectRepo(requestSchedulePostStepApproval, scheduledPostsRepo)
        RequestSchedulePostStepApproval_MembersInjector.injectBus(requestSchedulePostStepApproval, bus)
    }

    /**
     * Gets scheduledPostsRepo as repo, userRepo and the bus.
     */
    override fun injectRequestMarkAsPosted(requestMarkAsPosted: RequestMarkAsPosted) {
        RequestMarkAsPosted_MembersInjector.injectRepo(requestMarkAsPosted, scheduledPostsRepo)
        RequestMarkAsPosted_MembersInjector.injectUserRepo(requestMarkAsPosted, userRepo)
        RequestMarkAsPosted_MembersInjector.injectBus(requestMarkAsPosted, bus)
    }

    /**
     * Five members through its own injector and no base-activity step, so it gets no bus from this
     * component.
     */
    override fun injectRetweetActivity(retweetActivity: RetweetActivity) {
        RetweetActivity_MembersInjector.injectPicasso(retweetActivity, picasso())
        RetweetActivity_MembersInjector.injectCurrentConversationRepo(retweetActivity, currentConversationRepo)
        RetweetActivity_MembersInjector.injectProviderRepo(retweetActivity, providerRepository)
        RetweetActivity_MembersInjector.injectUserRepo(retweetActivity, userRepo)
        RetweetActivity_MembersInjector.injectTokenRepo(retweetActivity, tokenRepo)
    }

    /**
     * Only tagRepo is set, as for TagsSelectionFragment.
     */
    override fun injectTagsDisplayFragment(tagsDisplayFragment: TagsDisplayFragment) {
        TagsDisplayFragment_MembersInjector.injectRepo(tagsDisplayFragment, tagRepo)
    }

    /**
     * Filled through setter calls, setBus and setSessionManager, rather than property assignment.
     */
    override fun injectChannelClient(channelClient: ChannelRegisterRequest) {
        channelClient.setBus(bus)
        channelClient.setSessionManager(sessionManager)
    }

    /**
     * Nine direct assignments; favoriteRepo becomes streamRepo, tokenRepo becomes draftRepo, and
     * handleTimeRepository becomes conversationStore.
     */
    override fun injectConversationDetailFragment(conversationDetailFragment: ConversationDetailFragment) {
        conversationDetailFragment.statusRepo = providerRepository
        conversationDetailFragment.userRepo = userRepo
        conversationDetailFragment.draftRepo = tokenRepo
        conversationDetailFragment.bus = bus
        conversationDetailFragment.sessionManager = sessionManager
        conversationDetailFragment.currentConversationRepo = currentConversationRepo
        conversationDetailFragment.streamRepo = favoriteRepo
        conversationDetailFragment.analytics = analyticsTracker
        conversationDetailFragment.conversationStore = handleTimeRepository
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestUpdateSchedulingType(requestUpdateSchedulingType: RequestUpdateSchedulingType) {
        RequestUpdateSchedulingType_MembersInjector.injectRepo(requestUpdateSchedulingType, scheduledPostsRepo)
        RequestUpdateSchedulingType_MembersInjector.injectBus(requestUpdateSchedulingType, bus)
    }

    /**
     * Gets scheduledPostsRepo as repo, userRepo and the bus.
     */
    override fun injectRequestAllApprovalRules(requestAllApprovalRules: RequestAllApprovalRules) {
        RequestAllApprovalRules_MembersInjector.injectRepo(requestAllApprovalRules, scheduledPostsRepo)
        RequestAllApprovalRules_MembersInjector.injectUserRepo(requestAllApprovalRules, userRepo)
        RequestAllApprovalRules_MembersInjector.injectBus(requestAllApprovalRules, bus)
    }

    /**
     * agentStateRepository becomes repo, and the bus is added, as in injectReachDataSource.
     */
    override fun injectScheduleDataSource(scheduleDataSource: ScheduleDataSource) {
        scheduleDataSource.repo = agentStateRepository
        scheduleDataSource.bus = bus
    }

    /**
     * Only the tracker is set, into a member named analytics.
     */
    override fun injectSmartViewFilterActivity(smartViewFilterActivity: SmartViewFilterActivity) {
        smartViewFilterActivity.analytics = analyticsTracker
    }

    /**
     * After the base-activity step, only scheduledPostsRepo is added.
     */
    override fun injectReachUsersListActivity(reachUsersListActivity: ReachUsersListActivity) {
        injectBaseInjectionActivity(reachUsersListActivity)
        ReachUsersListActivity_MembersInjector.injectRepo(reachUsersListActivity, scheduledPostsRepo)
    }

    /**
     * Sets agentStateRepository through BaseFragment_MembersInjector itself instead of calling
     * injectBaseFragment, then hands the statePoller over as the agent-state duration updater.
     */
    override fun injectHomeScreenFragment(homeScreenFragment: HomeScreenFragment) {
        BaseFragment_MembersInjector.injectAgentStateRepo(homeScreenFragment, agentStateRepository)
        HomeScreenFragment_MembersInjector.injectUserRepo(homeScreenFragment, userRepo)
        HomeScreenFragment_MembersInjector.injectPicasso(homeScreenFragment, picasso())
        HomeScreenFragment_MembersInjector.injectBus(homeScreenFragment, bus)
        HomeScreenFragment_MembersInjector.injectAgentStateDurationUpdater(homeScreenFragment, statePoller)
        HomeScreenFragment_MembersInjector.injectAnalyticsEventsTracker(homeScreenFragment, analyticsTracker)
    }

    /**
     * Six members for a DrilldownMessageView; injectNetworkModule calls into this before adding
     * its own members, and ApprovalEditMessage receives the same six directly.
     */
    override fun injectLoggingModule(loggingModule: DrilldownMessageView) {
        loggingModule.authorRepo = authorRepo
        loggingModule.providerRepo = providerRepository
        loggingModule.picasso = picasso()
        loggingModule.mapper = safeObjectMapper
        loggingModule.userRepo = userRepo
        loggingModule.permissionRepo = tagRepo
    }

    /**
     * Identical wiring to the other queue loaders: conversationRepo as repository.
     */
    override fun injectPendingQueueLoaderFragment(pendingQueueLoaderFragment: PendingQueueLoaderFragment) {
        PendingQueueLoaderFragmentInjector.injectRepository(pendingQueueLoaderFragment, conversationRepo)
    }

    /**
     * An overload of injectLoggingModule chosen by the argument's static type; a
     * ConversationSearchRequest gets currentConversationRepo and the bus.
     */
    override fun injectLoggingModule(loggingModule: ConversationSearchRequest) {
        loggingModule.conversationRepo = currentConversationRepo
        loggingModule.bus = bus
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestEmbedDisplay(requestEmbedDisplay: RequestEmbedDisplay) {
        RequestEmbedDisplay_MembersInjector.injectRepo(requestEmbedDisplay, scheduledPostsRepo)
        RequestEmbedDisplay_MembersInjector.injectBus(requestEmbedDisplay, bus)
    }

    /**
     * Gets providerRepository, a Picasso fetched at this point, userRepo and the tracker.
     */
    override fun injectPostRepository(postRepository: ConversationCardBinder) {
        postRepository.providerRepo = providerRepository
        postRepository.picasso = picasso()
        postRepository.userRepo = userRepo
        postRepository.analyticsTracker = analyticsTracker
    }

    /**
     * After the base-activity step, six members through its own injector, including
     * scheduledPostLinksRepo as carouselRepo and publishingStatusRepo.
     */
    override fun injectScheduledPostDetailsActivity(scheduledPostDetailsActivity: ScheduledPostDetailsActivity) {
        injectBaseInjectionActivity(scheduledPostDetailsActivity)
        ScheduledPostDetailsActivity_MembersInjector.injectRepo(scheduledPostDetailsActivity, scheduledPostsRepo)
        ScheduledPostDetailsActivity_MembersInjector.injectBus(scheduledPostDetailsActivity, bus)
        ScheduledPostDetailsActivity_MembersInjector.injectPicasso(scheduledPostDetailsActivity, picasso())
        ScheduledPostDetailsActivity_MembersInjector.injectCarouselRepo(scheduledPostDetailsActivity, scheduledPostLinksRepo)
        ScheduledPostDetailsActivity_MembersInjector.injectAnalyticsEventsTracker(scheduledPostDetailsActivity, analyticsTracker)
        ScheduledPostDetailsActivity_MembersInjector.injectPublishingStatusRepo(scheduledPostDetailsActivity, publishingStatusRepo)
    }

    /**
     * Only workQueueRepo is set, as the data repository.
     */
    override fun injectWorkQueueListLoaderFragment(workQueueListLoaderFragment: WorkQueueListLoaderFragment) {
        WorkQueueListLoaderFragmentInjector.injectDataRepository(workQueueListLoaderFragment, workQueueRepo)
    }

    /**
     * Gets repo, bus and session manager, like RequestUploadChunkToS3.
     */
    override fun injectRequestUploadAssetToS3(requestUploadAssetToS3: RequestUploadAssetToS3) {
        RequestUploadAssetToS3_MembersInjector.injectRepo(requestUploadAssetToS3, scheduledPostsRepo)
        RequestUploadAssetToS3_MembersInjector.injectBus(requestUploadAssetToS3, bus)
        RequestUploadAssetToS3_MembersInjector.injectSessionManager(requestUploadAssetToS3, sessionManager)
    }

    /**
     * Gets scheduledPostsRepo as repo, userRepo and the bus.
     */
    override fun injectRequestReachUsers(requestReachUsers: RequestReachUsers) {
        RequestReachUsers_MembersInjector.injectRepo(requestReachUsers, scheduledPostsRepo)
        RequestReachUsers_MembersInjector.injectUserRepo(requestReachUsers, userRepo)
        RequestReachUsers_MembersInjector.injectBus(requestReachUsers, bus)
    }

    /**
     * Only the cache manager is set.
     */
    override fun injectSMMFirebaseInstanceIdService(smmFirebaseInstanceIdService: SMMFirebaseInstanceIdService) {
        SMMFirebaseInstanceIdService_MembersInjector.injectCacheManager(smmFirebaseInstanceIdService, cacheManager)
    }

    /**
     * After the base-activity step, it adds scheduledPostsRepo and the bus.
     */
    override fun injectPostStatusActivity(postStatusActivity: PostStatusActivity) {
        injectBaseInjectionActivity(postStatusActivity)
        PostStatusActivity_MembersInjector.injectScheduledPostsRepo(postStatusActivity, scheduledPostsRepo)
        PostStatusActivity_MembersInjector.injectBus(postStatusActivity, bus)
    }

    /**
     * Receives 22 of the component's objects, including three of the four LibAppComponent ones
     * (all but analyticsSessionManager), but no bus, mapper, tracker or agent-state repository.
     */
    override fun injectLSWApplication(lswApplication: LSWApplication) {
        lswApplication.cacheManager = cacheManager
        lswApplication.tagRepo = tagRepo
        lswApplication.favoriteRepo = favoriteRepo
        lswApplication.userRepo = userRepo
        lswApplication.cacheRepo = scheduledPostsRepo
        lswApplication.userCacheRepo = notificationRepo
        lswApplication.workQueueRepo = responseDraftRepo
        lswApplication.liaRepo = authorRepo
        lswApplication.conversationRepo = conversationRepo
        lswApplication.workQueueApiRepo = handleTimeRepository
        lswApplication.dataRepo = companyInfoRepo
        lswApplication.privateMessageRepo = provideHelpRepository
        lswApplication.settingsRepo = workQueueRepo
        lswApplication.tokenRepo = smartViewRepo
        lswApplication.dashboardDataRepo = tokenRepo
        lswApplication.smartViewRepo = caseDispositionRepo
        lswApplication.notificationRepo = providerRepository
        lswApplication.dashboardRepo = dashboardRepo
        lswApplication.currentConversationRepo = currentConversationRepo
        lswApplication.analyticsWorkqueueRepo = analyticsWorkqueueRepo
        lswApplication.analyticsModuleRepoLoadManager = analyticsModuleRepoLoadManager
        lswApplication.sessionManager = sessionManager
    }

    /**
     * After the base-activity step, currentConversationRepo becomes conversationRepo, and
     * authorRepo is added.
     */
    override fun injectAuthorActivity(authorActivity: AuthorActivity) {
        injectBaseInjectionActivity(authorActivity)
        authorActivity.conversationRepo = currentConversationRepo
        authorActivity.authorRepo = authorRepo
    }

    /**
     * Gets currentConversationRepo as repo plus the bus.
     */
    override fun injectRequestSocialActions(requestSocialActions: RequestSocialActions) {
        RequestSocialActionsInjector.injectRepo(requestSocialActions, currentConversationRepo)
        RequestSocialActionsInjector.injectBus(requestSocialActions, bus)
    }

    /**
     * Only notificationRepo is set, as on ToggleAction.
     */
    override fun injectViewStateHolder(viewStateHolder: FavoriteAction) {
        viewStateHolder.notificationRepo = notificationRepo
    }

    /**
     * Gets only the bus, with no template repository, unlike ResponseTemplatesFragment.
     */
    override fun injectFilteredResponseTemplatesListFragment(filteredResponseTemplatesListFragment: FilteredResponseTemplatesListFragment) {
        FilteredResponseTemplatesListFragment_MembersInjector.injectBus(filteredResponseTemplatesListFragment, bus)
    }

    /**
     * After the base-activity step, it adds currentConversationRepo, workQueueRepo and the
     * tracker.
     */
    override fun injectChangePriorityActivity(changePriorityActivity: ChangePriorityActivity) {
        injectBaseInjectionActivity(changePriorityActivity)
        changePriorityActivity.conversationRepo = currentConversationRepo
        changePriorityActivity.workQueueRepo = workQueueRepo
        changePriorityActivity.analyticsTracker = analyticsTracker
    }

    /**
     * After the base-activity step, only scheduledPostsRepo is added.
     */
    override fun injectSocialHandleSelectionActivity(socialHandleSelectionActivity: SocialHandleSelectionActivity) {
        injectBaseInjectionActivity(socialHandleSelectionActivity)
        SocialHandleSelectionActivity_MembersInjector.injectRepo(socialHandleSelectionActivity, scheduledPostsRepo)
    }

    /**
     * The loader base step supplies bus and sessionManager, and then notificationRepo is added.
     */
    override fun injectNotificationListLoaderFragment(notificationListLoaderFragment: NotificationListLoaderFragment) {
        injectLoaderFragment(notificationListLoaderFragment)
        notificationListLoaderFragment.notificationRepo = notificationRepo
    }

    /**
     * After the loader base step, conversationRepo becomes queueRepo, and smartViewRepo is added.
     */
    override fun injectSmartViewLoaderFragment(smartViewLoaderFragment: SmartViewLoaderFragment) {
        injectLoaderFragment(smartViewLoaderFragment)
        smartViewLoaderFragment.queueRepo = conversationRepo
        smartViewLoaderFragment.smartViewRepo = smartViewRepo
    }

    /**
     * Gets publishingStatusRepo and the bus.
     */
    override fun injectRequestPublishingStatus(requestPublishingStatus: RequestPublishingStatus) {
        RequestPublishingStatus_MembersInjector.injectPublishingStatusRepo(requestPublishingStatus, publishingStatusRepo)
        RequestPublishingStatus_MembersInjector.injectBus(requestPublishingStatus, bus)
    }

    /**
     * The AuthorConversationHistoryRequest gets authorRepo and the bus.
     */
    override fun injectConversationHistoryRequest(conversationHistoryRequest: AuthorConversationHistoryRequest) {
        AuthorConversationHistoryRequestInjector.injectAuthorRepo(conversationHistoryRequest, authorRepo)
        AuthorConversationHistoryRequestInjector.injectBus(conversationHistoryRequest, bus)
    }

    /**
     * Gets scheduledPostsRepo as repo, userRepo and the bus.
     */
    override fun injectRequestActionOnPost(requestActionOnPost: RequestActionOnPost) {
        RequestActionOnPost_MembersInjector.injectRepo(requestActionOnPost, scheduledPostsRepo)
        RequestActionOnPost_MembersInjector.injectUserRepo(requestActionOnPost, userRepo)
        RequestActionOnPost_MembersInjector.injectBus(requestActionOnPost, bus)
    }

    /**
     * Setter calls hand the bus over and pass the cache manager to setRepo.
     */
    override fun injectSessionRepository(sessionRepository: CacheLoadRequest) {
        sessionRepository.setBus(bus)
        sessionRepository.setRepo(cacheManager)
    }

    /**
     * After the loader base step, only smartViewRepo is added.
     */
    override fun injectSmartViewListLoaderFragment(smartViewListLoaderFragment: SmartViewListLoaderFragment) {
        injectLoaderFragment(smartViewListLoaderFragment)
        smartViewListLoaderFragment.smartViewRepo = smartViewRepo
    }

    /**
     * Four members, including publishingStatusRepo, through its own injector.
     */
    override fun injectScheduledPostsTabFragment(scheduledPostsTabFragment: ScheduledPostsTabFragment) {
        ScheduledPostsTabFragment_MembersInjector.injectUserRepo(scheduledPostsTabFragment, userRepo)
        ScheduledPostsTabFragment_MembersInjector.injectScheduledPostsRepo(scheduledPostsTabFragment, scheduledPostsRepo)
        ScheduledPostsTabFragment_MembersInjector.injectBus(scheduledPostsTabFragment, bus)
        ScheduledPostsTabFragment_MembersInjector.injectPublishingStatusRepo(scheduledPostsTabFragment, publishingStatusRepo)
    }

    /**
     * Three direct assignments on the HistoryItem: userRepo, workQueueRepo as messageRepo, and
     * caseDispositionRepo as responseRepo.
     */
    override fun injectThreadModule(threadModule: HistoryItem) {
        threadModule.userRepo = userRepo
        threadModule.messageRepo = workQueueRepo
        threadModule.responseRepo = caseDispositionRepo
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestAssetUpload(requestAssetUpload: RequestAssetUpload) {
        RequestAssetUpload_MembersInjector.injectRepo(requestAssetUpload, scheduledPostsRepo)
        RequestAssetUpload_MembersInjector.injectBus(requestAssetUpload, bus)
    }

    /**
     * Only the bus is set.
     */
    override fun injectSortOptionsMenuFragment(sortOptionsMenuFragment: SortOptionsMenuFragment) {
        SortOptionsMenuFragment_MembersInjector.injectBus(sortOptionsMenuFragment, bus)
    }

    /**
     * The AssignedConversationsRequestAction gets userRepo, conversationRepo and the bus.
     */
    override fun injectConversationExportRequest(conversationExportRequest: AssignedConversationsRequestAction) {
        AssignedConversationsRequestActionInjector.injectUserRepo(conversationExportRequest, userRepo)
        AssignedConversationsRequestActionInjector.injectAssignedConversationsRepo(conversationExportRequest, conversationRepo)
        AssignedConversationsRequestActionInjector.injectBus(conversationExportRequest, bus)
    }

    /**
     * Eleven members through its own injector and no base-activity step, so the bus and the cache
     * manager are set here directly; Picasso goes in as imageLoader.
     */
    override fun injectRespondActivity(respondActivity: RespondActivity) {
        RespondActivity_MembersInjector.injectBus(respondActivity, bus)
        RespondActivity_MembersInjector.injectAgentStateRepo(respondActivity, providerRepository)
        RespondActivity_MembersInjector.injectTokenRepo(respondActivity, tokenRepo)
        RespondActivity_MembersInjector.injectDraftRepo(respondActivity, responseDraftRepo)
        RespondActivity_MembersInjector.injectMessageRepo(respondActivity, tagRepo)
        RespondActivity_MembersInjector.injectCurrentConversationRepo(respondActivity, currentConversationRepo)
        RespondActivity_MembersInjector.injectImageLoader(respondActivity, picasso())
        RespondActivity_MembersInjector.injectCacheManager(respondActivity, cacheManager)
        RespondActivity_MembersInjector.injectUserRepo(respondActivity, userRepo)
        RespondActivity_MembersInjector.injectAnalyticsEventsTracker(respondActivity, analyticsTracker)
        RespondActivity_MembersInjector.injectSessionManager(respondActivity, sessionManager)
    }

    /**
     * After the base-activity step, only scheduledPostsRepo is added.
     */
    override fun injectCampaignFilterSelectionActivity(campaignFilterSelectionActivity: CampaignFilterSelectionActivity) {
        injectBaseInjectionActivity(campaignFilterSelectionActivity)
        CampaignFilterSelectionActivity_MembersInjector.injectRepo(campaignFilterSelectionActivity, scheduledPostsRepo)
    }

    /**
     * Delegates entirely to injectLoaderFragment.
     */
    override fun injectErrorLoaderFragment(errorLoaderFragment: ErrorLoaderFragment) {
        injectLoaderFragment(errorLoaderFragment)
    }

    /**
     * Gets the bus and agentStateRepository.
     */
    override fun injectDrawerMenuAgentStateItem(drawerMenuAgentStateItem: DrawerMenuAgentStateItem) {
        DrawerMenuAgentStateItem_MembersInjector.injectBus(drawerMenuAgentStateItem, bus)
        DrawerMenuAgentStateItem_MembersInjector.injectAgentStateRepo(drawerMenuAgentStateItem, agentStateRepository)
    }

    /**
     * Gets scheduledPostsRepo, a Picasso fetched at this point, and scheduledPostLinksRepo as
     * carouselRepo.
     */
    override fun injectCarouselFragment(carouselFragment: CarouselFragment) {
        CarouselFragment_MembersInjector.injectScheduledPostsRepo(carouselFragment, scheduledPostsRepo)
        CarouselFragment_MembersInjector.injectPicasso(carouselFragment, picasso())
        CarouselFragment_MembersInjector.injectCarouselRepo(carouselFragment, scheduledPostLinksRepo)
    }

    /**
     * Gets scheduledPostsRepo as repo, userRepo and the bus.
     */
    override fun injectRequestAllCampaigns(requestAllCampaigns: RequestAllCampaigns) {
        RequestAllCampaigns_MembersInjector.injectRepo(requestAllCampaigns, scheduledPostsRepo)
        RequestAllCampaigns_MembersInjector.injectUserRepo(requestAllCampaigns, userRepo)
        RequestAllCampaigns_MembersInjector.injectBus(requestAllCampaigns, bus)
    }

    /**
     * Pre-cache base step first, then the bus, the cache manager and the tracker, the same
     * additions LoginActivity gets.
     */
    override fun injectCodeVerificationActivity(codeVerificationActivity: CodeVerificationActivity) {
        injectPreCacheInitBaseInjectionActivity(codeVerificationActivity)
        CodeVerificationActivity_MembersInjector.injectBus(codeVerificationActivity, bus)
        CodeVerificationActivity_MembersInjector.injectCacheManager(codeVerificationActivity, cacheManager)
        CodeVerificationActivity_MembersInjector.injectAnalyticsEventsTracker(codeVerificationActivity, analyticsTracker)
    }

    /**
     * The PagedConversationRequest gets conversationRepo and the bus.
     */
    override fun injectConversationSearchRequest(conversationSearchRequest: PagedConversationRequest) {
        PagedConversationRequestInjector.injectConversationRepo(conversationSearchRequest, conversationRepo)
        PagedConversationRequestInjector.injectBus(conversationSearchRequest, bus)
    }

    /**
     * Gets the bus and the session manager only.
     */
    override fun injectSearchFragment(searchFragment: SearchFragment) {
        searchFragment.bus = bus
        searchFragment.sessionManager = sessionManager
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestScheduledPostUpdate(requestScheduledPostUpdate: RequestScheduledPostUpdate) {
        RequestScheduledPostUpdate_MembersInjector.injectRepo(requestScheduledPostUpdate, scheduledPostsRepo)
        RequestScheduledPostUpdate_MembersInjector.injectBus(requestScheduledPostUpdate, bus)
    }

    /**
     * The PerformSocialActionRequest gets currentConversationRepo and the bus.
     */
    override fun injectConversationSnoozeRequest(conversationSnoozeRequest: PerformSocialActionRequest) {
        PerformSocialActionRequestInjector.injectConversationRepo(conversationSnoozeRequest, currentConversationRepo)
        PerformSocialActionRequestInjector.injectBus(conversationSnoozeRequest, bus)
    }

    /**
     * The FriendshipRequest gets userRepo and the bus.
     */
    override fun injectConversationFlagRequest(conversationFlagRequest: FriendshipRequest) {
        FriendshipRequestInjector.injectUserRepo(conversationFlagRequest, userRepo)
        FriendshipRequestInjector.injectBus(conversationFlagRequest, bus)
    }

    /**
     * Gets scheduledPostsRepo, the bus and a Picasso fetched at this point.
     */
    override fun injectScheduledPostsFragment(scheduledPostsFragment: ScheduledPostsFragment) {
        ScheduledPostsFragment_MembersInjector.injectScheduledPostsRepo(scheduledPostsFragment, scheduledPostsRepo)
        ScheduledPostsFragment_MembersInjector.injectBus(scheduledPostsFragment, bus)
        ScheduledPostsFragment_MembersInjector.injectPicasso(scheduledPostsFragment, picasso())
    }

    /**
     * After the base-activity step, it adds the bus again through its own injector, plus
     * scheduledPostsRepo and Picasso.
     */
    override fun injectAssetManagerActivity(assetManagerActivity: AssetManagerActivity) {
        injectBaseInjectionActivity(assetManagerActivity)
        AssetManagerActivity_MembersInjector.injectBus(assetManagerActivity, bus)
        AssetManagerActivity_MembersInjector.injectScheduledPostsRepo(assetManagerActivity, scheduledPostsRepo)
        AssetManagerActivity_MembersInjector.injectPicasso(assetManagerActivity, picasso())
    }

    /**
     * authorRepo goes in as profileRepo, along with userRepo and the bus.
     */
    override fun injectAuthorNoteFragment(authorNoteFragment: AuthorNoteFragment) {
        authorNoteFragment.profileRepo = authorRepo
        authorNoteFragment.userRepo = userRepo
        authorNoteFragment.bus = bus
    }

    /**
     * After the base-activity step, handleTimeRepository becomes presenter.
     */
    override fun injectConversationDetailChildActivity(conversationDetailChildActivity: ConversationDetailChildActivity) {
        injectBaseInjectionActivity(conversationDetailChildActivity)
        conversationDetailChildActivity.presenter = handleTimeRepository
    }

    /**
     * The TwitterFollowRequest gets userRepo and the bus.
     */
    override fun injectConversationReadRequest(conversationReadRequest: TwitterFollowRequest) {
        TwitterFollowRequestInjector.injectUserRepo(conversationReadRequest, userRepo)
        TwitterFollowRequestInjector.injectBus(conversationReadRequest, bus)
    }

    /**
     * After the base-activity step, it sets the seven members that RejectConversationActivity and
     * CloseConversationActivity also get; those two add a disposition repository on top.
     */
    override fun injectConversationActionActivity(conversationActionActivity: ConversationActionActivity) {
        injectBaseInjectionActivity(conversationActionActivity)
        conversationActionActivity.presenter = handleTimeRepository
        conversationActionActivity.currentConversationRepo = currentConversationRepo
        conversationActionActivity.sessionManager = sessionManager
        conversationActionActivity.performingActionRepo = workQueueRepo
        conversationActionActivity.userRepo = userRepo
        conversationActionActivity.picasso = picasso()
        conversationActionActivity.eventTracker = analyticsTracker
    }

    /**
     * Gets the bus and the session manager but no repository.
     */
    override fun injectRequestVideo(requestVideo: RequestVideo) {
        RequestVideo_MembersInjector.injectBus(requestVideo, bus)
        RequestVideo_MembersInjector.injectSessionManager(requestVideo, sessionManager)
    }

    /**
     * Sets exactly the six members injectQueueFragment sets, through the same
     * QueueFragmentInjector.
     */
    override fun injectWatchQueueFragment(watchQueueFragment: WatchQueueFragment) {
        QueueFragmentInjector.injectBus(watchQueueFragment, bus)
        QueueFragmentInjector.injectRepository(watchQueueFragment, conversationRepo)
        QueueFragmentInjector.injectConversationRepository(watchQueueFragment, currentConversationRepo)
        QueueFragmentInjector.injectOutputRepository(watchQueueFragment, caseDispositionRepo)
        QueueFragmentInjector.injectSessionManager(watchQueueFragment, sessionManager)
        QueueFragmentInjector.injectUserRepository(watchQueueFragment, userRepo)
    }

    /**
     * Gets scheduledPostsRepo as repo, userRepo and the bus.
     */
    override fun injectRequestAllScheduledPosts(requestAllScheduledPosts: RequestAllScheduledPosts) {
        RequestAllScheduledPosts_MembersInjector.injectRepo(requestAllScheduledPosts, scheduledPostsRepo)
        RequestAllScheduledPosts_MembersInjector.injectUserRepo(requestAllScheduledPosts, userRepo)
        RequestAllScheduledPosts_MembersInjector.injectBus(requestAllScheduledPosts, bus)
    }

    /**
     * providerRepository goes in as conversationRepo and authorRepo as profileRepo, plus the bus,
     * userRepo and sessionManager.
     */
    override fun injectAuthorDetailFragment(authorDetailFragment: AuthorDetailFragment) {
        authorDetailFragment.bus = bus
        authorDetailFragment.conversationRepo = providerRepository
        authorDetailFragment.profileRepo = authorRepo
        authorDetailFragment.userRepo = userRepo
        authorDetailFragment.sessionManager = sessionManager
    }

    /**
     * The ConversationStreamRequest gets currentConversationRepo and the bus.
     */
    override fun injectConversationReopenRequest(conversationReopenRequest: ConversationStreamRequest) {
        ConversationStreamRequestInjector.injectConversationRepo(conversationReopenRequest, currentConversationRepo)
        ConversationStreamRequestInjector.injectBus(conversationReopenRequest, bus)
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestAllAssets(requestAllAssets: RequestAllAssets) {
        RequestAllAssets_MembersInjector.injectRepo(requestAllAssets, scheduledPostsRepo)
        RequestAllAssets_MembersInjector.injectBus(requestAllAssets, bus)
    }

    /**
     * Gets scheduledPostsRepo and the bus.
     */
    override fun injectRequestPostActivity(requestPostActivity: RequestPostActivity) {
        RequestPostActivity_MembersInjector.injectScheduledPostsRepo(requestPostActivity, scheduledPostsRepo)
        RequestPostActivity_MembersInjector.injectBus(requestPostActivity, bus)
    }

    /**
     * Sets agentStateRepository through BaseFragment_MembersInjector directly, then userRepo and
     * the bus.
     */
    override fun injectSupportFragment(supportFragment: SupportFragment) {
        BaseFragment_MembersInjector.injectAgentStateRepo(supportFragment, agentStateRepository)
        SupportFragment_MembersInjector.injectUserRepo(supportFragment, userRepo)
        SupportFragment_MembersInjector.injectBus(supportFragment, bus)
    }

    /**
     * Six direct assignments, and the only fragment given provideHelpRepository.
     */
    override fun injectSmartViewDetailFragment(smartViewDetailFragment: SmartViewDetailFragment) {
        smartViewDetailFragment.bus = bus
        smartViewDetailFragment.favoriteRepo = favoriteRepo
        smartViewDetailFragment.provideHelpRepo = provideHelpRepository
        smartViewDetailFragment.userRepo = userRepo
        smartViewDetailFragment.eventTracker = analyticsTracker
        smartViewDetailFragment.smartViewRepo = smartViewRepo
    }

    /**
     * The AttachTagsRequestAction gets currentConversationRepo and the bus.
     */
    override fun injectConversationBulkRequest(conversationBulkRequest: AttachTagsRequestAction) {
        AttachTagsRequestActionInjector.injectConversationRepo(conversationBulkRequest, currentConversationRepo)
        AttachTagsRequestActionInjector.injectBus(conversationBulkRequest, bus)
    }

    /**
     * agentStateRepository becomes repo, and the bus is added, as in the other two data sources.
     */
    override fun injectTagDataSource(tagDataSource: TagDataSource) {
        tagDataSource.repo = agentStateRepository
        tagDataSource.bus = bus
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestAddAssetToCampaign(requestAddAssetToCampaign: RequestAddAssetToCampaign) {
        RequestAddAssetToCampaign_MembersInjector.injectRepo(requestAddAssetToCampaign, scheduledPostsRepo)
        RequestAddAssetToCampaign_MembersInjector.injectBus(requestAddAssetToCampaign, bus)
    }

    /**
     * After the base-activity step, only scheduledPostsRepo is added.
     */
    override fun injectSchedPostConfirmationActivity(schedPostConfirmationActivity: SchedPostConfirmationActivity) {
        injectBaseInjectionActivity(schedPostConfirmationActivity)
        SchedPostConfirmationActivity_MembersInjector.injectRepo(schedPostConfirmationActivity, scheduledPostsRepo)
    }

    /**
     * After the base-activity step, it sets the seven members ConversationActionActivity gets,
     * plus caseDispositionRepo as dispositionRepo.
     */
    override fun injectCloseConversationActivity(closeConversationActivity: CloseConversationActivity) {
        injectBaseInjectionActivity(closeConversationActivity)
        closeConversationActivity.presenter = handleTimeRepository
        closeConversationActivity.currentConversationRepo = currentConversationRepo
        closeConversationActivity.sessionManager = sessionManager
        closeConversationActivity.performingActionRepo = workQueueRepo
        closeConversationActivity.userRepo = userRepo
        closeConversationActivity.picasso = picasso()
        closeConversationActivity.eventTracker = analyticsTracker
        closeConversationActivity.dispositionRepo = caseDispositionRepo
    }

    /**
     * The DefaultTokenRequest gets currentConversationRepo as repo, plus the bus.
     */
    override fun injectConversationReassignRequest(conversationReassignRequest: DefaultTokenRequest) {
        DefaultTokenRequestInjector.injectRepo(conversationReassignRequest, currentConversationRepo)
        DefaultTokenRequestInjector.injectBus(conversationReassignRequest, bus)
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestMultiGetAssets(requestMultiGetAssets: RequestMultiGetAssets) {
        RequestMultiGetAssets_MembersInjector.injectRepo(requestMultiGetAssets, scheduledPostsRepo)
        RequestMultiGetAssets_MembersInjector.injectBus(requestMultiGetAssets, bus)
    }

    /**
     * After the base-activity step, it adds scheduledPostsRepo and the bus.
     */
    override fun injectScheduledPostsFilterActivity(scheduledPostsFilterActivity: ScheduledPostsFilterActivity) {
        injectBaseInjectionActivity(scheduledPostsFilterActivity)
        ScheduledPostsFilterActivity_MembersInjector.injectRepo(scheduledPostsFilterActivity, scheduledPostsRepo)
        ScheduledPostsFilterActivity_MembersInjector.injectBus(scheduledPostsFilterActivity, bus)
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestSendPost(requestSendPost: RequestSendPost) {
        RequestSendPost_MembersInjector.injectRepo(requestSendPost, scheduledPostsRepo)
        RequestSendPost_MembersInjector.injectBus(requestSendPost, bus)
    }

    /**
     * Chains through injectNetworkModule, which itself runs the logging step, so a SoftAttachItem
     * gets all of those members before its own bus.
     */
    override fun injectClockModule(clockModule: SoftAttachItem) {
        injectNetworkModule(clockModule)
        clockModule.bus = bus
    }

    /**
     * Shared step for the six loader fragments that call it: the bus and the session manager.
     */
    override fun injectLoaderFragment(loaderFragment: LoaderFragment) {
        LoaderFragment_MembersInjector.injectBus(loaderFragment, bus)
        LoaderFragment_MembersInjector.injectSessionManager(loaderFragment, sessionManager)
    }

    /**
     * The ConversationResponseDraftRequest gets currentConversationRepo, tokenRepo,
     * providerRepository as draftRepo, and the bus.
     */
    override fun injectConversationRetweetRequest(conversationRetweetRequest: ConversationResponseDraftRequest) {
        ConversationResponseDraftRequestInjector.injectConversationRepo(conversationRetweetRequest, currentConversationRepo)
        ConversationResponseDraftRequestInjector.injectTokenRepo(conversationRetweetRequest, tokenRepo)
        ConversationResponseDraftRequestInjector.injectDraftRepo(conversationRetweetRequest, providerRepository)
        ConversationResponseDraftRequestInjector.injectBus(conversationRetweetRequest, bus)
    }

    /**
     * Five direct assignments; the cache manager is contentRepository, and favoriteRepo is
     * favoriteRepository.
     */
    override fun injectSmartViewListFragment(smartViewListFragment: SmartViewListFragment) {
        smartViewListFragment.smartViewRepo = smartViewRepo
        smartViewListFragment.analytics = analyticsTracker
        smartViewListFragment.bus = bus
        smartViewListFragment.contentRepository = cacheManager
        smartViewListFragment.favoriteRepository = favoriteRepo
    }

    /**
     * Only notificationRepo is set.
     */
    override fun injectViewModelStore(viewModelStore: ToggleAction) {
        viewModelStore.notificationRepo = notificationRepo
    }

    /**
     * Gets the cache manager, currentConversationRepo, the bus and agentStateRepository.
     */
    override fun injectFirebaseNotificationService(firebaseNotificationService: FirebaseNotificationService) {
        FirebaseNotificationService_MembersInjector.injectCacheManager(firebaseNotificationService, cacheManager)
        FirebaseNotificationService_MembersInjector.injectCurrentConversationRepo(firebaseNotificationService, currentConversationRepo)
        FirebaseNotificationService_MembersInjector.injectBus(firebaseNotificationService, bus)
        FirebaseNotificationService_MembersInjector.injectAgentStateRepo(firebaseNotificationService, agentStateRepository)
    }

    /**
     * After the base-activity step, it adds seven members, including a Picasso fetched at this
     * point.
     */
    override fun injectHomeActivity(homeActivity: HomeActivity) {
        injectBaseInjectionActivity(homeActivity)
        HomeActivity_MembersInjector.injectUserRepo(homeActivity, userRepo)
        HomeActivity_MembersInjector.injectConversationRepo(homeActivity, conversationRepo)
        HomeActivity_MembersInjector.injectWorkQueueRepo(homeActivity, workQueueRepo)
        HomeActivity_MembersInjector.injectScheduledPostsRepo(homeActivity, scheduledPostsRepo)
        HomeActivity_MembersInjector.injectPicasso(homeActivity, picasso())
        HomeActivity_MembersInjector.injectSessionManager(homeActivity, sessionManager)
        HomeActivity_MembersInjector.injectAnalyticsEventsTracker(homeActivity, analyticsTracker)
    }

    /**
     * After the base-activity step, it adds scheduledPostsRepo, the bus, Picasso and the tracker.
     */
    override fun injectContentCreationActivity(contentCreationActivity: ContentCreationActivity) {
        injectBaseInjectionActivity(contentCreationActivity)
        ContentCreationActivity_MembersInjector.injectScheduledPostsRepo(contentCreationActivity, scheduledPostsRepo)
        ContentCreationActivity_MembersInjector.injectBus(contentCreationActivity, bus)
        ContentCreationActivity_MembersInjector.injectPicasso(contentCreationActivity, picasso())
        ContentCreationActivity_MembersInjector.injectAnalyticsEventsTracker(contentCreationActivity, analyticsTracker)
    }

    /**
     * Gets scheduledPostsRepo as repo plus the bus.
     */
    override fun injectRequestLinkPreviewImageUrl(requestLinkPreviewImageUrl: RequestLinkPreviewImageUrl) {
        RequestLinkPreviewImageUrl_MembersInjector.injectRepo(requestLinkPreviewImageUrl, scheduledPostsRepo)
        RequestLinkPreviewImageUrl_MembersInjector.injectBus(requestLinkPreviewImageUrl, bus)
    }

    /**
     * Collects the three parts; build() needs all of them.
     */
    private class Builder : SocialWebComponent.ComponentBuilder {
        /**
         * Each part stays null until its setter runs; calling a setter again replaces the earlier
         * value.
         */
        private var commonModule: LSWCommonInjectModule? = null
        private var appModule: ObjectMapperModule? = null
        private var libAppComponent: LibAppComponent? = null

        /**
         * Each setter returns this, so the calls can be chained in any order before build().
         */
        override fun setCommonModule(commonInjectModule: LSWCommonInjectModule): SocialWebComponent.ComponentBuilder {
            commonModule = commonInjectModule
            return this
        }

        override fun setAppModule(appModule: ObjectMapperModule): SocialWebComponent.ComponentBuilder {
            this.appModule = appModule
            return this
        }

        override fun setLibAppComponent(component: LibAppComponent): SocialWebComponent.ComponentBuilder {
            libAppComponent = component
            return this
        }

        /**
         * Throws a NullPointerException through !! if any part was never set. Each call makes a
         * new component with its own bus, repositories and session manager, so two builds share
         * nothing built here.
         */
        override fun build(): SocialWebComponent {
            return SocialWebComponent2(commonModule!!, appModule!!, libAppComponent!!)
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers use SocialWebComponent2.builder() without going through
         * Companion; every call returns a fresh, empty Builder.
         */
        @JvmStatic
        fun builder(): SocialWebComponent.ComponentBuilder = Builder()
    }
}
