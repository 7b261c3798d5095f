package com.giphy.sdk.core.network.api

import android.net.Uri

/**
 * Stand-in for the GIPHY Android SDK (the registry serves only com.giphy.sdk:core 1.0.2, which has no
 * analytics package and an older network layer): the hosts, paths and parameter names
 * of the API and pingback servers.
 */
object Constants {
    val SERVER_URL: Uri = Uri.parse("https://api.giphy.com")
    val PINGBACK_SERVER_URL: Uri = Uri.parse("https://pingback.giphy.com")
    const val API_KEY = "api_key"
    const val PINGBACK_ID = "pingback_id"
    const val CONTENT_TYPE = "Content-Type"

    object Paths {
        const val PINGBACK = "v2/pingback"
        const val RANDOM_ID = "v1/randomid"
    }
}
