/*
 * Binds each token and action pair to a row. pendingTokenIds is held by reference, not copied, and
 * decides per row between showing the action name and showing a spinner. A click on a row that is
 * not pending hands its token and action to onActionClicked.
 */
package conversation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.action.ProviderAction
import com.melvetro.socialweb.serialization.mobile.Token
import model.TokenActionPair

/**
 * One row per token that can perform a social action on a document. A token whose request is still
 * pending shows a spinner and takes no clicks.
 */
class ProviderActionAdapter(
    private val actions: List<TokenActionPair>,
    private val pendingTokenIds: Set<Long>,
    private val onActionClicked: (Token, ProviderAction) -> Unit
) : RecyclerView.Adapter<ProviderActionAdapter.ViewHolder>() {

    /**
     * The three views are looked up once per holder rather than on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tokenName: TextView = view.findViewById(R.id.providerActionTokenName)
        val actionName: TextView = view.findViewById(R.id.providerActionName)
        val progress: ProgressBar = view.findViewById(R.id.providerActionProgress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.provider_action_list_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pair = actions[position]
        val pending = pendingTokenIds.contains(pair.token.id)
        holder.tokenName.text = pair.token.name
        holder.actionName.text = pair.action.action
        // A pending row swaps the action name for the spinner, so exactly one of the two shows.
        holder.actionName.visibility = if (pending) View.GONE else View.VISIBLE
        holder.progress.visibility = if (pending) View.VISIBLE else View.GONE
        holder.itemView.isEnabled = !pending
        // The set is checked again at click time in case it has changed since this row was bound;
        // the row's look changes only when it is rebound.
        holder.itemView.setOnClickListener { if (!pendingTokenIds.contains(pair.token.id)) onActionClicked(pair.token, pair.action) }
    }

    override fun getItemCount(): Int = actions.size
}
