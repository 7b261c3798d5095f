/*
 * Feeds agent rows to a RecyclerView from its own sorted copy of the given list; each bind hands
 * the row item, its position and the shared click callback to AgentStateViewHolder.
 */
package agents.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemAgentBinding
import model.AgentItem

/**
 * Recycler view adapter for showing agent state items, sorted by their state
 */
internal class AgentStateAdapter(
    private val agentStateList: List<AgentItem?>,
    private val clickCallback: (item: AgentItem?, position: Int) -> Unit
) : RecyclerView.Adapter<AgentStateViewHolder>() {

    /**
     * The copy is sorted by the natural order of agentState, with null items or null states first
     * because compareValues ranks null lowest; the sort is stable, so items with equal states keep
     * their input order.
     */
    private val sortedStates = ArrayList<AgentItem?>().also {
        it.addAll(agentStateList)
        if (it.size > 1) {
            it.sortWith { o1, o2 ->
                compareValues(o1?.agentState, o2?.agentState)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgentStateViewHolder {
        val agentBinding = ItemAgentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AgentStateViewHolder(agentBinding, parent.context.applicationContext)
    }

    override fun getItemCount(): Int = sortedStates.size

    override fun onBindViewHolder(holder: AgentStateViewHolder, position: Int) {
        holder.bind(sortedStates[position], position, clickCallback)
    }

    // Method to update data in RecyclerView
    fun updateAgentStateList(agentStateList: List<AgentItem?>) {
        // Replaces the whole copy and re-sorts it the same way as at construction.
        sortedStates.clear()
        sortedStates.addAll(agentStateList)
        if (sortedStates.size > 1) {
            sortedStates.sortWith { o1, o2 ->
                compareValues(o1?.agentState, o2?.agentState)
            }
        }
    }

}
