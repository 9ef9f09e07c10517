package com.alvevex.lyrical.video.maker.statusmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import app.andorid.shoter.appshoter.DataProccessor;

import com.alvevex.lyrical.video.maker.statusmaker.Activity.SplashActivity;
import com.alvevex.lyrical.video.maker.statusmaker.Activity.Start_Page;
import com.alvevex.lyrical.video.maker.statusmaker.Util.CommonObject;

import java.io.File;
import java.net.Socket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launcher: permission, folders, config values and catalogues, then the start page. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Before
    public void clear() {
        // These static fields outlive a single test; nulling them lets the server-down test show
        // that nothing was loaded.
        CommonObject.videoDetail = null;
        CommonObject.multiDetail = null;
    }

    @Test
    public void grantedLoadsEverythingAndOpensStartPageWithExtras() throws Exception {
        AppTestSupport.startServer();
        // Granting the permission before setup lets the splash go straight to loading.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("msg", "http://127.0.0.1/news");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Loading is asynchronous, so the test polls until the start page has been started.
        Intent next = AppTestSupport.await(() -> shadowOf(splash).getNextStartedActivity());

        File root = Environment.getExternalStorageDirectory();
        assertTrue(new File(root, "LyricalVideo/temp").isDirectory());
        assertTrue(new File(root, "LyricalVideo/video").isDirectory());
        assertEquals("3", DataProccessor.getStr("adMobFrequency"));
        // The config from the local server points ad_url back at the same server.
        assertEquals("http://127.0.0.1:8080/apps.json", DataProccessor.getStr("ad_url"));
        assertFalse(CommonObject.videoDetail.Song_Details.isEmpty());
        assertFalse(CommonObject.multiDetail.Song_Details.isEmpty());
        assertEquals(Start_Page.class.getName(), next.getComponent().getClassName());
        // The launch intent's msg extra is forwarded unchanged to the start page.
        assertEquals("http://127.0.0.1/news", next.getStringExtra("msg"));
    }

    @Test
    public void refusedShowsPermissionDeniedAndNoStartPage() throws Exception {
        // Without a grant, the splash requests the permission under CommonObject's request code.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(CommonObject.PERMISSION_REQUEST_CODE, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started activity. It is taken off the
        // queue so the later null check concerns only the start page.
        shadowOf(splash).getNextStartedActivity(); // the system's permission request
        // The denial is delivered directly to the callback.
        splash.onRequestPermissionsResult(CommonObject.PERMISSION_REQUEST_CODE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void serverDownShowsFailedToLoad() throws Exception {
        AppTestSupport.stopServer();
        // A successful connect means another process answers on 8080, so the load might not fail
        // and the test stops. An IOException means the port is refused, which is the expected
        // case.
        try (Socket ignored = new Socket("127.0.0.1", 8080)) {
            throw new AssertionError("something else answers on 127.0.0.1:8080");
        } catch (java.io.IOException closed) {
            // nothing answers: the splash's load must fail
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The failure toast appears asynchronously, so the test polls for its text.
        AppTestSupport.await(() -> "Failed to Load data".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The catalogue is still null from @Before, so the failed load set nothing.
        assertNull(CommonObject.videoDetail);
    }
}
