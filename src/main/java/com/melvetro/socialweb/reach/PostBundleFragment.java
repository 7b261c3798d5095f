/*
 * Shows one card for a scheduled post bundle inside a pager. onCreateView reads the post id and
 * group id from the arguments, loads the bundle from the scheduled-posts repository, and renders
 * its social channel tags and then its body. Custom instances become an ordered mix of text and
 * image blocks. Other instances get formatted text plus up to four asset images or, when there are
 * no assets, a link preview fetched asynchronously. Preview and embed results arrive as bus events
 * while the fragment is resumed, and linkPreviewRequested and embedRequestedUrl let each card
 * ignore responses meant for another card.
 */
package com.melvetro.socialweb.reach;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.R;
import com.melvetro.socialweb.common.MediaType2;
import com.melvetro.socialweb.di.BaseInjectionFragmentV4;
import com.melvetro.socialweb.reach.models.Asset;
import com.melvetro.socialweb.reach.models.Instance;
import com.melvetro.socialweb.reach.models.LinksPreview;
import com.melvetro.socialweb.reach.models.NetworkType;
import com.melvetro.socialweb.reach.models.PostInstanceType;
import com.melvetro.socialweb.reach.models.ScheduledPostContent;
import com.melvetro.socialweb.reach.models.SocialChannel;
import com.melvetro.socialweb.reach.requests.RequestEmbedDisplay;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.thirdparty.FlowLayout;
import com.melvetro.socialwebanalytics.utils.CollectionHelperUtil;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.util.StringUtils2;

import app.util.ImagePicker;
import app.util.InstagramShareHelper;
import app.util.ScheduledPostTextFormatter;

public class PostBundleFragment extends BaseInjectionFragmentV4 {
    /**
     * These three fields are filled in onAttach, which runs before onCreateView uses repo and
     * picasso.
     */
    @Inject
    protected ScheduledPostsRepo repo;
    @Inject
    protected Picasso picasso;
    @Inject
    protected Bus bus;

    private ViewGroup instanceView;
    private PostBundle postBundle;

    /**
     * Caps the assets a default card shows; any beyond the fourth are not displayed.
     */
    private final int MAX_ASSETS_COUNT = 4;

    /**
     * URLs of tappable assets in the order their views were built. Each click listener captures
     * its own position in this list, and the whole list is handed to the preview screen.
     */
    private ArrayList<String> assetUrls = new ArrayList<>();

    /**
     * Set while this card awaits its own link preview, or the link of the embed it awaits.
     */
    private boolean linkPreviewRequested;
    /**
     * Compared against the URL of each embed event; null means no embed is awaited.
     */
    private String embedRequestedUrl;

    public PostBundleFragment() {
    }

    /**
     * Only the ids go into the arguments. The bundle itself is reloaded from the repository in
     * onCreateView, so a recreated fragment can rebuild its card from the arguments alone.
     */
    public static PostBundleFragment newInstance(String schedPostId, String groupId) {
        PostBundleFragment f = new PostBundleFragment();

        Bundle b = new Bundle();
        b.putString("schedPostId", schedPostId);
        b.putString("bundle_post_bundle_group_id", groupId);
        f.setArguments(b);

        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Injection goes through the application's component, so the hosting activity's
        // application must be an LSWApplication for the cast to succeed.
        LSWApplication application = (LSWApplication) activity.getApplication();
        application.appComponent.injectPostBundleFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        instanceView = (ViewGroup) inflater.inflate(R.layout.sched_post_instance_cardview, container, false);
        // Missing arguments fall back to empty strings. If the repository returns null, both
        // update methods return early and the inflated card stays unfilled.
        String schedPostId = getArguments().getString("schedPostId", "");
        String groupId = getArguments().getString("bundle_post_bundle_group_id", "");
        postBundle = repo.getPostBundle(schedPostId, groupId);

        updateInstanceUI();
        return instanceView;
    }

    private void updateInstanceUI() {
        updateInstanceSocialHandle();
        updateInstanceBody();
    }

