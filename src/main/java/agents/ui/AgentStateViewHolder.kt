/*
 * Fills one agent row with the name, an active marker shown only for active items, a click
 * listener and a status dot tinted by the item's state.
 */
package agents.ui

import android.content.Context
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.ToastHelper
import com.melvetro.socialweb.R
import com.melvetro.socialweb.agentState.AgentStatus
import databinding.ItemAgentBinding
import model.AgentItem

/**
 * View holder for each agent state row in RecyclerView
 */
internal class AgentStateViewHolder(
    private val itemViewBinding: ItemAgentBinding,
    private val appContext: Context
) : RecyclerView.ViewHolder(itemViewBinding.root) {

    fun bind(
        item: AgentItem?,
        position: Int,
        clickCallback: (item: AgentItem?, position: Int) -> Unit
    ) {
        itemViewBinding.stateName.text = item?.name

        // The listener captures the item and position as of this bind, so the callback receives
        // the position the row had when it was last bound.
        itemView.setOnClickListener {
            clickCallback.invoke(item, position)
        }

        if (item != null && item.isActive) {
            itemViewBinding.activeIndicator.visibility = View.VISIBLE
        } else {
            itemViewBinding.activeIndicator.visibility = View.GONE
        }

        // Tinting goes through the DrawableCompat wrapper so it works across API levels; a null
        // item leaves the dot with whatever tint an earlier bind gave it.
        val drawable = itemViewBinding.stateIndicator.drawable
        val wrapped = DrawableCompat.wrap(drawable)
        if (item != null) {
            // Available maps to available_state, unavailable to red_state and custom to
            // yellow_state.
            when (item.agentState) {

                AgentStatus.STATE_AVAILABLE -> {
                    DrawableCompat.setTint(
                        wrapped,
                        appContext.resources.getColor(
                            R.color.available_state
                        )
                    )
                }

                AgentStatus.STATE_UNAVAILABLE -> {
                    DrawableCompat.setTint(
                        wrapped,
                        appContext.resources.getColor(
                            R.color.red_state
                        )
                    )
                }

                AgentStatus.STATE_CUSTOM -> {
                    DrawableCompat.setTint(
                        wrapped,
                        appContext.resources.getColor(
                            R.color.yellow_state
                        )
                    )
                }

                else -> {
                    // Any other state, including a null agentState, leaves the tint unchanged and
                    // shows an invalid-state toast instead, once for every bind of such a row.
                    ToastHelper.show(
                        appContext,
                        appContext.resources.getString(
                            R.string.invalid_agent_state
                        )
                    )
                }
            }
        }
    }
}
