/*
 * Plain data for a campaign record. The validators read its uuid and campaignDetails, and every
 * check except the assets check fails when the details are missing.
 */
package com.melvetro.socialweb.reach.models;

public class Campaign {
    public String entityType;
    public String lastUpdatedTS;
    // state of campaign
    public String state;
    public String createdByUuid;
    public String createdTS;
    public String version;
    public String hashKey;
    public String lastUpdatedByUuid;
    /**
     * Holds the window, channels and collaborators that the campaign field checks compare a post
     * against.
     */
    public CampaignDetails campaignDetails;
    public String trn;
    public String companyKey;
    public String pumaId;
    public String uuid;
    public String rangeKey;

    @Override
    public String toString() {
        return "Campaign [lastUpdatedTS = " + lastUpdatedTS + ", state = " + state + ", createdByUuid = " + createdByUuid + ", createdTS = " + createdTS + ", entityType = " + entityType +
                ", version = " + version + ", hashKey = " + hashKey + ", lastUpdatedByUuid = " + lastUpdatedByUuid + ", campaignDetails = " + campaignDetails + ", trn = " + trn +
                ", companyKey = " + companyKey + ", pumaId = " + pumaId + ", uuid = " + uuid + ", rangeKey = " + rangeKey + "]";
    }
}
