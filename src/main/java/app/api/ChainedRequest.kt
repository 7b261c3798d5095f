/*
 * Base for a RequestAction that can hold one follow-up action and start it once. RequestQueue
 * links instances together through setNextRequest.
 */
package app.api

import com.melvetro.socialweb.mobile.common.RequestAction

abstract class ChainedRequest : RequestAction {
    private var nextRequest: RequestAction? = null

    fun hasNextRequest(): Boolean {
        return nextRequest != null
    }

    /**
     * Starts the follow-up, then clears the link, so a second call returns false. If makeRequest
     * throws, the link is kept.
     */
    fun requestNext() : Boolean {
        val next = nextRequest
        return if (next == null) {
            false
        } else {
            next.makeRequest()
            nextRequest = null
            true
        }
    }

    fun setNextRequest(nextRequest: RequestAction?) {
        this.nextRequest = nextRequest
    }

}
