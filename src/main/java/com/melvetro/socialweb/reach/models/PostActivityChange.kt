/*
 * One changed key; valueNumeric is a String, and every field defaults to null.
 */
package com.melvetro.socialweb.reach.models

data class PostActivityChange(
    val keyType: String? = null,
    val key: String? = null,
    val valueString: String? = null,
    val valueNumeric: String? = null,
    val keyEntityType: String? = null
)
