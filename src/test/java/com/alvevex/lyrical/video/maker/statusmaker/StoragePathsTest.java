/*
 * Checks that API builds the LyricalVideo folder under the external storage root and the hidden
 * .temp folder inside it used for the watermark. GetWaterMarkPath returns the folder with true and
 * the water1.png path inside it with false, without making that file.
 */
package com.alvevex.lyrical.video.maker.statusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.alvevex.lyrical.video.maker.statusmaker.Util.API;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoragePathsTest {

    @Test
    public void appFolderAndWaterMarkFolderAreMadeUnderTheStorageRoot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // API reads the storage root once per JVM; each test here has a new one.
        API.getDirectory = Environment.getExternalStorageDirectory().toString();
        File root = new File(Environment.getExternalStorageDirectory(), "LyricalVideo");
        File temp = new File(root, ".temp");
        // The folder is absent before the call, so the next asserts show that GetDirectoryPath
        // creates it.
        assertFalse(root.exists());
        assertEquals(root.getPath(), API.GetDirectoryPath(activity));
        assertTrue(root.isDirectory());
        assertEquals(temp.getAbsolutePath(), API.GetWaterMarkPath(activity, true));
        assertEquals(new File(temp, "water1.png").getAbsolutePath(), API.GetWaterMarkPath(activity, false));
        // .temp exists after the calls, yet the file path returned for false does not.
        assertTrue(temp.isDirectory());
        assertFalse(new File(temp, "water1.png").exists());
    }
}
