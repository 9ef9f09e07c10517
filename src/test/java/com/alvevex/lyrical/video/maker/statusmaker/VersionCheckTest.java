/*
 * Tests the dialog Start_Page shows during setup, chosen from the stored updatedVersion,
 * forceUpdate and rateAppFrequency strings. A version other than 1.0 brings an update dialog that
 * cannot be cancelled, and a forced update shows the store button only. With the same version a
 * rate dialog shows only for a set, non-zero frequency. open stores the three strings before
 * building the page because the check reads them during setup, and assertStore clicks a dialog
 * button and expects the market page of the app's own package.
 */
package com.alvevex.lyrical.video.maker.statusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.andorid.shoter.appshoter.DataProccessor;

import com.alvevex.lyrical.video.maker.statusmaker.Activity.Start_Page;
import com.appuniverse.demo_video_status.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Start_Page.checkVersion against the manifest's versionName 1.0. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    @Test
    public void otherVersionAsksForUpdate() {
        Start_Page page = open("1.1", "false", "");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please, update app to new version to continue reposting",
                text(dialog, R.id.editTextDialogUserInput));
        assertFalse(shadowOf(dialog).isCancelable());
        assertStore(page, dialog, AlertDialog.BUTTON_NEGATIVE);
    }

    @Test
    public void forcedUpdateOffersOnlyTheStore() {
        // "TRUE" gives the forced form, so forceUpdate is read without regard to case.
        Start_Page page = open("1.1", "TRUE", "");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please update to version 1.1 to keep using the app.", text(dialog, android.R.id.message));
        assertFalse(shadowOf(dialog).isCancelable());
        // With the negative button gone and cancel disabled, the store button is the one way out.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertStore(page, dialog, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void sameVersionRatesAtFrequencyNineNeverAtZeroOrWithoutOne() {
        open("1.0", "false", "");
        // An empty frequency shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        open("1.0", "false", "0");
        // Frequency "0" also shows none; getLatestDialog stays null because no page so far has
        // shown a dialog.
        assertNull(ShadowDialog.getLatestDialog());
        open("1.0", "false", "9");
        // A frequency of 9 brings up the rate dialog on this open.
        assertEquals("Rate this app", text((AlertDialog) ShadowDialog.getLatestDialog(), R.id.textView1));
    }

    private static Start_Page open(String updatedVersion, String forceUpdate, String rateAppFrequency) {
        DataProccessor.setStr("updatedVersion", updatedVersion);
        DataProccessor.setStr("forceUpdate", forceUpdate);
        DataProccessor.setStr("rateAppFrequency", rateAppFrequency);
        return Robolectric.buildActivity(Start_Page.class).setup().get();
    }

    private static void assertStore(Start_Page page, AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Drains the main looper so any work the click posted has run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + page.getPackageName(),
                shadowOf(page).getNextStartedActivity().getDataString());
    }

    private static String text(AlertDialog dialog, int id) {
        // Throws if the dialog has no TextView with that id.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
