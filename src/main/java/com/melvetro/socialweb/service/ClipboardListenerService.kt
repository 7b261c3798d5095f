/*
 * Watches the clipboard while the service runs and posts a notification when the first item of a
 * new primary clip is text that InstagramLinkChecker accepts. onCreate registers the listener
 * field with ClipboardManager, and onDestroy removes it. Each clip change hands the service to the
 * companion's checkClipboard. That check stops the service if SharedPreferenceManager reports a
 * logout. Otherwise it returns early when there is no clip, no items or null text. START_STICKY
 * lets the system recreate the service after killing it.
 */
package com.melvetro.socialweb.service

import android.app.NotificationManager
import android.app.Service
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.IBinder
import app.util.InstagramLinkChecker
import app.util.NotificationFactory
import com.melvetro.socialweb.session.SharedPreferenceManager

class ClipboardListenerService: Service() {

    override fun onBind(intent: Intent): IBinder? = null

    private lateinit var clipboardManager: ClipboardManager

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    private fun showClipNotification() {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 101 makes each later matching copy replace the shown notification instead
        // of adding another.
        notificationManager.notify(101, NotificationFactory.buildNotification(applicationContext))
    }

    override fun onCreate() {
        // Registers for clipboard changes
        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.addPrimaryClipChangedListener(clipChangedListener)
    }

    override fun onDestroy() {
        clipboardManager.removePrimaryClipChangedListener(clipChangedListener)
        super.onDestroy()
    }

    companion object {
        private fun checkClipboard(service: ClipboardListenerService) {
            if (SharedPreferenceManager.loggedOut(service)) {
                service.stopSelf()
                return
            }
            if (!service.clipboardManager.hasPrimaryClip()) {
                return
            }
            if (service.clipboardManager.primaryClip!!.itemCount <= 0) {
                return
            }
            if (service.clipboardManager.primaryClip!!.getItemAt(0).text == null) {
                return
            }
            val primaryClipText = service.clipboardManager.primaryClip?.getItemAt(0)?.text.toString()
            if (InstagramLinkChecker().isInstagramUrl(primaryClipText)) {
                service.showClipNotification()
            }
        }
    }

    /**
     * Property initializers run at construction, before onCreate, so this is set when registered;
     * the same instance must reach removePrimaryClipChangedListener.
     */
    private val clipChangedListener: ClipboardManager.OnPrimaryClipChangedListener =
        object : ClipboardManager.OnPrimaryClipChangedListener {
            override fun onPrimaryClipChanged() {
                checkClipboard(this@ClipboardListenerService)
            }
        }
}
