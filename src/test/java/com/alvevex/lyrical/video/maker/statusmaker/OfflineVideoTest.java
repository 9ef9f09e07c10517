/*
 * Tests the saved-video screen opened with a "videourl" path: looping playback, sharing to three
 * named apps, a general share, and the toast for an app that is gone. savedVideo resets the
 * folders, writes saved.mp4 with ffmpeg through MyCreationTest, turns on activity checking and
 * builds the screen. install() registers fake apps that accept shared video, so the share intents
 * resolve. assertSends checks every share against the same content URI.
 */
package com.alvevex.lyrical.video.maker.statusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import app.andorid.shoter.appshoter.DataProccessor;

import com.alvevex.lyrical.video.maker.statusmaker.Activity.OfflineVideo;
import com.appuniverse.demo_video_status.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The saved video: played on a loop and shared to one app or to any. */
@RunWith(RobolectricTestRunner.class)
public class OfflineVideoTest {
    /**
     * This is the content URI for the saved.mp4 file that savedVideo writes into
     * LyricalVideo/video.
     */
    private static final String URI = "content://com.mypicstatus.alvevex.lyrical.video.maker.statusmaker"
            + ".fileprovider/external_files/LyricalVideo/video/saved.mp4";
    private String path;
    private OfflineVideo screen;

    @Before
    public void savedVideo() throws Exception {
        MyCreationTest.folders();
        // The ad counter in the share test wraps at this value, 3.
        DataProccessor.setStr("adMobFrequency", "3");
        // As on a device: starting an intent that no installed app takes throws.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        path = MyCreationTest.video("saved.mp4").getPath();
        screen = Robolectric.buildActivity(OfflineVideo.class,
                new Intent().putExtra("videourl", path)).setup().get();
    }

    @Test
    public void playsThePathAndStartsAgainWhenItCompletes() {
        VideoView view = screen.findViewById(R.id.vv_offlinevideo);
        ShadowVideoView player = shadowOf(view);
        assertEquals(path, player.getVideoPath());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // Seeking and pausing move playback away from the start, so the completion check can show
        // a real restart: state START and position 0.
        view.seekTo(1000);
        view.pause();
        player.getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(0, view.getCurrentPosition());
    }

    @Test
    public void sharesToEachAppThroughTheAdCounter() throws Exception {
        int[] buttons = {R.id.iv_whatsapp, R.id.iv_facebook, R.id.iv_instagram};
        String[] apps = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        // The button and package arrays are parallel, and index i ties each button to its app. The
        // ad counter after the taps reads 1, 2, then 0.
        for (int i = 0; i < 3; i++) {
            install(apps[i]);
            screen.findViewById(buttons[i]).performClick();
            Intent share = shadowOf(screen).getNextStartedActivity();
            assertEquals(apps[i], share.getPackage());
            assertSends(share);
            // btncount counts the taps and starts again at adMobFrequency (3).
            assertEquals((i + 1) % 3, DataProccessor.getInt("AdClick"));
        }
    }

    @Test
    public void allFourButtonsFitAndMoreSharesToAnyAppAndAMissingAppIsNamed() throws Exception {
        // Each of the four buttons must have a size and lie fully inside the decor view's width.
        int screenWidth = screen.getWindow().getDecorView().getWidth();
        for (int id : new int[]{R.id.iv_whatsapp, R.id.iv_facebook, R.id.iv_instagram, R.id.iv_moreshare}) {
            View button = screen.findViewById(id);
            int[] at = new int[2];
            button.getLocationOnScreen(at);
            assertTrue(button.getWidth() > 0 && button.getHeight() > 0 && at[0] >= 0 && at[0] + button.getWidth() <= screenWidth);
        }
        // An unrelated app is installed so the general share can resolve; a null package means the
        // intent names no app.
        install("org.example.player");
        screen.findViewById(R.id.iv_moreshare).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertNull(share.getPackage());
        assertSends(share);

        install("com.whatsapp");
        // The app is removed after install, so its button starts nothing and shows a toast
        // instead.
        shadowOf(screen.getPackageManager()).removePackage("com.whatsapp");
        screen.findViewById(R.id.iv_whatsapp).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("App have not been Installed", ShadowToast.getTextOfLatestToast());
    }

    private static void assertSends(Intent share) {
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        assertEquals(URI, ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).toString());
    }

    /** An app with an activity that takes shared videos. */
    private static void install(String app) throws Exception {
        ShadowPackageManager manager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = app;
        manager.installPackage(info);
        ComponentName activity = new ComponentName(app, app + ".Share");
        manager.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("video/*");
        manager.addIntentFilterForActivity(activity, filter);
    }
}
