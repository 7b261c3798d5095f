/*
 * Supplies one conversation card per row to a list view, backed by the caller's mutable list, so
 * insertAt and removeAt edit that list in place and then call notifyDataSetChanged to redraw. Each
 * getView call builds a fresh ConversationCardBinder. It applies the constructor's display flags,
 * label mode, swipe side and listener plus the row position, and returns what the binder's bind
 * gives for the row view.
 */
package app.conversation

import android.widget.ArrayAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.utils.AlignmentSide
import com.melvetro.socialweb.utils.ConversationLabelMode
import conversation.CardListener
import conversation.ConversationCardBinder

class ConversationListAdapter(
  private val context: Context?,
  private val conversations: MutableList<Conversation>?,
  private val highlighted: Boolean,
  private val expanded: Boolean,
  private val caseStateForQueue: ConversationLabelMode,
  private val swipeDirection: AlignmentSide,
  private val conversationSwipeListener: CardListener,
) : ArrayAdapter<Conversation>(context, 0, conversations) {

  fun insertAt(
    conversation: Conversation,
    index: Int,
  ) {
    // The index must lie in 0..size; add shifts later rows down, so inserting at 0 into three
    // items makes the old row 0 become row 1.
    conversations?.add(index, conversation)
    notifyDataSetChanged()
  }

  override fun getItem(position: Int): Conversation {
    return conversations!![position]
  }

  fun removeAt(index: Int) {
    conversations?.removeAt(index)
    notifyDataSetChanged()
  }

  override fun getCount(): Int {
    return conversations!!.size
  }

  override fun getView(
    position: Int,
    convertView: View?,
    parent: ViewGroup,
  ): View {
    var view = convertView

    val conversation = getItem(position)
    // A recycled convertView is reused as it is, so the layout is inflated only for new rows.
    if (view == null) {
      val inflater = getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
      view = inflater.inflate(R.layout.conversation_view, null)

      view.tag = conversation
    }

    val binder = ConversationCardBinder(context!!, conversation)
    binder.setShowStatus(highlighted)
    binder.setWatchEnabled(expanded)
    binder.setStatusText(
      if (conversation != null) {
        ConversationLabelMode.getLabel(
          context,
          caseStateForQueue,
          conversation,
        )
      } else {
        null
      },
    )
    binder.setSwipeDirection(swipeDirection)
    binder.setCardListener(conversationSwipeListener)
    binder.setPosition(position)

    return binder.bind(view!!)
  }
}
