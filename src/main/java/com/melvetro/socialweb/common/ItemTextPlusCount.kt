/*
 * Holds an id, text, optional count and queue type as one value.
 */
package com.melvetro.socialweb.common

data class ItemTextPlusCount(
    val id: Long,
    val text: String,
    val count: Int?,
    val queueType: String
)
