/*
 * Pairs one untyped analytics parameter value with a tag saying what kind it is.
 */
package com.melvetro.socialweb.common

data class AnalyticsEventData2(val type: AnalyticsDataType, val data: Any) {
    override fun toString(): String = "AnalyticsEventData(type=$type, data=$data)"
}
