package app.util

import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.squareup.otto.Bus

/**
 * Utility class to batch a set of requests so that when ALL of them are complete a final event is raised
 */
class RequestBatcher(
    private val bus: Bus,

    /** Event to raise after all the batched requests complete. Currently only Otto cache event is supported. */
    private val completeEventCls: Class<out CacheResponseEvent>) {

    /** Requests that have been added and are not done yet */
    private var pendingRequests: MutableSet<ListenerRequestAction> = HashSet()

    interface RequestListener {

        /** Callback to indicate when any request is done */
        fun onRequestDone(requestAction: ListenerRequestAction?)
    }

    /** Listener that removes the request from the pending list and triggers the complete
     * event once all requests are done */
    private val listener: RequestListener = object : RequestListener {
        override fun onRequestDone(requestAction: ListenerRequestAction?) {
            // Null actions are ignored and never count toward completion.
            if (requestAction != null) {
                finishRequest(requestAction)
            }
        }
    }

    /** Called when a request has been complete */
    private fun finishRequest(requestAction: ListenerRequestAction) {
        // The complete event is posted every time the set is empty after a removal. A repeated
        // done callback on an already empty batch posts it again.
        pendingRequests.remove(requestAction)
        if (pendingRequests.isEmpty()) {
            // When createEvent returns null, the batch completes silently.
            val event = InstanceFactory.create(completeEventCls)
            if (event != null) {
                bus.post(event)
            }
        }
    }

    /** Add a batched request and set the listener for it */
    fun addRequest(requestAction: ListenerRequestAction) {
        // Pending requests are a HashSet, so a second add of an equal action keeps one entry and
        // one completion ends it.
        pendingRequests.add(requestAction)
        requestAction.setListener(listener)
    }

    /** Makes all the requests in the batch. */
    fun makeAllRequests() {
        // HashSet order applies, so requests are not made in the order they were added.
        for (requestAction in pendingRequests) {
            requestAction.makeRequest()
        }
    }

}
