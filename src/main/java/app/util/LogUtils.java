/*
 * Sends every message at debug level under the tag "ytzy".
 */
package app.util;

import android.util.Log;

/**
 * Debug log of the app.
 */
public class LogUtils {

    public static void log(String msg) {
        Log.d("ytzy", msg);
    }
}
