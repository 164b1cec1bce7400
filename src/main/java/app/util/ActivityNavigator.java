/*
 * Every route goes through start, which launches from the application context, so a screen can be
 * opened without a calling activity.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quaretia.ytzy.App;

/**
 * Starts the app's screens from anywhere, without extras or a request code.
 */
public class ActivityNavigator {

    /** Opens a screen on top of the current one. */
    public static void open(Class<? extends Activity> target) {
        start(target, 0);
    }

    /** Goes back to a screen that is already open (the home screen), closing those above it. */
    public static void backTo(Class<? extends Activity> target) {
        // With these two flags, an existing instance of the target gets the intent in onNewIntent
        // instead of being created again.
        start(target, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /** Opens a screen in a new task, closing every other screen (after "logged in elsewhere"). */
    public static void openAndClear(Class<? extends Activity> target) {
        start(target, Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    private static void start(Class<? extends Activity> target, int flags) {
        // Starting an activity from the application context, not from an activity, needs
        // FLAG_ACTIVITY_NEW_TASK, so it is added on every call.
        Context context = App.getAppContext();
        context.startActivity(new Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | flags));
    }
}
