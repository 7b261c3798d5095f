/*
 * Lets the user assign a conversation to an agent or move it to another work queue, using two
 * header text views as mode switches. Tapping a header sets performingAction and fills the shared
 * selection list with agents or queues. A pick comes back as an ActionEvent on the bus and updates
 * userIndex, queueIndex, assignedUser and currentWorkQueue. The agent list depends on the chosen
 * queue, so a queue change can reset the agent choice. An active-queue-list event rebuilds both
 * lists from the conversation's stored owner and queue, and performAction sends the chosen agent
 * and queue ids.
 */
package com.melvetro.socialweb.conversation.action

import android.view.View
import android.widget.TextView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateFetchEvent
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateOtherEvent
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateUpdateEvent
import com.melvetro.socialweb.repo.UserNameComparator
import com.melvetro.socialweb.repo.CaseInsensitiveStringComparator
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.serialization.mobile.session.User
import com.melvetro.socialweb.serialization.mobile.workqueue.WorkQueue
import com.melvetro.socialweb.workqueue.ActiveWorkQueueListEvent
import com.squareup.otto.Subscribe
import conversation.ConversationPlusMeta
import app.util.CollectionUtils
import app.util.StringUtils2
import java.util.ArrayList

class ReAssignActionActivity : ConversationActionActivity() {
    /**
     * Queue id the agent list was last built for; showAgentList compares it with currentWorkQueue
     * to decide whether the cached list can be reused.
     */
    private var selectedQueueId: Long? = null
    /**
     * queueIndex indexes workQueues and userIndex indexes agentUsers; each list has a parallel
     * name list, so both must keep the same order.
     */
    private var queueIndex = 0
    private var userIndex = 0
    private var conversationPlusMeta: ConversationPlusMeta? = null
    private var currentWorkQueue: WorkQueue? = null
    private var assignedUser: User? = null
    private var unassignedUser: User? = null
    /**
     * Id given to the "unassigned" placeholder user; it stays 0, the same value refreshAssignments
     * treats as "no owner".
     */
    private var unassignedUserId: Long = 0

    private val agentUsers: MutableList<User> = ArrayList()
    private val originalUserIndex = -1
    private var originalQueueIndex = -1
    private val workQueues: MutableList<WorkQueue> = ArrayList()
    private val agentNames: MutableList<String> = ArrayList()
    private val workQueueNames: MutableList<String> = ArrayList()

    override val progressMessage: String get() {
        return getString(R.string.assigning_conversation)
    }

    override val errorMessage: String get() {
        return getString(R.string.assign_conversation_failed)
    }

    override val actionBarTitle: String get() {
        // Any mode other than agent assignment, including none yet, gets the reroute title.
        return when (performingAction) {
            ReassignType.REASSIGN_TO_USER -> getString(R.string.assign_to_agent)
            ReassignType.REROUTE_WQ -> getString(R.string.reroute_to_queue)
            else -> getString(R.string.reroute_to_queue)
        }
    }

    override val actionButtonText: String get() {
        return getString(R.string.done_button_text)
    }

    override fun refreshAction() {}

    override fun shouldShowAssignment(): Boolean {
        return true
    }

    override fun performAction(mediaId: Int, displayName: String?) {
        // When hasSelectionChanged returns true, the result event is posted at once and no
        // assignment request goes to the repository.
        if (hasSelectionChanged()) {
            bus.post(AssignConversationEvent())
        } else {
            // The agent and queue ids come from the current selection, so userIndex must be valid
            // for agentUsers and currentWorkQueue must be set.
            currentConversationRepo!!.requestAssignConversation(
                AssignConversationEvent::class.java,
                conversationId,
                agentUsers[userIndex].id,
                currentWorkQueue!!.id,
                displayName
            )
        }
    }

    private val clickListener = View.OnClickListener { view: View ->
        if (view.id == R.id.current_assigned_to) {
            // Tapping the header that is already active returns early, so the list is not rebuilt
            // and the title is left as it is.
            if (performingAction == ReassignType.REASSIGN_TO_USER) {
                return@OnClickListener
            } else {
                performingAction = ReassignType.REASSIGN_TO_USER
                highlightViews(subtitleView!!, titleView!!)
                // The agent list is built for currentWorkQueue, so after a queue change it is
                // rebuilt instead of reused.
                showAgentList(false)
            }
        } else if (view.id == R.id.current_wq_name) {
            if (performingAction == ReassignType.REROUTE_WQ) {
                return@OnClickListener
            } else {
                performingAction = ReassignType.REROUTE_WQ
                highlightViews(titleView!!, subtitleView!!)
                showWorkQueueList()
            }
        }
        conversationActionBar!!.setTitle(actionBarTitle)
    }

