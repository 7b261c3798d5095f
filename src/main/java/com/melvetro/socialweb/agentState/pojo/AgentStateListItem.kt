/*
 * Holds one agent state entry read from JSON by Jackson. Unknown fields are skipped, and fields
 * absent from the JSON keep their defaults of null, false or zero.
 */
package com.melvetro.socialweb.agentState.pojo

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class AgentStateListItem {
    var id :String? = null
    var visibleForAllTeams:Boolean = false
    var version:Int = 0
    var loggedIn:Boolean = false
    var allowActions:Boolean = false
    var type:String? = null
    var name:String? = null
    var deleted:Boolean = false
    var keepAssignedConversations:Boolean = false
    var companyKey:String? = null
    var companyDisplayId : Int = 0
    var lastUpdatedTimeInMillis:Long? = null
}
