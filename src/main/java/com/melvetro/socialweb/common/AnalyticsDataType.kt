/*
 * Tags the kind of value an analytics event parameter carries, one of three kinds.
 */
package com.melvetro.socialweb.common

enum class AnalyticsDataType() {
    TEXT,
    INTEGER,
    LONG
}
