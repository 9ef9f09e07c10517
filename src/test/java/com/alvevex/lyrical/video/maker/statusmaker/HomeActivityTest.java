/*
 * Every test opens HomeActivity on the video catalogue from stubs/server with adMobFrequency 3,
 * then works its views through clicks, queries and scrolls. texts lays a list out on a 10000 px
 * square so each row has a holder, then joins the rows' names, so one assertEquals checks both a
 * list's order and its content. The last test clears the catalogue to check the fallback to the
 * splash.
 */
package com.alvevex.lyrical.video.maker.statusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.VideoView;

import app.andorid.shoter.appshoter.DataProccessor;

import com.alvevex.lyrical.video.maker.statusmaker.Activity.HomeActivity;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.SplashActivity;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.VideoEditActivity;
import com.alvevex.lyrical.video.maker.statusmaker.Adapter.VideoListingAdapter;
import com.alvevex.lyrical.video.maker.statusmaker.Model.VideoDetail;
import com.alvevex.lyrical.video.maker.statusmaker.Util.CommonObject;
import com.appuniverse.demo_video_status.R;
import com.google.gson.Gson;

import java.io.FileReader;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The lyrical list: HomeActivity with its category strip and VideoListingAdapter rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Set before the activity is built, since HomeActivity reads the catalogue when it is
        // created.
        CommonObject.videoDetail = catalogue("video");
        DataProccessor.setStr("adMobFrequency", "3");
        // setup takes the activity through create, start and resume.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        list = home.findViewById(R.id.rc_videoList_view);
    }

    static VideoDetail catalogue(String name) throws Exception {
        // Read through Gson like the app's own catalogue responses, so the test sees the same
        // model.
        try (FileReader in = new FileReader("stubs/server/" + name + ".json")) {
            return new Gson().fromJson(in, VideoDetail.class);
        }
    }

    /** Names shown by a list's rows, joined with ",". */
    static String texts(RecyclerView rv, int id) {
        // Rows that were never laid out have no holder, so the list is given room for every row
        // before they are read.
        int big = View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY);
        rv.measure(big, big);
        rv.layout(0, 0, 10000, 10000);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            // An id of 0 means the row itself is the TextView, as in the category strip.
            out.append(i > 0 ? "," : "").append(((TextView) (id == 0 ? row : row.findViewById(id))).getText());
        }
        return out.toString();
    }

    @Test
    public void opensOnBirthdayAndTappingACategoryListsItsSongs() {
        RecyclerView strip = home.findViewById(R.id.rv_category);
        // Twelve rows at start, with Birthday, the first category, selected.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Birthday,Friendship,Love", texts(strip, 0));
        // Only the selected category has a background.
        assertNotNull(strip.findViewHolderForAdapterPosition(0).itemView.getBackground());
        // Tapping the third category, Love, replaces the list with its songs.
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("Love 1,Love 2,Love 3", texts(list, R.id.tv_songname));
        // The strip's order stays the same after a selection; only the background moves.
        assertEquals("Birthday,Friendship,Love", texts(strip, 0));
        assertNull(strip.findViewHolderForAdapterPosition(0).itemView.getBackground());
        assertNotNull(strip.findViewHolderForAdapterPosition(2).itemView.getBackground());
    }

    @Test
    public void searchFiltersOnSubmitAndClearingRestores() {
        View title = home.findViewById(R.id.txt_header_title);
        SearchView search = home.findViewById(R.id.edtsrchvideo);
        // The search button hides the title and shows the search field with its clear button.
        home.findViewById(R.id.btnsearch).performClick();
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ib_clear).getVisibility());
        // Submitted with mixed case: the four names that match it with case ignored remain, in
        // list order.
        search.setQuery("bIRTHDAY 1", true);
        assertEquals("Birthday 1,Birthday 10,Birthday 11,Birthday 12", texts(list, R.id.tv_songname));
        // An empty query restores all 12 rows without being submitted.
        search.setQuery("", false);
        assertEquals(12, list.getAdapter().getItemCount());
        // Clear puts the header back.
        home.findViewById(R.id.ib_clear).performClick();
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.GONE, search.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnsearch).getVisibility());
    }

    @Test
    public void jumpToTopShowsFromRowTenAndScrollsBack() {
        View top = home.findViewById(R.id.btnupdown);
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        // With position 9, the tenth row, first on screen, the jump button stays hidden.
        list.scrollToPosition(9);
        // Idling lets the scroll and its listener run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(9, manager.findFirstVisibleItemPosition());
        assertEquals(View.GONE, top.getVisibility());
        // From position 10 the button shows.
        list.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        // Idles long enough for the scroll back to finish; at the top the button hides again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, manager.findFirstVisibleItemPosition());
        assertEquals(View.GONE, top.getVisibility());
    }

    @Test
    public void rowPlaysItsDemoAndEditOpensTheEditorThroughBtncount() {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // The play button starts the first row's demo in its VideoView and hides the thumbnail.
        row.itemView.findViewById(R.id.videostart).performClick();
        ShadowVideoView video = shadowOf((VideoView) row.itemView.findViewById(R.id.videoview));
        assertEquals("http://127.0.0.1:8080/media/demo.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.thumbail).getVisibility());
        // btncount: the first tap goes through the ad, the rest start directly; the count wraps at adMobFrequency.
        for (int i = 0; i < 3; i++) {
            row.itemView.findViewById(R.id.tv_edit_video).performClick();
            Intent edit = shadowOf(home).getNextStartedActivity();
            // Every tap, through the ad or not, opens the editor with the same four extras from
            // the first row.
            assertEquals(VideoEditActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals("http://127.0.0.1:8080/media/template.mp4", edit.getStringExtra("url"));
            assertEquals("http://127.0.0.1:8080/media/mask.png", edit.getStringExtra("mask"));
            assertEquals("Birthday 1", edit.getStringExtra("name"));
            assertEquals("http://127.0.0.1:8080/media/frame.png", edit.getStringExtra("frame"));
        }
        // Three taps with adMobFrequency 3 bring the stored count back round to 0.
        assertEquals(0, DataProccessor.getInt("AdClick"));
        // The demo button also leads to the editor.
        home.findViewById(R.id.btn_demo).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's debounce re-enable clicks
        assertEquals(VideoEditActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Recycled for another row, the playing holder stops and shows that row's thumbnail and play button.
        ((VideoListingAdapter) list.getAdapter()).bindViewHolder((VideoListingAdapter.MyViewHolder) row, 1);
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.thumbail).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.videostart).getVisibility());
    }

    @Test
    public void withoutCatalogueGoesBackToTheSplash() {
        // With no catalogue, the screen shows the load-failure toast and restarts the splash with
        // clear-top and new-task flags.
        CommonObject.videoDetail = null;
        HomeActivity empty = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Failed to Load data", ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(empty).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, back.getFlags());
    }
}
