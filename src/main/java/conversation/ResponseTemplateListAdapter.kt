/*
 * Holds one list of templates at a time and binds each template to a text row. filter replaces the
 * whole list and redraws every row, and a tap on a row passes its template to clickListener.
 */
package conversation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.mobile.ResponseTemplateArticleHandle

/**
 * Lists response templates; filter swaps in a new list. A tap hands the template to clickListener.
 */
class ResponseTemplateListAdapter(
    templates: List<ResponseTemplateArticleHandle>,
    private val clickListener: (ResponseTemplateArticleHandle) -> Unit
) : RecyclerView.Adapter<ResponseTemplateListAdapter.ViewHolder>() {

    /**
     * The list is held by reference, not copied, and filter is the only place that replaces it.
     */
    private var templates: List<ResponseTemplateArticleHandle> = templates

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.responseTemplateText)
    }

    fun filter(templates: List<ResponseTemplateArticleHandle>) {
        this.templates = templates
        // There is no diff, so every row is rebound whatever changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.response_template_list_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val template = templates[position]
        holder.text.text = template.getText()
        // The listener is set again on every bind, so a recycled row passes the template it now
        // shows.
        holder.itemView.setOnClickListener { clickListener(template) }
    }

    override fun getItemCount(): Int = templates.size
}
