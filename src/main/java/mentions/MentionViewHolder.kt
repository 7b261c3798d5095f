package mentions

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvetro.socialweb.R

class MentionViewHolder(val mentionView: View) : RecyclerView.ViewHolder(mentionView) {
    /**
     * This is looked up once per holder, so binding does not search the view tree again.
     */
    val mentionNameTextView: TextView = mentionView.findViewById(R.id.mentionScreenName)

    init {
        // the item layout is required to contain the selection checkbox
        mentionView.findViewById<View>(R.id.mentionCheckbox)!!
    }
}
