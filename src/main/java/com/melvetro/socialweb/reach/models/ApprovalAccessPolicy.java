/*
 * Values for an approval rule's access policy field.
 */
package com.melvetro.socialweb.reach.models;

public enum ApprovalAccessPolicy {
    APPROVAL_RULE,
    CAMPAIGN
}
