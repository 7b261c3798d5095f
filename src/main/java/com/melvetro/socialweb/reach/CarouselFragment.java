/*
 * Shows a read-only preview of a scheduled carousel post. newInstance stores the scheduled post id
 * and the bundle group id as arguments, and onAttach injects Picasso and both repositories.
 * onCreateView then loads the post bundle and splits its carousel links into one default link and
 * the card links. Only after that does it build the UI. setupCarouselUI fills the social handle
 * tags, body text, default URL, end-card visibility and card list from the fields
 * updateCarouselData set, so the data step must run first.
 */
package com.melvetro.socialweb.reach;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.R;
import com.melvetro.socialweb.di.BaseInjectionFragmentV4;
import com.melvetro.socialweb.reach.models.SocialChannel;
import com.melvetro.socialweb.reach.models.carousel.Link;
import com.melvetro.socialweb.reach.models.carousel.LinkAssetType;
import com.melvetro.socialweb.repo.ScheduledPostLinksRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.thirdparty.FlowLayout;
import com.melvetro.socialwebanalytics.utils.CollectionHelperUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.util.StringUtils2;

import app.util.ScheduledPostTextFormatter;

public class CarouselFragment extends BaseInjectionFragmentV4 implements View.OnClickListener {

  @Inject protected Picasso picasso;

  @Inject protected ScheduledPostLinksRepo carouselRepo;
  @Inject protected ScheduledPostsRepo scheduledPostsRepo;

  private ViewGroup carouselView;
  private PostBundle postBundle;
  private String scheduledPostId;
  /**
   * The links whose asset type is not CAROUSEL, kept in the order the repository returns them and
   * shown as cards.
   */
  private List<Link> carouselCardLinks;
  /**
   * The link whose asset type matches CAROUSEL; if several match, the last one wins. Its
   * carouselOptions drive the default URL and the end card.
   */
  private Link defaultCarouselLink;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    LSWApplication application = ((LSWApplication) activity.getApplication());
    // Injection happens here, before onCreateView, because onCreateView reads both repositories.
    application.appComponent.injectCarouselFragment(this);
  }

  public static CarouselFragment newInstance(String schedPostId, String postBundleGroupId) {
    CarouselFragment fragment = new CarouselFragment();
    Bundle bundle = new Bundle();
    // These argument keys must match the ones onCreateView reads back.
    bundle.putString("schedPostId", schedPostId);
    bundle.putString("bundle_post_bundle_group_id", postBundleGroupId);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * The click handler has an empty body, so clicks routed here have no effect.
   */
  @Override public void onClick(View v) {
  }

  private void setupCarouselCardsUI() {
    RecyclerView carouselCardsView = (RecyclerView) carouselView.findViewById(R.id.carouselCardsRecyclerView);
    CarouselCardAdapter carouselCardAdapter = new CarouselCardAdapter(getContext(), carouselCardLinks, picasso);
    // A LinearLayoutManager with the default orientation stacks the cards vertically.
    carouselCardsView.setLayoutManager(new LinearLayoutManager(getContext()));
    carouselCardsView.setAdapter(carouselCardAdapter);
  }

  private void setupCarouselUI() {
    setupInstanceSocialHandle();
    setupInstanceBody();
    setupDefaultUrl();
    setupProfileCardMessage();
    setupCarouselCardsUI();
  }

  private void setupDefaultUrl() {
    // The label and the URL text are shown only when the default link has options with a non-empty
    // defaultUrl; otherwise both are hidden together.
    if (defaultCarouselLink != null && defaultCarouselLink.carouselOptions != null && !StringUtils2.isEmpty(defaultCarouselLink.carouselOptions.defaultUrl)) {
      carouselView.findViewById(R.id.default_url_label).setVisibility(View.VISIBLE);
      TextView defaultUrlTextView = (TextView) carouselView.findViewById(R.id.default_url);
      defaultUrlTextView.setText(defaultCarouselLink.carouselOptions.defaultUrl);
      defaultUrlTextView.setVisibility(View.VISIBLE);
    } else {
      carouselView.findViewById(R.id.default_url_label).setVisibility(View.GONE);
      carouselView.findViewById(R.id.default_url).setVisibility(View.GONE);
    }
  }

  private void setupInstanceBody() {
    TextView instancePostBodyTextView = (TextView) carouselView.findViewById(R.id.instancePostBody);
    if (postBundle != null && postBundle.instance != null && !StringUtils2.isEmpty(postBundle.instance.body)) {
      instancePostBodyTextView.setText(ScheduledPostTextFormatter.Companion.buildPostSpannable(getContext(), postBundle.instance));
      instancePostBodyTextView.setVisibility(View.VISIBLE);
    } else {
      instancePostBodyTextView.setVisibility(View.GONE);
    }
  }

  private void setupInstanceSocialHandle() {
    FlowLayout socialHandleTagsLayout = (FlowLayout) carouselView.findViewById(R.id.socialHandleTagsLayout);
    // Clearing first means running this setup again replaces the tags instead of appending
    // duplicates.
    socialHandleTagsLayout.removeAllViews();
    for (SocialChannel socialChannel : CollectionHelperUtil.nullSafe(postBundle.socialChannelHandles)) {
      SocialHandleTag socialHandleTag = new SocialHandleTag(getActivity(), socialChannel, false, null);
      socialHandleTagsLayout.addView(socialHandleTag.getView());
    }
  }

  private void setupProfileCardMessage() {
    // The end card shows only when includeEndCard is true on the default link's options; a missing
    // link or missing options hide it.
    if (defaultCarouselLink != null && defaultCarouselLink.carouselOptions != null && defaultCarouselLink.carouselOptions.includeEndCard) {
      carouselView.findViewById(R.id.profile_image_card).setVisibility(View.VISIBLE);
    } else {
      carouselView.findViewById(R.id.profile_image_card).setVisibility(View.GONE);
    }
  }

  private void updateCarouselData() {
    // A new list is created on each call, so earlier cards are replaced, not added to.
    carouselCardLinks = new ArrayList<>();
    for (Link link : CollectionHelperUtil.nullSafe(carouselRepo.getCarouselLinks(scheduledPostId, postBundle.instance.id))) {
      // The match ignores case, so an asset type of "carousel" also selects the default link. A
      // null linkAssetType makes equalsIgnoreCase return false, so that link becomes a card.
      if (LinkAssetType.CAROUSEL.name().equalsIgnoreCase(link.linkAssetType)) {
        defaultCarouselLink = link;
      } else {
        carouselCardLinks.add(link);
      }
    }
  }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    carouselView = (ViewGroup) inflater.inflate(R.layout.sched_post_carousel_view, container, false);

    // A missing argument falls back to an empty string instead of null.
    scheduledPostId = getArguments().getString("schedPostId", "");
    String postBundleGroupId = getArguments().getString("bundle_post_bundle_group_id", "");
    postBundle = scheduledPostsRepo.getPostBundle(scheduledPostId, postBundleGroupId);
    // This must run before setupCarouselUI, which reads carouselCardLinks and defaultCarouselLink.
    updateCarouselData();

    setupCarouselUI();
    return carouselView;
  }

}
