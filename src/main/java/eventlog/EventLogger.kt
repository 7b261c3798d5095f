/*
 * track passes the event name through unchanged and converts each param's data with toString,
 * keeping the param keys.
 */
package eventlog

import com.melvetro.socialweb.common.AnalyticsEvent2
import sdk.pendo.io.Pendo

/**
 * Sends app events to Pendo, with every param flattened to a string.
 */
class EventLogger {
    fun track(event: AnalyticsEvent2) {
        Pendo.track(event.name, event.params.mapValues { it.value.data.toString() })
    }
}
