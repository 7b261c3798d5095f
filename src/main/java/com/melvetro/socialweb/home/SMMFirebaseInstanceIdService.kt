package com.melvetro.socialweb.home

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.repo.CacheManager
import javax.inject.Inject

class SMMFirebaseInstanceIdService : FirebaseMessagingService() {
    @JvmField
    @Inject
    var cacheManager: CacheManager? = null

    /**
     * Fetches the current firebase cloud token and updates it on the server.
     */
    private fun registerWithServer() {
        FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        // A failed fetch is dropped here. The token is only sent again on a later
                        // onNewToken.
                        return@addOnCompleteListener
                    }

                    // Get new FCM registration token
                    val token = task.result

                    cacheManager?.setNotificationChannel(applicationContext, token)
                }
    }

    /** Called when the firebase token id changes. */
    override fun onNewToken(refreshedToken: String) {
        val lswApplication = application as LSWApplication
        // Injection happens here, not at service creation. If appComponent is null, cacheManager
        // stays null and the token is not stored.
        lswApplication.appComponent?.injectSMMFirebaseInstanceIdService(this)
        registerWithServer()
    }
}
