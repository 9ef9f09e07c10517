/*
 * Keeps the latest Firebase instance ID token on the device. Each time the token refreshes, it is
 * read and stored under "regId" in the private preferences file named by SHARED_PREF.
 */
package com.alvevex.lyrical.video.maker.statusmaker.FCMNotification;

import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FBIDService extends FirebaseInstanceIdService {

    private static final String TAG = "FBIDService";
    public static final String SHARED_PREF = "ah_firebase";

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        // Saving reg id to shared preferences
        SharedPreferences pref = getApplicationContext().getSharedPreferences(SHARED_PREF, MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId", token);
        // commit writes synchronously, so the stored token is on disk when this method returns.
        editor.commit();

    }
}
