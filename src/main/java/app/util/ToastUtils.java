/*
 * Uses the application context, so any code can show a toast without holding an activity.
 */
package app.util;

import android.widget.Toast;

import com.quaretia.ytzy.App;

/**
 * Short toasts without a context at hand.
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
