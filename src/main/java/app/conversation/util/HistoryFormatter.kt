/*
 * Turns conversation history records into display text and builds new history records.
 * getHistoryText maps a record's LogType to a short label resource, pickMetaData chooses which
 * metadata entry goes with that label, and formatHistoryMessage builds a full sentence from the
 * actor's display name plus values looked up in the disposition, work queue and user repos.
 * getUserDisplayName turns user ids into names, and isResponseLog and isKnownLogType classify
 * types. The create functions fill new History objects with a log type, agent id, timestamp and
 * metadata, and createEntryWrapper or the HistoryItem constructor then wraps them for the message
 * view.
 */
package app.conversation.util

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import app.message.view.BotHandoffHistoryItem
import app.message.view.HistoryItem
import app.message.view.SecureConvChildHistoryItem
import app.message.view.SecureConvInitiationHistoryItem
import app.util.StringUtils2
import com.melvetro.socialweb.R
import com.melvetro.socialweb.reach.models.Priority
import com.melvetro.socialweb.repo.CaseDispositionRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.repo.WorkQueueRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.Agent
import com.melvetro.socialweb.serialization.api.v2.conversation.Message
import com.melvetro.socialweb.serialization.api.v2.history.History
import com.melvetro.socialweb.serialization.api.v2.history.LogType
import com.melvetro.socialweb.serialization.mobile.session.User
import java.util.Date

/**
 * Holds no state of its own; every function works only on its arguments and the repos or resources
 * passed in, so calls can come in any order.
 */
object HistoryFormatter {
    /**
     * Picks the metadata entry that goes with a log type and passes it through
     * ConversationHelper.markupToText. The position differs per type: with metaDataArray ["5",
     * "7"], SUPASSIGN yields "7" while REOPENED yields "5". getOrNull makes an array that is too
     * short give null instead of throwing.
     */
    @JvmStatic
    fun pickMetaData(logType: LogType?, metaDataArray: Array<out String?>, historyDispositionText: String?): String? {
        // RESPONSESUBMITTED ignores the array and uses historyDispositionText; unlisted types and
        // a null logType get an empty string.
        val metaData: String? = when (logType) {
            LogType.AGENTCLOSED, LogType.SNOOZESET, LogType.RESPONSEACCEPTED, LogType.AGENTPRIORITYCHANGED,
            LogType.NOTEADDEDEXT, LogType.SUPASSIGN -> metaDataArray.getOrNull(1)

            LogType.RESPONDED, LogType.SNOOZEUNSET, LogType.REOPENED, LogType.REQUEST_HELP, LogType.NOTEADDED,
            LogType.AGENTUNCLAIMED -> metaDataArray.getOrNull(0)

            // Index 2 means these types need at least three entries to show anything; with ["a",
            // "b"] the selected value is null.
            LogType.RESPONSEREJECTED, LogType.AGENTWORKGROUPCHANGED -> metaDataArray.getOrNull(2)

            LogType.RESPONSESUBMITTED -> historyDispositionText
            else -> ""
        }
        // Conversion happens after selection, so every branch, including the disposition text,
        // goes through the same markup handling.
        return ConversationHelper.markupToText(metaData)
    }

