/*
 * Takes a count from the intent, drains that many events from HandleTimeRepository and uploads
 * them on the IntentService worker thread. eventRepository is injected at the start of each
 * onHandleIntent call, before it is first used.
 */
package com.melvetro.socialweb.service

import android.app.IntentService
import android.content.Intent
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.repo.HandleTimeRepository
import javax.inject.Inject

class HandleTimeService : IntentService(HandleTimeService::class.java.name) {

    @Inject lateinit var eventRepository: HandleTimeRepository

    override fun onHandleIntent(intent: Intent?) {
        val app = application as LSWApplication
        app.appComponent?.injectHandleTimeService(this)
        // A missing EVENT_COUNT extra reads as 0, which is passed to drainEvents unchanged.
        val eventCount = intent!!.getIntExtra(EVENT_COUNT, 0)
        val eventsToSend = eventRepository.drainEvents(eventCount)
        eventRepository.uploadEvents(eventsToSend)
    }

    companion object {
        private const val EVENT_COUNT = "EVENT_COUNT"
    }
}
