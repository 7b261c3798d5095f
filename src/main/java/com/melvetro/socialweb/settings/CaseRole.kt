/*
 * Role names whose string values are handed to each ToggleAction in the notification list.
 */
package com.melvetro.socialweb.settings

enum class CaseRole(val value: String) {
    CASE_OWNER("CASE_OWNER"),
    CASE_WATCHER("CASE_WATCHER"),
    CASE_REVIEWER("CASE_REVIEWER")
}
