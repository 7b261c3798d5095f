package com.giphy.sdk.analytics.batching

/**
 * Stand-in for the GIPHY Android SDK (the registry serves only com.giphy.sdk:core 1.0.2, which has no
 * analytics package and an older network layer): collects pingbacks for one API key;
 * only its id manager is used here.
 */
class PingbackCollector(
    val apiKey: String,
    val verbose: Boolean,
    val isSandbox: Boolean = false
) {
    val idManager: AnalyticsId = AnalyticsId(apiKey)
}
