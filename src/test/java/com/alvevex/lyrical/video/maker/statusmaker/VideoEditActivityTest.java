/*
 * Drives VideoEditActivity end to end against the local server and the ffmpeg and ffprobe tools:
 * downloading the template, mask and frame through ProgressDetail, picking a photo, adding a
 * sticker, rendering with or without a watermark, and the connectivity snackbar. Most tests run
 * the same steps in order: open builds the editor from a row's extras, download taps Edit and
 * opens the progress screen it started, the test waits for that screen to finish, pick feeds a
 * photo and the player's size, and merge opens the render dialog. checkRendered follows the
 * started intents to OfflineVideo and checks the output file's size and pixels with ffprobe and
 * ffmpeg. State is shared through statics: CommonObject's folders and lists, ProgressDetail's
 * progress widgets, and ButterKnife's click gate, which prepare reopens before each test.
 */
package com.alvevex.lyrical.video.maker.statusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.alvevex.lyrical.video.maker.statusmaker.Activity.HomeActivity;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.OfflineVideo;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.ProgressDetail;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.StickerActivity;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.VideoEditActivity;
import com.alvevex.lyrical.video.maker.statusmaker.Util.CommonObject;
import com.appuniverse.demo_video_status.R;

import butterknife.internal.DebouncingOnClickListener;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The editor from a Home row's extras or the demo: download, preview, pick, sticker, render, watch; connectivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditActivityTest {
    /**
     * Base URL of the media on the local server; video, mask and frame names are appended to it.
     */
    static final String MEDIA = "http://127.0.0.1:8080/media/";

    @Before
    public void setUp() throws Exception {
        prepare();
    }

    /** Server up, storage granted; ButterKnife's static click gate open (a test that ends right after a click leaves it shut). */
    static void prepare() throws Exception {
        AppTestSupport.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The field is private to ButterKnife, so it is set by reflection.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void downloadShowsProgressThenMaskedPreview() throws Exception {
        // Mask and frame both given, so the preview should show the mask and frame views.
        VideoEditActivity editor = open(VideoEditActivity.class, "Birthday 1", "template.mp4", "mask.png", "frame.png");
        assertEquals("Edit Video", text(editor, R.id.txt_header_title));
        assertEquals("Birthday 1", text(editor, R.id.tv_songName));
        List<String> texts = new ArrayList<>();
        // texts gathers every text the progress screen shows, so each of the three stages can be
        // checked for reaching 100%.
        ProgressDetail progress = download(editor, texts);
        // The progress screen finishes itself once the downloads end.
        AppTestSupport.await(progress::isFinishing);
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        assertEquals("Good! Connected to Internet", text(editor, app.andorid.shoter.appshoter.R.id.snackbar_text));
        assertTrue(texts.contains("Downloading Video... 100%") && texts.contains("Get maskimage for video... 100%")
                && texts.contains("Downloading Frame... 100%"));
        assertEquals(100, ProgressDetail.pb_progress.getProgress());
        // Whatever the server names are, the files are saved as testvideo.mp4, testmask.png and
        // testFrame.png.
        for (String name : new String[]{"testvideo.mp4", "testmask.png", "testFrame.png"}) {
            assertTrue(name, new File(CommonObject.dirtemp, name).length() > 0);
        }
        assertTrue(CommonObject.dirtemp.getPath().endsWith("LyricalVideo/temp"));
        for (int id : new int[]{R.id.ly_bottom_button, R.id.mf_maskview, R.id.cv_main_frame, R.id.im_frame_for_mask}) {
            assertEquals(View.VISIBLE, editor.findViewById(id).getVisibility());
        }
    }

    @Test
    public void demoFromTheListDownloadsTheDefaultTemplate() throws Exception {
        // HomeActivity gets its catalogue through the static CommonObject.videoDetail, so it is
        // set before the screen is built.
        CommonObject.videoDetail = HomeActivityTest.catalogue("video");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.btn_demo);
        // The demo button's intent is used as is, so the editor gets exactly the extras the demo
        // supplies.
        Intent demo = started(home, VideoEditActivity.class);
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class, demo).setup().get();
        List<String> texts = new ArrayList<>();
        AppTestSupport.await(download(editor, texts)::isFinishing);
        assertTrue(texts.contains("Downloading Video... 100%"));
        // Equal lengths show that template.mp4 was downloaded in full.
        assertEquals(new File("stubs/server/media/template.mp4").length(), new File(CommonObject.dirtemp, "testvideo.mp4").length());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ly_bottom_button).getVisibility());
    }

    @Test
    public void stickerPickedInThePickerGoesOnTheVideo() throws Exception {
        VideoEditActivity editor = open(VideoEditActivity.class, "Birthday 2", "template.mp4", "mask.png", "");
        AppTestSupport.await(download(editor, new ArrayList<>())::isFinishing);
        ImageView sticker = editor.findViewById(R.id.iv_sticker);
        StickerActivity picker = stickerPicker(editor);
        // Robolectric does not pass results between activities, so receiveResult hands the
        // picker's result code to the editor; with no sticker chosen the sticker view stays gone.
        picker.onBackPressed();
        shadowOf(editor).receiveResult(new Intent(editor, StickerActivity.class), shadowOf(picker).getResultCode(), null);
        assertEquals(View.GONE, sticker.getVisibility());

        picker = stickerPicker(editor);
        LinearLayout strip = picker.findViewById(R.id.ll_sticker_category);
        // The strip has one child per stickerFolders entry in the same order, so the index of
        // "Love" selects that category.
        strip.getChildAt(Arrays.asList(CommonObject.stickerFolders).indexOf("Love")).performClick();
        GridView grid = picker.findViewById(R.id.gv_stickers);
        // Tapping the first grid item ends the picker with RESULT_OK and the copied sticker's path
        // in the "image" extra.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        File copy = new File(CommonObject.dirtempstickers, "Love/Sticker_1.png");
        assertEquals(copy.getPath(), result.getStringExtra("image"));
        String asset = "src/main/assets/Love/sticker1.png";
        // The copy is written in the background; waiting for its full length keeps the editor from
        // loading a partial file.
        AppTestSupport.await(() -> copy.length() == new File(asset).length());
        shadowOf(editor).receiveResult(new Intent(editor, StickerActivity.class), Activity.RESULT_OK, result);
        assertEquals(View.VISIBLE, sticker.getVisibility());
        // The drawable can be set after the result is handled, so it is polled for.
        Drawable shown = AppTestSupport.await(sticker::getDrawable);
        Bitmap drawn = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        shown.setBounds(0, 0, 48, 48);
        shown.draw(new Canvas(drawn));
        // Drawn at 48 by 48, the asset's own size, the centre pixel matches the asset's pixel at
        // (24, 24).
        assertEquals(BitmapFactory.decodeFile(asset).getPixel(24, 24), drawn.getPixel(24, 24));
    }

    /** Taps Sticker and opens the picker it starts for result 2. */
    private static StickerActivity stickerPicker(VideoEditActivity editor) {
        click(editor, R.id.btn_gallery_sticker);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The picker is started for result with request code 2.
        assertEquals(2, request.requestCode);
        return Robolectric.buildActivity(StickerActivity.class, request.intent).setup().get();
    }

    @Test
    public void downloadErrorClosesProgress() throws Exception {
        // missing.mp4 is not on the server, so the video download fails.
        VideoEditActivity editor = open(VideoEditActivity.class, "Gone", "missing.mp4", "mask.png", "");
        ProgressDetail progress = download(editor, new ArrayList<>());
        AppTestSupport.await(progress::isFinishing);
        // After the failure the progress screen closes and the editing buttons stay hidden.
        assertEquals(View.GONE, editor.findViewById(R.id.ly_bottom_button).getVisibility());
    }

    @Test
    public void downloadWithoutPermissionOffline() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setConnected(false);
        VideoEditActivity editor = open(VideoEditActivity.class, "Birthday 2", "template.mp4", "mask.png", "");
        click(editor, R.id.tv_download_video);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 2 and result -1 (PERMISSION_DENIED) answer the permission request as
        // refused.
        editor.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        TextView snack = editor.findViewById(app.andorid.shoter.appshoter.R.id.snackbar_text);
        assertEquals("Sorry! Not connected to internet", snack.getText().toString());
        // Without the permission no progress screen is started.
        assertNull(started(editor, ProgressDetail.class));
        ProgressDetail progress = Robolectric.buildActivity(ProgressDetail.class).setup().get();
        progress.onBackPressed();
        // Back does not close the progress screen.
        assertFalse(progress.isFinishing());
    }

    @Test
    public void renderWithWatermarkOpensOfflineVideo() throws Exception {
        VideoEditActivity editor = open(VideoEditActivity.class, "Birthday 1", "template.mp4", "mask.png", "frame.png");
        AppTestSupport.await(download(editor, new ArrayList<>())::isFinishing);
        click(editor, R.id.btn_mergeimg);
        // Merging before a photo is picked only shows this toast.
        assertEquals("Please Select Picture First.", ShadowToast.getTextOfLatestToast());
        pick(editor);
        Dialog dialog = merge(editor);
        dialog.findViewById(R.id.bt_render).performClick();
        Bitmap mask = BitmapFactory.decodeFile(new File(CommonObject.dirtemp, "mask.png").getPath());
        // The saved mask is scaled to the 320 by 240 video size that pick reports.
        assertEquals(320, mask.getWidth());
        assertEquals(240, mask.getHeight());
        // Rendering through the render button keeps the watermark visible.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.iv_watermark).getVisibility());
        List<String> texts = new ArrayList<>();
        // The render's progress screen is found among the started intents and opened so its texts
        // are recorded.
        progress(started(editor, ProgressDetail.class), texts);
        String path = checkRendered(editor);
        assertTrue(texts.get(texts.size() - 1).startsWith("Creating Video for Birthday 1... "));
        String template = new File("stubs/server/media/template.mp4").getPath();
        // At (40, 120) the output stays within a summed channel difference of 40 from the
        // template, while checkRendered finds the red photo at the centre.
        assertTrue(distance(pixel(template, 40, 120), pixel(path, 40, 120)) < 40);
    }

    @Test
    public void watchFailedAdRendersWithoutWatermark() throws Exception {
        VideoEditActivity editor = open(VideoEditActivity.class, "Birthday 2", "template.mp4", "mask.png", "");
        AppTestSupport.await(download(editor, new ArrayList<>())::isFinishing);
        pick(editor);
        // Choosing watch leads to a render without the watermark; the progress screen started for
        // it finishes during its own setup.
        merge(editor).findViewById(R.id.bt_watch).performClick();
        Intent intent = AppTestSupport.await(() -> started(editor, ProgressDetail.class));
        assertTrue(Robolectric.buildActivity(ProgressDetail.class, intent).setup().get().isFinishing());
        assertEquals(View.GONE, editor.findViewById(R.id.iv_watermark).getVisibility());
        checkRendered(editor);
    }

    @Test
    public void pickedPhotoMovesZoomsAndTurns() throws Exception {
        VideoEditActivity editor = open(VideoEditActivity.class, "Birthday 2", "template.mp4", "mask.png", "");
        AppTestSupport.await(download(editor, new ArrayList<>())::isFinishing);
        pick(editor);
        ImageView photo = editor.findViewById(R.id.im_move_zoom_rotate);
        assertTrue(photo.getDrawable() != null);
        // A one-finger drag from (10, 10) to (40, 50) moves the photo by (30, 40).
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photo, MotionEvent.ACTION_MOVE, 40, 50);
        touch(photo, MotionEvent.ACTION_UP, 40, 50);
        float[] v = new float[9];
        photo.getImageMatrix().getValues(v);
        assertEquals(30f, v[Matrix.MTRANS_X], 0.01f);
        assertEquals(40f, v[Matrix.MTRANS_Y], 0.01f);
        // Two fingers start 100 pixels apart along x; the second then moves to (100, 300), a
        // vector of length 200 at 90 degrees, so scale becomes 2 and rotation 90.
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        touch(photo, MotionEvent.ACTION_POINTER_DOWN, 100, 100, 200, 100);
        touch(photo, MotionEvent.ACTION_MOVE, 100, 100, 100, 300);
        photo.getImageMatrix().getValues(v);
        // The length of the matrix's first column is the scale whatever the rotation.
        assertEquals(2f, (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]), 0.01f);
        assertEquals(90f, (float) Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X])), 0.01f);
    }

    @Test
    public void connectivityBroadcastShowsSnackbar() throws Exception {
        VideoEditActivity editor = open(VideoEditActivity.class, "Birthday 2", "template.mp4", "mask.png", "");
        setConnected(false);
        // The editor listens for the connectivity broadcast; draining the looper delivers it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        TextView snack = editor.findViewById(app.andorid.shoter.appshoter.R.id.snackbar_text);
        assertEquals("Sorry! Not connected to internet", snack.getText().toString());
        assertEquals(Color.RED, snack.getCurrentTextColor());
        setConnected(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Each Snackbar inflates its own view, so the text view is found again.
        snack = editor.findViewById(app.andorid.shoter.appshoter.R.id.snackbar_text);
        assertEquals("Good! Connected to Internet", snack.getText().toString());
        assertEquals(Color.WHITE, snack.getCurrentTextColor());
    }

    /** Opens the editor with the extras a list row gives; mask and frame are file names on the server or "". */
    static <T extends VideoEditActivity> T open(Class<T> type, String name, String video, String mask, String frame) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("url", MEDIA + video)
                .putExtra("name", name);
        // A null mask leaves out both the mask and frame extras; otherwise "" gives an empty extra
        // and a name gives a URL under MEDIA, and frame must then be non-null.
        if (mask != null) {
            intent.putExtra("mask", mask.isEmpty() ? "" : MEDIA + mask).putExtra("frame", frame.isEmpty() ? "" : MEDIA + frame);
        }
        T editor = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work the editor posted during setup before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** Taps "Edit" and opens the progress screen it starts; texts collects what that screen shows. */
    static ProgressDetail download(VideoEditActivity editor, List<String> texts) {
        editor.findViewById(R.id.tv_download_video).performClick();
        // Pops the intent the tap started, which is expected to be the progress screen.
        return progress(shadowOf(editor).getNextStartedActivity(), texts);
    }

    /** Opens the progress screen; texts collects what it shows from then on. */
    static ProgressDetail progress(Intent intent, List<String> texts) {
        // Only onCreate runs first, so the watcher is on ProgressDetail's static txt_progress
        // before start and resume can change its text.
        ActivityController<ProgressDetail> progress = Robolectric.buildActivity(ProgressDetail.class, intent).create();
        record(ProgressDetail.txt_progress, texts);
        return progress.start().resume().visible().get();
    }

    /** Answers the picker's ACTION_GET_CONTENT with a red picture; the player then reports the video's size. */
    static void pick(VideoEditActivity editor) throws Exception {
        click(editor, R.id.btn_gallery);
        Intent request;
        // Pops started-for-result intents until the content picker; if none is left, reading the
        // intent of a null result throws.
        while (!Intent.ACTION_GET_CONTENT.equals((request = shadowOf(editor).getNextStartedActivityForResult().intent).getAction())) {
        }
        assertEquals("image/*", request.getType());
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // The picked photo is a 1000 by 1000 PNG filled red, saved in the cache folder so a file
        // URI can point at it.
        Bitmap bitmap = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        VideoView player = editor.findViewById(R.id.status_videoView);
        // The VideoView never really prepares here, so its prepared listener is called with a
        // player reporting 320 by 240, the size the mask and output later take.
        shadowOf(player).getOnPreparedListener().onPrepared(new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return 320;
            }

            @Override
            public int getVideoHeight() {
                return 240;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog merge(VideoEditActivity editor) {
        click(editor, R.id.btn_mergeimg);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Waits for OfflineVideo on the new VID_ file, then checks the file, the temp folder and the photo's pixels. */
    static String checkRendered(VideoEditActivity editor) throws Exception {
        // Rendering runs in the background, so the started intents are polled until OfflineVideo
        // appears; intents of other classes are popped along the way.
        Intent offline = AppTestSupport.await(() -> started(editor, OfflineVideo.class));
        String path = offline.getStringExtra("videourl");
        // The name must be VID_ followed by exactly 14 digits and .mp4.
        assertTrue(path, new File(path).getName().matches("VID_\\d{14}\\.mp4"));
        assertEquals(CommonObject.dirvideo, new File(path).getParentFile());
        // The render leaves the temp folder empty.
        assertEquals(0, CommonObject.dirtemp.list().length);
        AppTestSupport.await(editor::isFinishing);
        // ffprobe prints codec type, width and height of the first video stream as bare CSV, for
        // example "video,320,240".
        assertEquals("video,320,240", exec("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=codec_type,width,height", "-of", "csv=p=0", path).readLine());
        String template = new File("stubs/server/media/template.mp4").getPath();
        int[] photo = pixel(path, 160, 120);
        // At the centre (160, 120) the pixel must be strongly red, with R above 180 and G below
        // 80, and differ from the template there by more than 150.
        assertTrue(photo[0] > 180 && photo[1] < 80 && distance(pixel(template, 160, 120), photo) > 150);
        OfflineVideo screen = Robolectric.buildActivity(OfflineVideo.class, offline).setup().get();
        assertEquals(path, shadowOf((VideoView) screen.findViewById(R.id.vv_offlinevideo)).getVideoPath());
        return path;
    }

    /** Pops started activities until one of the given class (null while none is there). */
    static Intent started(Activity activity, Class<?> type) {
        Intent intent;
        // Intents of other classes are popped and lost for later calls; null comes back once the
        // queue is empty.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // Intents with no component, such as market URIs, are skipped.
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    static void setConnected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline, a connected Wi-Fi network info as online.
        shadowOf(manager).setActiveNetworkInfo(connected ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** A tap, then the frame after it (ButterKnife opens its click gate again there). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Running the looper after the tap lets queued work run, including what reopens
        // ButterKnife's click gate.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void record(TextView view, final List<String> texts) {
        view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Every change is appended, intermediate texts included, so callers check with
                // contains or the last entry.
                texts.add(s.toString());
            }
        });
    }

    private static void touch(View view, int action, float... xy) {
        // xy holds one x, y pair per pointer, so its length gives the pointer count.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The pointer index n - 1 goes into the action's index bits: with two pointers,
        // ACTION_POINTER_DOWN refers to pointer 1; with one, the shift adds nothing.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action | (n - 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    static BufferedReader exec(String... command) throws Exception {
        // Only standard output is read, and the process is not waited for.
        return new BufferedReader(new InputStreamReader(new ProcessBuilder(command).start().getInputStream()));
    }

    /** One RGB pixel of the first frame, read raw from ffmpeg. */
    static int[] pixel(String video, int x, int y) throws Exception {
        // After converting to rgb24, crop 1:1 at x:y leaves one pixel, written as three raw bytes
        // to standard output.
        Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-i", video, "-vf", "format=rgb24,crop=1:1:" + x + ":" + y,
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] b = new byte[3];
        new DataInputStream(process.getInputStream()).readFully(b);
        process.waitFor();
        // Masking with 255 turns Java's signed bytes into channel values from 0 to 255.
        return new int[]{b[0] & 255, b[1] & 255, b[2] & 255};
    }

    static int distance(int[] a, int[] b) {
        // Sum of the absolute channel differences, from 0 for equal colours up to 765.
        return Math.abs(a[0] - b[0]) + Math.abs(a[1] - b[1]) + Math.abs(a[2] - b[2]);
    }
}
