/*
 * Gives a request action one optional listener; subclasses call notifyListener to report
 * themselves done, which does nothing without a listener.
 */
package app.util

import com.melvetro.socialweb.mobile.common.RequestAction

abstract class ListenerRequestAction : RequestAction {
    private var listener: RequestBatcher.RequestListener? = null

    protected fun notifyListener() {
        listener?.onRequestDone(this)
    }

    fun setListener(listener: RequestBatcher.RequestListener?) {
        this.listener = listener
    }
}
