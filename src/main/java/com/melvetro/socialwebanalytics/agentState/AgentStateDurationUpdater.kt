/*
 * Keeps at most one rx interval subscription whose ticks are moved to the main thread and posted
 * to the Otto bus as duration update events. start and stop bracket it, and the nullable
 * disposable serves as the running flag.
 */
package com.melvetro.socialwebanalytics.agentState

import android.content.Context
import com.squareup.otto.Bus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Uses an rx interval to send out an event once a second
 *
 * Clients should register with the Otto Bus and consume the event appropriately
 *
 */
@Singleton
class AgentStateDurationUpdater @Inject constructor(val appContext: Context,
                                                    val bus: Bus) {

    private var disposable: Disposable? = null

    fun start() {
        // A non-null disposable means a ticker is already running, so repeated start calls do not
        // stack intervals.
        if (disposable != null) {
            return
        }

        // An initial delay of 0 fires the first event at once, then one every 1000 ms.
        disposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Posting errors are printed and swallowed so they do not end the interval stream.
                try {
                    bus.post(AgentStateRepo.AnalyticsAgentStateDurationUpdateEvent())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }

    fun stop() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
            // Clearing the field lets a later start create a fresh interval.
            disposable = null
        }
    }
}
