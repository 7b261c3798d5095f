/*
 * Sends an AnalyticsEvent to Pendo by flattening its typed params into a string map with the same
 * keys, tracked under the event name.
 */
package com.melvetro.socialwebanalytics.pendo

import sdk.pendo.io.Pendo

class PendoEventsTracker {

    private fun transformEvent(event: AnalyticsEvent): Map<String, String> {
        val paramsMap = HashMap<String, String>()
        event.params.forEach {
            when (it.value.type) {
                // TEXT data must really be a String, or the cast throws ClassCastException.
                // INTEGER and LONG use toString, so 42L becomes "42".
                AnalyticsEventDataType.TEXT -> paramsMap[it.key] = it.value.data as String
                AnalyticsEventDataType.INTEGER -> paramsMap[it.key] = it.value.data.toString()
                else -> paramsMap[it.key] = it.value.data.toString()
            }
        }
        return paramsMap
    }

    fun trackEvent(event: AnalyticsEvent) {
        Pendo.track(event.name, transformEvent(event))
    }

}
