/*
 * Keeps ChainedRequest items in a singly linked chain from head to tail, with each new item
 * becoming the previous tail's next request. runFirst starts only the head; later items are
 * reachable only through each request's requestNext.
 */
package app.api

class RequestQueue {
    private var head: ChainedRequest? = null
    private var tail: ChainedRequest? = null

    fun enqueue(request: ChainedRequest?) {
        if (request == null) {
            return
        }

        if (head == null) {
            head = request
        }

        if (tail != null) {
            tail!!.setNextRequest(request)
        }

        tail = request
    }

    /**
     * The head is never removed, so calling this again starts the same first request again.
     */
    fun runFirst() : Boolean {
        return if (head == null) {
            false
        } else {
            head!!.makeRequest()
            true
        }
    }
}
