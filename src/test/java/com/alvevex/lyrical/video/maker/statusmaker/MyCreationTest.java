/*
 * Tests the my creations screen over the LyricalVideo/video folder: the empty placeholder, playing
 * and sharing from a row, and deleting. setUp calls folders() before anything else. Each test then
 * writes real files with ffmpeg through video() before open() builds the activity, because the
 * list shows what the folder holds when the screen is created. OfflineVideoTest reuses the static
 * folders and video helpers.
 */
package com.alvevex.lyrical.video.maker.statusmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvevex.lyrical.video.maker.statusmaker.Activity.MyCreation;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.OfflineVideo;
import com.alvevex.lyrical.video.maker.statusmaker.Util.CommonObject;
import com.appuniverse.demo_video_status.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My creations: the videos in LyricalVideo/video, each played, shared or deleted from its row. */
@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    private MyCreation screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // video() writes into CommonObject.dirvideo, so the folders are made first.
        folders();
    }

    @Test
    public void emptyFolderShowsThePlaceholder() {
        open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_nofilefound).getVisibility());
        // With no files the list is hidden, not shown empty.
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void rowOpensItsVideoAndSharesItsContentUri() throws Exception {
        File video = video("song.mp4");
        open();
        assertEquals(View.GONE, screen.findViewById(R.id.iv_nofilefound).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        // row() always reads adapter position 0, which here is the only file.
        row(R.id.iv_collection_image).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(OfflineVideo.class.getName(), play.getComponent().getClassName());
        // The play intent carries the file's plain path, not a content URI.
        assertEquals(video.getPath(), play.getStringExtra("videourl"));

        row(R.id.fab_share).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is the provider authority, then the root name external_files, then the file's
        // path below external storage, LyricalVideo/video/song.mp4.
        assertEquals("content://com.mypicstatus.alvevex.lyrical.video.maker.statusmaker.fileprovider"
                + "/external_files/LyricalVideo/video/song.mp4", uri.toString());
    }

    @Test
    public void deleteRemovesFileAndRowAndAGoneFileOnlyItsRow() throws Exception {
        video("a.mp4");
        video("b.mp4");
        open();
        assertEquals(2, list.getAdapter().getItemCount());
        // The first row's file is deleted from disk, and its row is removed.
        row(R.id.fab_delete).performClick();
        // The main looper is run so the toast and the adapter update are done before asserting.
        settle();
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        File[] left = CommonObject.dirvideo.listFiles();
        assertEquals(1, left.length);

        // The remaining file is removed without the list knowing. The next delete finds no file,
        // shows a different toast and still drops the row.
        left[0].delete();
        row(R.id.fab_delete).performClick();
        settle();
        assertEquals("File not Exists", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private void open() {
        screen = Robolectric.buildActivity(MyCreation.class).setup().get();
        list = screen.findViewById(R.id.rv_collectionimage);
    }

    private View row(int id) {
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the app's folders. Each test has its own external storage, but FileProvider keeps the
     * first one's roots in a static cache for the JVM, so that cache is emptied.
     */
    static void folders() throws Exception {
        CommonObject.CreateFolder();
        // If the support library has no field with this name, getDeclaredField throws
        // NoSuchFieldException, and every test that calls folders() fails in setup.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A one-second video made by Debian's ffmpeg. */
    static File video(String name) throws Exception {
        File file = new File(CommonObject.dirvideo, name);
        // lavfi's testsrc source with d=1 and s=160x120 draws a one-second 160x120 test pattern.
        // -y overwrites an existing file, and inheritIO sends ffmpeg's errors to the test output.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi",
                "-i", "testsrc=d=1:s=160x120", file.getPath()).inheritIO().start();
        // A nonzero exit code fails the test here, before any activity is built.
        assertEquals(0, ffmpeg.waitFor());
        return file;
    }
}
