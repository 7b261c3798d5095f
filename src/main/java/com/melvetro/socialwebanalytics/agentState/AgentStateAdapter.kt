/*
 * Feeds agent state items to a RecyclerView: it keeps its own mutable copy of the items, creates
 * holders from inflated item bindings and hands each holder its item, position and the click
 * callback. Callers swap the contents through updateAgentStateList and must then notify the
 * adapter themselves.
 */
package com.melvetro.socialwebanalytics.agentState

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvetro.socialwebanalytics.agentState.pojo.AgentStateItem
import com.melvetro.socialwebanalytics.databinding.AgentStateItemLayoutBinding

class AgentStateAdapter(private val agentStateList: List<AgentStateItem>,
                        private val clickCallback: (AgentStateItem?, Int) -> Unit)
    : RecyclerView.Adapter<AgentStateItemViewHolder>() {

    /**
     * Backing list read by onBindViewHolder and getItemCount; clearing it never touches the list
     * passed to the constructor.
     */
    private val mutableAgentStateList = mutableListOf<AgentStateItem>()

    init {
        mutableAgentStateList.addAll(agentStateList)
    }

    /**
     * Clears and refills the backing list without notifying, which is why AgentStateFragment calls
     * notifyDataSetChanged right after.
     */
    fun updateAgentStateList(agentStateList: MutableList<AgentStateItem?>) {
        mutableAgentStateList.clear()

        // TODO need better null handling (?: Probably)
        mutableAgentStateList.addAll(agentStateList as MutableList<AgentStateItem>)
    }

    override fun onBindViewHolder(holder: AgentStateItemViewHolder, position: Int) {
        holder.bind(mutableAgentStateList[position], position, clickCallback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgentStateItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemViewBinding = AgentStateItemLayoutBinding.inflate(layoutInflater, parent, false)
        // The holder gets the application context, which it uses only to look up tint colors.
        return AgentStateItemViewHolder(itemViewBinding, parent.context.applicationContext)
    }

    override fun getItemCount(): Int {
        return mutableAgentStateList.size
    }
}
