/*
 * Robolectric tests for the start screen. One test follows the launcher intent from the package
 * manager and expects StartActivity. One expects the play button to delete the saved "Spielfeld"
 * entry and start Konfig. One expects continue, with no saved game, to show a toast and start
 * nothing.
 */
package com.example.jan.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /** Starts the app as the launcher does: the manifest's launcher entry names the activity. */
    @Test
    public void startetUeberLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws if the manifest's launcher entry is not an Activity.
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();
        assertEquals(StartActivity.class, activity.getClass());
    }

    @Test
    public void playLoeschtSpielstandUndOeffnetKonfig() {
        SharedPreferences spielstand = RuntimeEnvironment.getApplication().getSharedPreferences("Spielstand", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the entry exists before the activity is created.
        spielstand.edit().putString("Spielfeld", "x").commit();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        activity.findViewById(R.id.PlayButtonId).performClick();

        assertFalse(spielstand.contains("Spielfeld"));
        // getNextStartedActivity() returns the intents the shadow recorded; it would be null, and
        // throw here, if nothing was started.
        assertEquals(Konfig.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void continueOhneSpielstandZeigtToast() {
        // Robolectric gives each test a fresh application, so no saved game from the play test
        // remains.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        activity.findViewById(R.id.ContinueButtonId).performClick();

        assertEquals("Kein gespeichertes Spiel!", ShadowToast.getTextOfLatestToast());
        // Null means no activity start was recorded.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
