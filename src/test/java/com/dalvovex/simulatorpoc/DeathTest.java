/*
 * Kills the player by starvation on the action tab, then checks the podoh2 death screen and what
 * the next launch restores. The lifecycle order matters: a pause while the player is alive saves
 * the stats. After the death, main is paused, stopped and destroyed before launch() starts it
 * again, so the new start reads whatever the death left on file.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TabHost;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DeathTest extends GameTest {
    /** Starves to death on a story action (food 5 - 5) and returns the screen it opens. */
    private Intent starve() {
        main.alcopocana = "50";
        main.eatpocana = "5";
        ((TabHost) view(android.R.id.tabhost)).setCurrentTab(3);
        idle(0);
        // The action's food cost takes the 5 down to zero, which shows the death toast and
        // finishes main.
        view(R.id.action_1).performClick();
        idle(0);
        assertEquals(game.getString(R.string.DEATH_eat), toast());
        assertTrue(game.isFinishing());
        return shadowOf(game).getNextStartedActivity();
    }

    /** The player leaves main after the death; main goes away as Android would take it down. */
    private void closeMain() {
        controller.pause().stop().destroy();
    }

    /**
     * Same read as ActionTab.gangPower, repeated here because this class extends GameTest
     * directly.
     */
    private static int gang(main game) {
        DataBase db = new DataBase(game);
        db.open();
        int power = db.power();
        db.close();
        return power;
    }

    @Test
    public void aDeathShowsPodoh2WithTheLoseSoundAndTwoTapsCloseIt() {
        play();
        Intent death = starve();
        assertEquals(podoh2.class.getName(), death.getComponent().getClassName());

        // Starts podoh2 with the very intent that main sent.
        podoh2 screen = Robolectric.buildActivity(podoh2.class, death).setup().get();
        assertTrue(screen.player.isPlaying());
        // The first tap leaves the screen open; only the second finishes it.
        screen.findViewById(R.id.podoh1).performClick();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.podoh1).performClick();
        assertTrue(screen.isFinishing());

        // A fresh screen also closes on a single back press.
        podoh2 again = Robolectric.buildActivity(podoh2.class, death).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void theNextStartAfterAnUnsavedDeathIsANewGame() {
        play();
        DataBase db = new DataBase(game);
        db.open();
        // After getBand(2, 1000) the gang's power reads 4, checked once the stats are saved below.
        db.getBand(2, 1000);
        db.close();
        main.money = 9000;
        main.moneypocana = "9000";
        main.healthpocana = "40";
        main.respect = 700;
        main.respectpocana = "700";
        controller.pause().resume(); // the stats of the living character are on file
        assertEquals(4, gang(game));

        starve();
        closeMain();
        // With no checkpoint saved, the next start is a new game: the name dialog, default stats,
        // 2 cigarettes, deathtrigger 1 and a gang power of 0.
        launch();
        assertNotNull(game.getFragmentManager().findFragmentByTag("Dialogname"));
        assertEquals(game.getString(R.string.name_default), text(R.id.namefield));
        assertEquals(100, ((ProgressBar) view(R.id.healthBar)).getProgress());
        assertEquals(60, ((ProgressBar) view(R.id.eatBar)).getProgress());
        assertEquals(25, ((ProgressBar) view(R.id.alcoBar)).getProgress());
        assertEquals(1500, main.money);
        assertEquals("35", main.respectpocana);
        assertEquals(2, main.sigi);
        assertEquals(1, main.deathtrigger);
        assertEquals(0, gang(game));
    }

    @Test
    public void theNextStartAfterASavedDeathReturnsToTheCheckpoint() {
        play();
        main.weapon = 3;
        main.money = 7000;
        main.moneypocana = "7000";
        main.respect = 5000;
        main.respectpocana = "5000";
        idle(1000); // the 1000 and the 5000 checkpoints
        // No pause before the death: the pause that follows it writes the name.
        main.weapon = 4;
        main.money = 100;
        main.moneypocana = "100";
        main.respect = 6000;
        main.respectpocana = "6000";

        starve();
        closeMain();
        // Values changed after the checkpoints are lost, the checkpoint values come back, and no
        // name dialog opens.
        launch();
        assertNull(game.getFragmentManager().findFragmentByTag("Dialogname"));
        assertEquals(5000, main.respect);
        assertEquals("5000", main.respectpocana);
        assertEquals(7000, main.money);
        assertEquals(3, main.weapon);
        assertEquals(game.getString(R.string.name_default) + "Вася", text(R.id.namefield));
        assertEquals(1, main.deathtrigger);
    }
}