    override fun startPerformingAction() {
        subtitleView = findViewById<View>(R.id.current_wq_name) as TextView
        titleView = findViewById<View>(R.id.current_assigned_to) as TextView
        subtitleView!!.setOnClickListener(clickListener)
        // Only the queue header is dereferenced unconditionally; the assigned-to header is treated
        // as optional here and in showAssignedTo.
        if (titleView != null) {
            titleView!!.setOnClickListener(clickListener)
        }
    }

    /**
     * The first view gets the muted colour and the second gets black, so callers pass the inactive
     * header first and the active one second.
     */
    protected fun highlightViews(
        viewToBeGrayPainted: TextView,
        viewToBebLackPainted: TextView
    ) {
        viewToBeGrayPainted.setTextColor(resources.getColor(R.color.assignment_container_text_color))
        viewToBebLackPainted.setTextColor(resources.getColor(R.color.black))
    }

    protected fun showAssignedTo(name: String?) {
        var name = name
        // A null name, such as an agent index that is out of range, shows as the "unassigned"
        // text.
        if (name == null) {
            name = getString(R.string.unassigned)
        }
        if (titleView != null) {
            val assignedToText = getString(R.string.assigned_to_text)
            val tw = String.format(assignedToText, name)
            titleView!!.text = tw
        }
    }

    protected fun showWorkQueueName(queueName: String?) {
        var queueName = queueName
        if (queueName == null) {
            queueName = getString(R.string.unassigned)
        }
        val assignedToText = getString(R.string.assigned_workqueue_text)
        val tw = String.format(assignedToText, queueName)
        subtitleView!!.text = tw
    }

    @Subscribe
    fun assignConversationEvent(event: AssignConversationEvent?) {
        // Passes the result of either performAction path to the base class's cache-response
        // handling.
        onCacheResponse(event!!, 6)
    }

    @Subscribe
    override fun agentStateGetEventResponse(event: AgentStateFetchEvent) {
        super.agentStateGetEventResponse(event)
    }

    @Subscribe
    override fun agentStateUpdateEventResponse(event: AgentStateUpdateEvent) {
        super.agentStateUpdateEventResponse(event)
    }

    @Subscribe
    override fun agentStateDurationUpdateEventResponse(event: AgentStateOtherEvent) {
        super.agentStateDurationUpdateEventResponse(event)
    }

    @Subscribe
    fun getActiveWorkqueueList(event: ActiveWorkQueueListEvent?) {
        // The event's contents are not read; the arrival of the active queue list is the signal to
        // rebuild both lists.
        refreshAssignments()
    }

    override fun onResume() {
        super.onResume()
        agentStateRepo.requestStateHistory(AgentStateFetchEvent::class.java)
    }

    private fun getUnassignedUser(): User {
        // Created lazily and reused, so list searches by identity and isEligibleUser's id check
        // both see the same placeholder.
        if (null == unassignedUser) {
            unassignedUser = User()
            unassignedUser!!.id = unassignedUserId
            unassignedUser!!.name = getString(R.string.unassigned)
        }
        return unassignedUser!!
    }

    // true when an original selection exists and both the agent and the queue selection still match it
    private fun hasSelectionChanged(): Boolean {
        return ((originalUserIndex != -1 || originalQueueIndex != -1) &&
            originalUserIndex == userIndex && originalQueueIndex == queueIndex)
    }

    @Subscribe
    fun updateAssignedContainer(event: ConversationActionActivity.ActionEvent) {
        val position = event.selectedPosition
        when (performingAction) {
            ReassignType.REASSIGN_TO_USER -> selectAgent(position)
            ReassignType.REROUTE_WQ -> {
                // Choosing a queue can make the current agent invalid: if that agent does not
                // belong to the new queue, the selection falls back to the placeholder, as long as
                // it is in agentUsers.
                queueIndex = event.selectedPosition
                showWorkQueueName(workQueues[position].name)
                currentWorkQueue = workQueues[position]
                if (!isEligibleUser(assignedUser)) {
                    val unassignedUserIndex = findAssignedUserIndex()
                    if (unassignedUserIndex > -1) {
                        selectAgent(unassignedUserIndex)
                    }
                } else {
                    showAssignedTo(assignedUser?.name)
                }
            }
            else -> {}
        }
    }