    /**
     * Maps a history record's log type to a short label string resource and resolves it through
     * the supplied Resources. Unlike formatHistoryMessage it adds no actor name or metadata;
     * pickMetaData supplies the matching detail text.
     */
    @JvmStatic
    fun getHistoryText(history: History, resources: Resources): String {
        val logType: LogType? = history.logType
        // A null logType also lands in the else branch, as do AGENTPRIORITYCHANGED and
        // SECURE_MESSAGE_CREATED_CHILD, so all of them show the claimed label.
        @StringRes val strResId: Int = when (logType) {
            LogType.AGENTCLOSED -> R.string.id_history_agent_closed
            LogType.RESPONDED -> R.string.id_history_responded
            LogType.SNOOZESET -> R.string.id_history_snooze
            LogType.SNOOZEUNSET -> R.string.id_history_unsnooze
            LogType.SNOOZEEXPIRED -> R.string.id_history_snooze_expired
            LogType.REOPENED -> R.string.id_history_reopened
            LogType.CASEREACTIVATED -> R.string.id_history_reactivated
            LogType.RESPONSESUBMITTED -> R.string.id_history_response_submitted
            LogType.RESPONSEREJECTED -> R.string.id_history_response_rejected
            LogType.RESPONSEACCEPTED -> R.string.id_history_response_accepted
            LogType.RESPONSECANCELLED -> R.string.id_history_response_cancelled
            LogType.REQUEST_HELP -> R.string.id_history_help_requested
            LogType.REQUEST_HELP_EXPIRED -> R.string.id_history_help_expired
            LogType.REQUEST_HELP_RECEIVED -> R.string.id_history_help_received
            LogType.REQUEST_HELP_CANCELED -> R.string.id_history_help_cancelled
            // Both note types share one label, so they read the same in this short form.
            LogType.NOTEADDED,
            LogType.NOTEADDEDEXT -> R.string.id_history_note_added

            LogType.SUPASSIGN -> R.string.id_history_supervisor_assign
            LogType.AGENTUNCLAIMED -> R.string.id_history_unclaimed
            LogType.AGENTWORKGROUPCHANGED -> R.string.id_history_work_queue_changed
            LogType.CASE_WATCHED -> R.string.id_history_watched
            LogType.CASE_UNWATCHED -> R.string.id_history_unwatched
            LogType.CASEFLUSHED -> R.string.id_history_caseflushed
            LogType.BOT_HANDOFF_TO_AGENT -> R.string.id_history_bot_handoff_to_agent
            LogType.SECURE_MESSAGE_CREATED_PARENT -> R.string.id_history_secure_conversation_initiated
            else -> R.string.id_history_agent_claimed // AGENTCLAIMED and all remaining types
        }
        return resources.getString(strResId)
    }

