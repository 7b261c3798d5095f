/*
 * Forwards each non-null analytics event to two senders: the one built from the context first,
 * then the event logger.
 */
package com.melvetro.socialweb.common

import android.content.Context
import eventlog.EventLogger
import analytics.AnalyticsSender
import javax.inject.Inject

class AnalyticsTracker @Inject constructor(context: Context) {
    private val tracker = AnalyticsSender(context)
    private val secondaryTracker = EventLogger()

    fun track(event: AnalyticsEvent2?) {
        // A null event is dropped with no call to either sender.
        event?.let {
            tracker.track(event)
            secondaryTracker.track(event)
        }
    }
}
