/*
 * Capability kinds a campaign can enable; only post approval exists.
 */
package com.melvetro.socialweb.reach.models;

public enum CampaignCapabilityType {
    POST_APPROVAL
}