    /**
     * Builds the full sentence for one history entry from displayName, a fixed resource phrase
     * and, for some types, a value looked up from metaData. Most branches use "%s %s" with the
     * name first; the help-request and note branches put the phrase first, and the watch, flush
     * and priority branches use the resource itself as the pattern. A null or unlisted log type
     * returns the empty string. metaData entries converted with toLong or Integer.valueOf must be
     * numeric strings, or the conversion throws.
     */
    @JvmStatic
    fun formatHistoryMessage(
        context: Context,
        logType: LogType?,
        displayName: String?,
        resources: Resources,
        metaData: Array<out String?>?,
        workQueueRepo: WorkQueueRepo,
        userRepo: UserRepo,
        caseDispositionRepo: CaseDispositionRepo,
    ): String {
        // Stays empty for any type that reaches the final else branch.
        var formattedString = ""
        when (logType) {
            LogType.AGENTCLAIMED -> formattedString =
                String.format("%s %s", displayName, resources.getString(R.string.history_claimed))
            // Disposition text comes from the repo record's dispositionText when set, otherwise
            // from the ConversationDisposition label for the same id; with no repo record the
            // quotes stay empty, giving "Name <phrase> ''".
            LogType.AGENTCLOSED -> {
                var dispositionText = ""
                if (metaData != null && metaData.isNotEmpty()) {
                    val dispositionId: Long? = metaData[0]?.toLong()
                    val dispositionObj = caseDispositionRepo.getDispositionById(dispositionId)
                    // Looked up on every pass, although only the repo-record-with-empty-text path
                    // reads its labelResId.
                    val disposition: ConversationDisposition =
                        ConversationDisposition.LOOKUP.fromCode(dispositionId?.toInt())
                    if (dispositionObj != null) {
                        if (!StringUtils2.isNullOrEmpty(dispositionObj.dispositionText)) {
                            dispositionText = dispositionObj.dispositionText
                        } else {
                            dispositionText = context.getString(disposition.labelResId!!)
                        }
                    }
                }

                formattedString = String.format(
                    "%s %s '%s'",
                    displayName,
                    resources.getString(R.string.history_closed),
                    dispositionText
                )
            }

            LogType.RESPONDED -> formattedString =
                String.format("%s %s", displayName, resources.getString(R.string.history_responded))
            // Unlike AGENTCLOSED, only the repo record is consulted, and only when its disposition
            // field passes the empty check; then dispositionText wins over disposition. With no
            // usable record the quoted part is empty.
            LogType.SNOOZESET -> {
                var dispositionText = ""
                if (metaData != null && metaData.isNotEmpty()) {
                    val dispositionId: Long? = metaData[0]?.toLong()
                    val dispositionObj = caseDispositionRepo.getDispositionById(dispositionId)
                    if (dispositionObj != null) {
                        if (!StringUtils2.isNullOrEmpty(dispositionObj.disposition)) {
                            if (!StringUtils2.isNullOrEmpty(dispositionObj.dispositionText)) {
                                dispositionText = dispositionObj.dispositionText
                            } else {
                                if (!StringUtils2.isNullOrEmpty(dispositionObj.disposition))
                                    dispositionText = dispositionObj.disposition
                            }
                        }
                    }
                }
                formattedString =
                    String.format(
                        "%s %s '%s'",
                        displayName,
                        resources.getString(R.string.history_snoozed),
                        dispositionText,
                    )
            }

            LogType.SNOOZEUNSET -> formattedString =
                String.format(
                    "%s %s",
                    displayName,
                    resources.getString(R.string.history_unsnoozed),
                )

            LogType.SNOOZEEXPIRED -> formattedString =
                String.format(
                    "%s %s",
                    displayName,
                    resources.getString(R.string.history_snooze_expired),
                )

            LogType.REOPENED -> formattedString =
                String.format("%s %s", displayName, resources.getString(R.string.history_reopened))

            LogType.CASEREACTIVATED -> formattedString =
                String.format(
                    "%s %s",
                    displayName,
                    resources.getString(R.string.history_reactivated),
                )

            LogType.RESPONSESUBMITTED -> formattedString =
                String.format(
                    "%s %s",
                    displayName,
                    resources.getString(R.string.history_response_submitted),
                )

            LogType.RESPONSEREJECTED -> formattedString =
                String.format(
                    "%s %s",
                    displayName,
                    resources.getString(R.string.history_response_rejected),
                )

            LogType.RESPONSEACCEPTED -> formattedString =
                String.format(
                    "%s %s",
                    displayName,
                    resources.getString(R.string.history_response_accepted),
                )

            LogType.RESPONSECANCELLED -> formattedString =
                String.format(
                    "%s %s",
                    displayName,
                    resources.getString(R.string.history_response_canceled),
                )

            // The phrase comes before the name in all four help-request branches, the reverse of
            // the agent-action branches above.
            LogType.REQUEST_HELP -> formattedString =
                String.format(
                    "%s %s",
                    resources.getString(R.string.history_help_requested),
                    displayName,
                )

            LogType.REQUEST_HELP_EXPIRED -> formattedString =
                String.format(
                    "%s %s",
                    resources.getString(R.string.history_help_request_expired),
                    displayName,
                )

            LogType.REQUEST_HELP_RECEIVED -> formattedString =
                String.format(
                    "%s %s",
                    resources.getString(R.string.history_help_received),
                    displayName,
                )

            LogType.REQUEST_HELP_CANCELED -> formattedString =
                String.format(
                    "%s %s",
                    resources.getString(R.string.history_help_request_canceled),
                    displayName,
                )

            LogType.NOTEADDED,
            LogType.NOTEADDEDEXT -> formattedString =
                String.format(
                    "%s %s",
                    resources.getString(R.string.history_internal_note_added),
                    displayName,
                )

            // metaData[0] is the supervisor's user id, resolved by getUserDisplayName; with no
            // metadata the unknown-user string stays. An id of "0" gives the system-user string.
            LogType.SUPASSIGN -> {
                var supervisor: String? = resources.getString(R.string.unknown_user)
                if (metaData != null && metaData.isNotEmpty()) {
                    val supId: Long? = metaData[0]?.toLong()
                    supervisor = getUserDisplayName(resources, userRepo, supId)
                }
                formattedString =
                    String.format(
                        "%s %s %s",
                        displayName,
                        resources.getString(R.string.history_supervisor_assigned),
                        supervisor,
                    )
            }

            LogType.AGENTUNCLAIMED -> formattedString =
                String.format(
                    "%s %s",
                    displayName,
                    resources.getString(R.string.history_unclaimed),
                )

            // Reads the queue id from metaData[1], so two entries are needed, whereas pickMetaData
            // reads index 2 for this type. A missing queue or empty name leaves the text ending in
            // a space after the phrase.
            LogType.AGENTWORKGROUPCHANGED -> {
                var workqueueName = ""
                if (metaData != null && metaData.size >= 2) {
                    val queueId = metaData[1]?.toLong()
                    val queue = workQueueRepo.getQueue(queueId)
                    if (queue != null) {
                        if (!StringUtils2.isNullOrEmpty(queue.name)) {
                            workqueueName = queue.name
                        }
                    }
                }
                formattedString =
                    String.format(
                        "%s %s %s",
                        displayName,
                        resources.getString(R.string.history_workqueue_changed),
                        workqueueName,
                    )
            }

            // The resource string itself is the format pattern and receives displayName, so its
            // placeholder decides where the name appears.
            LogType.CASE_WATCHED -> formattedString =
                String.format(resources.getString(R.string.history_case_watched), displayName)

            LogType.CASE_UNWATCHED -> formattedString =
                String.format(resources.getString(R.string.history_case_unwatched), displayName)

            // The source order is the reverse of AGENTCLOSED: the ConversationDisposition label is
            // used first, and the repo record is consulted only when that label is the unknown
            // disposition or resolves to an empty string.
            LogType.CASEFLUSHED -> {
                var disposition = ""
                if (metaData != null && metaData.isNotEmpty()) {
                    val dispositionId: Long? = metaData[0]?.toLong()
                    val disDispObj = ConversationDisposition.LOOKUP.fromCode(dispositionId?.toInt())
                    val disDispRes = disDispObj.labelResId
                    //Unknown is not suitable disposition text
                    if (disDispRes == R.string.disposition_unknown || StringUtils2.isNullOrEmpty(resources.getString(disDispRes!!))) {
                        // Inside the fallback the repo record is read as in SNOOZESET: its
                        // disposition must pass the empty check, then dispositionText is preferred
                        // over disposition.
                        val dispositionObj = caseDispositionRepo.getDispositionById(dispositionId)
                        if (dispositionObj != null) {
                            if (!StringUtils2.isNullOrEmpty(dispositionObj.disposition)) {
                                if (!StringUtils2.isNullOrEmpty(dispositionObj.dispositionText)) {
                                    disposition = dispositionObj.dispositionText
                                } else {
                                    if (!StringUtils2.isNullOrEmpty(dispositionObj.disposition))
                                        disposition = dispositionObj.disposition
                                }
                            }
                        }
                    } else {
                        disposition = resources.getString(disDispRes!!)
                    }
                }
                // The flushed resource acts as a two-argument pattern taking the actor name first
                // and the disposition text second.
                formattedString =
                    String.format(
                        resources.getString(R.string.history_caseflushed),
                        displayName,
                        disposition,
                    )
            }

            // These two types ignore displayName and metaData and show a fixed string.
            LogType.BOT_HANDOFF_TO_AGENT -> formattedString =
                resources.getString(R.string.history_case_bot_handoff_to_agent)

            LogType.SECURE_MESSAGE_CREATED_PARENT -> formattedString =
                resources.getString(R.string.history_secure_conversation_initiated)

            // metaData[0] is an integer priority code converted by Priority.fromInt; the enum
            // constant's name, not a localized label, goes into the text, and a code that gives
            // null leaves it empty.
            LogType.AGENTPRIORITYCHANGED -> {
                var priority = ""
                if (metaData != null && metaData.isNotEmpty()) {
                    val priorityInt: Priority? = Priority.fromInt(Integer.valueOf(metaData[0]!!))
                    if (priorityInt != null) {
                        priority = priorityInt.name
                    }
                }
                // Format arguments go to the resource in this order: priority first, displayName
                // second.
                formattedString =
                    resources.getString(
                        R.string.history_agent_priority_changed,
                        priority,
                        displayName
                    )
            }


            else -> {}
        }
        return formattedString
    }

