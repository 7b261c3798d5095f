/*
 * Single injected entry point for analytics. It forwards each non-null event to its own
 * PendoEventsTracker and silently drops null events.
 */
package com.melvetro.socialwebanalytics.pendo

import android.content.Context

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnalyticsEventsTracker @Inject constructor(context: Context?) {

    private val pendoEventsTracker: PendoEventsTracker = PendoEventsTracker()

    fun trackEvent(event: AnalyticsEvent?) {
        if (event != null) pendoEventsTracker.trackEvent(event)
    }

}
