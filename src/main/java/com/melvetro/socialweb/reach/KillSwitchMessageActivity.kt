/*
 * Shows a screen explaining why publishing is disabled, with a close button that finishes the
 * activity. Dependencies are injected before super.onCreate. On every resume the activity marks
 * the disabled state as seen and reloads the reason text from PublishingStatusRepo. The agent
 * state callbacks required by the base class do nothing here.
 */
package com.melvetro.socialweb.reach

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.di.BaseInjectionActivity
import com.melvetro.socialweb.repo.AgentStateRepository
import com.melvetro.socialweb.repo.PublishingStatusRepo
import javax.inject.Inject

class KillSwitchMessageActivity : BaseInjectionActivity() {

  @Inject
  lateinit var publishingStatusRepo: PublishingStatusRepo

  override fun onCreate(savedInstanceState: Bundle?) {
    val app = application as LSWApplication
    // Injection runs before super.onCreate so publishingStatusRepo is set before the layout is
    // built and onResume reads it.
    app.appComponent?.injectKillSwitchMessageActivity(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.kill_switch_message_layout)
    findViewById<ImageView>(R.id.close_button).setOnClickListener {
      finish()
    }

  }

  override fun onResume() {
    super.onResume()
    // Runs each time the screen returns to the foreground, so the seen mark and reason text are
    // refreshed on every visit, not only on creation.
    publishingStatusRepo.markSeenDisabled()
    updateKillSwitchReason()
  }

  private fun updateKillSwitchReason() {
    (findViewById<TextView>(R.id.kill_switch_message) as TextView).text = publishingStatusRepo.getDisabledReason()
  }

  override fun agentStateDurationUpdateEventResponse(event: AgentStateRepository.AgentStateOtherEvent) {
  }

  override fun agentStateUpdateEventResponse(event: AgentStateRepository.AgentStateUpdateEvent) {
  }

  override fun agentStateGetEventResponse(event: AgentStateRepository.AgentStateFetchEvent) {
  }
}
