/*
 * Describes one entry for a conversation view, built either from a queue and index or from an
 * index with a fragment class and tag; fields the chosen constructor doesn't take stay null.
 */
package com.melvetro.socialweb.common

import com.melvetro.socialweb.conversation.queue.ConversationQueue

class ConversationQueueItem {
    val fragmentClass: Class<out LoaderFragment>?
    val id: Long?
    val index: Int
    val queue: ConversationQueue?
    val tag: String?

    constructor(queue: ConversationQueue?, index: Int, id: Long? = null) {
        this.queue = queue
        this.id = id
        this.index = index
        this.fragmentClass = null
        this.tag = null
    }

    /**
     * Fragment form: queue is always null.
     */
    constructor(index: Int, id: Long?, fragmentClass: Class<out LoaderFragment>?, tag: String?) {
        this.queue = null
        this.index = index
        this.id = id
        this.fragmentClass = fragmentClass
        this.tag = tag
    }
}
