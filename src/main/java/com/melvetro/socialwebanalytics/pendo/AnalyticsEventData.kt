/*
 * One typed parameter value; its type tells trackers how to turn data into text.
 */
package com.melvetro.socialwebanalytics.pendo

data class AnalyticsEventData(
    var type: AnalyticsEventDataType,
    var data: Any
)
