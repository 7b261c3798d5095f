/*
 * Groups changes into from, to and meta lists; any list may be null.
 */
package com.melvetro.socialweb.reach.models

data class PostActivityChangeSet(
    val changedFrom: List<PostActivityChange>? = null,
    val changedTo: List<PostActivityChange>? = null,
    val changedMeta: List<PostActivityChange>? = null
)
