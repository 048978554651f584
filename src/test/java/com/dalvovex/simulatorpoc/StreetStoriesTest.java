/*
 * Tests the street stories on the action tab. Each opens its own dialog fragment for a food cost,
 * is refused below its respect threshold, and plays out through its button pair to a money,
 * respect and health result. openByRoll reaches each story's dialog, and stopped repeats a story
 * until its random cop branch shows a second button. Stats and money are written again before each
 * attempt, so every retry starts from the same values.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;

import org.junit.Test;

/** Job 9: action_9 (courier), action_13, action_14 and action_15 open their street stories. */
public class StreetStoriesTest extends ActionTab {

    @Test
    public void eachStoryCostsFoodAndOpens() {
        onActionTab(100, 100, 50, 1000);
        int[] buttons = {R.id.action_9, R.id.action_13, R.id.action_14, R.id.action_15};
        String[] tags = {"DialogK", "DialogShkura", "DialogMent", "DialogSemki"};
        // The courier costs 20 food and the other three cost 10 each, all from 100.
        String[] eat = {"80", "90", "90", "90"};
        for (int i = 0; i < buttons.length; i++) {
            DialogFragment d = openByRoll(buttons[i], tags[i], 100);
            assertEquals(tags[i], eat[i], main.eatpocana);
            d.dismiss();
            idle(0);
        }
    }

    @Test
    public void storiesRefusedWithoutRespectAndMissesCostFood() {
        onActionTab(100, 100, 50, 899);
        // Each respect value is one the story refuses: 899 for the courier, 70 for action_13 (so
        // it needs more than 70), 999 for action_14 and 50 for action_15.
        press(R.id.action_9);
        assertEquals("У тебя не достаточно хорошая репутация, чтоб тебе доверили быть курьером", toast());
        stats(100, 100, 50, 70);
        press(R.id.action_13);
        assertEquals("Ты сам еще лох! Набей хотя бы 70 репы...", toast());
        stats(100, 100, 50, 999);
        press(R.id.action_14);
        assertEquals("Маловато репутации, браток! Подрасти маленько, хотя бы до 1К", toast());
        stats(100, 100, 50, 50);
        press(R.id.action_15);
        assertEquals("Ты сам еще лох! Набей хотя бы полтинник репы...", toast());
        // Refusals leave food untouched.
        assertEquals("100", main.eatpocana);

        // At food 60 the courier either finds no work (10 food lost) or is too hungry to go.
        boolean sawMiss = false, sawHungry = false;
        // The outcome is random, so up to 200 tries run until both branches have been seen. A miss
        // is recognised by food falling from 60 to 50.
        for (int i = 0; i < 200 && !(sawMiss && sawHungry); i++) {
            stats(100, 60, 50, 900);
            press(R.id.action_9);
            if (main.eatpocana.equals("50")) {
                sawMiss = true;
                assertEquals("Сейчас нет работы", toast());
            } else {
                sawHungry = true;
                assertEquals("60", main.eatpocana);
                assertEquals(game.getString(R.string.action_error_eat), toast());
            }
        }
        assertTrue(sawMiss && sawHungry);
        assertNull(dialog("DialogK"));
    }

    @Test
    public void callingOutToTheLadyPaysAndHealsUpTo100() {
        onActionTab(90, 100, 50, 100);
        main.sigi = 2;
        DialogFragment d = openByRoll(R.id.action_13, "DialogShkura", 100);
        tap(d, R.id.action_button1_S);
        // A random branch may show a second button. If it does, one more tap on the first button
        // is needed before the last tap closes the story.
        if (shown(d, R.id.action_button2_S)) tap(d, R.id.action_button1_S);
        tap(d, R.id.action_button1_S);
        assertNull(dialog("DialogShkura"));
        // From health 90 the story heals 5, pays 15 respect (100 to 115) and adds 2 cigarettes (2
        // to 4).
        assertEquals("95", main.healthpocana);
        assertEquals(95, bar(R.id.healthBar));
        assertEquals("115", main.respectpocana);
        assertEquals(4, main.sigi);
        assertEquals("Ты поднял репы и сиг", toast());
    }

    @Test
    public void courierPaysUnlessCaughtDrunk() {
        // Sober enough to run: the stairwell drop pays whether or not the cop turns up.
        onActionTab(100, 100, 50, 1000);
        money(1000);
        DialogFragment d = openByRoll(R.id.action_9, "DialogK", 100);
        tap(d, R.id.action_button1_K);
        if (shown(d, R.id.action_button2_K)) tap(d, R.id.action_button1_K);
        tap(d, R.id.action_button1_K);
        assertNull(dialog("DialogK"));
        // Respect goes from 1000 to 1045 and money from 1000 to 1300: the run pays 45 respect and
        // 300 money.
        assertEquals("1045", main.respectpocana);
        assertEquals("1300", main.moneypocana);
        assertEquals("Ты поднял репы и бабла", toast());

        // Too drunk to run from the cop: 25 respect, 600 money (not below 0), health 19.
        d = stopped(R.id.action_9, "DialogK", R.id.action_button1_K, R.id.action_button2_K, 400);
        tap(d, R.id.action_button1_K);
        tap(d, R.id.action_button1_K);
        assertNull(dialog("DialogK"));
        assertEquals("975", main.respectpocana);
        assertEquals("0", main.moneypocana);
        assertEquals("19", main.healthpocana);
        assertEquals(19, bar(R.id.healthBar));
        assertEquals("Ты огреб, и забашлял ментам, чтоб свалить.", toast());
    }

    @Test
    public void stoppingForTheCopsDrunkCostsFiveHundredAndKeepsTheRest() {
        onActionTab(100, 100, 65, 1000);
        // With 700 money the bribe takes 500 and leaves 200, and respect drops by 30 from 1000.
        DialogFragment d = stopped(R.id.action_14, "DialogMent", R.id.action_button1_M, R.id.action_button2_M, 700);
        tap(d, R.id.action_button1_M);
        tap(d, R.id.action_button1_M);
        assertNull(dialog("DialogMent"));
        assertEquals("200", main.moneypocana);
        assertEquals("970", main.respectpocana);
        assertEquals("Вы забашляли ментам, чтоб свалить.", toast());
    }

    /**
     * Drunk (alcohol 65, respect 1000), reopens the story with this money until its first answer
     * meets the cops and a second choice shows (a roll decides); a run that ends at once is closed.
     */
    private DialogFragment stopped(int story, String tag, int first, int second, int money) {
        // Stats and money are written again on each try, so the changes from a run that ended at
        // once do not carry into the next try.
        for (int i = 0; i < 100; i++) {
            stats(100, 100, 65, 1000);
            money(money);
            DialogFragment d = openByRoll(story, tag, 100);
            tap(d, first);
            // The second button shows only on the cop branch. Otherwise the first button is tapped
            // again to end the run.
            if (shown(d, second)) return d;
            tap(d, first);
        }
        // A hundred tries without the cop branch fail the test instead of looping forever.
        throw new AssertionError(tag + " never met the cops");
    }
}
