/*
 * Binds a fixed list of network names into filter rows and reports each tap only as a position, so
 * the listener must index the same list it passed in. The selection comes from a constructor
 * value, so showing a different choice needs a new adapter.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvetro.socialweb.R

/**
 * Network names of the smart view queue's filter sheet; the selected one shows a check.
 */
class NetworkFilterAdapter(
    private val context: Context?,
    private val networks: List<String>,
    private val selectedNetwork: String?,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<NetworkFilterAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.networkFilterName)
        val check: View = view.findViewById(R.id.networkFilterCheck)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context ?: parent.context).inflate(R.layout.network_filter_list_item, parent, false))

    override fun getItemCount(): Int = networks.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val network = networks[position]
        holder.name.text = network
        // Names are compared by content, and a null selectedNetwork leaves every row unchecked;
        // INVISIBLE rather than GONE keeps the names aligned.
        holder.check.visibility = if (network == selectedNetwork) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener { listener.onItemClick(holder.adapterPosition) }
    }
}
