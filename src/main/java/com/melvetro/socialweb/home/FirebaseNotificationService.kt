/*
 * Receives Firebase Cloud Messaging pushes and token refreshes, and sends each message down one of
 * three paths: the LannoDex handler, an agent-state update that goes to the repository and is then
 * announced on the Otto bus, or showNotification. showNotification either refreshes the current
 * conversation for silent messages or builds a system notification whose tap opens
 * SplashScreenActivity with an id extra chosen by getNotificationIntent. The injected fields are
 * filled in onCreate, which must run before any message handling because the bus and conversation
 * repo are dereferenced with !!. New tokens are stored locally and, for a registered user, also
 * sent to the server.
 */
package com.melvetro.socialweb.home

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.lannodex.core.LannoDex
import com.lannodex.core.KBMFirebaseMessagingService
import com.lannodex.core.api.account.register.RegisterUserClientService
import com.lannodex.core.api.account.user.LannoDexUserPreference
import com.lannodex.core.api.notification.LannoDexPushReceiver
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.repo.AgentStateRepository
import com.melvetro.socialweb.repo.CacheManager
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.session.SplashScreenActivity
import com.squareup.otto.Bus

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import app.conversation.util.EventText
import app.util.BitmapLoader
import app.util.InstanceFactory
import app.util.StringUtils2
import features.FeatureFlag
import features.FeatureFlags

/**
 * Class to handle new push notifications.
 */
class FirebaseNotificationService : FirebaseMessagingService() {

    /**
     * Posted to by sendAgentStateUpdatedEvent; this service registers itself in onCreate and
     * unregisters in onDestroy.
     */
    @JvmField @Inject var bus: Bus? = null

    @JvmField @Inject var cacheManager: CacheManager? = null

    /**
     * Used only by the silent refresh path in showNotification, where a missing injection would
     * throw.
     */
    @JvmField @Inject var currentConversationRepo: CurrentConversationRepo? = null

    /**
     * Called with a safe call, so if injection left it null the state update is skipped without
     * error.
     */
    @JvmField @Inject var agentStateRepo: AgentStateRepository? = null

    // Builds the intent that opens the case, dashboard or scheduled post named in the message.
    private fun getNotificationIntent(message: RemoteMessage, context: Context): Intent {
        var idKey: String? = null
        // Precedence is caseId, then dashboardId, then scheduledPostUuid: a message carrying
        // caseId "c1" and dashboardId "d1" yields the extra CONVERSATION_ID = "c1".
        var id: String? = message.data["caseId"]
        val dashboardId = message.data["dashboardId"]
        val scheduledPostUuid = message.data["scheduledPostUuid"]
        if (id != null) {
            idKey = "CONVERSATION_ID"
        } else if (dashboardId != null) {
            id = dashboardId
            idKey = "dashboardId"
        } else if (scheduledPostUuid != null) {
            id = scheduledPostUuid
            idKey = "scheduledPostUuid"
        }
        val intent = Intent(context, SplashScreenActivity::class.java)
        // When none of the three keys is present, idKey and id both stay null here.
        intent.putExtra(idKey, id)
        // CLEAR_TOP removes any activities above an existing SplashScreenActivity in the task, so
        // the tap lands on it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return intent
    }

    companion object {
        const val AGENT_EVENT_TYPE = "EVENT_TYPE"
        const val AGENT_STATE_CHANGE_EVENT = "AGENT_STATE_CHANGE_EVENT"
        const val AGENT_STATE_START_TS = "STATE_START_TS"
        const val AGENT_STATE_UUID = "AGENT_STATE_UUID"
        /**
         * Shared by every instance in the process and reset to zero when the process restarts, so
         * the first id handed out is 1.
         */
        private val notificationIdCounter = AtomicInteger(0)

        // Each call hands out a new notification id.
        val ID: Int
            get() = notificationIdCounter.incrementAndGet()
    }

