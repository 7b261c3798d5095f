/*
 * Models one carousel link as public fields. CarouselOptions groups the default URL, the end-card
 * flag and a call-to-action. The call-to-action's type is a free string rather than a
 * CallToActionType, so names outside that enum can be held.
 */
package com.melvetro.socialweb.reach.models.carousel;

import com.melvetro.socialweb.common.MediaType2;

/**
 * One link of a carousel post: the CAROUSEL entry holds the options, the others are the cards.
 * createdTS is epoch millis as a string.
 */
public class Link {
  public String linkAssetType;
  public String imageUrl;
  public MediaType2 mediaType;
  public String title;
  public String description;
  public String url;
  public String createdTS;
  public String scheduledPostInstanceUuid;
  public CarouselOptions carouselOptions;

  public static class CarouselOptions {
    public String defaultUrl;
    public boolean includeEndCard;
    public CallToAction callToAction;
  }

  public static class CallToAction {
    public String type;
  }
}