    /**
     * Resolves a user id to display text in a fixed order: null gives the unknown-user string, 0
     * the system-user string, the active user's own id the active-user string, and any other id
     * the stored user's name. For example, if the active user has id 42, passing 42 returns the
     * active-user string without reading any stored name.
     */
    @JvmStatic
    fun getUserDisplayName(
        resources: Resources,
        userRepo: UserRepo,
        userId: Long?,
    ): String {
        // no user id
        if (userId == null) {
            return resources.getString(R.string.unknown_user)
        }
        // id 0 is the system user
        if (userId == 0L) {
            return resources.getString(R.string.system_user)
        }
        // it was the active user
        val activeUser: User? = userRepo.getActiveUser()
        // When there is no active user, or it has no id, this branch is skipped and the id goes to
        // the repo lookup.
        if (activeUser?.id != null && userId == activeUser.id) {
            return resources.getString(R.string.active_user)
        }
        // it's someone else
        val historicThirdPartyUser = userRepo.getUser(userId)
        // A user missing from the repo, or stored with an empty name, falls back to the same
        // unknown-user string as a null id.
        return if (historicThirdPartyUser == null || StringUtils2.isNullOrEmpty(historicThirdPartyUser.name)) {
            resources.getString(R.string.unknown_user)
        } else {
            historicThirdPartyUser.name
        }
    }