    /**
     * The mode decides which list is shown and which is only loaded behind it; the header texts
     * are then derived from conversation data for anything not chosen yet.
     */
    private fun refreshAssignments() {
        when (performingAction) {
            ReassignType.REASSIGN_TO_USER -> {
                loadWorkQueues()
                showAgentList(true)
                highlightViews(subtitleView!!, titleView!!)
            }
            ReassignType.REROUTE_WQ -> {
                showWorkQueueList()
                loadAgentList()
                highlightViews(titleView!!, subtitleView!!)
            }
            else -> {
                showWorkQueueList()
                loadAgentList()
                highlightViews(titleView!!, subtitleView!!)
            }
        }
        if (null == currentWorkQueue) {
            val meta = currentConversationRepo!!.getConversationPlusMeta(
                conversationId
            )
            if (null != meta) {
                currentWorkQueue = performingActionRepo!!.getActiveQueue(
                    meta.conversation()!!.workQueue.id
                )
            }
        }
        if (null == assignedUser) {
            val meta = currentConversationRepo!!.getConversationPlusMeta(
                conversationId
            )
            assignedUser =
                if (null != meta) {
                    // An ownerId of 0 means the conversation has no owner, so the placeholder is
                    // used instead of a repository lookup.
                    if (0L != meta.conversation()!!.ownerId) {
                        userRepo!!.getUser(
                            currentConversationRepo!!.getConversationPlusMeta(
                                conversationId
                            )!!.conversation()!!.ownerId
                        )
                    } else {
                        getUnassignedUser()
                    }
                } else {
                    getUnassignedUser()
                }
        }
        showWorkQueueName(if (currentWorkQueue == null) null else currentWorkQueue!!.name)
        // The header shows the agent at userIndex, not assignedUser, so it reflects the list
        // position whenever that index is valid.
        showAssignedTo(if (CollectionUtils.isIndexValid(userIndex, agentUsers)) agentUsers[userIndex].name else null)
    }

    private fun loadAgentList() {
        // Prefers the queue the user picked; otherwise it falls back to the conversation's own
        // queue, which is only known after loadWorkQueues has stored conversationPlusMeta.
        selectedQueueId = if (null != currentWorkQueue && null != currentWorkQueue!!.id) {
            currentWorkQueue!!.id
        } else {
            conversationPlusMeta?.conversation()?.workQueue?.id
        }
        agentNames.clear()
        agentUsers.clear()
        val ownerId = conversationPlusMeta?.conversation()?.ownerId
        for (user in userRepo!!.getAgents()) {
            // don't allow users who can't log in
            if (user.loginDisabled) {
                continue
            }
            // only show users in the queue
            var inQueue = false
            for (queue in user.workgroups) {
                // Users with an empty name are skipped even when they are in the queue.
                if (queue.id == selectedQueueId && !StringUtils2.isEmpty(user.name)) {
                    inQueue = true
                    break
                }
            }
            if (inQueue) {
                agentUsers.add(user)
                agentNames.add(user.name)
            }
        }
        // The names and users are sorted separately, so their positions line up only if both
        // comparators put names in the same order.
        agentNames.sortWith(CaseInsensitiveStringComparator())
        agentUsers.sortWith(UserNameComparator())
        // Example: queue 5 agents Bob and alice, owner Bob. The sort gives [alice, Bob], the
        // placeholder makes it [Unassigned, alice, Bob], and moving the owner gives [Bob,
        // Unassigned, alice].
        agentNames.add(0, getUnassignedUser().name)
        agentUsers.add(0, getUnassignedUser())
        // move the conversation's owner to the top of the list if they are in it
        var ownerUser: User? = null
        for (user in agentUsers) {
            if (user.id == ownerId) {
                ownerUser = user
                break
            }
        }
        if (null != ownerUser) {
            agentUsers.remove(ownerUser)
            // Removes the first entry with the owner's name, which is the owner's own entry only
            // when no earlier agent has the same name.
            agentNames.remove(ownerUser.name)
            agentUsers.add(0, ownerUser)
            agentNames.add(0, ownerUser.name)
        }
    }

