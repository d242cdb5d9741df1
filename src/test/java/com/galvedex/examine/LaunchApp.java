/*
 * Runs the app's start without asserting anything. Robolectric only records startActivity calls,
 * so the launcher's recorded intent is turned into a real activity here. A depth-first walk of the
 * decor view then prints what a user would see.
 */
package com.galvedex.examine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvedex.examine.ui.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its host here (Robolectric): LauncherActivity counts down, then the screen it
 * opens is started and given a few seconds for its requests; prints that screen and what it shows.
 * Run: mvn test -Dtest=LaunchApp -Dstandin.port=8090 (with the API stand-in running on that port).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Activity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // StandIn.waitFor polls up to 250 times with 20 ms sleeps and idles the main looper each
        // round, so the countdown gets about five seconds.
        StandIn.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // The recorded intent is passed to the builder so the next screen receives its extras.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // A condition that never holds runs all 250 rounds, a fixed wait of about five seconds for
        // the screen's requests.
        StandIn.waitFor(() -> false);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static void print(View view) {
        // Returning here also skips every child of a hidden view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view without an id (getId() is -1) prints an empty name, since getResourceEntryName
        // needs a real resource id.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        // Text wins over hint; a hint is printed in brackets only when the text is empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + id + ": " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("  " + id + ": [" + ((TextView) view).getHint() + "]");
        }
        // Only bitmap backgrounds are reported, by their pixel size.
        if (view.getBackground() instanceof BitmapDrawable) {
            BitmapDrawable image = (BitmapDrawable) view.getBackground();
            System.out.println("  " + id + ": image " + image.getBitmap().getWidth() + "x" + image.getBitmap().getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
