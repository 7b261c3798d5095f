/*
 * A named analytics event whose params map keys to typed values.
 */
package com.melvetro.socialwebanalytics.pendo

data class AnalyticsEvent(
    val name: String,
    val params: Map<String, AnalyticsEventData>
)
