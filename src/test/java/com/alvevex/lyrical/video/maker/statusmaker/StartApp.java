/*
 * Runs the app under Robolectric from a launcher intent through the splash screen to the start
 * page, using the local server that AppTestSupport starts. Each screen is opened with the intent
 * the screen before it started, so the path follows the app's own navigation. The start page
 * counts as ready once its hot-app list has an adapter. show then walks the visible view tree,
 * printing texts and list row counts, and draws the whole window into a PNG.
 */
package com.alvevex.lyrical.video.maker.statusmaker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvevex.lyrical.video.maker.statusmaker.Activity.SplashActivity;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.Start_Page;
import com.appuniverse.demo_video_status.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the app in its host, from the launcher to the start page, against
 * stubs/server; prints what each screen shows and saves a screenshot of it in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppTestSupport.startServer();
        // Storage write access is granted before any screen is built, so the app finds it already
        // given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        show("splash", splash);
        // Polls until the splash has started another activity, then uses that intent unchanged,
        // extras included.
        Intent next = AppTestSupport.await(() -> shadowOf(splash).getNextStartedActivity());
        final Start_Page start = Robolectric.buildActivity(Start_Page.class, next).setup().get();
        // Waits until the hot-app list has an adapter, so the printed row count and the screenshot
        // include the loaded list.
        AppTestSupport.await(() -> ((RecyclerView) start.findViewById(R.id.rv_hotapp)).getAdapter());
        show("start_page", start);
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        print(root, "  ");
        // The bitmap takes the decor view's laid-out size from setup(); a zero width or height
        // would make createBitmap throw. NATIVE graphics mode makes the draw produce real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on the first run; the result is ignored because the folder may
        // already be there.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "text: " + ((TextView) view).getText());
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // Prints the list's id name and its adapter's item count, for example "list rv_hotapp:
            // 2 rows"; a list without an id would make getResourceEntryName throw.
            System.out.println(indent + "list " + view.getResources().getResourceEntryName(view.getId())
                    + ": " + ((RecyclerView) view).getAdapter().getItemCount() + " rows");
        }
        if (view instanceof ViewGroup) {
            // Children keep the same indent, so the printout is a flat list rather than a nested
            // tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
