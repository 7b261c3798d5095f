/*
 * A drawer row showing the agent's state as a label, a tinted icon and an elapsed-time line. When
 * the row is bound, setIcon, setText1 and setText2 keep the views they find in fields. Later, bus
 * events from the repository update those views. An update event refreshes the label, the tint and
 * the duration line's visibility. A fetch event changes only the visibility, and the other event
 * changes only the elapsed text. Views stay null until bound, so earlier events change nothing.
 */
package com.melvetro.socialweb.home.menu

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import agents.ui.AgentSession
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.agentState.AgentStatus
import com.melvetro.socialweb.repo.AgentStateRepository
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateFetchEvent
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateOtherEvent
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateUpdateEvent
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import javax.inject.Inject

/**
 * currentAgentState is read again on every bind and update, not copied into fields.
 */
class DrawerMenuAgentStateItem(
        private val currentAgentState: AgentSession,
        override val fragmentCls: Class<out Fragment>,
        val appContext: Context
) : IDrawerMenuItem {

    @Inject
    lateinit var agentStateRepo: AgentStateRepository
    @Inject
    lateinit var bus: Bus
    /**
     * Captured during binding and replaced each time the row is bound to a new view.
     */
    private var tvDrawerMenuAgentStateLabel: TextView? = null
    private var tvDrawerMenuAgentStateDuration: TextView? = null
    private var ivDrawerMenuAgentStateIcon: AppCompatImageView? = null

    /**
     * appContext must be the LSWApplication instance. Injection must come before bus.register,
     * because bus is lateinit. If appComponent is null, register throws. The home activity that
     * built the drawer unregisters it when it is destroyed.
     */
    init {
        val application = appContext as LSWApplication
        application.appComponent?.injectDrawerMenuAgentStateItem(this)
        bus.register(this)
    }

    /**
     * Tints by state: available uses available_state, unavailable uses red_state, custom uses
     * yellow_state, and any other state keeps the current tint. Color ids are read with getString
     * and parsed, which is why the ResourceType lint check is suppressed; each color must resolve
     * to a string that Color.parseColor accepts.
     */
    @SuppressLint("ResourceType")
    private fun updateIconColor() {
        if (ivDrawerMenuAgentStateIcon != null) {
            var drawable: Drawable? = DrawableCompat.wrap(ivDrawerMenuAgentStateIcon!!.drawable)

            when (currentAgentState.agentState) {
                AgentStatus.STATE_AVAILABLE -> {
                    if (drawable != null) {
                        DrawableCompat.setTint(drawable, Color.parseColor(appContext.resources
                                .getString(R.color.available_state)))
                    }
                }
                AgentStatus.STATE_UNAVAILABLE -> {
                    if (drawable != null) {
                        DrawableCompat.setTint(drawable, Color.parseColor(appContext.resources
                                .getString(R.color.red_state)))
                    }
                }
                AgentStatus.STATE_CUSTOM -> {
                    if (drawable != null) {
                        DrawableCompat.setTint(drawable, Color.parseColor(appContext.resources
                                .getString(R.color.yellow_state)))
                    }
                }
                else -> {}
            }
        }
    }

    @Subscribe
    fun agentStateDurationUpdateEventResponse(agentStateOtherEvent: AgentStateOtherEvent) {
        // Only the duration text changes here; the label and the tint stay as they are.
        tvDrawerMenuAgentStateDuration?.setText(agentStateRepo.formatElapsed())
    }

    @Subscribe
    fun agentStateGetEventResponse(fetchEvent: AgentStateFetchEvent) {
        // Visibility follows the repository's stored state, not currentAgentState. A null store
        // compares unequal to STATE_AVAILABLE, so the duration line is shown.
        if (agentStateRepo.store?.agentState == AgentStatus.STATE_AVAILABLE) {
            tvDrawerMenuAgentStateDuration?.visibility = View.GONE
        } else {
            tvDrawerMenuAgentStateDuration?.visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun agentStateUpdateEventResponse(updateEvent: AgentStateUpdateEvent) {
        // The label and the tint come from currentAgentState, while the duration visibility comes
        // from the repository store, so the two sources must agree for the row to be consistent.
        tvDrawerMenuAgentStateLabel?.setText(currentAgentState.statusMessage)
        updateIconColor()

        if (agentStateRepo.store?.agentState == AgentStatus.STATE_AVAILABLE) {

            tvDrawerMenuAgentStateDuration?.visibility = View.GONE
        } else {
            tvDrawerMenuAgentStateDuration?.visibility = View.VISIBLE
        }
    }

    override val title: String?
        get() {
            return currentAgentState.statusMessage
        }

    override val subtitle: String?
        get() {
            return null
        }

    override val itemId: Long?
        get() {
            return null
        }

    override val itemTypeId: Int
        get() {
            return 6
        }

    override val layoutId: Int
        get() {
            return R.layout.drawer_menu_item_agent_state
        }

    override fun setIcon(view: View) {
        // The cast requires the layout's view to be an AppCompatImageView; tinting right away
        // makes the icon match the state when first shown.
        ivDrawerMenuAgentStateIcon = view.findViewById<View>(R.id.ivDrawerMenuAgentStateIcon) as AppCompatImageView
        updateIconColor()
    }

    override fun setText1(view: View) {
        tvDrawerMenuAgentStateLabel = view.findViewById(R.id.tvDrawerMenuAgentStateLabel)
        tvDrawerMenuAgentStateLabel?.setText(currentAgentState.statusMessage)
    }

    override fun setText2(view: View) {
        // Only captures the view. Its text waits for the next AgentStateOtherEvent and its
        // visibility for the next fetch or update event, so until then it shows what the layout
        // defines.
        tvDrawerMenuAgentStateDuration = view.findViewById(R.id.tvDrawerMenuAgentStateDuration)
    }

    /**
     * This row has no badge.
     */
    override fun setBadgeCount(view: View) {
    }

}