    private void updateInstanceBody() {
        // No bundle or no instance means there is no body to draw; the social tags may still have
        // been drawn.
        if (postBundle == null || postBundle.instance == null) {
            return;
        }

        // The type is compared with the CUSTOM name ignoring case, and a null type takes the
        // default branch. Each branch hides the container the other branch uses.
        if (postBundle.instance.postInstanceType != null && postBundle.instance.postInstanceType.equalsIgnoreCase(PostInstanceType.CUSTOM.getPostInstanceTypeName())) {
            setCustomPostContent();
            instanceView.findViewById(R.id.default_post_content_container).setVisibility(View.GONE);
        } else {
            // The text view is filled only for a non-empty body; otherwise it keeps whatever the
            // layout sets.
            if (!StringUtils2.isNullOrEmpty(postBundle.instance.body)) {
                TextView instancePostBody = (TextView) instanceView.findViewById(R.id.instancePostBody);
                instancePostBody.setText(ScheduledPostTextFormatter.Companion.buildPostSpannable(getContext(), postBundle.instance));
            }

            if (postBundle.instance.assets != null && postBundle.instance.assets.size() > 0) {
                // For example, six assets give assetCount 4. A single asset uses the plain media
                // layout, while two to four assets each use the card layout.
                int assetCount = Math.min(postBundle.instance.assets.size(), MAX_ASSETS_COUNT);
                LinearLayout assetsContainer = (LinearLayout) instanceView.findViewById(R.id.assetsContainer);
                if (assetCount == 1) {
                    assetsContainer.addView(getSingleAssetImageLayout(assetsContainer, 0));
                } else {
                    for (int i = 0; i < assetCount; i++) {
                        assetsContainer.addView(getAssetImageLayout(assetsContainer, i));
                    }
                }
            } else if (postBundle.instance.linkUuid != null) {
                // This path runs only when there are no assets but there is a link id. The flag
                // marks this card as waiting, so onLinkPreviewResponse acts for it when the result
                // later arrives on the bus.
                linkPreviewRequested = true;
                repo.fetchLinkPreviewImage(postBundle.instance.linkUuid, postBundle.instance.scheduledPostId);
            }

            instanceView.findViewById(R.id.custom_post_content_container).setVisibility(View.GONE);
        }
    }

    private void setCustomPostContent() {
        LinearLayout contentContainer = (LinearLayout) instanceView.findViewById(R.id.custom_post_content_container);
        // Old blocks are cleared first so a repeated call does not duplicate them.
        contentContainer.removeAllViews();
        List<ScheduledPostContent> contentList = ScheduledPostTextFormatter.Companion.getPostContents(getContext(), postBundle.instance);

        // Blocks are added in the order the formatter returns them; content types other than text
        // and image are skipped.
        for (ScheduledPostContent content : contentList) {
            switch (content.type) {
                case CONTENT_TYPE_TEXT:
                    TextView textView = getCustomPostContentTextView(contentContainer);
                    textView.setText(content.content);
                    contentContainer.addView(textView);
                    break;
                case CONTENT_TYPE_IMAGE:
                    // An image block is tied to an asset by id. A block that matches no asset is
                    // dropped instead of showing an empty image.
                    int index = getAssetIndex(content.content);
                    if (index != -1) {
                        contentContainer.addView(getPostContentImageLayout(contentContainer, index));
                    }
                    break;
            }
        }
    }

    /**
     * Returns the index of the first asset whose id occurs as a substring of the content, or -1
     * when there are no assets or none match. For example, content that contains only the id at
     * position 2 returns 2.
     */
    private int getAssetIndex(String content) {
        if (postBundle.instance.assets != null && postBundle.instance.assets.size() > 0) {
            for (int i = 0; i < postBundle.instance.assets.size(); i++) {
                if (content.contains(postBundle.instance.assets.get(i))) {
                    return i;
                }
            }
        }

        return -1;
    }

    private void updateInstanceSocialHandle() {
        if (postBundle == null) {
            return;
        }

        FlowLayout tagsLayout = (FlowLayout) instanceView.findViewById(R.id.socialHandleTagsLayout);
        // Old tags are removed first so that repeated updates do not stack them; one tag view is
        // added per channel.
        tagsLayout.removeAllViews();
        for (SocialChannel socialChannel : CollectionHelperUtil.nullSafe(postBundle.socialChannelHandles)) {
            tagsLayout.addView(new SocialHandleTag(getActivity(), socialChannel, false, null).getView());
        }
    }

    @Subscribe
    public void onLinkPreviewResponse(ScheduledPostsRepo.LinkPreviewResponseEvent event) {
        // Failed requests are ignored. The flag stays set, so a later successful event can still
        // fill this card.
        if (!event.didRequestFail()) {
            // Every registered card receives this event; only a card still waiting for its own
            // preview goes on.
            if (!linkPreviewRequested || postBundle == null || postBundle.instance == null) {
                return;
            }
            LinksPreview linksPreview = repo.getLinkPreview(postBundle.instance.linkUuid);
            // If the repository has no preview for this card's link yet, the flag stays set and
            // the card keeps waiting.
            if (linksPreview == null) {
                return;
            }
            // The flag is cleared before any view is added, so a later event cannot add a second
            // preview.
            linkPreviewRequested = false;

            // A preview with an image gets an image card with a caption. Without an image but with
            // a URL, an embed is requested, but only when NetworkType recognises the channel
            // handle. Otherwise nothing is added.
            if (!StringUtils2.isNullOrEmpty(linksPreview.imageUrl)) {
                LinearLayout assetsContainer = (LinearLayout) instanceView.findViewById(R.id.assetsContainer);
                assetsContainer.addView(getLinkContentImageLayout(assetsContainer, linksPreview));
            } else if (!StringUtils2.isNullOrEmpty(linksPreview.url)) {
                NetworkType socialNetwork = NetworkType.getNetworkType(postBundle.instance.socialChannelHandle);
                if (socialNetwork != null) {
                    embedRequestedUrl = linksPreview.url;
                    repo.fetchEmbedDisplay(socialNetwork, linksPreview.url);
                }
            }
        }
    }

