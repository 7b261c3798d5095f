package app.util

import android.util.Log
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.squareup.otto.Bus

/**
 * Utility class to post cache response events to the message bus
 */
internal class CacheEventPoster {

    companion object {

        /**
         * Posts an error event to the message bus
         *
         * @param bus Message bus instance
         * @param classToPostOnMessageBus Event class to be posted on the message bus
         * @param message Error message to log
         * @param error Error set on the event (when none is given, one carrying the message, so the event reads as failed)
         * @param warningCode Error code set on the event
         */
        fun postError(bus: Bus,
                           classToPostOnMessageBus: Class<out CacheResponseEvent>?,
                           message: String,
                           error: Throwable?,
                           warningCode: Int) {

            // The class must not be null; the `!!` throws before anything is logged or posted.
            val event = InstanceFactory.create(classToPostOnMessageBus!!)

            // When no event instance comes back, nothing is logged and nothing is posted.
            if (event == null) return

            Log.e("LSW", message)
            event.setError(error ?: Throwable(message), warningCode)
            bus.post(event)
        }
    }
}
