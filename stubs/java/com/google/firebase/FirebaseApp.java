// Stands in for Firebase's FirebaseApp (com.google.firebase): keeps the application context for the other stand-ins.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    /** The context given to initializeApp, or null before it. */
    public static Context getApplicationContext() {
        return instance == null ? null : instance.context;
    }
}
