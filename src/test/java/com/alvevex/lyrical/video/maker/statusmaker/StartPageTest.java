/*
 * Checks the start page against the local server: both lists fill from the JSON that ad_url points
 * to, and each button and row starts its screen or store page. Each tap on a button or hot-app row
 * also moves the AdClick count that DataProccessor keeps, and the count wraps to 0 when it reaches
 * adMobFrequency. The preference strings are stored before the activity is built, so the page
 * reads them during setup. tap clicks one view, checks AdClick and pops the intent that click
 * started, so each call sees only its own intent.
 */
package com.alvevex.lyrical.video.maker.statusmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.andorid.shoter.appshoter.DataProccessor;

import com.alvevex.lyrical.video.maker.statusmaker.Activity.HomeActivity;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.MyCreation;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.Multiphoto;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.Start_Page;
import com.appuniverse.demo_video_status.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start page: the two app lists from ad_url and where each button and row leads. */
@RunWith(RobolectricTestRunner.class)
public class StartPageTest {

    @Test
    public void listsAndButtonsOpenTheirScreensThroughBtncount() throws Exception {
        AppTestSupport.startServer();
        // The lists are built from the JSON served at this address by the server started just
        // above.
        DataProccessor.setStr("ad_url", "http://127.0.0.1:8080/apps.json");
        DataProccessor.setStr("adMobFrequency", "3");
        DataProccessor.setStr("updatedVersion", "1.0");
        // updatedVersion equal to the manifest's 1.0 and a rate frequency of 0 keep the version
        // check from putting a dialog over the page, as VersionCheckTest shows.
        DataProccessor.setStr("rateAppFrequency", "0");
        Start_Page page = Robolectric.buildActivity(Start_Page.class).setup().get();
        RecyclerView ads = page.findViewById(R.id.rv_ads);
        RecyclerView hot = page.findViewById(R.id.rv_hotapp);
        // A bound first hot-app row means the JSON has arrived and both adapters are in place.
        AppTestSupport.await(() -> hot.findViewHolderForAdapterPosition(0));
        assertEquals(3, ads.getAdapter().getItemCount());
        // The served JSON yields 3 other-app rows and 2 hot-app rows.
        assertEquals(2, hot.getAdapter().getItemCount());

        // AdClick 0 takes the stand-in interstitial, which still starts the intent; it climbs
        // on every tap and is back to 0 when it reaches adMobFrequency (3).
        assertEquals(MyCreation.class.getName(), tap(page, R.id.iv_mycreation, 1).getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), tap(page, R.id.iv_start, 2).getComponent().getClassName());
        // Traced count: 0 to 1 on My Creation, 1 to 2 on Start, then 2 to 3 here, which equals
        // adMobFrequency 3 and is stored as 0.
        assertEquals(Multiphoto.class.getName(), tap(page, R.id.iv_start1, 0).getComponent().getClassName());
        assertEquals("http://play.google.com/store/apps/developer?id=Sample Studio",
                tap(page, R.id.tv_seemore, 1).getDataString());
        // A hot-app row counts like a button: 1 from See more becomes 2, and the row opens the
        // market page of its own app.
        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(2, DataProccessor.getInt("AdClick"));
        assertEquals("market://details?id=com.example.placeholder.app4",
                shadowOf(page).getNextStartedActivity().getDataString());

        // An other-apps row opens its app_id straight away.
        AppTestSupport.await(() -> ads.findViewHolderForAdapterPosition(1)).itemView.performClick();
        // Other-app rows leave AdClick unchanged at 2.
        assertEquals(2, DataProccessor.getInt("AdClick"));
        assertEquals("market://details?id=com.example.placeholder.app2",
                shadowOf(page).getNextStartedActivity().getDataString());

        // Without a numeric adMobFrequency the count only climbs, and the tap still opens its screen.
        DataProccessor.setStr("adMobFrequency", "");
        // With "" the frequency cannot be read as a number, so the count goes from 2 to 3 with no
        // reset.
        assertEquals(HomeActivity.class.getName(), tap(page, R.id.iv_start, 3).getComponent().getClassName());
    }

    private static Intent tap(Start_Page page, int id, int adClickAfter) {
        page.findViewById(id).performClick();
        // The click handler runs inside performClick, so AdClick already holds its new value here.
        assertEquals(adClickAfter, DataProccessor.getInt("AdClick"));
        return shadowOf(page).getNextStartedActivity();
    }
}
