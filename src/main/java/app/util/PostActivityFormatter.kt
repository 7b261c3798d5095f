/*
 * Turns a PostActivity into the text shown in a post's activity feed and picks its indicator
 * color. describe is the entry point: comment entries pass their text through unchanged.
 * SCHEDULED_POST_ACTIVITY_V2 entries are built as an action phrase, then a label for the changed
 * field, then a newline and a description of the new value. The field name comes from the first
 * changedMeta entry and selects both the label and the value formatter. The formatters resolve ids
 * through ScheduledPostsRepo and TagRepo and read values from changedTo. Helpers check
 * hasChangedMeta or hasChangedTo before indexing those lists.
 */
package app.util

import android.content.Context
import com.melvetro.socialweb.R
import com.melvetro.socialweb.reach.models.ApprovalAccessPolicy
import com.melvetro.socialweb.reach.models.PostActionEntityType
import com.melvetro.socialweb.reach.models.PostActivity
import com.melvetro.socialweb.reach.models.PostActivityActionType
import com.melvetro.socialweb.reach.models.PostActivityChange
import com.melvetro.socialweb.reach.models.PostActivityEntityType
import com.melvetro.socialweb.reach.models.SchedulingType
import com.melvetro.socialweb.repo.ScheduledPostsRepo
import com.melvetro.socialweb.repo.TagRepo
import java.util.Calendar
import java.util.Locale

