/*
 * Carries search results from ConversationSearchRequest to bus subscribers; conversations stays
 * null until the request sets it.
 */
package app.search

import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation

class ConversationSearchResultsEvent : CacheResponseEvent() {

    var conversations: List<Conversation>? = null

}