    /**
     * Despite the loop matching on unassignedUserId, this finds the placeholder's position, or -1
     * when agentUsers does not contain it.
     */
    private fun findAssignedUserIndex(): Int {
        val len = agentUsers.size
        for (i in 0 until len) {
            if (unassignedUserId == agentUsers[i].id) {
                return i
            }
        }
        return -1
    }

    private fun isEligibleUser(user: User?): Boolean {
        if (null == user) {
            return false
        }
        // Reads unassignedUser directly, so getUnassignedUser must have run before; the
        // placeholder counts as eligible for every queue.
        if (user.id == unassignedUser!!.id) {
            return true
        }
        for (queue in user.workgroups) {
            if (queue.id == currentWorkQueue!!.id && !StringUtils2.isEmpty(user.name)) {
                return true
            }
        }
        return false
    }

    private fun showAgentList(forceLoad: Boolean) {
        // Reuses the cached agent list only when an agent is known, the queue is still the
        // original one and the list was built for the current queue.
        if (assignedUser != null && originalQueueIndex == queueIndex && selectedQueueId == currentWorkQueue?.id) {
            setupActionList(agentNames, userIndex, agentUsers)
        } else if (null != currentConversationRepo!!.getConversationPlusMeta(conversationId)) {
            loadAgentList()
            // Selects the assigned agent's position when they belong to the queue; if they are
            // missing from the list or not eligible, it selects the first entry.
            userIndex = if (isEligibleUser(assignedUser)) agentUsers.indexOf(assignedUser).coerceAtLeast(0) else 0
            setupActionList(agentNames, userIndex, agentUsers)
        }
    }

    private fun selectAgent(userIndex: Int) {
        this.userIndex = userIndex
        showAssignedTo(agentNames[userIndex])
        assignedUser = agentUsers[userIndex]
    }

    private fun loadWorkQueues() {
        // Stored in a field, since loadAgentList reads the conversation's owner and queue from it.
        conversationPlusMeta = currentConversationRepo!!.getConversationPlusMeta(conversationId)
        if (conversationPlusMeta == null) {
            return
        }
        val conversation: Conversation = conversationPlusMeta!!.conversation()!!

        val conversationQueueId = conversation.workQueue.id
        var conversationQueue: WorkQueue? = null
        workQueues.clear()
        workQueueNames.clear()

        for (queue in performingActionRepo!!.getActiveQueues()) {
            if (queue.isArchived) {
                continue
            }
            if (StringUtils2.isEmpty(queue.name)) {
                continue
            }
            // The conversation's own queue is held back and then put first, which is why
            // originalQueueIndex is 0 whenever that queue is active, archived-free and named.
            if (queue.id == conversationQueueId) {
                originalQueueIndex = 0
                conversationQueue = queue
            } else {
                workQueues.add(queue)
                workQueueNames.add(queue.name)
            }
        }

        if (conversationQueue != null) {
            workQueues.add(0, conversationQueue)
            workQueueNames.add(0, conversationQueue.name)
        }
        // A queue picked earlier is kept by id across reloads; if it no longer appears, the
        // selection falls back to the conversation's queue, and with neither the indices stay as
        // they were.
        val chosenQueueId = currentWorkQueue?.id
        val chosenIndex = if (chosenQueueId == null) -1 else workQueues.indexOfFirst { it.id == chosenQueueId }
        if (chosenIndex > -1) {
            queueIndex = chosenIndex
            currentWorkQueue = workQueues[chosenIndex]
        } else if (conversationQueue != null) {
            queueIndex = originalQueueIndex
            currentWorkQueue = conversationQueue
        }
    }

    private fun showWorkQueueList() {
        if (currentWorkQueue != null) {
            // Uses the list's equality to find the current queue; a queue not in workQueues gives
            // -1.
            setupActionList(workQueueNames, workQueues.indexOf(currentWorkQueue), null)
        } else {
            loadWorkQueues()
            // originalQueueIndex stays -1 here when the conversation's queue is missing from the
            // active list.
            setupActionList(workQueueNames, originalQueueIndex, null)
        }
    }

    /**
     * Serves both as the repository's response type and as the event posted directly by
     * performAction.
     */
    class AssignConversationEvent : CacheResponseEvent()
}
