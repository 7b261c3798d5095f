/*
 * Enumerates the campaign field checks; their declaration order sets the order in which failures
 * are reported.
 */
package com.melvetro.socialweb.reach.campaign.validation;

public enum CampaignValidatorType {
    SCHEDULED_DATE,
    ASSIGNEE,
    SOCIAL_HANDLES,
    ASSETS
}
