/*
 * Starts whatever activity the manifest registers as launcher and dumps its text to standard
 * output as an indented tree, for a look at the first screen without a device.
 */
package com.weltatec.pseudojo.fallout4hype;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, kept out of the test run (README): starts the manifest's
 * launcher, as the device's home screen does, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        ChatApplication app = (ChatApplication) RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER entry from the manifest, so the
        // class is never named here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the launch intent gives the activity the same intent a home-screen start would.
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Screen: " + launcher.getSimpleName());
        print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Buttons and EditTexts are TextView subclasses, so this branch prints them too; a hint is
        // added only when one is set.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + text.getText() + "\""
                    + (text.getHint() != null ? " hint \"" + text.getHint() + "\"" : ""));
        } else if (view instanceof ViewGroup) {
            // Other leaf views print nothing; each level of nesting adds two spaces.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
