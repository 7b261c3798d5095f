/*
 * Lists the post type names that ScheduledPost.postType holds as a string.
 */
package com.melvetro.socialweb.reach.models;

/**
 * ScheduledPost.postType values. BLOG, EVENT and HOSTED_VIDEO posts are not shown in the app.
 */
public enum ScheduledPostType {
  STANDARD, BLOG, EVENT, HOSTED_VIDEO, MANAGED_AD
}
