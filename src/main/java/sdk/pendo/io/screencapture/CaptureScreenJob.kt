/*
 * Captures a screen in two stages. executeTask launches on the main dispatcher and switches to IO,
 * where it starts tracking, renders the given root views into a snapshot and registers itself for
 * the activity. Later, the bitmap callback saves the bitmap together with that stored snapshot and
 * tells the listener it finished. The snapshot field carries state between the stages, so the
 * callback depends on the render step having run first.
 */
package sdk.pendo.io.screencapture

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import snapshot.ViewTreeSnapshot
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sdk.pendo.io.focus.ScreenCaptureTracker
import sdk.pendo.io.utils.ScreenCaptureRegistry
import sdk.pendo.io.utils.ViewHierarchyRenderer
import sdk.pendo.io.callbacks.ScreenCaptureCallback
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.images.CaptureImageSaver

internal class CaptureScreenJob(
        private val listener: CaptureListener
) : CoroutineScope, ScreenCaptureCallback {

    /**
     * A SupervisorJob keeps one failed child from cancelling the scope, so later launches still
     * run.
     */
    private val job: Job = SupervisorJob()
    private val exceptionHandler: CoroutineExceptionHandler =
            CaptureExceptionHandler(this)

    interface CaptureListener {
        fun onCaptureFinished()
    }

    /**
     * A getter, so the context is rebuilt on each access, but always from the same job and
     * handler.
     */
    override val coroutineContext get() = Dispatchers.Main + job + exceptionHandler

    private var captureResult : ViewTreeSnapshot? = null

    fun executeTask(activity: Activity, rootViews: HashSet<View>): Job {
        return launch { // remember, launch {} runs in this CoroutineScope
            doInBackground(activity, rootViews)
        }
    }

    private suspend fun doInBackground(activity: Activity, rootViews: HashSet<View>) {
        withContext(Dispatchers.IO) {
            try {
                ScreenCaptureTracker.startTracking()

                // A null render result is replaced by an empty ViewTreeSnapshot. If render throws,
                // registration is skipped, so no bitmap callback is registered for this run.
                captureResult = ViewHierarchyRenderer.render(rootViews, true) ?: ViewTreeSnapshot()
                ScreenCaptureRegistry.register(activity, this@CaptureScreenJob)
            } catch (exc : Exception){
                PendoLogger.e(exc, "Screen capture background operation")
            }
        }
    }

    private fun saveBitmap(bitmap: Bitmap) {
        // captureResult is still null if the background step failed before assigning it, and is
        // passed on unchanged.
        CaptureImageSaver.saveImage(captureResult, bitmap)
    }

    override fun onBitmapCaptured(bitmap: Bitmap) {
        saveBitmap(bitmap)
        notifyListener()
    }

    private fun notifyListener() {
        listener.onCaptureFinished()
    }

    private class CaptureExceptionHandler(
            private val owner: CaptureScreenJob
    ) : AbstractCoroutineContextElement(
            CoroutineExceptionHandler
    ),
            CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Logging is relaunched through the owner's scope, whose context still carries this
            // same handler.
            owner.launch(Dispatchers.Main) {
                PendoLogger.e(exception)
            }
        }
    }
}
