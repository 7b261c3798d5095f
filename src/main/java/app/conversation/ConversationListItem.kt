/*
 * Wraps one conversation as a ListItemBinder for a generic list, naming the conversation_view
 * layout and item type 1. createItem builds and configures the ConversationCardBinder and records
 * the position. bindView later applies that binder to a view, building it first with the stored
 * position if createItem was never called.
 */
package app.conversation

import android.content.Context
import android.view.View
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.ListItemBinder
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.utils.AlignmentSide
import com.melvetro.socialweb.utils.ConversationLabelMode
import conversation.CardListener
import conversation.ConversationCardBinder

class ConversationListItem(
  private val conversation: Conversation?,
  private val highlighted: Boolean,
  private val expanded: Boolean,
  private val caseState: ConversationLabelMode?,
  private val swipeDirection: AlignmentSide?,
  private val conversationSwipeListener: CardListener,
) : ListItemBinder {

  private var itemView: ConversationCardBinder? = null
  private var position = 0

  override fun getLayoutId(): Int {
    return R.layout.conversation_view
  }

  override fun bindView(
    context: Context?,
    view: View?,
  ) {
    // The binder is created lazily on first bind, reusing the last known position.
    if (itemView == null) {
      // Without a prior createItem the stored position is still 0, so the card is told it sits at
      // row 0.
      createItem(context, position)
    }

    itemView!!.bind(view!!)
  }

  fun createItem(
    context: Context?,
    position: Int,
  ) {
    this.position = position
    itemView = ConversationCardBinder(context!!, conversation)
    itemView!!.setShowStatus(highlighted)
    itemView!!.setWatchEnabled(expanded)
    itemView!!.setStatusText(
      if (conversation != null) {
        ConversationLabelMode.getLabel(
          context,
          caseState,
          conversation,
        )
      } else {
        null
      },
    )
    // A null swipeDirection throws here, so it must be given whenever a card is created.
    itemView!!.setSwipeDirection(swipeDirection!!)
    itemView!!.setCardListener(conversationSwipeListener)
    itemView!!.setPosition(position)
  }

  override fun getItemTypeId(): Int {
    return 1
  }
}
