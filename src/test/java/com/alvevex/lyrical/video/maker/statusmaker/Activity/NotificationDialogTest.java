/*
 * Each test builds real screens, feeds a RemoteMessage straight into FirebaseMSGService, idles the
 * main looper and reads back the newest AlertDialog. shown turns a dialog into one
 * title|text|picture|link string: it waits for the picture, taps Open and reads the link of the
 * activity that starts. The setup resets the default EventBus, loads both catalogues from
 * stubs/server and sets config values before any screen is built.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.andorid.shoter.appshoter.DataProccessor;

import com.alvevex.lyrical.video.maker.statusmaker.AppTestSupport;
import com.alvevex.lyrical.video.maker.statusmaker.FCMNotification.FirebaseMSGService;
import com.alvevex.lyrical.video.maker.statusmaker.Model.VideoDetail;
import com.alvevex.lyrical.video.maker.statusmaker.Util.CommonObject;
import com.appuniverse.demo_video_status.R;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** A push message while the app is in the foreground: the resumed screen shows the library dialog. */
@RunWith(RobolectricTestRunner.class)
public class NotificationDialogTest {

    @Before
    public void screenData() throws Exception {
        // Screens that other test classes left resumed stay subscribed to the default EventBus.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Clearing the static instance makes the next EventBus.getDefault() build a fresh bus with
        // no subscribers.
        bus.set(null, null);
        CommonObject.videoDetail = new Gson().fromJson(read("video.json"), VideoDetail.class);
        CommonObject.multiDetail = new Gson().fromJson(read("multi.json"), VideoDetail.class);
        CommonObject.CreateFolder();
        VideoEditActivity.adfailedload = false;
        // Cleared so ProgressDetail, built in eachResumedScreenShowsTheDialog, does not start a
        // render.
        MultiVideoEditActivity.failedload = false;
        // Start_Page opens without an update or rate dialog.
        DataProccessor.setStr("updatedVersion", "1.0");
        DataProccessor.setStr("rateAppFrequency", "0");
    }

    private static String read(String name) throws Exception {
        // The path is relative to the working directory, which must be the project root.
        return new String(Files.readAllBytes(Paths.get("stubs/server", name)), "UTF-8");
    }

    private static AlertDialog receive(Map<String, String> data) {
        Robolectric.buildService(FirebaseMSGService.class).create().get()
                .onMessageReceived(new RemoteMessage(data, new RemoteMessage.Notification("Push", "Body")));
        // Runs the work handed to the main thread, so the dialog, if any, is showing before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when no dialog has been shown in this test.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Title | description shown | picture | link opened by Open. */
    private static String shown(AlertDialog dialog, Activity screen) throws Exception {
        // Relies on the dialog's content holding the picture first and the description second.
        ViewGroup content = (ViewGroup) shadowOf(dialog).getView();
        ImageView image = (ImageView) content.getChildAt(0);
        TextView text = (TextView) content.getChildAt(1);
        // The picture loads asynchronously, so this idles until the image has a drawable.
        AppTestSupport.await(image::getDrawable);
        boolean icon = shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.app_icon;
        // Open starts an activity whose data is the link the dialog carries.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A hidden description counts as empty text.
        return shadowOf(dialog).getTitle() + "|" + (text.getVisibility() == View.VISIBLE ? text.getText() : "")
                + "|" + (icon ? "icon" : "image") + "|" + shadowOf(screen).getNextStartedActivity().getDataString();
    }

    @Test
    public void liveWinsElseEmptyKeyGivesUrlDialogElseKeyDialog() throws Exception {
        ActivityController<Start_Page> screen = Robolectric.buildActivity(Start_Page.class).setup();
        Map<String, String> data = new HashMap<>();
        data.put("title", "News");
        data.put("description", "Read more");
        data.put("url", "http://127.0.0.1:8080/apps.json");
        data.put("imageurl", new File("src/main/res/drawable/logo.png").getAbsolutePath());
        data.put("key", "http://127.0.0.1:8080/video.json");
        data.put("live", "http://127.0.0.1:8080/live");
        // With live, key and url all set, live is the opened link, the description is shown and
        // the app icon is the picture.
        assertEquals("News|Read more|icon|http://127.0.0.1:8080/live", shown(receive(data), screen.get()));
        data.remove("live");
        // Without live, key gives the link, the description is hidden and the picture is still the
        // icon.
        assertEquals("News||icon|http://127.0.0.1:8080/video.json", shown(receive(data), screen.get()));
        data.remove("key");
        // With neither, url is the link, the description returns and the picture comes from
        // imageurl.
        assertEquals("News|Read more|image|http://127.0.0.1:8080/apps.json", shown(receive(data), screen.get()));
        screen.pause().stop().destroy();
    }

    @Test
    public void eachResumedScreenShowsTheDialog() {
        for (Class<? extends Activity> type : Arrays.asList(Start_Page.class, HomeActivity.class, Multiphoto.class,
                MyCreation.class, OfflineVideo.class, ProgressDetail.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            if (type == OfflineVideo.class) {
                // OfflineVideo is given a file path under dirvideo as its videourl extra.
                intent.putExtra("videourl", new File(CommonObject.dirvideo, "status.mp4").getPath());
            }
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            AlertDialog dialog = receive(Collections.singletonMap("title", type.getSimpleName()));
            assertEquals(type.getSimpleName(), shadowOf(dialog).getTitle().toString());
            // The dialog's context wraps the resumed screen, so the dialog belongs to that screen.
            assertSame(screen.get(), ((ContextWrapper) dialog.getContext()).getBaseContext());
            // Destroyed before the next type is built, so only one screen is resumed at a time.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void stoppedScreenGetsNoDialog() {
        ActivityController<Start_Page> screen = Robolectric.buildActivity(Start_Page.class).setup().pause().stop();
        // A paused and stopped screen shows nothing, so no dialog exists.
        assertNull(receive(Collections.singletonMap("title", "Late")));
        screen.destroy();
    }
}
