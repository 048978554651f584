/*
 * Drives the running game through its help and level dialogs and checks which view intents their
 * links start. Each test calls play() first, opens a dialog from a button or the options menu, and
 * clicks a control inside it. opened() then reads the next started activity and also asserts that
 * its action is ACTION_VIEW. Closing is checked by looking the dialog's tag up again after
 * idle(0), because a fragment removal is only applied once the main looper runs.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HelpTest extends GameTest {

    @Test
    public void theHelpOpensFromItsButtonAndTheMenu() {
        play();
        // imageButton3 opens the same help dialog that the action_settings menu item opens at the
        // end, so both ways in are covered.
        view(R.id.imageButton3).performClick();
        DialogFragment help = dialog("Dialogspravka");
        help.getDialog().findViewById(R.id.buttonBuy).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.fullversion", opened());
        help.getDialog().findViewById(R.id.buttonBack).performClick();
        idle(0);
        assertNull(game.getFragmentManager().findFragmentByTag("Dialogspravka"));

        shadowOf(game).clickMenuItem(R.id.action_settings);
        assertNotNull(dialog("Dialogspravka"));
    }

    @Test
    public void theLevelDialogAndTheLinks() {
        play();
        view(R.id.imageButton).performClick();
        // Offline the button only posts a toast, and idle(0) lets it show before it is read; no
        // level dialog is added.
        idle(0);
        assertEquals("Слышь, инет есть?", toast());
        assertNull(game.getFragmentManager().findFragmentByTag("Dialoglevel"));

        // Each link click uses up one started activity and closes the dialog, so the dialog is
        // reopened before each of the three buttons.
        setOnline(true);
        view(R.id.imageButton).performClick();
        dialog("Dialoglevel").getDialog().findViewById(R.id.ocenka).performClick();
        assertEquals("market://details?id=com.dalvovex.simulatorpoc", opened());
        assertEquals("Спасибо, пацан!", toast());
        view(R.id.imageButton).performClick();
        dialog("Dialoglevel").getDialog().findViewById(R.id.site).performClick();
        assertEquals("http://studio.example", opened());
        view(R.id.imageButton).performClick();
        dialog("Dialoglevel").getDialog().findViewById(R.id.next).performClick();
        idle(0);
        assertNull(game.getFragmentManager().findFragmentByTag("Dialoglevel"));
        // The next button closes the dialog without starting anything, and this null check also
        // shows that the site click left no extra intent queued.
        assertNull(shadowOf(game).getNextStartedActivity());

        view(R.id.imageButton4).performClick();
        assertEquals("http://studio.example/gscore/redirectv.php?Ref=pocan1", opened());
    }

    @Test
    public void rateWithoutAStoreAppLeavesTheGameRunning() {
        play();
        setOnline(true);
        // With checkActivities(true), startActivity fails when no activity resolves the intent, as
        // when no store app is installed; the test only needs the dialog to close and the game to
        // keep running.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        view(R.id.imageButton).performClick();
        dialog("Dialoglevel").getDialog().findViewById(R.id.ocenka).performClick();
        idle(0);
        assertNull(game.getFragmentManager().findFragmentByTag("Dialoglevel"));
    }

    /**
     * Fails when nothing was started, because next is then null, or when the action is not
     * ACTION_VIEW; otherwise it returns the data URI as a string.
     */
    private String opened() {
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        return next.getDataString();
    }
}
