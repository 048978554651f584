/*
 * Drives the game's cycles on the main looper and checks when the interstitial is shown and
 * reloaded; a shown ad reads as interstitial.isLoaded() turning false. The test also checks the
 * clicker dialog, whose static ad_schet counts taps towards its own showing of the ad.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.TabHost;

import com.dalvovex.simulatorpoc.leaderboard.dialog_clicker;

import org.junit.Test;

public class AdsTest extends GameTest {

    @Test
    public void theInterstitialShowsEveryCountthCycleButNotOverTheClicker() {
        play();
        assertEquals(Color.DKGRAY, ((ColorDrawable) view(R.id.adView).getBackground()).getColor());
        assertTrue(main.interstitial.isLoaded());
        // Sets the stored cycle count to 2, so the ad is expected at the end of every second
        // cycle.
        game.getSharedPreferences(main.APP_PREFERENCES, 0).edit().putInt(main.APP_PREFERENCES_CLICK, 2).commit();

        endCycle();
        assertTrue(main.interstitial.isLoaded());
        endCycle();
        assertFalse(main.interstitial.isLoaded());
        // A second of idle time loads the ad again.
        idle(1000);
        assertTrue(main.interstitial.isLoaded());

        ((TabHost) view(android.R.id.tabhost)).setCurrentTab(4);
        idle(0);
        ((Button) view(R.id.clicker)).performClick();
        idle(0);
        DialogFragment clicker = (DialogFragment) game.getFragmentManager().findFragmentByTag("Dialog_click");
        tapClick(clicker, 50);
        // Two cycles end while the clicker is open and the ad stays loaded, so cycles do not show
        // it over the clicker.
        endCycle();
        endCycle();
        assertTrue(main.interstitial.isLoaded());
        assertEquals(50, dialog_clicker.ad_schet);

        // The hundredth tap shows it, and closing it starts the clicker's count again.
        tapClick(clicker, 50);
        assertFalse(main.interstitial.isLoaded());
        assertEquals(0, dialog_clicker.ad_schet);
        tapClick(clicker, 1);
        assertEquals(1, dialog_clicker.ad_schet);
    }

    /** Runs the game up to the end of the current 90 s cycle, before the next one starts. */
    private static void endCycle() {
        int cycles = main.tomother;
        // Runs queued tasks one at a time until tomother drops, with a cap so a stalled timer
        // fails the assertion instead of hanging; exactly one cycle must end.
        for (int i = 0; i < 100000 && main.tomother == cycles; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(cycles - 1, main.tomother);
    }

    private static void tapClick(DialogFragment clicker, int times) {
        for (int i = 0; i < times; i++) clicker.getDialog().findViewById(R.id.click).performClick();
    }
}
