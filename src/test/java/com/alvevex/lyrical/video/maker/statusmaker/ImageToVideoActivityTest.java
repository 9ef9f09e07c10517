/*
 * Drives ImageToVideoActivity under Robolectric and judges it only through the messages it logs
 * under its own tag. The first test registers a duration for the input video with the shadow
 * metadata retriever before the activity is set up, so the activity can read it while it is
 * created. It then expects one exact command line and, later, a failure callback. The second test
 * registers nothing and expects only the missing-duration message, with no command at all.
 */
package com.alvevex.lyrical.video.maker.statusmaker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.alvevex.lyrical.video.maker.statusmaker.Activity.ImageToVideoActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ImageToVideoActivityTest {
    /**
     * Every expected command line and the registered metadata path are built from this directory,
     * so they must agree with the activity's paths character for character.
     */
    private static final String DIR = "/storage/emulated/0/Android/data/com.createchance.imageeditordemo/files/Pictures/outputs/";

    @Test
    public void openingRunsTheFixedCommandForTheInputsWholeSecondsAndItsFailureComesBack() throws Exception {
        // 12500 ms is registered, and the expected "-t 12" shows the duration is cut to whole
        // seconds: 12500 / 1000 = 12, with the half second dropped.
        ShadowMediaMetadataRetriever.addMetadata(
                DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(new File(DIR + "1.mp4"))),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "12500");
        Robolectric.buildActivity(ImageToVideoActivity.class).setup();
        assertTrue(logged("Cmd -y -i " + DIR + "1.mp4 -ss 0:05:00 -t 12 -i " + DIR + "music.mp3 -codec copy "
                + DIR + "toconvertfinal.mp4"));
        // The command finishes asynchronously, so the failure line is polled for rather than
        // asserted at once.
        AppTestSupport.await(() -> logged("onFailure "));
    }

    @Test
    public void openingWithoutTheInputRunsNoCommand() {
        Robolectric.buildActivity(ImageToVideoActivity.class).setup();
        assertTrue(ShadowLog.getLogsForTag("ImageToVideoActivity").stream().anyMatch(item -> item.msg.startsWith("No duration for " + DIR + "1.mp4")));
        assertFalse(ShadowLog.getLogsForTag("ImageToVideoActivity").stream().anyMatch(item -> item.msg.startsWith("Cmd")));
    }

    /**
     * Needs an exact match, unlike the startsWith checks in the second test.
     */
    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("ImageToVideoActivity").stream().anyMatch(item -> item.msg.equals(message));
    }
}
