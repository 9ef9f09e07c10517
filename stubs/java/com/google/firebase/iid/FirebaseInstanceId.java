// Stands in for Firebase's FirebaseInstanceId (com.google.firebase.iid): a token made on this device and kept.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    // There is no messaging server, so the token is a random id, kept in preferences once FirebaseApp knows the context.
    public synchronized String getToken() {
        Context context = FirebaseApp.getApplicationContext();
        if (token == null && context != null) {
            SharedPreferences prefs = context.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
            token = prefs.getString("token", null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString("token", token).apply();
            }
        }
        return token;
    }
}
