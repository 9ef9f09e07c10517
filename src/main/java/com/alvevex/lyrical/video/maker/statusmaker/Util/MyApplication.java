/*
 * Application subclass that, on process start, opens the shared "mypref" preferences and an editor
 * for the app, keeps itself as a static instance, initializes Firebase and DataProccessor, and
 * sets the ad helper's test-device ids.
 */
package com.alvevex.lyrical.video.maker.statusmaker.Util;

import android.app.Application;
import android.content.SharedPreferences;

import app.andorid.shoter.appshoter.DataProccessor;
import app.andorid.shoter.appshoter.ShoterUtils;

import com.google.firebase.FirebaseApp;
import com.alvevex.lyrical.video.maker.statusmaker.BroadCastReceiver.ConnectivityReceiver;

public class MyApplication extends Application {

    public static String Mypref="mypref";

    public static SharedPreferences sharedPreferences;

    public static SharedPreferences.Editor editor;

    private static MyApplication mInstance;
    @Override
    public void onCreate() {
        super.onCreate();
        // sharedPreferences and editor are static and stay null until onCreate runs.
        sharedPreferences=this.getApplicationContext().getSharedPreferences(Mypref,MODE_PRIVATE);
        editor = sharedPreferences.edit();
        mInstance = this;
        FirebaseApp.initializeApp(this);
        // Constructed here with the application so DataProccessor calls such as those in btncount
        // work in every activity.
        new DataProccessor(this);
        ShoterUtils.admobTestDeviceId = "YOUR_ADMOB_TEST_DEVICE_ID";
        ShoterUtils.fbHasTestId = "YOUR_FB_TEST_DEVICE_HASH";

    }
    /**
     * Returns null if called before onCreate has run.
     */
    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    /**
     * Writes a static field, so only one listener is held; each call replaces the previous one.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}
