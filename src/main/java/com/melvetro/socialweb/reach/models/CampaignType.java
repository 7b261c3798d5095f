/*
 * Whether a campaign runs for a fixed window or continuously.
 */
package com.melvetro.socialweb.reach.models;

public enum CampaignType {
    FIXED, CONTINUOUS
}
