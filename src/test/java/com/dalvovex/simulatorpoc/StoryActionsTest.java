/*
 * Tests the story actions on the action tab. Each action costs food, is refused below an alcohol,
 * respect or food threshold, and opens the Dialogaction fragment with a script text that may be
 * chosen at random. Endings are driven through action_button1 and action_button2 and checked in
 * main's string stats and in the bars. The last test starves the player and checks the death path
 * and the gang reset.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Job 6: action_1..action_5 cost food, check respect and alcohol, and open dialogaction. */
public class StoryActionsTest extends ActionTab {

    private String script() {
        return text(dialog("Dialogaction"), R.id.action_action);
    }

    /**
     * Resolves several string resources, so a script can be matched against any of the texts a
     * roll may pick.
     */
    private List<String> strings(int... ids) {
        String[] s = new String[ids.length];
        for (int i = 0; i < ids.length; i++) s[i] = game.getString(ids[i]);
        return Arrays.asList(s);
    }

    @Test
    public void action1CostsFoodAndOpensItsScript() {
        onActionTab(100, 60, 50, 35);
        press(R.id.action_1);
        // Action 1 costs 5 food: 60 becomes 55 in both the string and the bar.
        assertEquals("55", main.eatpocana);
        assertEquals(55, bar(R.id.eatBar));
        assertTrue(strings(R.string.action_1_startL_text, R.string.action_1_startM_text).contains(script()));
    }

    @Test
    public void eachActionOpensItsOwnScript() {
        onActionTab(100, 90, 50, 500);
        press(R.id.action_2);
        assertEquals(game.getString(R.string.action_2_start_text), script());
        // Action 2 costs 5 food (90 to 85), and after actions 3, 4 and 5 food is at 60, so those
        // three cost 25 between them.
        assertEquals("85", main.eatpocana);
        // Each dialog is dismissed and the looper idled, so the next press does not find the
        // previous fragment still open.
        dialog("Dialogaction").dismiss();
        idle(0);
        press(R.id.action_3);
        assertEquals(game.getString(R.string.action_3_startL_text), script());
        dialog("Dialogaction").dismiss();
        idle(0);
        press(R.id.action_4);
        assertTrue(strings(R.string.action_4_startL_text, R.string.action_4_startX_text).contains(script()));
        dialog("Dialogaction").dismiss();
        idle(0);
        press(R.id.action_5);
        assertTrue(strings(R.string.action_5_start_text, R.string.action_5_startM_text).contains(script()));
        assertEquals("60", main.eatpocana);
    }

    @Test
    public void actionsRefusedWithoutAlcoholRespectOrFood() {
        onActionTab(100, 60, 35, 500);
        press(R.id.action_1);
        assertEquals(game.getString(R.string.lowalco), toast());

        // Alcohol 36 passes the check that 35 failed. Respect then rises through each refusal: 30
        // for action 3, 300 for action 4, 400 for action 5. At 401 the respect check passes, and
        // food 30 is what refuses action 5.
        stats(100, 60, 36, 30);
        press(R.id.action_3);
        assertEquals(game.getString(R.string.action3_bad), toast());
        stats(100, 60, 36, 300);
        press(R.id.action_4);
        assertEquals(game.getString(R.string.action4_bad), toast());
        stats(100, 60, 36, 400);
        press(R.id.action_5);
        assertEquals(game.getString(R.string.action5_bad), toast());
        stats(100, 30, 36, 401);
        press(R.id.action_5);
        assertEquals(game.getString(R.string.action_error_eat), toast());

        // Refusals cost nothing: food stays at the 30 set last.
        assertEquals("30", main.eatpocana);
        assertNull(dialog("Dialogaction"));
    }

    @Test
    public void scriptEndingsSettleTheStats() {
        onActionTab(100, 90, 50, 400);
        // Action 4, above 365 respect: the talk works (maybe with a fight) and pays 35 on Ок.
        press(R.id.action_4);
        DialogFragment d = dialog("Dialogaction");
        tap(d, R.id.action_button1);
        // Whether or not a fight happens, the second tap on the first button settles the talk: 400
        // becomes 435.
        tap(d, R.id.action_button1);
        assertEquals("435", main.respectpocana);
        assertEquals(game.getString(R.string.reputation) + "435", text(R.id.rexpecttext));
        // Health may change in a fight, so only its string and its bar are checked to agree.
        assertEquals(main.healthpocana, Integer.toString(bar(R.id.healthBar)));
        assertNull(dialog("Dialogaction"));

        // 365 or less: nobody listens, 20 respect lost.
        stats(100, 90, 50, 310);
        press(R.id.action_4);
        d = dialog("Dialogaction");
        tap(d, R.id.action_button1);
        assertEquals(game.getString(R.string.action_4_A_bad), text(d, R.id.action_action));
        tap(d, R.id.action_button1);
        assertEquals("290", main.respectpocana);
        assertEquals(game.getString(R.string.action_4_dismiss), toast());

        // Action 1, stopped by the police with too little for a bribe: 2 respect, 80 money,
        // health set to 40 and alcohol to 10.
        for (int i = 0; i < 100; i++) {
            stats(90, 90, 50, 100);
            press(R.id.action_1);
            d = dialog("Dialogaction");
            if (game.getString(R.string.action_1_startM_text).equals(text(d, R.id.action_action))) break;
            d.dismiss();
            idle(0);
        }
        // With 100 money the bribe is refused. Accepting the stop then costs 2 respect (100 to 98)
        // and 80 money (100 to 20).
        money(100);
        tap(d, R.id.action_button2);
        assertEquals(game.getString(R.string.vodka_dialog_money_not_enough), text(d, R.id.action_action));
        tap(d, R.id.action_button1);
        assertEquals("98", main.respectpocana);
        assertEquals("20", main.moneypocana);
        assertEquals("40", main.healthpocana);
        assertEquals(40, bar(R.id.healthBar));
        assertEquals("10", main.alcopocana);
        assertEquals(10, bar(R.id.alcoBar));
        assertNull(dialog("Dialogaction"));
    }

    @Test
    public void starvingOnAStoryKillsAndResetsTheGang() {
        // Food 5 is below action 1's cost, so the press starves the player: food 0, health bar 0,
        // and the death path runs.
        onActionTab(100, 5, 50, 35);
        DataBase db = new DataBase(game);
        db.open();
        // A gang is stored first so that gangPower can show it was reset to 0 by the death.
        assertTrue(db.getBand(4, 1000));
        db.close();
        main.respect = 35;

        press(R.id.action_1);
        assertEquals("0", main.eatpocana);
        assertEquals(0, bar(R.id.healthBar));
        assertEquals(game.getString(R.string.DEATH_eat), toast());
        assertEquals(game.getString(R.string.name_default), text(R.id.namefield));
        assertEquals(game.getString(R.string.name_default), main.namepocana);
        assertEquals(0, main.deathtrigger);
        assertTrue(game.isFinishing());
        assertEquals(podoh2.class, started());
        assertEquals(0, gangPower());

        // Dead: every action only repeats the message, and podoh2 opens once.
        press(R.id.action_2);
        assertEquals(game.getString(R.string.Death_message), toast());
        // A null from started() after the second press shows podoh2 was not started again.
        assertNull(started());
    }
}
