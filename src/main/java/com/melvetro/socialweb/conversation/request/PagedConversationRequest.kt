/*
 * Holds the state and helpers shared by the paged conversation requests: the offset, the event
 * class to post and the page size derived from the offset. Its init injects conversationRepo and
 * bus. Subclasses implement makeRequest and errorMessage, and call reportError from their
 * callbacks.
 */
package com.melvetro.socialweb.conversation.request

import android.content.Context
import app.util.CacheEventPoster
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.ConversationRepo
import com.squareup.otto.Bus
import javax.inject.Inject

abstract class PagedConversationRequest(protected var offset: Int,
                                        protected val eventCls: Class<out CacheResponseEvent>,
                                        protected val context: Context) : RequestAction {

    // Pages of 30, never loading past 500 conversations in total
    protected val pageCount: Int
        get() = if (offset + 30 > 500) 500 - offset else 30

    @Inject @JvmField var conversationRepo: ConversationRepo? = null
    @Inject @JvmField var bus: Bus? = null

    protected abstract val errorMessage: String?

    init {
        (context as LSWApplication).appComponent?.injectConversationSearchRequest(this)
    }

    /**
     * Nothing is posted unless both the bus and a non-null errorMessage are present.
     */
    protected fun reportError(e: Throwable?, responseCode: Int) {
        bus?.let { bus ->
            errorMessage?.let { errorMessage ->
                CacheEventPoster.postError(bus, eventCls, errorMessage, e, responseCode)
            }
        }
    }
}
