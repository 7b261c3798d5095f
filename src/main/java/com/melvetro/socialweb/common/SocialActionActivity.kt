/*
 * Shows a single SocialActionFragment in its container, built from values in the launching
 * intent's extras. The agent-state callbacks from the base class are left empty. Pressing back
 * runs the default handling and then finishes the activity.
 */
package com.melvetro.socialweb.common

import android.os.Bundle
import app.util.replaceFragment
import com.melvetro.socialweb.R
import com.melvetro.socialweb.di.BaseInjectionActivity
import com.melvetro.socialweb.repo.AgentStateRepository

class SocialActionActivity : BaseInjectionActivity() {

  override fun agentStateGetEventResponse(event: AgentStateRepository.AgentStateFetchEvent) {

  }

  override fun agentStateDurationUpdateEventResponse(event: AgentStateRepository.AgentStateOtherEvent) {

  }

  override fun agentStateUpdateEventResponse(event: AgentStateRepository.AgentStateUpdateEvent) {

  }

  override fun onBackPressed() {
    super.onBackPressed()
    // Closes the activity after the default back handling has run.
    finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.social_action_activity_layout)

    // With no extras bundle the ids fall back to 0 and the strings to null; getLong and getString
    // give the same 0 and null when a key is absent.
    val documentId = if (intent.extras != null) intent.extras!!.getLong("DOCUMENT_ID") else 0L
    val conversationId =
      if (intent.extras != null) intent.extras!!.getLong("CONVERSATION_ID") else 0L
    val providerType = if (intent.extras != null) intent.extras!!.getString(
      "PROVIDER_TYPE"
    ) else null
    val providerInstance = if (intent.extras != null) intent.extras!!.getString(
      "PROVIDER_INSTANCE"
    ) else null
    val socialAction =
      if (intent.extras != null) intent.extras!!.getString("SOCIAL_ACTION") else null
    val documentAttachmentUrl =
      if (intent.extras != null) intent.extras!!.getString("DOCUMENT_ATTACHMENT_URL") else null

    // The fragment takes conversationId last, after the attachment URL, not in the order the
    // extras were read.
    replaceFragment(
      SocialActionFragment.newInstance(
        documentId,
        providerType,
        providerInstance,
        socialAction,
        documentAttachmentUrl,
        conversationId
      ),
      R.id.socialActionFragmentContainer
    )

  }
}
