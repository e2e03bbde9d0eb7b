/*
 * Runs as a JUnit test only to print: it follows the app from the launcher activity to the first
 * screen that activity starts, and lists what that screen shows.
 */
package com.fenrivex.flytravel;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's run command: starts the stub server, launches the app from the manifest's launcher
 * intent, lets the splash hand on, and prints the screen it lands on and what that screen shows.
 */
public class AppLauncher extends FlyTestBase {
    @Test
    public void launch() throws Exception {
        System.out.println("stub server on port " + server.port());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The activity class is loaded by name from the resolved launcher component, so whichever
        // activity the manifest marks as launcher is the one started.
        Activity splash = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        System.out.println("launched: " + splash.getClass().getSimpleName());
        // Lets one second pass for the splash to start its successor; if nothing was started by
        // then, nextIntent is null and the next line fails.
        idleFor(1000);
        Intent nextIntent = shadowOf(splash).getNextStartedActivity();
        Activity screen = launch(Class.forName(nextIntent.getComponent().getClassName()).asSubclass(Activity.class), nextIntent);
        System.out.println("landed on: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static void print(View v, String indent) {
        // Hidden and gone views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text print nothing; an image view prints its resource entry name
        // only when it has an id.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + "text: " + ((TextView) v).getText());
        } else if (v instanceof ImageView) {
            System.out.println(indent + "image" + (v.getId() == View.NO_ID ? "" : ": " + v.getResources().getResourceEntryName(v.getId())));
        }
        if (v instanceof ViewGroup) {
            // Children keep the parent's indent, so the printout is a flat list, not a tree.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent);
            }
        }
    }
}
