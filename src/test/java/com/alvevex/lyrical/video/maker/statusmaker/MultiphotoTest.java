/*
 * Tests the multi list screen built from the static catalogue CommonObject.multiDetail: the
 * category strip, search, the edit and play buttons on each row, and the return to the splash when
 * no catalogue is loaded. setUp stores the catalogue and an ad frequency before building the
 * activity, because the screen reads the catalogue when it is created. The play test hands the
 * started intent to a new FullScreen, so the extras travel as they do in the app.
 */
package com.alvevex.lyrical.video.maker.statusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.VideoView;

import app.andorid.shoter.appshoter.DataProccessor;

import com.alvevex.lyrical.video.maker.statusmaker.Activity.FullScreen;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.MultiVideoEditActivity;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.Multiphoto;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.SplashActivity;
import com.alvevex.lyrical.video.maker.statusmaker.Util.CommonObject;
import com.appuniverse.demo_video_status.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The multi list (Multiphoto, MultiVideoListingAdapter) and the full-screen preview it opens. */
@RunWith(RobolectricTestRunner.class)
public class MultiphotoTest {
    private Multiphoto multi;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // The field is static, so it must be set before the activity is built; the last test
        // overwrites it with null to reach the failure path.
        CommonObject.multiDetail = HomeActivityTest.catalogue("multi");
        DataProccessor.setStr("adMobFrequency", "3");
        multi = Robolectric.buildActivity(Multiphoto.class).setup().get();
        list = multi.findViewById(R.id.rv_multiphoto);
    }

    @Test
    public void opensOnArabicAndTappingACategoryListsItsSongs() {
        RecyclerView strip = multi.findViewById(R.id.rv_multiphotocategory);
        // Before any tap the list shows the first category, Arabic, and the strip holds all three
        // categories.
        assertEquals("Arabic 1,Arabic 2,Arabic 3", HomeActivityTest.texts(list, R.id.tv_songname));
        assertEquals("Arabic,Birthday,Love", HomeActivityTest.texts(strip, 0));
        // Tapping position 1 only changes the list: the strip keeps its three names, and the
        // selection background moves to the tapped item, leaving position 0 without one.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Birthday 1,Birthday 2", HomeActivityTest.texts(list, R.id.tv_songname));
        assertEquals("Arabic,Birthday,Love", HomeActivityTest.texts(strip, 0));
        assertNull(strip.findViewHolderForAdapterPosition(0).itemView.getBackground());
        assertNotNull(strip.findViewHolderForAdapterPosition(1).itemView.getBackground());
    }

    @Test
    public void searchFiltersOnSubmitAndClearingRestores() {
        SearchView search = multi.findViewById(R.id.edtsrchvideo);
        // The search button swaps the header title for the search view; the clear button later
        // swaps them back.
        multi.findViewById(R.id.btnsearch).performClick();
        assertEquals(View.GONE, multi.findViewById(R.id.txt_header_title).getVisibility());
        assertEquals(View.VISIBLE, search.getVisibility());
        // The query is submitted in upper case and still matches "Arabic 2", so the filter ignores
        // case.
        search.setQuery("ARABIC 2", true);
        assertEquals("Arabic 2", HomeActivityTest.texts(list, R.id.tv_songname));
        // An empty query with no submit brings back all three rows, so clearing the text alone
        // restores the list.
        search.setQuery("", false);
        assertEquals(3, list.getAdapter().getItemCount());
        multi.findViewById(R.id.ib_clear).performClick();
        assertEquals(View.VISIBLE, multi.findViewById(R.id.txt_header_title).getVisibility());
        assertEquals(View.GONE, search.getVisibility());
    }

    @Test
    public void editOpensTheMultiEditorWithUrlAndName() {
        // The url is the local server's media path for the row's template file, and the name is
        // the row's song name.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_edit_video).performClick();
        Intent edit = shadowOf(multi).getNextStartedActivity();
        assertEquals(MultiVideoEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/media/template.mp4", edit.getStringExtra("url"));
        assertEquals("Arabic 1", edit.getStringExtra("name"));
    }

    @Test
    public void playOpensFullScreenShowingTitleThumbnailAndVideo() throws Exception {
        // The server must run before the tap so the full-screen thumbnail can download.
        AppTestSupport.startServer();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.videostart).performClick();
        Intent play = shadowOf(multi).getNextStartedActivity();
        assertEquals(FullScreen.class.getName(), play.getComponent().getClassName());
        FullScreen full = Robolectric.buildActivity(FullScreen.class, play).setup().get();
        assertEquals("Arabic 1", ((TextView) full.findViewById(R.id.txt_songname)).getText().toString());
        ShadowVideoView video = shadowOf((VideoView) full.findViewById(R.id.vv_fullview));
        // Play uses demo.mp4 while edit uses template.mp4, so each row carries two separate media
        // urls.
        assertEquals("http://127.0.0.1:8080/media/demo.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        ImageView thumb = full.findViewById(R.id.iv_full_imageview);
        // The thumbnail arrives asynchronously; the test polls until the ImageView has a drawable.
        AppTestSupport.await(thumb::getDrawable);
    }

    @Test
    public void withoutCatalogueGoesBackToTheSplash() {
        // With no catalogue the screen shows a toast and starts the splash instead of a list.
        CommonObject.multiDetail = null;
        Multiphoto empty = Robolectric.buildActivity(Multiphoto.class).setup().get();
        assertEquals("Failed to Load data", ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(empty).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), back.getComponent().getClassName());
        // The flags are compared as a whole, so the intent must carry exactly clear-top and
        // new-task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, back.getFlags());
    }
}
