/*
 * Holds event names used as AnalyticsEvent.name. They are sent exactly as written, spaces
 * included, so renaming one changes what gets recorded.
 */
package com.melvetro.socialwebanalytics.pendo

object AnalyticsUtil {
    const val EVENT_NAME_TAPPED_DASHBOARD: String = "tapped dashboard"
    const val EVENT_NAME_TAPPED_TIMEZONE: String = "tapped timezone"
    const val EVENT_NAME_SELECTED_TIMEZONE: String = "selected timezone"
    const val EVENT_NAME_TAPPED_TIME_RANGE: String = "tapped time range"
    const val EVENT_NAME_TAPPED_WIDGET: String = "tapped widget"
}
