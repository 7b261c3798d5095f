/*
 * Holds an optional URL and optional media id for an asset; both default to null.
 */
package com.melvetro.socialweb.common

data class AssetInfo(
    val url: String? = null,
    val mediaId: Long? = null
)
