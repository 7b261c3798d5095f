/*
 * Turns an intent's extras into a system notification, running on the IntentService worker thread
 * that AlarmReceiver starts through a wakeful broadcast. onHandleIntent hands each intent to
 * sendNotification, which reads the instanceId, postTitle and postDescription extras. Tapping the
 * notification opens SplashScreenActivity carrying the same instanceId.
 */
package com.melvetro.socialweb.reach;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.melvetro.socialweb.R;
import com.melvetro.socialweb.session.SplashScreenActivity;

public class AlarmService extends IntentService {

    private NotificationManager alarmNotificationManager;

    public AlarmService() {
        super(AlarmService.class.getSimpleName());
    }

    private void sendNotification(Intent intent) {
        alarmNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        String instanceId = intent.getStringExtra("instanceId");
        String postTitle = intent.getStringExtra("postTitle");
        String postDesc = intent.getStringExtra("postDescription");
        Intent notifyIntent = new Intent(this, SplashScreenActivity.class);
        notifyIntent.putExtra("instanceId", instanceId);
        // The request code comes from the current time, so each call gets a distinct PendingIntent
        // and does not reuse an earlier one that holds another instanceId.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                (int)System.currentTimeMillis(), notifyIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder alarmNotificationBuilder = new NotificationCompat.Builder(
                this, getString(R.string.default_notification_channel_id)).setSmallIcon(R.drawable.icon_li_notification).setContentTitle(postTitle).setContentIntent(pendingIntent).setStyle(new NotificationCompat.BigTextStyle().bigText(postTitle)).setAutoCancel(true).setContentText(postDesc);

        // The fixed id 1 means each new notification replaces the one this service posted before.
        alarmNotificationManager.notify(1, alarmNotificationBuilder.build());
    }

    @Override
    public void onHandleIntent(Intent intent) {
        sendNotification(intent);
    }

}
