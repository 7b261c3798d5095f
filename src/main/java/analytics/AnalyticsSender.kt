/*
 * Copies an event's typed params into a Bundle and logs it with Firebase Analytics under the event
 * name.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.melvetro.socialweb.common.AnalyticsDataType
import com.melvetro.socialweb.common.AnalyticsEvent2

/**
 * Sends app events to Firebase Analytics, each param under its own type.
 */
class AnalyticsSender(context: Context) {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun track(event: AnalyticsEvent2) {
        val bundle = Bundle()
        event.params.forEach {
            when (it.value.type) {
                AnalyticsDataType.TEXT -> bundle.putString(it.key, it.value.data.toString())
                // INTEGER and LONG data must be a Number, or the cast throws ClassCastException;
                // values are narrowed, so 3.9 becomes 3.
                AnalyticsDataType.INTEGER -> bundle.putInt(it.key, (it.value.data as Number).toInt())
                AnalyticsDataType.LONG -> bundle.putLong(it.key, (it.value.data as Number).toLong())
            }
        }
        firebaseAnalytics.logEvent(event.name, bundle)
    }
}
