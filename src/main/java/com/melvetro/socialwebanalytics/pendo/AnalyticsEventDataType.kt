/*
 * Declares how a parameter's data becomes text: TEXT is cast, and the others are stringified.
 */
package com.melvetro.socialwebanalytics.pendo

enum class AnalyticsEventDataType {
    TEXT, INTEGER, LONG
}
