/*
 * ArrayAdapter holds the notes. A row view is inflated only when none is recycled, and all three
 * fields are refilled on every bind, so text from a reused row never stays behind. A null context
 * makes the constructor throw.
 */
package author

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.person.PersonNote
import java.util.Date

/**
 * One row per note on a person: the note text, the agent who wrote it and when.
 */
class NoteListAdapter(context: Context?, notes: List<PersonNote>) : ArrayAdapter<PersonNote>(context!!, 0, notes) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.author_note_list_item, parent, false)
        val note = getItem(position)!!
        view.findViewById<TextView>(R.id.authorNoteText).text = note.note
        view.findViewById<TextView>(R.id.authorNoteAgent).text = note.agent?.name ?: ""
        view.findViewById<TextView>(R.id.authorNoteDate).text =
            note.createDate?.let { DateFormat.getDateFormat(context).format(Date(it)) } ?: ""
        return view
    }
}