internal class PostActivityFormatter {
    companion object {

        /**
         * Used for APPROVE and REJECT, this builds one line per usable entry. A ruleUuid entry
         * adds the approval rule's label, unless the rule is missing, has the CAMPAIGN access
         * policy or has an empty label. A COMMENT entry adds the formatted comment when its value
         * is non-empty, and other keys add nothing. Every line is prefixed with a newline, so a
         * non-empty result starts with one.
         */
        private fun describeMetaChanges(context: Context,
                                        scheduledPostsRepo: ScheduledPostsRepo,
                                        changes: List<PostActivityChange>?): String {
            val builder = StringBuilder("")
            CollectionUtils.orEmpty(changes)!!.forEach { change ->
                if (change?.key.equals("ruleUuid",
                        ignoreCase = true)) {
                    val rule = scheduledPostsRepo.getApprovalRule(change?.valueString)
                    if (rule != null
                            && rule.accessPolicy != ApprovalAccessPolicy.CAMPAIGN
                            && !StringUtils2.isNullOrEmpty(rule.label)) {
                        builder.append("\n")
                        builder.append(rule.label)
                    }
                } else if (PostActionEntityType.COMMENT.name.equals(change?.key,
                        ignoreCase = true)) {
                    if (!StringUtils2.isNullOrEmpty(change?.valueString)) {
                        builder.append("\n")
                        builder.append(context.getString(R.string.post_comment_format_text,
                                change?.valueString))
                    }
                }
            }
            return builder.toString()
        }

        /**
         * Resolves only the first changedTo value as a user id; an unknown user or an empty name
         * yields an empty string.
         */
        private fun assigneeName(activity: PostActivity?, scheduledPostsRepo: ScheduledPostsRepo): String {
            var assigneeName = ""
            if (hasChangedTo(activity)) {
                val changedTo = activity?.activityChangeSet?.changedTo
                val assignee = scheduledPostsRepo.getReachUser(changedTo!![0].valueString)
                if (assignee != null && !StringUtils2.isNullOrEmpty(assignee.name)) {
                    assigneeName = assignee.name!!
                }
            }
            return assigneeName
        }

        /**
         * Scans every changedTo entry for a dayPartUuid and a scheduledDay, so if a key repeats,
         * the last usable one wins.
         */
        private fun autoScheduleText(context: Context,
                                     activity: PostActivity?,
                                     scheduledPostsRepo: ScheduledPostsRepo): String {
            var scheduleDay: String? = null
            var dayPartLabel: String? = null
            var scheduleText = ""
            if (hasChangedTo(activity)) {
                val changedTo = activity?.activityChangeSet?.changedTo
                // This runs only after hasChangedTo passed, so the !! cannot fail here.
                for (change in changedTo!!) {
                    val key = change.key
                    val value = change.valueString
                    if (key.equals("dayPartUuid", ignoreCase = true)
                        && !StringUtils2.isNullOrEmpty(value)) {
                        val dayPart = scheduledPostsRepo.getDayPart(value)
                        if (dayPart != null
                                && !StringUtils2.isNullOrEmpty(dayPart.label)) {
                            dayPartLabel = dayPart.label
                        }
                    } else if (key.equals("scheduledDay", ignoreCase = true)
                        && !StringUtils2.isNullOrEmpty(value)) {
                        scheduleDay = DateUtils.formatDate(context, value)
                    }
                }
            }

            // Text appears only when a day-part label was found. A label alone gives just the
            // label, and a day as well gives the day, the localized at_text and the label, e.g.
            // "<formatted day> <at_text> Morning". A day without a day part gives an empty string.
            if (!StringUtils2.isNullOrEmpty(dayPartLabel)) {
                if (StringUtils2.isNullOrEmpty(scheduleDay)) {
                    scheduleText = dayPartLabel!!
                } else {
                    // The pattern is built at runtime so the localized at_text sits between the
                    // two positional string placeholders.
                    val formatText = "%1s " + context.getString(R.string.at_text) + " %2s"
                    scheduleText = String.format(Locale.getDefault(), formatText, scheduleDay, dayPartLabel)
                }
            }
            return scheduleText
        }

        /**
         * Looks up the campaign by the first changedTo value only; a missing campaign, missing
         * details or a missing name leave the result empty.
         */
        private fun campaignName(activity: PostActivity?, scheduledPostsRepo: ScheduledPostsRepo): String {
            var campaignName = ""
            if (hasChangedTo(activity)) {
                val changedTo = activity?.activityChangeSet?.changedTo
                val campaign = scheduledPostsRepo.getCampaign(changedTo!![0].valueString)
                val details = campaign?.campaignDetails
                details?.name?.let {
                    campaignName = it
                }
            }
            return campaignName
        }

        /**
         * Treats the first changedTo value as epoch milliseconds, formats it with
         * DateUtils.formatIsoDate and wraps it in post_comment_format_text.
         */
        private fun formatDateChange(context: Context, activity: PostActivity?): String {
            var scheduledDate: Long? = null
            var dateText = ""
            if (hasChangedTo(activity)) {
                try {
                    // A non-numeric or null value ends as null, so the date is skipped and an
                    // empty string is returned instead of an exception.
                    scheduledDate = activity?.activityChangeSet?.changedTo?.get(0)
                            ?.valueString?.toLong()
                } catch (e: NumberFormatException) {
                    scheduledDate = null
                }
                // The Calendar is created in the default time zone before the millis are set on
                // it.
                scheduledDate?.let {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = it
                    val formattedDate = DateUtils.formatIsoDate(calendar)
                    dateText = context.getString(R.string.post_comment_format_text,
                            formattedDate)
                }
            }
            return dateText
        }

        /**
         * Picks the formatter for the new value from the field named in the first changedMeta
         * entry. Field types without a branch, and names that do not resolve, give an empty
         * string. The result can be null only through scheduleText.
         */
        private fun describeChangedEntity(context: Context, activity: PostActivity, scheduledPostsRepo: ScheduledPostsRepo, tagRepo: TagRepo): String? {
            if (hasChangedMeta(activity)) {
                val entity = PostActionEntityType.getEntityFromString(changedFieldName(activity))
                entity?.let {
                    when (it) {
                        PostActionEntityType.SCHEDULINGTYPE -> {
                            return scheduleText(context, activity, scheduledPostsRepo)
                        }
                        PostActionEntityType.LSWTAGS -> {
                            return tagNames(activity, tagRepo)
                        }
                        PostActionEntityType.ASSIGNEEUUID -> {
                            return assigneeName(activity, scheduledPostsRepo)
                        }
                        PostActionEntityType.CAMPAIGNUUID -> {
                            return campaignName(activity, scheduledPostsRepo)
                        }
                        // A duplicated post is described by its campaign name, through the same
                        // lookup as CAMPAIGNUUID.
                        PostActionEntityType.DUPLICATE_POST -> {
                            return campaignName(activity, scheduledPostsRepo)
                        }
                        PostActionEntityType.START_DATE -> {
                            return formatDateChange(context, activity)
                        }
                        PostActionEntityType.END_DATE -> {
                            return formatDateChange(context, activity)
                        }
                        PostActionEntityType.TITLE -> {
                            return commentText(context, activity)
                        }
                        PostActionEntityType.DESCRIPTION -> {
                            return commentText(context, activity)
                        }
                        else -> {
                        }
                    }
                }
            }
            return ""
        }

        /**
         * Returns the localized label for the changed field, except for approvals and rejections,
         * which return the metadata lines from describeMetaChanges instead.
         */
        private fun describeEntity(context: Context,
                                   scheduledPostsRepo: ScheduledPostsRepo,
                                   activity: PostActivity): String {
            if (!hasChangedMeta(activity)) return ""

            val actionType = PostActivityActionType.getActionFromString(activity.action)
            // For these two actions the changedMeta entries are read as rule and comment lines
            // instead of a field change.
            if (actionType != null && (actionType == PostActivityActionType.REJECT || actionType == PostActivityActionType.APPROVE)) {
                return describeMetaChanges(context, scheduledPostsRepo, activity.activityChangeSet!!.changedMeta)
            }

            // If the name does not resolve to an entity type, the raw field name is returned as
            // is, while a resolved type without its own branch falls to empty_string.
            var entityText = changedFieldName(activity)
            val entity = PostActionEntityType.getEntityFromString(entityText)
            entity?.let {
                when (it) {
                    PostActionEntityType.SCHEDULED_POST -> {
                        entityText = context.getString(R.string.post_action_entity_scheduled_post_text)
                    }
                    PostActionEntityType.POST_BODY -> {
                        entityText = context.getString(R.string.post_action_entity_post_body_text)
                    }
                    PostActionEntityType.SCHEDULED_DATE -> {
                        entityText = context.getString(R.string.post_action_entity_scheduled_date_text)
                    }
                    PostActionEntityType.SCHEDULED_TIME -> {
                        entityText = context.getString(R.string.post_action_entity_scheduled_time_text)
                    }
                    PostActionEntityType.POST_STATUS -> {
                        entityText = context.getString(R.string.post_action_entity_post_status_text)
                    }
                    PostActionEntityType.SOCIAL_CHANNEL -> {
                        entityText = context.getString(R.string.post_action_entity_social_channel_text)
                    }
                    PostActionEntityType.START_DATE -> {
                        entityText = context.getString(R.string.post_action_entity_start_date_text)
                    }
                    PostActionEntityType.END_DATE -> {
                        entityText = context.getString(R.string.post_action_entity_end_date_text)
                    }
                    PostActionEntityType.COLLABORATOR_ROLE -> {
                        entityText = context.getString(R.string.post_action_entity_collaborator_role_text)
                    }
                    PostActionEntityType.URL_OPTION -> {
                        entityText = context.getString(R.string.post_action_entity_url_option_text)
                    }
                    PostActionEntityType.LSWTAGS -> {
                        entityText = context.getString(R.string.post_action_entity_tags_text)
                    }
                    PostActionEntityType.AD_CAMPAIGN -> {
                        entityText = context.getString(R.string.post_action_entity_ad_campaign_text)
                    }
                    PostActionEntityType.CAMPAIGNUUID -> {
                        entityText = context.getString(R.string.post_action_entity_campaign_text)
                    }
                    PostActionEntityType.DUPLICATE_POST -> {
                        entityText = context.getString(R.string.post_action_entity_campaign_text)
                    }
                    PostActionEntityType.ASSIGNEEUUID -> {
                        entityText = context.getString(R.string.assignee_field_label)
                    }
                    PostActionEntityType.SCHEDULINGTYPE -> {
                        entityText = context.getString(R.string.post_action_entity_scheduled_time_text)
                    }
                    else -> {

                        entityText = context.getString(R.string.empty_string)
                    }
                }
            }
            return entityText
        }

        /**
         * Returns the field a change touched, looking only at the first changedMeta entry; with no
         * changedMeta the result stays empty.
         */
        private fun changedFieldName(activity: PostActivity?): String {
            var fieldName = ""

            // If that entry's key is updatedFieldType or referenceEntity, ignoring case, its value
            // is the field name; e.g. key updatedFieldType with value lswTags gives lswTags.
            fun getAttributeValue(key: String): String? {
                return activity?.activityChangeSet?.changedMeta?.get(0)?.let {
                    when {
                        it.key.equals(key, true) ||
                                it.key.equals("referenceEntity", true) -> {
                            it.valueString
                        }

                        // Any other non-null key is itself the field name, e.g. key schedulingType
                        // gives schedulingType; a null key gives null and the name stays empty.
                        it.key != null -> {
                            it.key
                        }

                        else -> {
                            null
                        }
                    }
                }
            }
            if (hasChangedMeta(activity)) {
                getAttributeValue("updatedFieldType")?.let {
                    fieldName = it
                }
            }
            return fieldName
        }

        /**
         * Collects scheduledTime and scheduledDay from changedTo and formats each through
         * DateUtils.
         */
        private fun exactScheduleText(context: Context, activity: PostActivity?): String {
            var scheduleDay: String? = ""
            var scheduleTime: String? = ""
            var scheduleText = ""
            if (hasChangedTo(activity)) {
                val changedTo = activity?.activityChangeSet?.changedTo
                for (change in changedTo!!) {
                    val key = change.key
                    val value = change.valueString
                    if (key.equals("scheduledTime", ignoreCase = true)
                            && !StringUtils2.isNullOrEmpty(value)) {
                        scheduleTime = DateUtils.formatTime(context, value)
                    } else if (key.equals("scheduledDay", ignoreCase = true)
                            && !StringUtils2.isNullOrEmpty(value)) {
                        scheduleDay = DateUtils.formatDate(context, value)
                    }
                }
                // Both parts start empty, so a missing day or time leaves its slot blank in
                // two_string_format. Unlike the auto case, text is produced whenever changedTo is
                // non-empty.
                scheduleText = context.getString(R.string.two_string_format,
                        scheduleDay, scheduleTime)
            }
            return scheduleText
        }

        /**
         * Needs both lists. When the first changedMeta entry is keyed by the scheduling type, its
         * value selects the auto or exact formatter, and any other value yields an empty string.
         */
        private fun scheduleText(context: Context, activity: PostActivity?, scheduledPostsRepo: ScheduledPostsRepo): String? {
            var changedValue: String? = null
            if (hasChangedMeta(activity) && hasChangedTo(activity)) {
                val changedMeta = activity?.activityChangeSet?.changedMeta
                val change = changedMeta?.get(0)
                val key = change?.key
                val value = change?.valueString

                if (key != null &&
                        value != null &&
                        PostActionEntityType.SCHEDULINGTYPE.name.equals(key, true)) {
                    if (value.equals(SchedulingType.AUTO.name, true)) {
                        changedValue = autoScheduleText(context, activity, scheduledPostsRepo)
                    } else if (value.equals(SchedulingType.EXACT.name, true)) {
                        changedValue = exactScheduleText(context, activity)
                    }
                } else {
                    // For any other first key, the first changedTo value is capitalized and
                    // returned directly, skipping the empty-string fallback, so a null value comes
                    // back as null.
                    val changedTo = activity?.activityChangeSet?.changedTo
                    changedValue = changedTo!![0].valueString
                    changedValue?.let {
                        changedValue = StringUtils2.capitalize(it)
                    }
                    return changedValue
                }
            }
            return changedValue ?: ""
        }

        /**
         * Wraps the first changedTo value in post_comment_format_text; it is used for title and
         * description changes.
         */
        private fun commentText(context: Context, activity: PostActivity?): String {
            var commentText = ""
            if (hasChangedTo(activity)) {
                commentText = context.getString(R.string.post_comment_format_text,
                        activity!!.activityChangeSet!!.changedTo!![0].valueString)
            }
            return commentText
        }

        /**
         * Maps the action string to its localized verb. An unrecognised action, and recognised
         * actions without a branch, give an empty string, so describe omits the action and its
         * trailing space.
         */
        private fun actionText(context: Context, activity: PostActivity?): String {
            var actionText = ""
            val actionType = PostActivityActionType.getActionFromString(activity?.action) ?: return actionText

            actionType.let {
                when (it) {
                    PostActivityActionType.UPDATE -> {
                        actionText = context.getString(R.string.post_activity_action_update_text)
                    }
                    PostActivityActionType.DELETE -> {
                        actionText = context.getString(R.string.post_activity_action_delete_text)
                    }
                    PostActivityActionType.ENABLE -> {
                        actionText = context.getString(R.string.post_activity_action_enable_text)
                    }
                    PostActivityActionType.CREATE -> {
                        actionText = context.getString(R.string.post_activity_action_create_text)
                    }
                    PostActivityActionType.ADD -> {
                        actionText = context.getString(R.string.post_activity_action_add_text)
                    }
                    PostActivityActionType.REMOVE -> {
                        actionText = context.getString(R.string.post_activity_action_remove_text)
                    }
                    PostActivityActionType.TO_APPROVAL -> {
                        actionText = context.getString(R.string.post_activity_action_to_approval_text)
                    }
                    PostActivityActionType.BYPASS_APPROVE -> {
                        actionText = context.getString(R.string.post_activity_action_bypass_approve_text)
                    }
                    PostActivityActionType.CANCEL_APPROVAL -> {
                        actionText = context.getString(R.string.post_activity_action_cancel_approval_text)
                    }
                    PostActivityActionType.RESET_TO_NEEDS_CONTENT -> {
                        actionText = context.getString(R.string.post_activity_action_reset_to_needs_content_text)
                    }
                    PostActivityActionType.APPROVE -> {
                        actionText = context.getString(R.string.approved_text)
                    }
                    PostActivityActionType.REJECT -> {
                        actionText = context.getString(R.string.disposition_not_approved)
                    }
                    else -> {
                    }
                }
            }
            return actionText
        }

        /**
         * Joins, with ", ", the names of the tags referenced by changedMeta entries keyed LSWTAGS;
         * e.g. ids 3 and 7 named News and Promo give "News, Promo".
         */
        private fun tagNames(activity: PostActivity, tagRepo: TagRepo): String {
            val builder = StringBuilder("")
            if (hasChangedMeta(activity)) {
                activity.activityChangeSet!!.changedMeta!!.forEach { change ->
                    if (PostActionEntityType.LSWTAGS.name.equals(change.key,
                                    ignoreCase = true)) {
                        // A value that is not a number is skipped, and so is a missing tag or one
                        // with an empty name.
                        val tagUuid: Long? = try {
                            change.valueString?.toLong()
                        } catch (e: NumberFormatException) {
                            null
                        }

                        tagUuid?.let { tagUuid ->
                            val tag = tagRepo.getTagById(tagUuid)
                            tag?.let {
                                if (!StringUtils2.isNullOrEmpty(tag.name)) {
                                    // A separator is added only after the first name, so there is
                                    // no leading comma.
                                    if (builder.isNotEmpty()) builder.append(", ")
                                    builder.append(tag.name)
                                }
                            }
                        }
                    }
                }
            }
            return builder.toString()
        }

        /**
         * False for a null activity, a null change set, or a null or empty list, so callers may
         * index [0] and apply !! after it passes.
         */
        private fun hasChangedMeta(activity: PostActivity?): Boolean {
            return !activity?.activityChangeSet?.changedMeta.isNullOrEmpty()
        }

        /**
         * The same check for changedTo, guarding the [0] lookups and the !! in the value
         * formatters.
         */
        private fun hasChangedTo(activity: PostActivity?): Boolean {
            return !activity?.activityChangeSet?.changedTo.isNullOrEmpty()
        }

        /**
         * Returns empty text for a null activity or for an entity type other than the two handled,
         * so the layout shows nothing.
         */
        fun describe(activity: PostActivity?,
                     context: Context,
                     scheduledPostsRepo: ScheduledPostsRepo,
                     tagRepo: TagRepo): String? {
            //Return empty string so there is no string shown on layout
            if (activity == null) return ""
            //Activity comment so just return all the text
            if (PostActivityEntityType.SCHEDULED_POST_COMMENT.name == activity.entityType) {
                return activity.comment
            }

            // Builds "<action> <field label>" and appends the value description on a new line when
            // there is one. E.g. an UPDATE whose field resolves to START_DATE gives the update
            // text, the start date label, a newline and the formatted date.
            if (PostActivityEntityType.SCHEDULED_POST_ACTIVITY_V2.name == activity.entityType) {
                val activityText = StringBuilder()
                val actionText = actionText(context, activity)
                if (!StringUtils2.isNullOrEmpty(actionText)) {
                    activityText.append(actionText)
                    activityText.append(" ")
                }

                // For APPROVE and REJECT this part begins with a newline from describeMetaChanges,
                // so the rule label and the comment appear below the action text.
                activityText.append(describeEntity(context, scheduledPostsRepo, activity))
                val changedEntityText = describeChangedEntity(context, activity, scheduledPostsRepo, tagRepo)
                if (!StringUtils2.isNullOrEmpty(changedEntityText)) {
                    activityText.append("\n")
                    activityText.append(changedEntityText)
                }
                return activityText.toString()
            }
            return ""
        }

        /**
         * Returns a color resource id, not a color value. The approval and rejection colors take
         * precedence; after them, comment entries get the internal-note color and everything else
         * gets the default.
         */
        fun getIndicatorColor(postActivity: PostActivity):Int{
            return when(PostActivityActionType.getActionFromString(postActivity.action)){
                PostActivityActionType.REJECT-> {
                    R.color.reject_post_indicator
                }
                PostActivityActionType.APPROVE-> {
                    R.color.approve_post_indicator
                }
                else -> if (PostActivityEntityType.SCHEDULED_POST_COMMENT.name
                        == postActivity.entityType) {
                    R.color.internal_note_indicator
                } else {
                    R.color.other_post_indicator
                }
            }
        }


    }
}
