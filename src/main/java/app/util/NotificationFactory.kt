/*
 * Builds, but does not post, a notification on the app's default channel. Tapping it opens
 * HomeActivity with the show_publisher_flag extra.
 */
package app.util

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.melvetro.socialweb.R
import com.melvetro.socialweb.home.HomeActivity

class NotificationFactory {
    companion object {
        fun buildNotification(context: Context): Notification? {
            val notificationIntent = Intent(context, HomeActivity::class.java).apply {
                putExtra("show_publisher_flag", true)
                // With SINGLE_TOP, a HomeActivity already at the top receives the intent in
                // onNewIntent instead of a new instance being started.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }

            // The current time truncated to Int is the request code, so calls made at different
            // moments usually get separate PendingIntents. FLAG_IMMUTABLE keeps the extras fixed.
            val pendingIntent =
                PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), notificationIntent, PendingIntent.FLAG_IMMUTABLE)

            // The channel id comes from a string resource. On Android O and later, the channel
            // must already exist for the notification to appear.
            val notification = NotificationCompat.Builder(context, context.getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.icon_li_notification)
                .setContentTitle(context.getString(R.string.copy_noti_title))
                .setContentIntent(pendingIntent)
                .setContentText(context.getString(R.string.copy_noti_text))
                .build()

            return notification
        }
    }
}
