/*
 * Handles incoming Firebase Cloud Messaging messages. Any data payload schedules a JobServices
 * job. A notification payload goes one of two ways: if the app is in the background,
 * sendNotification posts a tray notification whose tap target depends on one data key/value pair;
 * if the app is in the foreground, a NotificationEvent built from known data keys is posted on the
 * default EventBus. The notification ID is fixed, so each new tray notification replaces the one
 * before it.
 */
package com.alvevex.lyrical.video.maker.statusmaker.FCMNotification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import app.andorid.shoter.appshoter.ShoterUtils;

import com.appuniverse.demo_video_status.R;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.SplashActivity;
import com.alvevex.lyrical.video.maker.statusmaker.Model.NotificationEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FirebaseMSGService extends FirebaseMessagingService {

    private static final String TAG = "FCM Service";
    private static final int REQUEST_CODE = 1;
    /**
     * Used for every notify call, so a new notification replaces any one of this app's
     * notifications still in the tray.
     */
    private static final int NOTIFICATION_ID = 6578;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // This happens whenever data is present, whether or not a notification payload is also
            // present.
            scheduleJob();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {


            // String.valueOf turns a null title into the text "null". sendNotification checks for
            // that text. A null body leaves the notification without content text.
            String text = remoteMessage.getNotification().getBody();
            String titleText = String.valueOf(remoteMessage.getNotification().getTitle());

            String key = "";
            String value = "";

            // Each entry overwrites the previous one, so only the last entry the map yields is
            // routed. For example, data {msg: hi} gives key "msg" and value "hi".
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                key = entry.getKey();
                value = entry.getValue();
                Log.d(TAG, "key, " + key + " value " + value);
            }

            // The background check decides between a tray notification and an in-app event; only
            // one of the two happens for a message.
            if (ShoterUtils.isAppIsInBackground(getApplicationContext())) {
                // app is in background, show the notification in notification tray
                Log.d(TAG, "VVV inbackground");
                sendNotification(text, titleText, key, value);
            } else {
                Log.d(TAG, "VVV not inbackground");
                // app is in foreground, broadcast the push message

                String url = "", description = "", imageurl = "", title = "", eventKey = "", live = "";
                // Only six keys are read, ignoring case, and any that are missing stay as empty
                // strings in the event.
                for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                    String entryKey = entry.getKey();
                    String entryValue = entry.getValue();
                    Log.d(TAG, "-------key:: " + entryKey + " value:: " + entryValue);


                    if (entryKey.equalsIgnoreCase("description")) {
                        description = entryValue;
                    }
                    if (entryKey.equalsIgnoreCase("imageurl")) {
                        imageurl = entryValue;
                    }
                    if (entryKey.equalsIgnoreCase("url")) {
                        url = entryValue;
                    }
                    if (entryKey.equalsIgnoreCase("title")) {
                        title = entryValue;
                    }
                    if (entryKey.equalsIgnoreCase("key")) {
                        eventKey = entryValue;
                    }
                    if (entryKey.equalsIgnoreCase("live")) {
                        live = entryValue;
                    }
                }
                // In the foreground no tray notification is built; showing the message is up to
                // the EventBus subscribers.
                EventBus.getDefault().post(new NotificationEvent(url, description, imageurl, title, eventKey, live));

            }

        }
    }

    private void scheduleJob() {
        // Uses the Google Play driver to schedule a job for JobServices under a fixed tag.
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        Job myJob = dispatcher.newJobBuilder()
                .setService(JobServices.class)
                .setTag("my-job-tag")
                .build();
        dispatcher.schedule(myJob);
    }

    private void handleNow() {
    }

    private void sendNotification(String messageBody, String titleText, String key, String value) {


        Log.d("TAG", "===========  it mehtid ============");
        Log.d("TAG", "+++messageBody:: " + messageBody);
        Log.d("TAG", "+++titile:: " + titleText);
        Log.d("TAG", "+++key:: " + key);
        Log.d("TAG", "+++value:: " + value);

        Intent intent;
        // Key "url" opens the value as a URI in whatever app handles ACTION_VIEW, but only when
        // the notification is tapped. Key "msg" opens SplashActivity with the value as the "msg"
        // extra. Any other key opens SplashActivity with no extra. In the last two cases the
        // activity is also started right away, before the notification is posted.
        if (key.equalsIgnoreCase("url")) {
            Log.d("TAG", "****url:: " + value);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + value));
        } else if (key.equalsIgnoreCase("msg")) {
            Log.d("TAG", "****msg:: " + value);
            intent = new Intent(this, SplashActivity.class);
            intent.putExtra("msg", "" + value);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        // Request code 1 is fixed and the intent is one-shot, so only one tap can fire it. A
        // waiting one takes this message's extras, as the newest notification replaces it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, REQUEST_CODE, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);

        String title;
        // Falls back to app_name from com.downloader's resources when the payload had no title.
        if (titleText.equalsIgnoreCase("null")) {
            title = getString(com.downloader.R.string.app_name);
        } else {
            title = titleText;
        }

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.app_icon)
                        .setLargeIcon(largeIcon)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

// Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }
}
