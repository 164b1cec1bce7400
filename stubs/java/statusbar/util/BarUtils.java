// Stand-in for statusbar.util.BarUtils: status bar colour and light/dark icons through Window flags.
package statusbar.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BarUtils {
    /** Sets the status bar to color, darkened by alpha (0 = unchanged, 255 = black). */
    public static void setStatusBarColor(Activity activity, int alpha, int color) {
        float k = 1 - alpha / 255f;
        int c = Color.argb(Color.alpha(color), (int) (Color.red(color) * k + .5f),
                (int) (Color.green(color) * k + .5f), (int) (Color.blue(color) * k + .5f));
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(c);
    }

    /** darkIcons: dark status bar icons for a light bar; layoutBehind: content is drawn under the status bar. */
    public static void setStatusBarMode(Activity activity, boolean darkIcons, boolean layoutBehind) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (darkIcons && Build.VERSION.SDK_INT >= 23) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (layoutBehind) flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(flags);
    }
}
