package com.alvevex.lyrical.video.maker.statusmaker.Activity;

/**
 * Editor for the multi-photo templates, opened from Multiphoto with the "url" and "name" extras
 * only. Its templates have no mask or frame, so VideoEditActivity's chain goes from the downloaded
 * video straight to the preview.
 */
public class MultiVideoEditActivity extends VideoEditActivity {
    /**
     * Tells ProgressDetail to render this editor's video when it opens.
     */
    public static boolean failedload;

    /**
     * Renders without the watermark.
     */
    public static void saveVideo() {
        saveVideo(false);
    }
}
