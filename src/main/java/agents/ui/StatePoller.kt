/*
 * Posts an AgentStateOtherEvent on the Otto bus once per second on the main thread while started;
 * start and stop bracket that loop.
 */
package agents.ui

import android.content.Context
import com.melvetro.socialweb.repo.AgentStateRepository
import com.squareup.otto.Bus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Class which provides the interval for polling for agent states
 */
class StatePoller @Inject constructor(
    appContext: Context,
    private val bus: Bus
) {

    private var pollDisposable: Disposable? = null

    /**
     * Starts the poller on the main looper
     */
    fun start() {
        // An existing poll subscription is kept, so repeated start calls never create a second
        // timer.
        if (pollDisposable != null) {
            return
        }
        // The first tick fires immediately, then one follows every 1000 ms.
        pollDisposable = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Catching here keeps a failing post from reaching the subscriber's error path and
                // ending the polling.
                try {
                    bus.post(AgentStateRepository.AgentStateOtherEvent())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }

    /**
     * stops the poller
     */
    fun stop() {
        pollDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                // Cleared so that a later start can subscribe again.
                pollDisposable = null
            }
        }
    }


}
