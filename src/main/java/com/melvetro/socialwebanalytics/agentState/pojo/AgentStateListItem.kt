/*
 * Mutable holder that Jackson fills from agent state JSON; fields absent from the input keep their
 * defaults of null, zero or false.
 */
package com.melvetro.socialwebanalytics.agentState.pojo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON fields are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class AgentStateListItem {
    var companyKey: String? = null
    var companyDisplayId: Int = 0
    var name: String? = null
    var type: String? = null
    var allowActions: Boolean = false
    var deleted: Boolean = false
    var lastUpdatedTimeInMillis: Long? = null
    var visibleForAllTeams: Boolean = false
    var keepAssignedConversations: Boolean = false
    var id: String? = null
    var version: Int = 0

    var loggedIn: Boolean = false
}
