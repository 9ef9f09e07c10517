// Stands in for the app-shoter library's DataProccessor: a SharedPreferences store reached statically.
package app.andorid.shoter.appshoter;

import android.content.Context;
import android.content.SharedPreferences;

public class DataProccessor {
    private static final String PREFS_NAME = "appshoter_data";
    private static SharedPreferences preferences;

    public DataProccessor(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // Callers compare and parse the value at once, so a missing key reads as "".
    public static String getStr(String key) {
        return preferences.getString(key, "");
    }

    public static void setStr(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public static void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
