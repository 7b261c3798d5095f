/*
 * Pairs a scheduled post with a list of link strings.
 */
package com.melvetro.socialweb.reach.models;

import java.util.List;

public class ApprovedScheduledPost {
    public List<String> links;
    public ScheduledPost scheduledPost;
}
