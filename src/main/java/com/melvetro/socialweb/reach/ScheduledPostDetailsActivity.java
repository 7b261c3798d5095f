/*
 * Shows one scheduled post's details and drives the actions on it: approve, reject, cancel
 * approval, claim, edit, delete, and manual posting to Instagram followed by marking the post as
 * posted. On each resume, updateUI reads the post from ScheduledPostsRepo, fills the header,
 * builds the post-bundle pager (carousel posts fetch their links first) and picks which bottom
 * actions are shown. Actions go to the repos, and their results come back as Otto events to the
 * @Subscribe methods, so the activity registers on the bus in onResume. One ProgressDialog field
 * is shared by the download, reset, refresh and approval-flow paths, and several handlers check
 * whether it is showing before they act. An approval queue is walked by opening a new instance of
 * this activity for each post id.
 */
package com.melvetro.socialweb.reach;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.R;
import com.melvetro.socialweb.common.AnalyticsTracker;
import com.melvetro.socialweb.common.MediaType2;
import com.melvetro.socialweb.common.PermissionCallback;
import com.melvetro.socialweb.di.BaseInjectionActivity;
import com.melvetro.socialweb.reach.models.Asset;
import com.melvetro.socialweb.reach.models.Campaign;
import com.melvetro.socialweb.reach.models.CampaignDetails;
import com.melvetro.socialweb.reach.models.CampaignType;
import com.melvetro.socialweb.reach.models.DayPart;
import com.melvetro.socialweb.reach.models.Instance;
import com.melvetro.socialweb.reach.models.ManualPublishUpdate;
import com.melvetro.socialweb.reach.models.NetworkType;
import com.melvetro.socialweb.reach.models.PostAction;
import com.melvetro.socialweb.reach.models.PostInstanceType;
import com.melvetro.socialweb.reach.models.ReachUser;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.reach.models.SchedulingType;
import com.melvetro.socialweb.reach.models.SocialChannel;
import com.melvetro.socialweb.reach.models.SocialChannelHandle;
import com.melvetro.socialweb.reach.requests.RequestDeletePost;
import com.melvetro.socialweb.reach.requests.RequestScheduledPostLinks;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.PublishingStatusRepo;
import com.melvetro.socialweb.repo.ScheduledPostLinksRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.session.SharedPreferenceManager;
import com.melvetro.socialwebanalytics.utils.CollectionHelperUtil;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.util.StringUtils2;
import app.util.DateUtils;
import app.util.InstagramShareHelper;
import app.util.MediaStorage;
import app.util.NullSafe;
import app.util.PermissionHelper;
import app.util.PostEventTracker;
import app.util.ReachNavigator;
import app.util.TutorialDialogs;
import app.util.ToastHelper;
import app.util.UrlValidator;

/**
 * One onClick switch handles every button wired in onCreate, in setupMarkAsPostedContainer and in
 * the tutorial dialog. PermissionCallback resumes the asset download once storage permission is
 * granted.
 */
public class ScheduledPostDetailsActivity extends BaseInjectionActivity implements View.OnClickListener, PermissionCallback  {
  /**
   * Supplies posts, assets, bundles and the user's rights, and issues the approve, reject, delete,
   * reset and download requests whose replies arrive as bus events.
   */
  @Inject protected ScheduledPostsRepo repo;
  @Inject protected PublishingStatusRepo publishingStatusRepo;
  /**
   * Used only to fetch carousel links; the reply arrives in carouselLinkResponseEvent.
   */
  @Inject protected ScheduledPostLinksRepo carouselRepo;
  @Inject protected Bus bus;

  @Inject protected AnalyticsTracker analyticsEventsTracker;

  @Inject protected Picasso picasso;

  private EditText urlPasteView;
  private EditText postComment;
  private Dialog instagramTutorial;
  /**
   * Passed to repo.buildPostBundles together with instanceId to choose which bundles are built.
   */
  private boolean showOnlyInstance = false;
  /**
   * Chooses between opening a stored video locally and sharing it, in downloadAsset and
   * videoDownloadResponseEvent.
   */
  private boolean isViewOnly = false;
  /**
   * Set from the post_now extra. While it is true, onResume clicks post_it automatically.
   */
  private boolean postNow = false;
  private String scheduledPostId;
  private String instanceId;

  /**
   * Taken from the from_approvals extra. When true, a successful approval toasts and moves to the
   * next queued post instead of running the Instagram publish checks.
   */
  private boolean iAmCEO = false;
  /**
   * Ids of the posts being approved in sequence; postPosition is this post's zero-based index, and
   * moveToNextPost passes both on.
   */
  private ArrayList<String> scheduledPostsList = new ArrayList<>();
  private int postPosition = 0;

  /**
   * Built once in onCreate. Its submit button is enabled only while the comment field holds at
   * least one character.
   */
  private Dialog rejectPostCommentDialog;

  private PostBundlePagerAdapter postBundlePagerAdapter;
  private ViewPager postBundleViewPager;
  /**
   * Created in onCreate so it is non-null for onPause and the handlers. It is replaced by each
   * ProgressDialog.show call.
   */
  private ProgressDialog progressDialog;
  /**
   * Otto throws on a duplicate register or on unregistering an object it does not know, so this
   * flag guards both calls.
   */
  private boolean busRegistered = false;
  private List<PostBundle> postBundles;
  private ActionBar actionBar;
  private Toolbar mToolbar;

