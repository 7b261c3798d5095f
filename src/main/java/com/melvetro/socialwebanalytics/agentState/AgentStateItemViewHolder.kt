/*
 * Fills one agent state row with the label text, click forwarding, a selector icon shown only for
 * the selected item and a status icon tinted by state type. A recycled holder is rebound with
 * other items, so selector visibility is set in both branches rather than only when selected.
 */
package com.melvetro.socialwebanalytics.agentState

import android.content.Context
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.melvetro.socialwebanalytics.R
import com.melvetro.socialwebanalytics.agentState.pojo.AgentStateItem
import com.melvetro.socialwebanalytics.databinding.AgentStateItemLayoutBinding

class AgentStateItemViewHolder(private var itemViewBinding: AgentStateItemLayoutBinding,
                               private var appContext: Context)
    : RecyclerView.ViewHolder(itemViewBinding.root) {

    /**
     * The item may be null, because refreshList keeps null entries. In that case the label is
     * cleared, the selector is hidden and no tint is applied, and a click still passes null and
     * the position to the callback.
     */
    fun bind(item: AgentStateItem?, position: Int, clickCallback: (AgentStateItem?, Int) -> Unit) {

        itemViewBinding.tvAgentStateLabel.text = item?.label

        itemView.setOnClickListener {
            clickCallback(item, position)
        }

        if (item != null && item.isSelected) {
            itemViewBinding.ivAgentStateSelector.visibility = View.VISIBLE
        } else {
            itemViewBinding.ivAgentStateSelector.visibility = View.GONE
        }

        // mutate gives this icon its own drawable state, so the tint does not spread to other
        // views that share the drawable. Wrapping lets DrawableCompat apply the tint on older API
        // levels.
        val drawable = DrawableCompat.wrap(itemViewBinding.ivAgentStateIcon.drawable.mutate())
        itemViewBinding.ivAgentStateIcon.setImageDrawable(drawable)
        if (item != null) {
            // Types other than the three handled here keep whatever tint the drawable already has.
            when (item.type) {
                AgentStateType.STATE_AVAILABLE -> {
                    DrawableCompat.setTint(drawable, appContext.resources.getColor(R.color.available_state))
                }

                AgentStateType.STATE_UNAVAILABLE -> {
                    DrawableCompat.setTint(drawable, appContext.resources.getColor(R.color.red_state))
                }

                AgentStateType.STATE_CUSTOM -> {
                    DrawableCompat.setTint(drawable, appContext.resources.getColor(R.color.yellow_state))
                }

                else -> {
                }
            }
        }
    }
}
