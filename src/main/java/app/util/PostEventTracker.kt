/*
 * Builds analytics events for scheduled posts and conversation replies; each event is a name plus
 * a map of typed values. The create and action builders start a fresh map with is_successful and
 * pass it through addPostFields, which adds the post, campaign, channel and asset fields. The
 * approval builder reuses the action event and writes more keys into its params map, so that map
 * has to be writable. Booleans become 1 or 0 through the Boolean.toInt extension, and channel
 * types are joined into one comma-separated string.
 */
package app.util

import com.melvetro.socialweb.common.AnalyticsDataType
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsEventData2
import com.melvetro.socialweb.conversation.action.responding.ConversationResponder
import com.melvetro.socialweb.reach.models.Campaign
import com.melvetro.socialweb.reach.models.ScheduledPost

class PostEventTracker {
    companion object {

        fun buildCreateEvent(
            isSuccessful: Boolean,
            campaign: Campaign?,
            scheduledPost: ScheduledPost
        ): AnalyticsEvent2 {
            val params = HashMap<String, AnalyticsEventData2>()
            // is_successful is sent as 1 for true and 0 for false through the toInt extension
            // defined below.
            params["is_successful"] = AnalyticsEventData2(AnalyticsDataType.INTEGER, isSuccessful.toInt())
            addPostFields(params, campaign, scheduledPost)
            return AnalyticsEvent2("post_create", params)
        }

        fun buildActionEvent(
            isSuccessful: Boolean,
            action: String,
            campaign: Campaign?, scheduledPost: ScheduledPost
        ): AnalyticsEvent2 {
            val params = HashMap<String, AnalyticsEventData2>()
            params["is_successful"] = AnalyticsEventData2(AnalyticsDataType.INTEGER, isSuccessful.toInt())
            params["post_action"] = AnalyticsEventData2(AnalyticsDataType.TEXT, action)
            addPostFields(params, campaign, scheduledPost)
            return AnalyticsEvent2("post_action", params)
        }

        fun createApprovalRejectEvent(
            isSuccessful: Boolean,
            action: String,
            approverId: String,
            hasComment: Boolean,
            campaign: Campaign?,
            scheduledPost: ScheduledPost
        ): AnalyticsEvent2 {
            // Starts from the action event and adds to its params map, so the event name stays
            // "post_action".
            val event = buildActionEvent(isSuccessful, action, campaign, scheduledPost)
            // The cast assumes event.params can be written to. The approval keys below are added
            // on top of the action and post fields.
            val params = event.params as MutableMap<String, AnalyticsEventData2>
            params["approver_id"] = AnalyticsEventData2(AnalyticsDataType.TEXT, approverId)
            params["has_comment"] = AnalyticsEventData2(AnalyticsDataType.INTEGER, hasComment.toInt())
            // Step approval means more than one step: a flow with 1 step gives 0, a flow with 3
            // steps gives 1, and a missing flow or step list gives 0.
            val hasSteps = scheduledPost.approvalFlow?.allSteps != null && scheduledPost.approvalFlow.allSteps.count() > 1
            params["is_step_approval"] = AnalyticsEventData2(AnalyticsDataType.INTEGER, hasSteps.toInt())
            return event
        }

        fun responseEvent(
            isSuccessful: Boolean,
            responseMetaInfo: ConversationResponder
        ): AnalyticsEvent2 {
            val eventParams = HashMap<String, AnalyticsEventData2>()
            eventParams["is_successful"] = AnalyticsEventData2(AnalyticsDataType.INTEGER, isSuccessful.toInt())
            // provider_type is left out when the provider or its type is null.
            responseMetaInfo.provider?.providerType?.let {
                eventParams["provider_type"] = AnalyticsEventData2(AnalyticsDataType.TEXT, it.getName())
            }

            // conversation_id is only added when the value returned by nullToZero is above 0.
            if (NullSafe.nullToZero(responseMetaInfo.getDisplayNumber())!! > 0) {
                eventParams["conversation_id"] = AnalyticsEventData2(AnalyticsDataType.TEXT, responseMetaInfo.getDisplayNumber().toString())
            }

            // reply_to follows the same rule: it is sent only when the document id is positive.
            if (NullSafe.nullToZero(responseMetaInfo.getDocumentId())!! > 0) {
                eventParams["reply_to"] = AnalyticsEventData2(AnalyticsDataType.TEXT, responseMetaInfo.getDocumentId().toString())
            }

            // The three flags below are added on every call, each as 1 or 0.
            eventParams["is_response_portal_enabled"] = AnalyticsEventData2(AnalyticsDataType.INTEGER, responseMetaInfo.isIncludePortalUrl().toInt())
            eventParams["is_signature_enabled"] = AnalyticsEventData2(AnalyticsDataType.INTEGER, responseMetaInfo.shouldIncludeSignature().toInt())
            eventParams["is_private"] = AnalyticsEventData2(AnalyticsDataType.INTEGER, responseMetaInfo.isPrivateMessage().toInt())
            return AnalyticsEvent2("response_reply", eventParams)
        }

        private fun addPostFields(
            params: MutableMap<String, AnalyticsEventData2>,
            campaign: Campaign?,
            scheduledPost: ScheduledPost
        ) {
            // Fields shared by every post event.
            params["post_id"] = AnalyticsEventData2(AnalyticsDataType.TEXT, scheduledPost.uuid)
            params["schedule_post_type"] = AnalyticsEventData2(AnalyticsDataType.TEXT, scheduledPost.postType)
            // scheduling_type is omitted when the post has no scheduling type. Otherwise the enum
            // constant's name is sent.
            scheduledPost.schedulingType?.let {
                params["scheduling_type"] = AnalyticsEventData2(AnalyticsDataType.TEXT, it.name)
            }

            params["campaign_id"] = AnalyticsEventData2(AnalyticsDataType.TEXT, scheduledPost.campaignUuid)
            // Unlike scheduling_type, campaign_type is always present: a null campaign, details or
            // type gives an empty string.
            params["campaign_type"] = AnalyticsEventData2(AnalyticsDataType.TEXT, campaign?.campaignDetails?.campaignType?.name ?: "")
            params["social_channels"] = AnalyticsEventData2(AnalyticsDataType.TEXT, getSocialChannelTypes(scheduledPost))
            // A null asset list counts as 0 assets.
            params["number_of_assets"] = AnalyticsEventData2(AnalyticsDataType.INTEGER, scheduledPost.assets?.size ?: 0)
            params["post_default_instance_type"] = AnalyticsEventData2(AnalyticsDataType.TEXT, scheduledPost.defaultPostInstanceType ?: "")
        }

        /**
         * Converts the boolean into 1 or 0 for the event data.
         */
        fun Boolean.toInt() = if (this) 1 else 0

        private fun getSocialChannelTypes(post: ScheduledPost): String {
            val channels = mutableListOf<String>()
            // Instances without a channel handle or network are skipped, so the result lists only
            // the resolved network types, in instance order. Duplicate types are kept.
            CollectionUtils.orEmpty(post.instances)!!.forEach {
                val handle = it.socialChannelHandle
                if (handle != null) {
                    val network = handle.getNetwork()
                    if (network != null) {
                        channels.add(network.getType())
                    }
                }
            }
            return join(channels)
        }

        /**
         * Joins with a comma and a space, so a list of a and b gives "a, b" and an empty list
         * gives an empty string.
         */
        private fun join(list: List<String>): String {
            val sb = StringBuilder("")
            CollectionUtils.orEmpty(list).forEach {
                if (sb.isNotEmpty()) {
                    sb.append(", ")
                }
                sb.append(it)
            }
            return sb.toString()
        }
    }
}
