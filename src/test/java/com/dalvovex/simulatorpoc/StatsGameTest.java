/*
 * Test base for a named player. It writes stats into main's static fields in the form the game
 * keeps them, checks them back in every form, and checks everything a death should leave behind.
 * Health, money and respect exist both as an int and as a decimal string, food and alcohol only as
 * strings, and the progress bars hold another copy. So stats sets all of these together and
 * assertStats compares each copy.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ProgressBar;

/** A named player on one of main's tabs, with the stats the game keeps in main's statics. */
public abstract class StatsGameTest extends GameTest {

    /** play(), then the tab at index (0 health, 1 food, 2 alco). */
    protected void playOn(int tab) {
        play();
        tab(tab);
    }

    /** Sets the stats as the game keeps them: strings and ints side by side, and the bars. */
    protected void stats(int health, int food, int alco, int money, int respect) {
        // Health is the only bar stat with an int field, healthLevel. Food and alcohol are written
        // only as strings, and those strings are what assertStats parses.
        main.healthpocana = Integer.toString(health);
        main.healthLevel = health;
        main.eatpocana = Integer.toString(food);
        main.alcopocana = Integer.toString(alco);
        main.money = money;
        main.moneypocana = Integer.toString(money);
        main.respect = respect;
        main.respectpocana = Integer.toString(respect);
        ((ProgressBar) view(R.id.healthBar)).setProgress(health);
        ((ProgressBar) view(R.id.eatBar)).setProgress(food);
        ((ProgressBar) view(R.id.alcoBar)).setProgress(alco);
    }

    /** Health, food and alcohol as the stored strings and the bars both show them; money and respect. */
    protected void assertStats(int health, int food, int alco, int money, int respect) {
        // parseInt throws on a stored string that is not a number, so such a value fails the test
        // instead of being compared.
        assertEquals("health", health, Integer.parseInt(main.healthpocana));
        assertEquals("health bar", health, ((ProgressBar) view(R.id.healthBar)).getProgress());
        assertEquals("food", food, Integer.parseInt(main.eatpocana));
        assertEquals("food bar", food, ((ProgressBar) view(R.id.eatBar)).getProgress());
        assertEquals("alcohol", alco, Integer.parseInt(main.alcopocana));
        assertEquals("alcohol bar", alco, ((ProgressBar) view(R.id.alcoBar)).getProgress());
        assertEquals("money", money, main.money);
        assertEquals("money text", Integer.toString(money), main.moneypocana);
        assertEquals("respect", respect, main.respect);
        assertEquals("respect text", Integer.toString(respect), main.respectpocana);
    }

    protected String string(int id) {
        return game.getString(id);
    }

    /** A death: the message, the default name, main finishing and podoh2 started once. */
    protected void assertDied(int message) {
        // The toast must match the text of the message resource, so callers pass the resource id
        // the game shows for that kind of death.
        assertEquals(string(message), toast());
        assertEquals(0, main.deathtrigger);
        assertEquals(string(R.string.name_default), text(R.id.namefield));
        assertEquals(string(R.string.name_default), main.namepocana);
        assertTrue(game.isFinishing());
        // Robolectric hands out started intents one at a time. The first must be podoh2, and the
        // null that follows proves it was started only once.
        Intent next = shadowOf(game).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(podoh2.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