    @Subscribe
    public void onEmbedDisplayResponse(RequestEmbedDisplay.EmbedDisplayResponseEvent event) {
        // Matching the URL means only the card that asked for this embed renders it, and clearing
        // it stops a repeat event from adding a second web view.
        if (!event.didRequestFail() && embedRequestedUrl != null && embedRequestedUrl.equals(event.getUrl())) {
            embedRequestedUrl = null;
            // A successful embed event this card awaits appends a web view to the assets container.
            LinearLayout assetsContainer = (LinearLayout) instanceView.findViewById(R.id.assetsContainer);
            assetsContainer.addView(getLinkWebView(assetsContainer, event.getDisplayHtml()));
        }
    }

    /**
     * Inflates a layout whose spinner stays visible and whose web view stays hidden until the page
     * finishes loading, then swaps them.
     */
    private View getLinkWebView(ViewGroup assetsContainer, String displayHtml) {
        View webLayout = LayoutInflater.from(getContext()).inflate(R.layout.post_content_webview_layout, assetsContainer, false);
        WebView webView = webLayout.findViewById(R.id.webView);

        final ProgressBar progressBar = webLayout.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }

            // Returning true keeps every navigation out of the card, so links tapped inside the
            // embed load nothing here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }
        });

        // When the formatter supplies a URL, it serves as both the base and the history URL, so
        // relative references in the HTML resolve against it; otherwise the HTML loads with no
        // base.
        String baseUrl = ScheduledPostTextFormatter.Companion.getFacebookUrl(postBundle.instance);
        if (baseUrl != null) {
            webView.loadDataWithBaseURL(baseUrl, displayHtml, "text/html", "UTF-8", baseUrl);
        } else {
            webView.loadDataWithBaseURL(null, displayHtml, "text/html", "UTF-8", null);
        }

        return webLayout;
    }

    /**
     * The three image-layout builders differ only in layout file: the card layout is used for
     * multi-asset rows, and the plain media layout for single assets and custom image blocks.
     */
    private ViewGroup getAssetImageLayout(ViewGroup container, final int index) {
        final ViewGroup assetLayout = (ViewGroup) getLayoutInflater(null).inflate(R.layout.sched_post_media_card_layout, container, false);
        setAssetIntoImageLayout(assetLayout, index);
        return assetLayout;
    }

    private ViewGroup getLinkContentImageLayout(ViewGroup container, LinksPreview linksPreview) {
        final ViewGroup linksLayout = (ViewGroup) getLayoutInflater(null).inflate(R.layout.sched_post_media_layout, container, false);
        setPostLinkImageView(linksLayout, linksPreview);
        return linksLayout;
    }

    private ViewGroup getPostContentImageLayout(ViewGroup container, final int index) {
        final ViewGroup assetLayout = (ViewGroup) getLayoutInflater(null).inflate(R.layout.sched_post_media_layout, container, false);
        setAssetIntoImageLayout(assetLayout, index);
        return assetLayout;
    }

    private ViewGroup getSingleAssetImageLayout(ViewGroup container, int index) {
        final ViewGroup assetLayout = (ViewGroup) getLayoutInflater(null).inflate(R.layout.sched_post_media_layout, container, false);
        setAssetIntoImageLayout(assetLayout, index);
        return assetLayout;
    }

    @SuppressLint("RestrictedApi")
    private TextView getCustomPostContentTextView(ViewGroup container) {
        return (TextView) getLayoutInflater(null).inflate(R.layout.sched_post_content_textview, container, false);
    }

    /**
     * Shows a local thumbnail when both the asset record and a local file path exist, and sets the
     * video badge from the media type. Otherwise it loads the repository's thumbnail reference
     * through Picasso with a spinner.
     */
    private void setAssetIntoImageLayout(ViewGroup assetLayout, final int index) {
        final Asset asset = repo.getAsset(postBundle.instance.assets.get(index));
        ImageView assetImageView = (ImageView) assetLayout.findViewById(R.id.post_image);
        TextView videoIndicator = (TextView) assetLayout.findViewById(R.id.video_indicator);
        String assetPath = repo.getLocalFilePath(postBundle.instance.assets.get(index));

        if (asset != null && assetPath != null) {
            assetImageView.setImageBitmap(ImagePicker.Companion.getThumbnailBitmap(getContext(), assetPath, asset.mediaType));

            if (asset.mediaType == MediaType2.VIDEO) {
                videoIndicator.setVisibility(View.VISIBLE);
            } else {
                videoIndicator.setVisibility(View.GONE);
            }
        } else {
            setImageContainerView(assetLayout, repo.getAssetThumbnail(postBundle.instance.assets.get(index)), asset == null ? null : asset.mediaType);
        }

        // Only assets with a record are tappable. A tap opens the preview at this asset's position
        // among the URLs collected so far.
        if (asset != null) {
            // The size is read before the add, so it equals the new URL's position. For example,
            // the second tappable asset built captures 1.
            final int urlIndex = assetUrls.size();
            assetUrls.add(asset.assetUrl);
            assetLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent assetPreviewIntent = new Intent(getContext(), AssetPreviewActivity.class);
                    // The list is read at tap time, so it also holds URLs of assets built after
                    // this one.
                    assetPreviewIntent.putStringArrayListExtra("assetUrls", assetUrls);
                    assetPreviewIntent.putExtra("assetIndex", urlIndex);
                    assetPreviewIntent.putExtra("mediaType", asset.mediaType.getLabel());

                    startActivity(assetPreviewIntent);
                }
            });
        }
    }

    /**
     * Loads an image by path or URL into the layout with Picasso while the progress bar shows.
     * ImageLoadedCallback receives the views and the media type for when the load ends.
     */
    private void setImageContainerView(ViewGroup assetLayout, String assetPath, MediaType2 mediaType) {
        final ProgressBar progressBar = (ProgressBar) assetLayout.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) assetLayout.findViewById(R.id.post_image);
        RelativeLayout rlImageContainer = (RelativeLayout) assetLayout.findViewById(R.id.post_image_container);
        TextView errorView = (TextView) assetLayout.findViewById(R.id.error_view);
        TextView videoIndicator = (TextView) assetLayout.findViewById(R.id.video_indicator);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlImageContainer.getLayoutParams();
        // Sets margins of 5dp on the left, right and bottom and a weight of 1, so sibling
        // containers split the parent's spare space equally.
        layoutParams.setMargins(InstagramShareHelper.Companion.dpToPx(5, getResources().getDisplayMetrics()), 0, InstagramShareHelper.Companion.dpToPx(5, getResources().getDisplayMetrics()), InstagramShareHelper.Companion.dpToPx(5, getResources().getDisplayMetrics()));
        layoutParams.weight = 1;
        rlImageContainer.setLayoutParams(layoutParams);

        ImageLoadedCallback imageLoadedCallback = new ImageLoadedCallback(progressBar, videoIndicator, errorView, imageView, rlImageContainer, mediaType);
        picasso
                .load(assetPath)
                .into(imageView, imageLoadedCallback);
    }

    /**
     * Builds the caption from the title, the description and the upper-cased domain of the URL,
     * each on its own line and each only if non-empty. For example, a title with no description
     * and a URL gives two lines. With no parts, the text view keeps its layout visibility.
     */
    private void setPostLinkImageView(ViewGroup linksLayout, LinksPreview linksPreview) {

        TextView textView = (TextView) linksLayout.findViewById(R.id.post_link_description);

        StringBuilder textViewDescription = new StringBuilder();

        if (linksPreview.title != null && !linksPreview.title.isEmpty()) {
            textViewDescription.append(linksPreview.title);
        }

        if (linksPreview.description != null && !linksPreview.description.isEmpty()) {
            if (textViewDescription.length() > 0) {
                textViewDescription.append("\n");
            }
            textViewDescription.append(linksPreview.description);
        }

        if (linksPreview.url != null && !linksPreview.url.isEmpty()) {
            if (textViewDescription.length() > 0) {
                textViewDescription.append("\n");
            }
            textViewDescription.append(InstagramShareHelper.Companion.getDomainName(linksPreview.url).toUpperCase());
        }

        if (textViewDescription.length() > 0) {
            textView.setText(textViewDescription.toString());
            textView.setVisibility(View.VISIBLE);
        }

        // Link images are always treated as still images, so no video badge applies.
        setImageContainerView(linksLayout, linksPreview.imageUrl, MediaType2.IMAGE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The fragment is registered only between onResume and onPause, so events posted while the
        // card is paused are not delivered to it; its waiting flags stay as they were.
        bus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
    }
}
