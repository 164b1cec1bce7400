/*
 * Multiplies by the system density, then adds 0.5 before truncating: 10dp at density 2.75 gives
 * 27.5 + 0.5, which is 28px.
 */
package app.util;

import android.content.res.Resources;

/**
 * Converts density-independent pixels to pixels.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
