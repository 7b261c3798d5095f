/*
 * Plain data for an approval rule: its ordering and state, the users, roles and tags it covers,
 * and its creation and update times as long values.
 */
package com.melvetro.socialweb.reach.models;

import java.util.List;

public class ApprovalRule {
    public String uuid;
    public String type;
    public String entityType;
    public String lastUpdatedByUuid;
    public ApprovalAccessPolicy accessPolicy;
    public long createdTS;
    public long lastUpdatedTS;
    public int order;
    public String state;
    public List<String> userIds;
    public long pumaId;
    public String label;
    public List<Role> roles;
    public List<Long> lswTags;
}
