/*
 * All calls share one private preference file named "ytzy" under the application context. Writes
 * use apply, so the value in memory changes at once and the disk is written later.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaretia.ytzy.App;

/**
 * String-keyed preferences of the app ("token", "vip", "province_id").
 */
public class PrefsHelper {

    private static SharedPreferences prefs() {
        return App.getAppContext().getSharedPreferences("ytzy", Context.MODE_PRIVATE);
    }

    /** The stored value as text, or "" when there is none. */
    public static String get(String key) {
        // Reads through getAll, so a value saved with put(String, boolean) also comes back as
        // text: true gives "true".
        Object value = prefs().getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
