/*
 * Public-field record of a link preview. It holds the original, enriched and short URLs, caption,
 * title, description and images, plus campaign, post, instance and creator ids with timestamps. It
 * has no behavior.
 */
package com.melvetro.socialweb.reach.models;

import java.util.List;

public class LinksPreview {
  public String campaignUuid;
  public String caption;
  public String childLinkUuids;
  public String companyKey;
  public String createdTS;
  public String createdByUuid;
  public String description;
  public String enrichedUrl;
  public String imageUrl;
  public List<String> images;
  public String lastUpdatedTS;
  public String lastUpdatedByUuid;
  public String milestoneUuid;
  public String pumaId;
  public String state;
  public String scheduledPostUuid;
  public String scheduledPostInstanceUuid;
  public String title;
  public String url;
  public String shortUrl;
  public String uuid;
  public String version;
}
