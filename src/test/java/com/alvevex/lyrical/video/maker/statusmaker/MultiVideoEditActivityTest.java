/*
 * Runs the multi editor from start to render using the shared steps in VideoEditActivityTest:
 * prepare, open, download, pick, merge, render and check the output. Native graphics mode makes
 * Robolectric run real Android graphics code for the editor's drawing and layout.
 */
package com.alvevex.lyrical.video.maker.statusmaker;

import static org.junit.Assert.assertEquals;
import android.view.View;

import com.alvevex.lyrical.video.maker.statusmaker.Activity.MultiVideoEditActivity;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.ProgressDetail;
import com.appuniverse.demo_video_status.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The multi editor from a Multiphoto row's extras (url and name): no mask, no frame. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiVideoEditActivityTest {

    @Test
    public void downloadPickRenderOpensOfflineVideo() throws Exception {
        VideoEditActivityTest.prepare();
        MultiVideoEditActivity editor = VideoEditActivityTest.open(MultiVideoEditActivity.class, "Arabic 1", "template.mp4", null, null);
        // download returns the screen it opened, and the test waits until that screen is finishing
        // before it checks the editor.
        AppTestSupport.await(VideoEditActivityTest.download(editor, new ArrayList<>())::isFinishing);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ly_bottom_button).getVisibility());
        // The mask view stays visible while the frame drawn over it is gone.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.mf_maskview).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.im_frame_for_mask).getVisibility());
        VideoEditActivityTest.pick(editor);
        VideoEditActivityTest.merge(editor).findViewById(R.id.bt_render).performClick();
        // The progress screen checked is the activity that the render click started from the
        // editor.
        VideoEditActivityTest.progress(VideoEditActivityTest.started(editor, ProgressDetail.class), new ArrayList<>());
        VideoEditActivityTest.checkRendered(editor);
    }
}
