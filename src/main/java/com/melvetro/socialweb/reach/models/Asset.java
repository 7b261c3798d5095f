/*
 * Plain data describing one media asset: its location and urls, metadata, owning campaigns, video
 * variants, thumbnails and media type, with a debug string.
 */
package com.melvetro.socialweb.reach.models;

import com.melvetro.socialweb.common.MediaType2;

import java.util.List;

public class Asset {
    public String assetUrl;
    public String version;
    public String description;
    /**
     * Sizes and timestamps are kept as strings, not numbers, so callers must parse them before
     * comparing.
     */
    public String fileSize;
    public String createdTS;
    public String lastUpdatedTS;
    public String assetLocation;
    public String title;
    public String pumaId;
    public String lastUpdatedByUuid;
    public String createdByUuid;
    public String uuid;
    public List<String> campaigns;
    public List<VideoVariant> videoVariants;
    public String errorMessage;
    public MediaType2 mediaType;
    public String onetimeUrl;
    public String companyKey;
    public String state;
    public String assetSource;
    public String contentType;
    public String contentSubtype;
    /**
     * A boxed Integer, so it can be null when absent, unlike a primitive int.
     */
    public Integer milestones;
    public List<String> thumbnails;

    /**
     * Prints every field except videoVariants.
     */
    @Override
    public String toString() {
        return "Asset [errorMessage = " + errorMessage + ", onetimeUrl = " + onetimeUrl + ", assetUrl = " + assetUrl + ", lastUpdatedTS = " + lastUpdatedTS +
                ", createdByUuid = " + createdByUuid + ", state = " + state + ", campaigns = " + campaigns + ", thumbnails = " + thumbnails + ", contentType = " + contentType +
                ", assetLocation = " + assetLocation + ", createdTS = " + createdTS + ", mediaType = " + mediaType + ", version = " + version +
                ", contentSubtype = " + contentSubtype + ", fileSize = " + fileSize + ", milestones = " + milestones + ", assetSource = " + assetSource +
                ", title = " + title + ", lastUpdatedByUuid = " + lastUpdatedByUuid + ", description = " + description + ", companyKey = " + companyKey +
                ", pumaId = " + pumaId + ", uuid = " + uuid;
    }
}
