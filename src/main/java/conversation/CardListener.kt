/*
 * Two callbacks, one per side of the swipe; each gets the card's conversation and view, either of
 * which may be null, together with a position and an id.
 */
package conversation

import android.view.View
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation

/**
 * Told when a swiped conversation card has collapsed: to the claim side or to the close side.
 */
interface CardListener {
    fun onClaimClicked(conversationDetails: Conversation?, view: View?, position: Int, id: Int)

    fun onCloseAsClicked(conversationDetails: Conversation?, view: View?, position: Int, id: Int)
}
