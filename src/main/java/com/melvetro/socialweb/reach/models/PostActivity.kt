/*
 * Holds one activity record as an immutable data class. Every field is nullable and defaults to
 * null, so callers may set any subset. Changes nest under activityChangeSet.
 */
package com.melvetro.socialweb.reach.models

data class PostActivity(
    val parentUuid: String? = null,
    val companyKey: String? = null,
    val uuid: String? = null,
    val comment: String? = null,
    val createdTS: Long? = null,
    val createdByUuid: String? = null,
    val action: String? = null,
    val referencedEntityId: String? = null,
    val activityChangeSet: PostActivityChangeSet? = null,
    val entityType: String? = null,
    val referencedEntityType: String? = null
)