    /**
     * True only for the five response-related types; null and every other type give false.
     */
    @JvmStatic
    fun isResponseLog(logType: LogType?): Boolean {
        return when (logType) {
            LogType.RESPONDED,
            LogType.RESPONSESUBMITTED,
            LogType.RESPONSEREJECTED,
            LogType.RESPONSEACCEPTED,
            LogType.RESPONSECANCELLED -> true

            else -> false
        }
    }

    /**
     * Lists every type formatHistoryMessage handles, plus SECURE_MESSAGE_CREATED_CHILD, which
     * neither formatting method names; null returns false, as does any LogType constant not listed
     * here.
     */
    @JvmStatic
    fun isKnownLogType(logType: LogType?): Boolean {
        when (logType) {
            LogType.AGENTCLAIMED,
            LogType.AGENTCLOSED,
            LogType.RESPONDED,
            LogType.SNOOZESET,
            LogType.SNOOZEUNSET,
            LogType.SNOOZEEXPIRED,
            LogType.REOPENED,
            LogType.CASEREACTIVATED,
            LogType.RESPONSESUBMITTED,
            LogType.RESPONSEREJECTED,
            LogType.RESPONSEACCEPTED,
            LogType.RESPONSECANCELLED,
            LogType.REQUEST_HELP,
            LogType.REQUEST_HELP_EXPIRED,
            LogType.REQUEST_HELP_RECEIVED,
            LogType.REQUEST_HELP_CANCELED,
            LogType.NOTEADDED,
            LogType.NOTEADDEDEXT,
            LogType.SUPASSIGN,
            LogType.AGENTUNCLAIMED,
            LogType.AGENTWORKGROUPCHANGED,
            LogType.CASE_WATCHED,
            LogType.CASE_UNWATCHED,
            LogType.CASEFLUSHED,
            LogType.BOT_HANDOFF_TO_AGENT,
            LogType.SECURE_MESSAGE_CREATED_PARENT,
            LogType.AGENTPRIORITYCHANGED,
            LogType.SECURE_MESSAGE_CREATED_CHILD ->
                return true

            else -> return false
        }
    }

    /**
     * Builds a NOTEADDED record stamped with the current wall-clock time and wraps it straight in
     * a HistoryItem, the same wrapper createEntryWrapper picks for this type.
     */
    fun createNoteAdded(userId: Long?, metaData: String?): HistoryItem {
        val history = History()
        history.historyEpochMillis = Date().time
        history.logType = LogType.NOTEADDED
        history.agent = Agent().apply { agentId = userId }
        history.metaData = metaData
        return HistoryItem(history)
    }

    /**
     * Returns a bare History, not a wrapped item; createEntryWrapper turns it into a
     * BotHandoffHistoryItem.
     */
    fun createBotHandoffHistory(message: Message) = History().apply {
        // One millisecond before the message's publish date, so ordering by this timestamp places
        // the handoff entry just ahead of that message.
        historyEpochMillis = message.publishDate - 1
        logType = LogType.BOT_HANDOFF_TO_AGENT
        // The message author's id becomes the agent id of the record.
        agent = Agent().apply { agentId = message.author.authorId }
        metaData = ""
    }

    /**
     * Records a close with the current time; metaData holds the disposition id alone or the id and
     * text joined by a pipe. For example, id 12 with text "Resolved" gives "12|Resolved", and with
     * null text gives "12". A null id is formatted as the word null.
     */
    fun createAgentClosedHistory(userId: Long?, dispositionId: Long?, dispositionText: String?): HistoryItem =
        History().run {
            historyEpochMillis = Date().time
            logType = LogType.AGENTCLOSED
            agent = Agent().apply { agentId = userId }
            metaData = if (dispositionText == null)
                String.format("%d", dispositionId)
            else
                String.format("%d|%s", dispositionId, dispositionText)
            // This return inside run leaves the whole function with the wrapped item.
            return HistoryItem(this)
        }

    /**
     * Chooses the view item class by log type: the bot handoff and the two secure-message types
     * get their own wrappers, and every other type, including null, gets a plain HistoryItem.
     */
    fun createEntryWrapper(component: History) =
        when (component.logType) {
            LogType.BOT_HANDOFF_TO_AGENT -> BotHandoffHistoryItem(component)
            LogType.SECURE_MESSAGE_CREATED_PARENT -> SecureConvInitiationHistoryItem(component)
            LogType.SECURE_MESSAGE_CREATED_CHILD -> SecureConvChildHistoryItem(component)
            else -> HistoryItem(component)
        }
}
