/*
 * Shows the notification list on a screen with a toolbar, by placing a
 * NotificationListLoaderFragment into homeFrameContainer. The toolbar's up arrow behaves like
 * back. The agent-state callbacks from the base class are left empty, so agent-state events cause
 * no action on this screen.
 */
package com.melvetro.socialweb.settings

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.melvetro.socialweb.R
import com.melvetro.socialweb.di.BaseInjectionActivity
import com.melvetro.socialweb.repo.AgentStateRepository

class NotificationActivity : BaseInjectionActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notification_activity)
        val toolbar = findViewById<View>(R.id.actionbar_toolbar) as Toolbar
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        if (ab != null) {
            ab.title = getString(R.string.notifications)
            ab.setDisplayHomeAsUpEnabled(true)
        }
        // replace is used instead of add, so when onCreate runs again any fragment already in the
        // container is swapped for a new instance rather than stacked.
        supportFragmentManager.beginTransaction()
                .replace(R.id.homeFrameContainer, NotificationListLoaderFragment())
                .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow follows the back behaviour; every other item is passed to the superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Left empty, so agent-state fetch, update and duration events change nothing on this screen.
     */
    override fun agentStateGetEventResponse(event: AgentStateRepository.AgentStateFetchEvent) { }

    override fun agentStateUpdateEventResponse(event: AgentStateRepository.AgentStateUpdateEvent) { }

    override fun agentStateDurationUpdateEventResponse(event: AgentStateRepository.AgentStateOtherEvent) { }
}