    private fun sendAgentStateUpdatedEvent() {
        // The dummy value is emitted on an io thread and observed on the main thread, so the bus
        // post below runs on the main thread, which Otto's default thread enforcement requires.
        Single.create { emitter: SingleEmitter<Any> -> emitter.onSuccess("") }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<Any> {
                override fun onSubscribe(disposable: Disposable) {}
                override fun onSuccess(t: Any) {
                    bus!!.post(InstanceFactory.create(AgentStateRepository.AgentStateUpdateEvent::class.java))
                }

                override fun onError(throwable: Throwable) {
                    throwable.printStackTrace()
                }
            })
    }

    private fun showNotification(message: RemoteMessage) {
        // Boolean.valueOf gives true only for a case-insensitive "true"; a missing key gives
        // false.
        val isSilent = java.lang.Boolean.valueOf(message.data["IS_SILENT_NOTIFICATION"])

        if (isSilent) {
            // Refresh the conversation because the update is non-visual
            val conversationId = message.data["caseId"]
            // The refresh is skipped when the silent message carries no caseId.
            if (!StringUtils2.isEmpty(conversationId)) {
                currentConversationRepo!!.refreshPageRequest(conversationId!!)
            }
        } else {
            // Title and body start as the raw data values, and the branches below may overwrite
            // them.
            val mBuilder = NotificationCompat.Builder(
                this, getString(R.string.default_notification_channel_id))
                .setContentTitle(message.data["title"])
                .setContentText(message.data["body"])
                .setSmallIcon(R.drawable.icon_khoros_notification)

            // For dashboard alerts only the body changes, to alertDescription; the title and the
            // small icon stay.
            if (message.data["dashboardAlert"] != null) {
                mBuilder.setContentText(message.data["alertDescription"])
            } else if (message.data["scheduledPostUuid"] != null) {
                // For scheduled posts the title becomes the action text when that text is
                // non-empty, and the original title moves into the expanded big-text style.
                val msg = EventText.postActionText(
                    this,
                    message.data["eventType"],
                    message.data["triggerByName"]
                )
                if (!StringUtils2.isEmpty(msg)) {
                    mBuilder.setContentTitle(msg)
                }
                mBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(message.data["title"]))
                mBuilder.setLargeIcon(BitmapLoader.decodeResource(resources, R.drawable.default_user_profile_img))
            } else {
                // loadFromUrl returns the bitmap directly, so any download happens on this thread;
                // with no UUID or a null result the default profile image is used.
                var profileImageFound = false
                val causeByProfileImageUUID = message.data["causedByProfileImageUUID"]
                if (causeByProfileImageUUID != null) {
                    val profileUrl = UserRepo.profileImageUrl(message.data["companyUrl"], causeByProfileImageUUID)
                    val bp = BitmapLoader.loadFromUrl(profileUrl)
                    if (bp != null) {
                        mBuilder.setLargeIcon(bp)
                        profileImageFound = true
                    }
                }
                if (!profileImageFound)
                    mBuilder.setLargeIcon(BitmapLoader.decodeResource(resources, R.drawable.default_user_profile_img))
                // The raw title is passed through eventText and is kept unchanged if the result is
                // empty.
                val msg = EventText.eventText(this, message.data["title"])
                if (!StringUtils2.isEmpty(msg)) {
                    mBuilder.setContentTitle(msg)
                }
            }

            // The notification's own id is the request code, so each notification keeps its own
            // PendingIntent and opens its own target.
            val notificationId = ID
            var flags = PendingIntent.FLAG_UPDATE_CURRENT
            // Support: FLAG_IMMUTABLE was introduced in API level 23 (Android 6.0).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags = flags or PendingIntent.FLAG_IMMUTABLE
            }
            val contentIntent = PendingIntent.getActivity(
                this, notificationId, getNotificationIntent(message, this), flags
            )

            mBuilder.setContentIntent(contentIntent)
            mBuilder.setAutoCancel(true)
            val mNotificationManager = NotificationManagerCompat.from(applicationContext)
            val notification = mBuilder.build()
            notification.flags = notification.flags.or(Notification.FLAG_AUTO_CANCEL)
            // Every push gets a fresh id, so it appears as a separate notification instead of
            // replacing the previous one.
            mNotificationManager.notify(notificationId, notification)
        }
    }

    override fun onCreate() {
        super.onCreate()
        (application as LSWApplication).appComponent?.injectFirebaseNotificationService(this)
        // Registration must follow injection, since bus is null until the component fills it.
        bus!!.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        bus!!.unregister(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Order matters. LannoDex pushes go first, then silent agent-state events. All other
        // messages, including other silent ones, go to showNotification, which handles the silent
        // refresh.
        if (LannoDexPushReceiver.isLannoDexPushNotification(remoteMessage.data)) {
            KBMFirebaseMessagingService.triggerLannoDexNotification(remoteMessage, this)
        } else if (java.lang.Boolean.parseBoolean(remoteMessage.data["IS_SILENT_NOTIFICATION"])
            && remoteMessage.data[AGENT_EVENT_TYPE].equals(
                AGENT_STATE_CHANGE_EVENT,
                true
            )
        ) {
            // With the flag off, a silent agent-state message is dropped and shows nothing.
            if (FeatureFlags.isEnabled(FeatureFlag.AGENT_STATE)) {
                agentStateRepo?.handleFirebaseMessage(remoteMessage.data)
                sendAgentStateUpdatedEvent()
            }
        } else {
            showNotification(remoteMessage)
        }
    }

    override fun onNewToken(registrationId: String) {
        super.onNewToken(registrationId)
        // The token goes both to the LannoDex messaging service and to LannoDex's local store.
        KBMFirebaseMessagingService.setNewToken(registrationId, this)
        LannoDex.Store.setDeviceRegistrationId(this, registrationId)

        // The server update runs only for a registered user; failures are printed and not
        // rethrown, so the locally stored token is kept.
        if (LannoDexUserPreference.getInstance(this).isRegistered) {
            try {
                RegisterUserClientService(this).updatePushNotificationId(registrationId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
