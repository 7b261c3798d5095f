/*
 * Kinds of entity attached to a scheduled post: an activity or a comment.
 */
package com.melvetro.socialweb.reach.models;

public enum EntityType {
    SCHEDULED_POST_ACTIVITY, SCHEDULED_POST_COMMENT
}
