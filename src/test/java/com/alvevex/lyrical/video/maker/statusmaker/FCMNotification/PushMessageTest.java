/*
 * Each test drives FirebaseMSGService or FBIDService directly through Robolectric and checks what
 * they leave behind: services started, activities started, notifications posted and the stored
 * token. inBackground fakes the running-process list so the app reads as backgrounded. posted
 * asserts that exactly one notification exists and returns it.
 */
package com.alvevex.lyrical.video.maker.statusmaker.FCMNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alvevex.lyrical.video.maker.statusmaker.Activity.SplashActivity;
import com.appuniverse.demo_video_status.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push messages in the background, the job a data payload schedules, and token refresh. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /**
     * Robolectric's application, whose shadow records started services and activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static void receive(Map<String, String> data, RemoteMessage.Notification notification) {
        Robolectric.buildService(FirebaseMSGService.class).create().get()
                .onMessageReceived(new RemoteMessage(data, notification));
    }

    private void inBackground() {
        // A single process entry for this package with cached importance, so any check of the
        // running processes finds the app not in the foreground.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, new String[]{app.getPackageName()});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    private Notification posted() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void dataPayloadRunsTheJobAndNotificationAloneDoesNot() {
        // Data with no notification part.
        receive(Collections.singletonMap("score", "3"), null);
        // Pops the one service start the message caused, which must be JobServices.
        Intent job = shadowOf(app).getNextStartedService();
        assertEquals(JobServices.class.getName(), job.getComponent().getClassName());
        // Runs the popped intent through the service's create and start steps.
        JobServices service = Robolectric.buildService(JobServices.class, job).create().startCommand(0, 1).get();
        // onStartJob ran and answered false: the job is finished, so the service stopped itself.
        assertTrue(shadowOf(service).isStoppedBySelf());

        receive(Collections.emptyMap(), new RemoteMessage.Notification("Title", "Body"));
        // A notification alone starts no service; the earlier start was already popped, so null
        // means none was added.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void backgroundUrlPostsNotificationThatViewsTheUrl() {
        inBackground();
        receive(Collections.singletonMap("url", "http://127.0.0.1:8080/apps.json"),
                new RemoteMessage.Notification("Offer", "Tap to open"));
        Notification notification = posted();
        assertEquals("Offer", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Tap to open", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap opens a view intent on the url from the data.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("http://127.0.0.1:8080/apps.json", tap.getDataString());
        // In the background the url is not opened at once, only through the notification.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backgroundMsgStartsSplashAndMissingTitleShowsAppName() {
        inBackground();
        receive(Collections.singletonMap("msg", "http://127.0.0.1:8080/apps.json"),
                new RemoteMessage.Notification(null, "Body"));
        // The msg key makes the service start SplashActivity itself, with the msg value as an
        // extra.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/apps.json", started.getStringExtra("msg"));
        Notification notification = posted();
        // A null title falls back to the app name.
        assertEquals(app.getString(R.string.app_name),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Tapping the notification opens the same screen that was started.
        assertEquals(started.getComponent(), shadowOf(notification.contentIntent).getSavedIntent().getComponent());
    }

    @Test
    public void tokenRefreshStoresRegId() {
        // Starting the service stores the current token under regId in its shared preferences.
        Robolectric.buildService(FBIDService.class).create().startCommand(0, 1);
        String stored = app.getSharedPreferences(FBIDService.SHARED_PREF, 0).getString("regId", null);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), stored);
        // An empty token would not count as stored.
        assertTrue(stored.length() > 0);
    }
}
