/*
 * Renders each Conversation in the list as a card row. getView reuses or inflates a row layout and
 * lets ConversationCardBinder fill it. It then overwrites the id label with the display number and
 * the status label with a localized state label. The adapter asks the application component to
 * inject into it once, at construction.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.conversation.util.ConversationStatus
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import conversation.ConversationCardBinder

/**
 * Both arguments must be non-null, because the !! calls throw otherwise. Resource id 0 is passed
 * because getView builds every row itself.
 */
class ConversationListAdapter(context: Context?, conversations: List<Conversation>?) : ArrayAdapter<Conversation?>(
    context!!, 0, conversations!!
) {
    init {
        (context!!.applicationContext as LSWApplication).appComponent?.injectSocialMediaClient(this)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val conversation = getItem(position)

        // Check if an existing view is being reused, otherwise inflate the view
        var convertView = convertView
        if (convertView == null) {
            convertView = (this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.conversation_view,
                null
            )
        }

        // set up the conversation view
        val conversationCardBinder = ConversationCardBinder(context, conversation)
        conversationCardBinder.setWatchEnabled(true)
        // bind returns the view to use, and that view replaces convertView for the lookups below.
        convertView = conversationCardBinder.bind(convertView!!)

        //update the displayNumber
        val displayNumberText = convertView.findViewById<View>(R.id.conversationId) as TextView
        displayNumberText.text = "#" + conversation!!.displayNumber
        displayNumberText.visibility = View.VISIBLE

        //update the conversation status text
        val conversationStatus = convertView.findViewById<View>(R.id.caseDocStatus) as TextView
        // The numeric stateId is mapped through ConversationStatus.LOOKUP to a status, whose label
        // is resolved with the adapter's context.
        conversationStatus.text = ConversationStatus.LOOKUP.fromCode(conversation.stateId).getLabel(getContext())
        conversationStatus.visibility = View.VISIBLE

        // Return the completed view to render on screen
        return convertView
    }
}
