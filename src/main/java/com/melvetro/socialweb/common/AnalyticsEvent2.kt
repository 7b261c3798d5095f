/*
 * Holds a named analytics event with its parameters keyed by name.
 */
package com.melvetro.socialweb.common

data class AnalyticsEvent2(val name: String, val params: Map<String, AnalyticsEventData2>) {
    override fun toString(): String = "AnalyticsEvent(name=$name, params=$params)"
}
