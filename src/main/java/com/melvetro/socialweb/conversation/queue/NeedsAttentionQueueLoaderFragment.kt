/*
 * Reuses the assigned-queue request, event and error handling unchanged and, after a successful
 * load, shows a NeedsAttentionFragment instead.
 */
package com.melvetro.socialweb.conversation.queue

import androidx.fragment.app.Fragment
import com.squareup.otto.Subscribe

internal class NeedsAttentionQueueLoaderFragment : AssignedQueueLoaderFragment() {
    @Subscribe
    override fun loadComplete(event: AssignedLoadEvent) {
        super.loadComplete(event)
    }

    override fun createFragment(): Fragment {
        return NeedsAttentionFragment()
    }
}
