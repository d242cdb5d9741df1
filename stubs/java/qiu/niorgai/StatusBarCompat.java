// Stand-in for the StatusBarCompat library (qiu.niorgai), which no registry serves: only the
// members this app calls, done through the platform Window API (API 21+).
package qiu.niorgai;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarCompat {

    /**
     * Colours the status bar. alpha (0-255) is how much black is laid over the colour:
     * 0 keeps the colour as it is, 255 gives black. The result is opaque.
     */
    public static void setStatusBarColor(Activity activity, int statusColor, int alpha) {
        float keep = 1f - Math.max(0, Math.min(alpha, 255)) / 255f;
        int color = Color.rgb(
                Math.round(Color.red(statusColor) * keep),
                Math.round(Color.green(statusColor) * keep),
                Math.round(Color.blue(statusColor) * keep));
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Makes the status bar transparent, with the activity's content drawn under it. */
    public static void translucentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
