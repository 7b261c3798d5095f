/*
 * Wraps a single capability type enabled on a campaign.
 */
package com.melvetro.socialweb.reach.models;

public class Capabilities {
    public CampaignCapabilityType type;
}
