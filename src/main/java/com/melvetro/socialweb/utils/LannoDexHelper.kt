/*
 * Opens the LannoDex chat screen for the app's user, logging in first when needed. If the chat SDK
 * already reports an authenticated session, the user's display name is pushed in a background
 * coroutine and the chat is shown straight away. Otherwise the user id and JWT from the UserRepo
 * drive a login, and the nested login handler then syncs the name, registers the Firebase
 * messaging token for push when the SDK marks the user as registered, and shows the chat. The repo
 * is the shared source of the user's identity for both paths.
 */
package com.melvetro.socialweb.utils

import android.content.Context
import com.lannodex.core.LannoDex
import com.lannodex.core.api.account.register.RegistrationResponse
import com.lannodex.core.api.account.user.LannoDexUserPreference
import com.lannodex.core.api.account.user.UserService
import com.lannodex.core.listeners.KBMLoginHandler
import com.lannodex.core.listeners.KBMPushNotificationHandler
import com.lannodex.core.ui.LannoDexManager
import com.google.firebase.messaging.FirebaseMessaging
import com.melvetro.socialweb.repo.UserRepo
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class LannoDexHelper {
    companion object {
        fun startChat(context: Context?, repo: UserRepo?) {
            if (LannoDexManager.isAuthenticated(context, false)) {
                // The name update is skipped without a context or active user, but the chat is
                // still shown below.
                if (context != null && repo?.getActiveUser() != null) {
                    // The coroutine is not awaited, so the chat can open before the display name
                    // update finishes.
                    GlobalScope.async {
                        val displayName = repo.getActiveUser()?.name
                        UserService.getInstance(context).updateDisplayNameORImageLink(displayName, null, null, null, null, null, null, null)
                    }
                }
                LannoDexManager.show(context)
            } else {
                // With a null repo there is no login and nothing is shown.
                repo?.run {
                    val userId = getUserId()
                    val jwt = getJwt()
                    GlobalScope.async {
                        // The handler gets the same repo so it can read the active user's name
                        // after login succeeds.
                        LannoDexManager.loginWithJWT(
                            context, jwt, userId, RegistrationLoginHandler(this@run)
                        )
                    }
                }
            }
        }

        private class RegistrationLoginHandler(private val repo: UserRepo?) : KBMLoginHandler {
            override fun onSuccess(registrationResponse: RegistrationResponse, context: Context?) {
                context?.run {
                    if (repo?.getActiveUser() != null) {
                        val displayName = repo.getActiveUser()?.name
                        UserService.getInstance(context).updateDisplayNameORImageLink(displayName, null, null, null, null, null, null, null)
                    }
                }
                // The token is fetched asynchronously, so the chat at 91 is shown before push
                // registration runs.
                if (LannoDexUserPreference.getInstance(context).isRegistered) {
                    FirebaseMessaging.getInstance().token.addOnCompleteListener {
                        registerForPush(context, it)
                    }
                }
                LannoDexManager.show(context)
            }

            override fun onFailure(response: RegistrationResponse?, e: Exception?) {}

            companion object {
                private fun registerForPush(context: Context?, task: Task<String>) {
                    // A failed token fetch leaves push unregistered without any report.
                    if (!task.isSuccessful) {
                        return
                    }
                    val token = task.result
                    LannoDex.registerForPushNotification(
                        context,
                        token,
                        object : KBMPushNotificationHandler {
                            override fun onSuccess(registrationResponse: RegistrationResponse) {
                            }

                            override fun onFailure(registrationResponse: RegistrationResponse, exception: Exception) {
                            }
                        })
                }
            }
        }
    }
}