  /**
   * Shares the current page's first asset. A path from getLocalFilePath is shared right away.
   * Otherwise a video is fetched unless it is already in media storage, and an image is always
   * downloaded; the share then finishes in the matching response event. The extension is the MIME
   * subtype, e.g. contentType "video/mp4" gives "mp4".
   */
  private void downloadAsset() {
    PostBundle postBundle = postBundlePagerAdapter.getPostBundle(postBundleViewPager.getCurrentItem());
    Asset asset = null;
    // Only the first asset id of the instance is used.
    if (postBundle.instance.assets != null && postBundle.instance.assets.size() > 0) {
      asset = repo.getAsset(postBundle.instance.assets.get(0));
    }
    if (asset != null) {
      if (!InstagramShareHelper.Companion.canShare(asset.mediaType, this)) {
        return;
      }
      // Without storage permission it asks for it and stops; permissionsGranted calls this method
      // again.
      if (!PermissionHelper.Companion.hasAnyStoragePermission(this)) {
        PermissionHelper.Companion.requestStoragePermissions(this);
        return;
      }
      String updatedAt = repo.getLocalFilePath(asset.uuid);
      if (updatedAt != null) {
        postAssetToInstagram(updatedAt, asset.mediaType);
      } else {
        String ext = asset.contentType.split("/")[1];
        if (asset.mediaType == MediaType2.VIDEO) {
          if (!MediaStorage.Companion.mediaExists(asset.uuid, ext, asset.mediaType, this)) {
            // videoDownloadResponseEvent dismisses this dialog and continues the share.
            progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.progress_message));
            repo.fetchVideo(asset);
            return;
          }
          // A video already in storage is opened locally or shared at once, with no download.
          if (isViewOnly) {
            MediaStorage.Companion.openMedia(asset.uuid, ext, asset.mediaType, this);
          } else {
            postVideoToInstagram();
          }
        } else if (asset.mediaType == MediaType2.IMAGE) {
          // imageDownloadResponseEvent acts only while this dialog is showing.
          progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.progress_message));
          repo.downloadImage(asset);
        }
      }
    }
  }

  private TextWatcher getPostCommentViewTextWatcher() {
    return new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Enables submit on any non-empty text, so a rejection always carries a comment.
        rejectPostCommentDialog.findViewById(R.id.submit_comment_btn).setEnabled(s.length() >= 1);
      }
    };
  }

  /**
   * Sets whether post_it is enabled from the current page's scheduling. AUTO with day-part info is
   * enabled while timeToPostDtInMillis is in the future. Other non-immediate types with a time
   * string are enabled while that time is still ahead in the post's time zone. IMMEDIATE is
   * enabled. Any other case leaves the state unchanged.
   */
  private void handlePostButton() {
    PostBundle postBundle = (postBundlePagerAdapter == null) ? null : postBundlePagerAdapter.getPostBundle(postBundleViewPager.getCurrentItem());
    if (postBundle != null && postBundle.instance != null) {
      ScheduledPost scheduledPost = repo.getScheduledPost(scheduledPostId);
      Instance instance = postBundle.instance;
      if (instance.schedulingType == SchedulingType.AUTO && instance.dayPartInfo != null) {
        if (!DateUtils.Companion.isPast(instance.timeToPostDtInMillis)) {
          findViewById(R.id.post_it).setEnabled(true);
        } else {
          findViewById(R.id.post_it).setEnabled(false);
        }
      } else if (instance.schedulingType != SchedulingType.IMMEDIATE && NullSafe.Companion.nullToEmpty(instance.timeToPostDt).length() != 0) {
        String instanceTimeToPostDt = NullSafe.Companion.nullToEmpty(postBundle.instance.timeToPostDt);
        if (scheduledPost == null || DateUtils.Companion.isPastUtcString(instanceTimeToPostDt, scheduledPost.scheduledTimeZoneId)) {
          findViewById(R.id.post_it).setEnabled(false);
        } else {
          findViewById(R.id.post_it).setEnabled(true);
        }
      } else if (postBundle.instance.schedulingType == SchedulingType.IMMEDIATE) {
        findViewById(R.id.post_it).setEnabled(true);
      }
      // Runs after the scheduling checks so that a missing asset wins; e.g. an IMMEDIATE page with
      // an empty assets list ends disabled.
      if (((postBundle.instance.assets != null && postBundle.instance.assets.size() > 0) ? repo.getAsset(postBundle.instance.assets.get(0)) : null) == null) {
        findViewById(R.id.post_it).setEnabled(false);
      }
    }
  }

  /**
   * Reached after the refresh that post_it requests, so the kill-switch check uses fresh status.
   */
  private void handlePublishingDisabled() {
    if (publishingStatusRepo.isPublishingDisabled()) {
      Toast.makeText(getApplicationContext(), R.string.post_to_instagram_kill_switch_error, Toast.LENGTH_SHORT).show();
    } else {
      manualPostFlow();
    }
  }

  private void hideSoftKeyBoard() {
    View view = getCurrentFocus();
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * Zero transition resources suppress the animation, and finishing keeps back navigation from
   * returning to this pre-edit screen.
   */
  private void launchContentCreationActivity() {
    ReachNavigator.Companion.openContentCreation(this, scheduledPostId);
    overridePendingTransition(0, 0);
    finish();
  }

  /**
   * Content creation opens at once when the post already has an approval flow, or is not cached.
   * Otherwise the repo is asked to set the flow, and postApprovalFlowUpdatedResponse opens content
   * creation.
   */
  private void loadApprovalFlow() {
    ScheduledPost scheduledPost = repo.getScheduledPost(scheduledPostId);
    if (scheduledPost == null || scheduledPost.approvalFlow != null) {
      launchContentCreationActivity();
    } else {
      repo.updateApprovalFlow(scheduledPostId);
    }
  }

  /**
   * Sends the pasted text as the permalink for the current page's instance only, as a one-element
   * list; onMarkAsPostedResponseEvent handles the reply.
   */
  private void makeMarkAsPostedRequest(String commentResponse) {
    PostBundle postBundle = postBundlePagerAdapter.getPostBundle(postBundleViewPager.getCurrentItem());
    if (postBundle != null && postBundle.instance != null) {
      ManualPublishUpdate newInstance = new ManualPublishUpdate();
      newInstance.permalink = commentResponse;
      newInstance.scheduledPostInstanceUuid = postBundle.instance.id;
      List<ManualPublishUpdate> updateManualPublishList = new ArrayList<>();
      updateManualPublishList.add(newInstance);
      repo.markAsPosted(scheduledPostId, updateManualPublishList);
    }
  }

  /**
   * While the clipboard tutorial preference is on, this shows the tutorial and stops; its continue
   * button resumes the flow in onClick. Otherwise it goes straight to downloadAsset.
   */
  private void manualPostFlow() {
    isViewOnly = false;
    if (SharedPreferenceManager.getShowClipboardCopyTutorial(getApplicationContext())) {
      PostBundle postBundle = postBundlePagerAdapter.getPostBundle(postBundleViewPager.getCurrentItem());
      Instance instance = postBundle.instance;
      instagramTutorial = TutorialDialogs.DialogFactory.createInstagramTutorialDialog(this, instance.socialChannelHandleName, null);
      instagramTutorial.findViewById(R.id.continue_to_instagram).setOnClickListener(this);
      instagramTutorial.show();
      return;
    }
    // Cleared so that a later resume does not click post_it again.
    postNow = false;
    downloadAsset();
  }

  /**
   * The pre-increment advances the queue before the bounds check. With 3 ids at position 1, index
   * 2 opens; at position 2 the index becomes 3, which is not below 3, so the screen only finishes.
   */
  private void moveToNextPost() {
    if (scheduledPostsList.size() > ++postPosition) {
      Intent intent = new Intent(this, ScheduledPostDetailsActivity.class);
      intent.putStringArrayListExtra("list_of_post_ids", scheduledPostsList);
      intent.putExtra("scheduled_post_position_in_queue", postPosition);
      intent.putExtra("schedPostId", repo.getScheduledPost(scheduledPostsList.get(postPosition)).uuid);
      intent.putExtra("from_approvals", true);
      // Finishing before starting leaves only the next post's screen on the back stack.
      finish();
      startActivity(intent);
    } else {
      finish();
    }
  }

  /**
   * Only requests a status refresh and shows progress. publishingStatusResponseEvent dismisses the
   * dialog and continues with handlePublishingDisabled.
   */
  private void onPostButtonClicked() {
    publishingStatusRepo.requestRefreshStatus();
    progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.progress_message));
    progressDialog.show();
  }

  /**
   * updatedAt holds the local file path from getLocalFilePath. The instance's mark-as-posted flag
   * is written false before sharing, and updateShareUrlContainer reads that flag when the user
   * returns.
   */
  private void postAssetToInstagram(String updatedAt, MediaType2 mediaType) {
    String asset_mime_type = InstagramShareHelper.Companion.getMimeType(mediaType);
    PostBundle postBundle = postBundlePagerAdapter.getPostBundle(postBundleViewPager.getCurrentItem());
    SharedPreferenceManager.setMarkAsPosted(this, postBundle.instance.id, false);
    InstagramShareHelper.Companion.shareToInstagram(postBundle.instance.id, asset_mime_type, updatedAt, postBundle.instance.body, this);
  }

  /**
   * Compares each channel's network type string with the INSTAGRAM constant's name and returns on
   * the first match.
   */
  private boolean postContainsInstagram(Set<SocialChannel> socialChannels) {
    for (SocialChannel socialChannel : CollectionHelperUtil.nullSafe(socialChannels)) {
      if (socialChannel.socialChannelHandle.getNetwork().getType().equals(NetworkType.INSTAGRAM.name())) {
        return true;
      }
    }
    return false;
  }

  private void postVideoToInstagram() {
    PostBundle postBundle = postBundlePagerAdapter.getPostBundle(postBundleViewPager.getCurrentItem());
    Asset asset = null;
    if (postBundle.instance.assets != null && postBundle.instance.assets.size() > 0) {
      asset = repo.getAsset(postBundle.instance.assets.get(0));
    }
    if (asset != null) {
      String ext = asset.contentType.split("/")[1];
      SharedPreferenceManager.setMarkAsPosted(this, postBundle.instance.id, false);
      InstagramShareHelper.Companion.shareToInstagram(postBundle.instance.id, "video/*", MediaStorage.Companion.getOrCreateMediaFile(asset.uuid, ext, asset.mediaType, this).getPath(), postBundle.instance.body, this);
    }
  }

  /**
   * postResetToNeedsContentResponse dismisses this dialog and, on success, continues to
   * loadApprovalFlow.
   */
  private void resetToNeedsContent() {
    progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.progress_message));
    repo.resetToNeedsContent(scheduledPostId);
  }

  /**
   * Continuous campaigns get the theme background and all others the campaign background. Either
   * drawable is cast to GradientDrawable and tinted with the repo's color string, so both
   * resources must be shape drawables and the string must be parseable by Color.parseColor.
   */
  private void setupCampaignView(ScheduledPost scheduledPost) {
    if (scheduledPost == null) {
      return;
    }
    TextView campaignNameView = findViewById(R.id.campaignName);
    Campaign campaign = repo.getCampaign(scheduledPost.campaignUuid);
    if (!(campaign == null || campaign.campaignDetails == null || StringUtils2.isEmpty(campaign.campaignDetails.name))) {
      campaignNameView.setText(campaign.campaignDetails.name);
      campaignNameView.setVisibility(View.VISIBLE);
    } else {
      campaignNameView.setVisibility(View.GONE);
    }
    View campaignColor = findViewById(R.id.campaign_color);
    if (campaign == null || campaign.campaignDetails == null || campaign.campaignDetails.campaignType != CampaignType.CONTINUOUS) {
      campaignColor.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.campaign_color_rounded_background));
    } else {
      campaignColor.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.theme_color_rounded_background));
    }
    ((GradientDrawable) campaignColor.getBackground()).setColor(Color.parseColor(repo.getCampaignColor(scheduledPost.campaignUuid)));
    findViewById(R.id.pick_campaign_arrow).setVisibility(View.GONE);
  }

  /**
   * Runs on every resume. The mark-posted button is enabled only while the pasted text passes
   * UrlValidator, e.g. an empty field keeps it disabled.
   */
  private void setupMarkAsPostedContainer() {
    findViewById(R.id.share_url_container).findViewById(R.id.find_url).setOnClickListener(this);
    Button markPostedBtn = findViewById(R.id.mark_posted_btn);
    markPostedBtn.setOnClickListener(this);
    urlPasteView = findViewById(R.id.paste_url_view);
    urlPasteView.addTextChangedListener(new TextWatcher() {
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      public void afterTextChanged(Editable editable) {
        if (UrlValidator.Companion.isValid(editable.toString())) {
          markPostedBtn.setEnabled(true);
        } else {
          markPostedBtn.setEnabled(false);
        }
      }
    });
  }

  /**
   * Builds bundles in the repo, reads them back and sets a fresh adapter each time. The indicator
   * tabs and count label appear only for two or more bundles; e.g. 3 bundles show the tabs and a
   * count of 3, while 1 bundle hides the indicator layout.
   */
  private void setupPostBundles() {
    repo.buildPostBundles(scheduledPostId, instanceId, showOnlyInstance);
    postBundles = repo.getPostBundles(scheduledPostId);

    LinearLayout postBundleIndicatorLayout = findViewById(R.id.post_bundle_indicator_layout);
    if (postBundles == null || postBundles.size() <= 0) {
      postBundleViewPager.setVisibility(View.GONE);
      postBundleIndicatorLayout.setVisibility(View.GONE);
    } else {
      postBundlePagerAdapter = new PostBundlePagerAdapter(getSupportFragmentManager(), postBundles);
      postBundleViewPager.setAdapter(postBundlePagerAdapter);
      postBundleViewPager.setVisibility(View.VISIBLE);

      postBundleIndicatorLayout.setVisibility(View.VISIBLE);
      if (postBundles.size() > 1) {
        TabLayout pageIndicatorLayout = findViewById(R.id.page_indicator_layout);
        pageIndicatorLayout.setupWithViewPager(postBundleViewPager);

        TextView postBundleCountLabel = findViewById(R.id.post_bundle_count_text);
        postBundleCountLabel.setText(getString(R.string.post_bundle_count_label, postBundlePagerAdapter.getCount()));
      } else {
        postBundleIndicatorLayout.setVisibility(View.GONE);
      }
    }
    // Hidden on both branches; updateScheduledPostBody shows it before this runs.
    findViewById(R.id.loadingPostsProgressBar).setVisibility(View.GONE);
  }

  /**
   * The repo deletes only through the click listener handed to the dialog factory; the result
   * comes back in deletePostResponseEvent.
   */
  private void showDeletePostAlert() {
    TutorialDialogs.DialogFactory.createDeletePostDialog(this, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        repo.deletePost(scheduledPostId);
      }
    }).show();
  }

  private void showTagsActivity() {
    ReachNavigator.Companion.openTags(this, scheduledPostId);
  }

  /**
   * Reads postComment length even for approvals, so the flag reports whether the reject dialog
   * holds text. Nothing is tracked when there is no current user, and the cached post must exist
   * here.
   */
  private void trackApprovalRejectEvent(boolean success, String action) {
    ScheduledPost scheduledPost = repo.getScheduledPost(scheduledPostId);
    Campaign campaign = repo.getCampaign(scheduledPost.campaignUuid);
    ReachUser user = repo.getCurrentUser();
    if (user != null) {
      analyticsEventsTracker.track(PostEventTracker.Companion.createApprovalRejectEvent(success, action, user.uuid, this.postComment.getText().length() > 0, campaign, scheduledPost));
    }
  }

  /**
   * Picks the bottom actions from the post status. On NEEDS_APPROVAL, approvers get approve and
   * reject, and users with the posts role get cancel. On READY and PENDING, post_it shows for
   * Instagram video posts the user may review, or on PENDING also edit. Otherwise READY hides
   * post_it after a failed publish, and both statuses may toast and finish. handlePostButton then
   * sets the enabled state.
   */
  private void updateBottomActionContainer() {
    ScheduledPost scheduledPost = repo.getScheduledPost(scheduledPostId);
    PostBundle postBundle = (postBundlePagerAdapter == null) ? null : postBundlePagerAdapter.getPostBundle(postBundleViewPager.getCurrentItem());
    if (scheduledPost == null || scheduledPost.postStatus == null) {
      findViewById(R.id.approvals_container).setVisibility(View.GONE);
      findViewById(R.id.cancel_approval).setVisibility(View.GONE);
      findViewById(R.id.post_it).setVisibility(View.GONE);
    } else {
      switch (scheduledPost.postStatus) {
        case NEEDS_APPROVAL:
          if (repo.canApprove(scheduledPostId)) {
            findViewById(R.id.approvals_container).setVisibility(View.VISIBLE);
            findViewById(R.id.cancel_approval).setVisibility(View.GONE);
          } else if (repo.hasPostsRoleForPost(scheduledPostId)) {
            findViewById(R.id.cancel_approval).setVisibility(View.VISIBLE);
            findViewById(R.id.approvals_container).setVisibility(View.GONE);
          } else {
            findViewById(R.id.cancel_approval).setVisibility(View.GONE);
            findViewById(R.id.approvals_container).setVisibility(View.GONE);
          }
          findViewById(R.id.post_it).setVisibility(View.GONE);
          break;
        case READY:
          // The Instagram check is on the current page's channels, while the video check covers
          // the whole post through ScheduledPostUtil.
          if (repo.canReviewPendingPostByUuid(scheduledPostId) && postBundle != null
              && postContainsInstagram(postBundle.socialChannelHandles)
              && ScheduledPostUtil.containsVideoAsset(repo, scheduledPostId)) {
            findViewById(R.id.post_it).setVisibility(View.VISIBLE);
          } else if (repo.hasFailedPublish(scheduledPostId)) {
            findViewById(R.id.post_it).setVisibility(View.GONE);
          } else {
            Toast.makeText(getApplicationContext(), R.string.post_approved_toast_text, Toast.LENGTH_SHORT).show();
            finish();
          }
          findViewById(R.id.cancel_approval).setVisibility(View.GONE);
          findViewById(R.id.approvals_container).setVisibility(View.GONE);
          break;
        case PENDING:
          if (postBundle != null && postContainsInstagram(postBundle.socialChannelHandles)) {
            if ((repo.canReviewPendingPostByUuid(scheduledPostId)
                || repo.canEditPost(scheduledPostId))
                && ScheduledPostUtil.containsVideoAsset(repo, scheduledPostId)) {
              findViewById(R.id.post_it).setVisibility(View.VISIBLE);
            } else {
              findViewById(R.id.post_it).setVisibility(View.GONE);
            }
          } else {
            Toast.makeText(getApplicationContext(), R.string.post_approved_toast_text, Toast.LENGTH_SHORT).show();
            finish();
          }
          findViewById(R.id.cancel_approval).setVisibility(View.GONE);
          findViewById(R.id.approvals_container).setVisibility(View.GONE);
          break;
        default:
          findViewById(R.id.approvals_container).setVisibility(View.GONE);
          findViewById(R.id.cancel_approval).setVisibility(View.GONE);
          findViewById(R.id.post_it).setVisibility(View.GONE);
          break;
      }
      handlePostButton();
    }
  }

  /**
   * Shows the loading bar, which setupPostBundles or carouselLinkResponseEvent hides. Carousel
   * posts, matched by case-insensitive type name, fetch their links first and build bundles only
   * when the reply arrives.
   */
  private void updateScheduledPostBody() {
    findViewById(R.id.loadingPostsProgressBar).setVisibility(View.VISIBLE);
    ScheduledPost scheduledPost = repo.getScheduledPost(scheduledPostId);
    if (scheduledPost == null) {
      return;
    }
    if (PostInstanceType.CAROUSEL.getPostInstanceTypeName().equalsIgnoreCase(scheduledPost.defaultPostInstanceType)) {
      carouselRepo.requestCarouselLinks(scheduledPostId);
      return;
    }
    setupPostBundles();
  }

  /**
   * Fills the title, campaign, assignee, date and status text. The first instance, or null when
   * there are none, supplies the explicit post time.
   */
  private void updateScheduledPostHeader() {
    Instance instance;

    ScheduledPost scheduledPost = repo.getScheduledPost(scheduledPostId);
    if (scheduledPost == null) {
      return;
    }
    if (scheduledPost.instances == null || scheduledPost.instances.size() <= 0) {
      instance = null;
    } else {
      instance = scheduledPost.instances.get(0);
    }
    // A blank title hides the view, and no branch shows it again on a later resume.
    TextView schedPostTitleView = findViewById(R.id.sched_post_title);
    if (!StringUtils2.isEmpty(scheduledPost.title)) {
      schedPostTitleView.setText(scheduledPost.title);
    } else {
      schedPostTitleView.setVisibility(View.GONE);
    }

    setupCampaignView(scheduledPost);
    ReachUser scheduledBy = repo.getReachUser(scheduledPost.assigneeUuid);
    TextView assigneeView = findViewById(R.id.assigneeName);
    if (scheduledBy == null || StringUtils2.isEmpty(scheduledBy.name)) {
      assigneeView.setText(R.string.unassigned);
    } else {
      assigneeView.setText(scheduledBy.name);
    }
    TextView scheduledPostDate = findViewById(R.id.scheduledPostDate);
    DayPart dayPart = repo.getDayPart(scheduledPost.dayPartUuid);
    // Managed ad posts show an interval, and unscheduled posts a fixed label, before any day-part
    // or time logic runs.
    if (ScheduledPostUtil.isManagedAdPost(scheduledPost)) {
      scheduledPostDate.setText(ScheduledPostUtil.getIntervalDisplayText(getApplicationContext(), scheduledPost));
    } else if (scheduledPost.schedulingType == SchedulingType.UNSCHEDULED) {
      scheduledPostDate.setText(getString(R.string.post_unscheduled));
    } else if (scheduledPost.schedulingType != SchedulingType.AUTO || dayPart == null || StringUtils2.isEmpty(scheduledPost.scheduledDay) || StringUtils2.isEmpty(dayPart.label)) {
      if (scheduledPost.schedulingType == SchedulingType.IMMEDIATE) {
        scheduledPostDate.setText(getString(R.string.post_immediately));
        scheduledPostDate.setVisibility(View.VISIBLE);
      } else if (!StringUtils2.isEmpty(scheduledPost.scheduledDay) && !StringUtils2.isEmpty(scheduledPost.scheduledTime) && instance != null && !StringUtils2.isEmpty(NullSafe.Companion.nullToEmpty(instance.timeToPostDt))) {
        scheduledPostDate.setText(DateUtils.Companion.formatDateTime(instance.timeToPostDtInMillis, scheduledPost.scheduledTimeZoneId, getApplicationContext()));
        scheduledPostDate.setVisibility(View.VISIBLE);
      } else {
        scheduledPostDate.setVisibility(View.GONE);
      }
    } else {
      scheduledPostDate.setText(ScheduledPostUtil.getDaypartDisplayLabel(getApplicationContext(), scheduledPost, dayPart));
      scheduledPostDate.setVisibility(View.VISIBLE);
    }
    String statusText = ScheduledPostUtil.getStatusMessage(getApplicationContext(), scheduledPost, repo, R.string.approval_status_format_text);
    TextView approvalStatusView = findViewById(R.id.approvalStatus);
    // An empty status message hides the badge and ends the header update.
    if (StringUtils2.isEmpty(statusText)) {
      approvalStatusView.setVisibility(View.GONE);
      return;
    }
    approvalStatusView.setText(statusText);
    approvalStatusView.setBackground(ContextCompat.getDrawable(this, R.drawable.approval_status_bg_rounded));
    approvalStatusView.setVisibility(View.VISIBLE);
  }

  /**
   * Only ever makes the URL container visible. It is hidden by onMarkAsPostedResponseEvent and by
   * the editPost menu item.
   */
  private void updateShareUrlContainer() {
    if (postBundlePagerAdapter == null) {
      return;
    }
    PostBundle postBundle = postBundlePagerAdapter.getPostBundle(postBundleViewPager.getCurrentItem());
    // Shows the container for an Instagram instance whose preference exists and whose
    // mark-as-posted flag is still false, as postAssetToInstagram left it.
    if (postBundle != null && postBundle.instance != null && postBundle.instance.socialChannelHandle != null && postBundle.instance.socialChannelHandle.getNetwork().getType().contains(NetworkType.INSTAGRAM.name()) && SharedPreferenceManager.doesPreferenceExist(getApplicationContext(), postBundle.instance.id) && !SharedPreferenceManager.getMarkAsPosted(this, postBundle.instance.id)) {
      findViewById(R.id.share_url_container).setVisibility(View.VISIBLE);
    }
  }

  /**
   * Header first, then body. For carousel posts the body returns before any pager exists, so the
   * bottom bar and share container may see a null adapter until carouselLinkResponseEvent builds
   * it.
   */
  private void updateUI() {
    updateScheduledPostHeader();
    updateScheduledPostBody();
    updateBottomActionContainer();
    updateShareUrlContainer();
  }

  /**
   * On success this builds the bundles that updateScheduledPostBody deferred. The loading bar is
   * hidden either way.
   */
  @Subscribe
  public void carouselLinkResponseEvent(RequestScheduledPostLinks.CarouselLinksResponseEvent carouselLinksResponseEvent) {
    if (!carouselLinksResponseEvent.didRequestFail()) {
      setupPostBundles();
    }
    findViewById(R.id.loadingPostsProgressBar).setVisibility(View.GONE);
  }

  /**
   * Agent state events need no handling on this screen.
   */
  @Override
  public void agentStateDurationUpdateEventResponse(AgentStateRepository.AgentStateOtherEvent agentStateOtherEvent) {
  }

  @Override
  public void agentStateGetEventResponse(AgentStateRepository.AgentStateFetchEvent agentStateFetchEvent) {
  }

  @Override
  public void agentStateUpdateEventResponse(AgentStateRepository.AgentStateUpdateEvent agentStateUpdateEvent) {
  }

  /**
   * A successful claim refreshes the menu, since invalidateOptionsMenu re-runs
   * onPrepareOptionsMenu, updates the header and moves on to content creation.
   */
  @Subscribe public void claimPostResponseEvent(ScheduledPostsRepo.ClaimToEditResponseEvent claimToEditResponseEvent) {
    if (!claimToEditResponseEvent.didRequestFail()) {
      invalidateOptionsMenu();
      updateScheduledPostHeader();
      if (!claimToEditResponseEvent.didRequestFail()) {
        ReachNavigator.Companion.openContentCreation(this, scheduledPostId);
        overridePendingTransition(0, 0);
        finish();
      } else {
        Toast.makeText(getApplicationContext(), "Failed to go into edit mode", Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * A successful delete closes the screen. Either way a toast reports the result.
   */
  @Subscribe public void deletePostResponseEvent(RequestDeletePost.DeletePostResponseEvent deletePostResponseEvent) {
    String message;

    if (!deletePostResponseEvent.didRequestFail()) {
      message = getString(R.string.message_deleted);
      finish();
    } else {
      message = getString(R.string.delete_post_error_text);
    }
    ToastHelper.Companion.show(getApplicationContext(), message);
  }

  /**
   * Acts only while the dialog shown by downloadAsset is up. It shares the first asset of the page
   * that is current when the reply arrives, using the stored file named from the asset uuid and
   * MIME subtype.
   */
  @Subscribe public void imageDownloadResponseEvent(ScheduledPostsRepo.ImageDownloadResponseEvent imageDownloadResponseEvent) {
    if (!imageDownloadResponseEvent.didRequestFail()) {
      if (progressDialog.isShowing()) {
        progressDialog.dismiss();
        PostBundle postBundle = postBundlePagerAdapter.getPostBundle(postBundleViewPager.getCurrentItem());
        Asset asset = null;
        if (postBundle.instance.assets != null && postBundle.instance.assets.size() > 0) {
          asset = repo.getAsset(postBundle.instance.assets.get(0));
        }
        File renamedFile = MediaStorage.Companion.getOrCreateMediaFile(asset.uuid, asset.contentType.split("/")[1], asset.mediaType, this);
        InstagramShareHelper.Companion.shareInstance(false, postBundle.instance, asset, renamedFile, this);
      }
    } else if (progressDialog.isShowing()) {
      progressDialog.dismiss();
      Toast.makeText(getApplicationContext(), "Failed to download media", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Handles the publish prompt that onApprovePostResponse opens with request code 2001. RESULT_OK
   * (-1) opens the home tab with index 2 and finishes; any other result just finishes.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    if (requestCode == 2001) {
      if (resultCode == -1) {
        ReachNavigator.Companion.openHomeTab(this, "tab_id", 2);
        finish();
        return;
      }
      finish();
    }
  }

  /**
   * Tracks the result first. In queue mode a success moves to the next post. Otherwise a
   * still-future PENDING post either opens the publish prompt or runs the manual Instagram flow,
   * and other cases toast and finish. A failure finishes the screen.
   */
  @Subscribe public void onApprovePostResponse(ScheduledPostsRepo.ApproveResponseEvent approveResponseEvent) {
    trackApprovalRejectEvent(!approveResponseEvent.didRequestFail(), PostAction.APPROVE.name());
    if (!approveResponseEvent.didRequestFail()) {
      if (!this.iAmCEO) {
        ScheduledPost scheduledPost = repo.getScheduledPost(scheduledPostId);
        boolean foundInsta = false;
        Iterator<Instance> iter = scheduledPost.instances.iterator();
        // The loop stops once foundInsta turns true, so it ends true if any instance is Instagram.
        // For [Facebook, Instagram, Twitter]: false after Facebook, true after Instagram, then
        // break.
        for (; iter.hasNext(); foundInsta = iter.next().socialChannelHandle.getNetwork().getType().equals(NetworkType.INSTAGRAM.name())) {
          if (foundInsta) {
            break;
          }
        }
        // Reads instances.get(0), so this path expects at least one instance.
        if (!DateUtils.Companion.isPast(scheduledPost.instances.get(0).timeToPostDtInMillis) && scheduledPost.postStatus == PostStatuses.PENDING) {
          // Only a single-instance Instagram post the user may review goes to the manual flow. Two
          // instances, or one non-Instagram instance, open the publish prompt instead.
          if (scheduledPost.instances.size() != 1 || !foundInsta || !repo.canReviewPendingPostByUuid(scheduledPostId)) {
            ReachNavigator.Companion.openPublishPromptForResult(this, scheduledPostId, 2001);
            return;
          } else {
            manualPostFlow();
            return;
          }
        } else {
          Toast.makeText(getApplicationContext(), R.string.post_approved_toast_text, Toast.LENGTH_SHORT).show();
          finish();
          return;
        }
      } else {
        Toast.makeText(getApplicationContext(), R.string.post_approved_toast_text, Toast.LENGTH_SHORT).show();
        moveToNextPost();
      }
    } else {
      finish();
    }
  }

  /**
   * A cancelled approval moves on in the queue, or finishes when the queue is done; a failure
   * leaves the screen as it is.
   */
  @Subscribe public void onCancelApprovalPostResponse(ScheduledPostsRepo.CancelApprovalResponseEvent cancelApprovalResponseEvent) {
    if (!cancelApprovalResponseEvent.didRequestFail()) {
      Toast.makeText(getApplicationContext(), R.string.post_approval_cancelled_text, Toast.LENGTH_SHORT).show();
      moveToNextPost();
    }
  }

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.approvePost:
        // Approval is sent with an empty comment.
        repo.approvePost(scheduledPostId, "");
        return;
      case R.id.cancel_approval:
        repo.cancelApprovalPost(scheduledPostId);
        return;
      case R.id.find_url:
        TutorialDialogs.DialogFactory.showFindUrlHelp(this);
        return;
      case R.id.mark_posted_btn:
        // The button is enabled only for a valid URL, so the text sent here has passed
        // UrlValidator.
        makeMarkAsPostedRequest(urlPasteView.getText().toString());
        hideSoftKeyBoard();
        return;
      case R.id.rejectPost:
        rejectPostCommentDialog.show();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.postComment, 1);
        return;
      case R.id.submit_comment_btn:
        repo.rejectPost(scheduledPostId, this.postComment.getText().toString());
        rejectPostCommentDialog.dismiss();
        hideSoftKeyBoard();
        return;
      case R.id.post_it:
        onPostButtonClicked();
        return;
      case R.id.continue_to_instagram:
        // Continuing from the tutorial clears postNow so the next resume does not re-enter the
        // flow.
        isViewOnly = false;
        postNow = false;
        if (instagramTutorial != null) {
          instagramTutorial.dismiss();
        }
        downloadAsset();
        return;
      default:
        return;
    }
  }

  /**
   * Reads the intent extras, sets up the toolbar and pager, and wires click listeners. Screen
   * content is filled later in onResume.
   */
  protected void onCreate(Bundle savedInstanceState) {
    ((LSWApplication) getApplication()).appComponent.injectScheduledPostDetailsActivity(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.scheduled_post_details_activity_layout);
    mToolbar = (Toolbar) findViewById(R.id.toolbarLayout);
    mToolbar.setTitleTextColor(getResources().getColor(android.R.color.black));
    mToolbar.setTitleTextAppearance(getApplicationContext(), R.style.light_theme_title_text);
    setSupportActionBar(this.mToolbar);
    actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setTitle("");
    progressDialog = new ProgressDialog(this);

    // Falls back to an empty id when the extra is absent.
    scheduledPostId = getIntent().getExtras().getString("schedPostId", "");

    if (getIntent().hasExtra("post_now")) {
      postNow = getIntent().getBooleanExtra("post_now", false);
    }
    if (getIntent().hasExtra("instanceId")) {
      instanceId = getIntent().getStringExtra("instanceId");
    }
    if (getIntent().hasExtra("showOnlyInstance")) {
      showOnlyInstance = getIntent().getBooleanExtra("showOnlyInstance", false);
    }

    // Queue extras are read only when from_approvals is present.
    if (getIntent().hasExtra("from_approvals")) {
      iAmCEO = getIntent().getBooleanExtra("from_approvals", false);
      if (getIntent().hasExtra("list_of_post_ids")) {
        scheduledPostsList = getIntent().getStringArrayListExtra("list_of_post_ids");
      }
      if (getIntent().hasExtra("scheduled_post_position_in_queue")) {
        postPosition = getIntent().getIntExtra("scheduled_post_position_in_queue", 0);
      }
      if (iAmCEO) {
        // Shows a one-based position, e.g. index 0 of 5 ids reads as 1 and 5.
        Toast.makeText(getApplicationContext(), String.format(getString(R.string.needs_approval_count), postPosition + 1, scheduledPostsList.size()), Toast.LENGTH_SHORT).show();
      }
    }

    postBundleViewPager = (ViewPager) findViewById(R.id.postBundleViewPager);
    postBundleViewPager.setClipToPadding(false);
    // With clipToPadding off, the 60-pixel side padding lets neighbouring pages show at the edges,
    // separated by a 30-pixel margin.
    postBundleViewPager.setPadding(60, 0, 60, 0);
    postBundleViewPager.setPageMargin(30);

    findViewById(R.id.post_it).setOnClickListener(this);
    findViewById(R.id.rejectPost).setOnClickListener(this);
    findViewById(R.id.approvePost).setOnClickListener(this);
    findViewById(R.id.cancel_approval).setOnClickListener(this);

    // The dialog is built once, and its comment field is kept in postComment for onClick and the
    // analytics event.
    rejectPostCommentDialog = TutorialDialogs.DialogFactory.createRejectCommentDialog(this);
    rejectPostCommentDialog.findViewById(R.id.submit_comment_btn).setOnClickListener(this);
    postComment = (EditText) rejectPostCommentDialog.findViewById(R.id.post_comment);
    postComment.addTextChangedListener(getPostCommentViewTextWatcher());
  }

  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.sched_post_detail_menu, menu);
    return true;
  }

  /**
   * On success this hides the URL container and post_it, then closes the screen; a failure changes
   * nothing here.
   */
  @Subscribe public void onMarkAsPostedResponseEvent(ScheduledPostsRepo.MarkAsPostedResponseEvent markAsPostedResponseEvent) {
    if (!markAsPostedResponseEvent.didRequestFail()) {
      ToastHelper.Companion.show(this, getString(R.string.mark_as_posted_toast));
      findViewById(R.id.share_url_container).setVisibility(View.GONE);
      findViewById(R.id.post_it).setVisibility(View.GONE);
      finish();
    }
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      case R.id.claimPost:
        repo.claimToEditPost(scheduledPostId);
        return true;
      case R.id.deletePost:
        showDeletePostAlert();
        return true;
      case R.id.editPost:
        // Clears the preference stored under the post id before editing, then hides the URL
        // container.
        if (SharedPreferenceManager.doesPreferenceExist(getApplicationContext(), scheduledPostId)) {
          SharedPreferenceManager.clearMarkAsPostedPref(this, scheduledPostId);
        }
        findViewById(R.id.share_url_container).setVisibility(View.GONE);

        ScheduledPost scheduledPost = repo.getScheduledPost(scheduledPostId);
        // Posts in NEEDS_CONTENT or DRAFT, or not cached, go straight to loadApprovalFlow. Others
        // are first reset to needs-content on the server.
        if (scheduledPost == null || (scheduledPost.postStatus == PostStatuses.NEEDS_CONTENT || scheduledPost.postStatus == PostStatuses.DRAFT)) {
          loadApprovalFlow();
        } else {
          resetToNeedsContent();
        }
        return true;
      case R.id.editTags:
        showTagsActivity();
        return true;
      case R.id.internalNote:
        ReachNavigator.Companion.openInternalNote(this, scheduledPostId);
        return true;
      case R.id.postStatus:
        ReachNavigator.Companion.openPostStatus(this, scheduledPostId);
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  protected void onPause() {
    super.onPause();
    // While an action's progress dialog is up, stay registered so its response can dismiss it.
    if (!progressDialog.isShowing()) {
      this.bus.unregister(this);
      busRegistered = false;
    }
  }

  protected void onDestroy() {
    if (busRegistered) {
      this.bus.unregister(this);
    }
    super.onDestroy();
  }

  /**
   * Claim shows for unassigned editable posts and edit for assigned editable ones. Delete is
   * visible exactly when canPublishPost is true.
   */
  public boolean onPrepareOptionsMenu(Menu menu) {
    boolean disabled;

    menu.findItem(R.id.claimPost).setVisible(repo.isUnassignedAndEditable(scheduledPostId));
    menu.findItem(R.id.editPost).setVisible(repo.isAssignedAndEditable(scheduledPostId));
    MenuItem findItem = menu.findItem(R.id.deletePost);

    if (repo.canPublishPost(scheduledPostId)) {
      disabled  = true;
    } else {
      disabled = false;
    }
    findItem.setVisible(disabled);
    return true;
  }

  /**
   * Tracks the result. A successful reject toasts and moves on in the queue; a failure finishes
   * the screen.
   */
  @Subscribe public void onRejectPostResponse(ScheduledPostsRepo.RejectResponseEvent rejectResponseEvent) {
    trackApprovalRejectEvent(!rejectResponseEvent.didRequestFail(), PostAction.REJECT.name());
    if (!rejectResponseEvent.didRequestFail()) {
      Toast.makeText(getApplicationContext(), R.string.post_rejected_toast_text, Toast.LENGTH_SHORT).show();
      moveToNextPost();
    } else {
      finish();
    }
  }

  protected void onResume() {
    super.onResume();
    // Otto delivers only to registered subscribers. Repo responses that arrive while this screen
    // is paused are not received here, unless a progress dialog was up when it paused.
    if (!busRegistered) {
      this.bus.register(this);
      busRegistered = true;
    }
    // Re-wires the mark-as-posted controls before updateUI decides whether their container is
    // shown.
    setupMarkAsPostedContainer();
    updateUI();
    // postNow stays true until the tutorial's continue button or a started download clears it.
    // Until then, every resume clicks the post button again.
    if (postNow) {
      findViewById(R.id.post_it).performClick();
    }
  }

  /**
   * Denial leaves the screen as it is; no download starts.
   */
  public void permissionsDenied() {
  }

  /**
   * Retries the download that was stopped to ask for storage permission.
   */
  public void permissionsGranted() {
    downloadAsset();
  }

  /**
   * Final step of the edit chain. Success opens content creation; failure toasts and stays.
   */
  @Subscribe public void postApprovalFlowUpdatedResponse(ScheduledPostsRepo.ApprovalFlowResponseEvent approvalFlowResponseEvent) {
    progressDialog.dismiss();
    if (!approvalFlowResponseEvent.didRequestFail()) {
      launchContentCreationActivity();
    } else {
      Toast.makeText(getApplicationContext(), getResources().getString(R.string.edit_mode_fail_text), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * After a reset the edit chain continues to loadApprovalFlow, which may issue one more request.
   */
  @Subscribe public void postResetToNeedsContentResponse(ScheduledPostsRepo.ResetToNeedsContentResponseEvent resetToNeedsContentResponseEvent) {
    progressDialog.dismiss();
    if (!resetToNeedsContentResponseEvent.didRequestFail()) {
      loadApprovalFlow();
    } else {
      Toast.makeText(getApplicationContext(), getResources().getString(R.string.edit_mode_fail_text), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * A saved-post reply also continues the edit chain through loadApprovalFlow.
   */
  @Subscribe public void postUpdatedResponse(ScheduledPostsRepo.SchedulePostSavedResponseEvent schedulePostSavedResponseEvent) {
    progressDialog.dismiss();
    if (!schedulePostSavedResponseEvent.didRequestFail()) {
      loadApprovalFlow();
    } else {
      Toast.makeText(getApplicationContext(), getResources().getString(R.string.edit_mode_fail_text), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Runs for each PublishingRefreshEvent received while registered. It dismisses the post_it
   * dialog if it is showing, then checks the kill switch.
   */
  @Subscribe public void publishingStatusResponseEvent(PublishingStatusRepo.PublishingRefreshEvent refreshEvent) {
    if (progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    handlePublishingDisabled();
  }

  /**
   * A successful download shares the video unless the screen is view-only. A failure toasts only
   * while the download dialog is up.
   */
  @Subscribe public void videoDownloadResponseEvent(ScheduledPostsRepo.VideoResponseEvent videoResponseEvent) {
    if (!videoResponseEvent.didRequestFail() && !isViewOnly) {
      if (progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
      postVideoToInstagram();
    } else if (videoResponseEvent.didRequestFail() && progressDialog.isShowing()) {
      progressDialog.dismiss();
      Toast.makeText(getApplicationContext(), "Failed to download media", Toast.LENGTH_SHORT).show();
    }
  }
}
