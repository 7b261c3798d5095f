/*
 * Keeps one back-capture view attached to the view root currently being watched, and moves focus
 * onto it. observeFocus is the entry point. On the dispatcher it swaps the focus-change listener
 * when a different ViewTreeObserver arrives and records the root and its key. It then gets or
 * builds the capture through getOrCreateBackCapture and schedules focus placement. Attaching the
 * view and placing focus are each posted as their own coroutines on the same dispatcher, so the
 * returned capture may not be in the hierarchy yet. The cache, key, root and observer fields are
 * shared by all these coroutines.
 */
package sdk.pendo.io.focus

import android.view.ViewGroup
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import sdk.pendo.io.logging.PendoLogger
import sdk.pendo.io.restore.FocusRestorer
import sdk.pendo.io.listeners.BackCaptureKeyListener
import sdk.pendo.io.views.custom.PendoBackCapture

/**
 * Tracks focus changes in the current view root and keeps a
 * [PendoBackCapture] attached to it.
 */
class FocusHandler(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate
) {
    /**
     * Maps a root's hash code to a weakly held capture, so a root that comes back gets its earlier
     * capture again without the cache keeping that view alive.
     */
    private val captureCache = HashMap<Int, WeakReference<PendoBackCapture>>()
    /**
     * -1 until observeFocus first switches roots; afterward the root's hash code, or 0 if the root
     * reference was already cleared.
     */
    private var currentViewKey: Int = -1
    private var viewRootRef: WeakReference<ViewGroup>? = null
    /**
     * Compared with != in observeFocus to decide whether the key, root and listener must be
     * rebound.
     */
    private var observedTree: ViewTreeObserver? = null
    private var focusListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    /**
     * Returns null when no root is set or it has been collected. Otherwise it returns the live
     * cached capture for currentViewKey, or a new one that is cached first. Either way, attaching
     * is only scheduled here.
     */
    private fun getOrCreateBackCapture(): PendoBackCapture? {
        val parent = viewRootRef?.get() ?: return null

        // Look up cached instance for this view key
        val existing = captureCache[currentViewKey]?.get()

        // Reuse the cached instance, re-attaching it if it was detached
        if (existing != null) {
            // Only add if not attached
            if (existing.parent == null) {
                launchAddCapture(parent, existing)
            }
            return existing
        }

        // Create new instance and cache it
        val pendoBackCapture = PendoBackCapture(parent.context)
        captureCache[currentViewKey] = WeakReference(pendoBackCapture)

        // Add to view hierarchy only if not already attached
        launchAddCapture(parent, pendoBackCapture)
        return pendoBackCapture
    }

    @Synchronized
    private fun launchAddCapture(parent: ViewGroup, pendoBackCapture: PendoBackCapture) {
        // The parent checks run inside the coroutine, so they see the view's parent when the
        // coroutine runs, not when it was scheduled. A view still under another ViewGroup is
        // removed there first because addView rejects a child that already has a parent.
        GlobalScope.launch(dispatcher) {
            try {
                if (pendoBackCapture.parent == parent) {
                    return@launch
                }
                val existingParent = pendoBackCapture.parent as? ViewGroup
                existingParent?.removeView(pendoBackCapture)
                parent.addView(pendoBackCapture)
            } catch (exc: Exception) {
                PendoLogger.w(exc, "Error adding pendoBackCapture")
            }
        }
    }

    /**
     * If something in the root holds focus, FocusRestorer receives that view and the capture. If
     * nothing does, or the root is gone, the capture requests focus itself.
     */
    private fun addKeyListener(pendoBackCapture: PendoBackCapture) {
        GlobalScope.launch(dispatcher) {
            val root = viewRootRef?.get()
            val lastFocusedView = root?.findFocus()
            if (lastFocusedView != null) {
                FocusRestorer.restoreFocus(lastFocusedView, pendoBackCapture)
            } else {
                pendoBackCapture.requestFocus()
            }
        }
    }

    fun observeFocus(viewTree: ViewTreeObserver, currentViewRef: WeakReference<ViewGroup>) {
        GlobalScope.launch(dispatcher) {
            try {
                // The branch is picked by comparing observers. A new observer rebinds the key,
                // root and listener; the same observer only makes sure the capture exists and is
                // attached.
                val pendoBackCapture =
                    if (observedTree != viewTree) {
                        // Remove old listener
                        observedTree?.removeOnGlobalFocusChangeListener(focusListener)
                        // Update tracking
                        observedTree = viewTree
                        // Must be set before getOrCreateBackCapture, which reads it to pick the
                        // cache entry. For example, a root whose hashCode is 42 uses
                        // captureCache[42].
                        currentViewKey = currentViewRef.get()?.hashCode() ?: 0
                        viewRootRef = currentViewRef

                        val newCapture = getOrCreateBackCapture()
                        // When the root is already gone no listener is added, yet observedTree
                        // keeps the new observer, so a later call with it takes the else branch.
                        if (newCapture != null) {
                            val listener = BackCaptureKeyListener(newCapture)
                            focusListener = listener
                            viewTree.addOnGlobalFocusChangeListener(listener)
                        }
                        newCapture
                    } else {
                        getOrCreateBackCapture()
                    }
                // Always attach back capture & key listener
                if (pendoBackCapture != null) {
                    addKeyListener(pendoBackCapture)
                }
            } catch (exc: Exception) {
                PendoLogger.w(exc, "Error adding Focus Listener")
            }
        }
    }
}
