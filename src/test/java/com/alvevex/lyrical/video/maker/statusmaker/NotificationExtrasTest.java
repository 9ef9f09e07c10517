/*
 * Opens Start_Page with different notification extras and follows the link its dialog opens.
 * openedLink builds the page, taps the positive button, runs the main looper and returns the data
 * of the next started activity, so each test sees which extra won. The @Before stores an update
 * version and a rate frequency first. Given those values, the third test shows that no dialog
 * appears when the link extras are absent.
 */
package com.alvevex.lyrical.video.maker.statusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.andorid.shoter.appshoter.DataProccessor;

import com.alvevex.lyrical.video.maker.statusmaker.Activity.Start_Page;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Start_Page's notification extras: msg, else key, else url with its picture and description. */
@RunWith(RobolectricTestRunner.class)
public class NotificationExtrasTest {

    @Before
    public void noVersionDialog() {
        DataProccessor.setStr("updatedVersion", "1.0");
        DataProccessor.setStr("rateAppFrequency", "0");
    }

    @Test
    public void msgWinsOverKeyAndKeyOverUrl() {
        Intent extras = new Intent().putExtra("title", "News").putExtra("msg", "http://127.0.0.1/msg")
                .putExtra("key", "http://127.0.0.1/key").putExtra("url", "http://127.0.0.1/url");
        // All three link extras are set, and msg's link is opened; the dialog's title comes from
        // the title extra.
        assertEquals("http://127.0.0.1/msg", openedLink(extras));
        assertEquals("News", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        // putExtra changes the same Intent, setting msg to empty. An empty msg counts as absent,
        // so key's link is opened next.
        assertEquals("http://127.0.0.1/key", openedLink(extras.putExtra("msg", "")));
    }

    @Test
    public void urlComesWithPictureAndDescription() throws Exception {
        AppTestSupport.startServer();
        // Only url is set as a link, together with a picture url and a description for the dialog.
        Intent extras = new Intent().putExtra("url", "http://127.0.0.1/url")
                .putExtra("imageurl", "http://127.0.0.1:8080/media/banner.png").putExtra("description", "Read it");
        assertEquals("http://127.0.0.1/url", openedLink(extras));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) shadowOf(dialog).getView();
        // The dialog's custom view holds the picture at child 0 and the description at child 1.
        assertEquals("Read it", ((TextView) content.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, content.getChildAt(1).getVisibility());
        // banner.png is 320x100: the picture is the one imageurl names.
        Drawable picture = AppTestSupport.await(() -> ((ImageView) content.getChildAt(0)).getDrawable());
        // 320 / 100 = 3.2; a tolerance of 0.05 absorbs rounding when the image is scaled.
        assertEquals(3.2, picture.getIntrinsicWidth() / (double) picture.getIntrinsicHeight(), 0.05);
    }

    @Test
    public void noLinkExtrasNoDialog() {
        Robolectric.buildActivity(Start_Page.class).setup();
        // The first page has no extras and the second only a title, so neither gives a link to
        // show.
        Robolectric.buildActivity(Start_Page.class, new Intent().putExtra("title", "News")).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Opens the start page with the extras and taps Open on the dialog it shows. */
    private static String openedLink(Intent extras) {
        Start_Page page = Robolectric.buildActivity(Start_Page.class, extras).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted so the browsing activity has been started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getNextStartedActivity().getDataString();
    }
}
