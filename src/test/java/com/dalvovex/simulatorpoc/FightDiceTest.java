/*
 * Tests of the action tab's fights and dice jobs. action_6 settles a fight at once. action_7 and
 * action_8 take food and open DialogactionH, whose die target ("cube" text) depends on respect,
 * weapon and gang. A roll's result is random, so tests repeat the same start, capped at 200 tries,
 * until the outcome they check comes up. Helpers such as onActionTab, stats, eat, bar, started,
 * openByRoll and shown come from ActionTab.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;

import org.junit.Test;

/** Job 7: action_6 fights on the spot; action_7 and action_8 open dialogaction_high. */
public class FightDiceTest extends ActionTab {

    /** Throws the die of the open dialog and settles it; true when the roll won. */
    private boolean roll(int luck) {
        DialogFragment d = dialog("DialogactionH");
        // The first tap throws the die. The result text equals the job's luck string only on a
        // win. The second tap settles and closes the dialog, so the dialog must already be open
        // when this is called.
        tap(d, R.id.button_cube);
        boolean won = game.getString(luck).equals(text(d, R.id.action_action_hight));
        tap(d, R.id.button_cube);
        assertNull(dialog("DialogactionH"));
        return won;
    }

    private String need(int action) {
        // Food is filled to 100 first so the job is never refused for hunger. The target is read
        // from action_cube, then the dialog is dismissed without rolling. The idle lets the
        // dismissal finish, so the next call does not find the old dialog.
        eat(100);
        press(action);
        DialogFragment d = dialog("DialogactionH");
        String text = text(d, R.id.action_cube);
        d.dismiss();
        idle(0);
        return text;
    }

    @Test
    public void heistRollsTheDieAndAWinPays() {
        onActionTab(100, 90, 50, 1700);
        // The heist costs 30 food (90 to 60). At 1700 respect the dialog asks for a 3 and shows
        // the start text.
        press(R.id.action_7);
        assertEquals("60", main.eatpocana);
        DialogFragment d = dialog("DialogactionH");
        assertEquals(game.getString(R.string.action7_start), text(d, R.id.action_action_hight));
        assertEquals(game.getString(R.string.cube_text) + " 3", text(d, R.id.action_cube));
        // Money is set to 1500 before the roll, so a win shows up as money exactly doubling to
        // 3000.
        money(1500);
        boolean won = roll(R.string.action7_luck);
        for (int i = 0; i < 200 && !won; i++) {
            // A lost roll changes the stats, so every retry restores them and the money before
            // pressing again.
            stats(100, 90, 50, 1700);
            money(1500);
            press(R.id.action_7);
            won = roll(R.string.action7_luck);
        }
        // A won heist gives 1700 + 140 = 1840 respect, and both the fields and the top texts show
        // it.
        assertEquals("1840", main.respectpocana);
        assertEquals("3000", main.moneypocana);
        assertEquals(game.getString(R.string.money) + "3000", text(R.id.textMoney));
        assertEquals(game.getString(R.string.reputation) + "1840", text(R.id.rexpecttext));
    }

    @Test
    public void marketRaidWinsAMarketOrCostsDearly() {
        onActionTab(100, 90, 50, 2100);
        boolean sawWin = false, sawLoss = false;
        for (int i = 0; i < 200 && !(sawWin && sawLoss); i++) {
            stats(100, 90, 50, 2100);
            // Every round starts from the same stats, with money 1000 and no market. Pressing the
            // raid costs 45 food (90 to 45).
            money(1000);
            main.rynok = 0;
            press(R.id.action_8);
            assertEquals("45", main.eatpocana);
            if (roll(R.string.action8_luck)) {
                sawWin = true;
                // Win: respect 2100 + 220 = 2320, money 1000 + 5000 = 6000, and one market owned.
                assertEquals("2320", main.respectpocana);
                assertEquals("6000", main.moneypocana);
                assertEquals(1, main.rynok);
            } else {
                sawLoss = true;
                // Loss: respect 2100 − 140 = 1960, health set to 20 and alcohol to 5 on both
                // fields and bars, and no market gained.
                assertEquals("1960", main.respectpocana);
                assertEquals("20", main.healthpocana);
                assertEquals(20, bar(R.id.healthBar));
                assertEquals("5", main.alcopocana);
                assertEquals(5, bar(R.id.alcoBar));
                assertEquals(0, main.rynok);
            }
        }
        assertTrue(sawWin && sawLoss);
    }

    @Test
    public void rollTargetFollowsRespectWeaponAndGang() {
        onActionTab(100, 100, 50, 1500);
        String cube = game.getString(R.string.cube_text);
        // At 1500 respect the heist needs 4; at 1449 it needs 5.
        assertEquals(cube + " 4", need(R.id.action_7));
        stats(100, 100, 50, 1449);
        assertEquals(cube + " 5", need(R.id.action_7));
        // The weapon counts at any respect.
        main.weapon = 4;
        assertTrue(need(R.id.action_7).endsWith(" 2"));

        // A gang of power 16 brings it to 1 for the heist, but the market needs more than 35.
        DataBase db = new DataBase(game);
        db.open();
        // The database call must succeed before the targets are read, so the gang it records is
        // counted for both jobs.
        assertTrue(db.getBand(8, 5000));
        db.close();
        main.weapon = 5;
        stats(100, 100, 50, 2100);
        assertTrue(need(R.id.action_7).endsWith(" 1"));
        assertTrue(need(R.id.action_8).endsWith(" 2"));
    }

    @Test
    public void fightsAndHeistsRefusedWithoutRespectOrFood() {
        onActionTab(100, 100, 50, 550);
        // The fight is refused at 550 respect. At 551 it is refused only for food at 60, and
        // health stays untouched.
        press(R.id.action_6);
        assertEquals(game.getString(R.string.action7_bad), toast());
        stats(100, 60, 50, 551);
        press(R.id.action_6);
        assertEquals(game.getString(R.string.action_error_eat), toast());
        assertEquals("100", main.healthpocana);

        stats(100, 100, 50, 1300);
        // The heist is refused at 1300 respect, and at 1301 for food at 60; the raid is refused at
        // 2000, and at 2001 for food at 70.
        press(R.id.action_7);
        assertEquals(game.getString(R.string.action7_respect), toast());
        stats(100, 60, 50, 1301);
        press(R.id.action_7);
        assertEquals(game.getString(R.string.action_error_eat), toast());

        stats(100, 100, 50, 2000);
        press(R.id.action_8);
        assertEquals(game.getString(R.string.action8_respect), toast());
        stats(100, 70, 50, 2001);
        press(R.id.action_8);
        assertEquals(game.getString(R.string.action_error_eat), toast());

        // The refusals leave food at 70 and open no dice dialog.
        assertEquals("70", main.eatpocana);
        assertNull(dialog("DialogactionH"));
    }

    @Test
    public void fightAtLowHealthIsLostAndCanKill() {
        onActionTab(85, 100, 50, 600);
        // From health 85 the fight is lost: food −25 (75), health −30 (55), respect −15 (585), a
        // toast, and no new screen.
        press(R.id.action_6);
        assertEquals("75", main.eatpocana);
        assertEquals("55", main.healthpocana);
        assertEquals(55, bar(R.id.healthBar));
        assertEquals("585", main.respectpocana);
        assertEquals(game.getString(R.string.action6_badF), toast());
        assertNull(started());

        // From health 30 the lost fight empties the bar. deathtrigger goes to 0, the name field
        // falls back to the default, and podoh2 is started.
        stats(30, 100, 50, 600);
        press(R.id.action_6);
        assertEquals(0, bar(R.id.healthBar));
        assertEquals(0, main.deathtrigger);
        assertEquals(game.getString(R.string.name_default), text(R.id.namefield));
        assertEquals(podoh2.class, started());
    }

    /** Issue 6: the fight, a lost roll and a street story keep the strings the next screen reads. */
    @Test
    public void fightLostRollAndStreetStoryKeepTheStatsInStep() {
        play();
        // A fresh session: the new game wrote health "100", and nothing has set healthLevel yet.
        main.smert = 0;
        main.healthLevel = 0;
        main.respect = 600;
        main.respectpocana = "600";
        main.alcopocana = "50";
        eat(80);
        tab(3);
        // From health 100 the won fight leaves the bar at 75 and adds 40 respect. The reputation
        // text, 640, shows that the string copy was updated too.
        press(R.id.action_6);
        assertEquals(75, bar(R.id.healthBar));
        assertEquals(game.getString(R.string.reputation) + "640", text(R.id.rexpecttext));
        // The health tab reads it next: +2 from 75.
        health.podorogcount = 0;
        tab(0);
        press(R.id.health_1);
        assertEquals(77, bar(R.id.healthBar));
        assertEquals("77", main.healthpocana);

        // A lost roll leaves alcohol at the bar's 10 for whatever reads it next.
        tab(3);
        boolean won = true;
        // The heist is pressed again until a roll is lost. A loss leaves health "20" and alcohol
        // "10" on both the string and the bar.
        for (int i = 0; i < 200 && won; i++) {
            stats(100, 90, 50, 1400);
            press(R.id.action_7);
            won = roll(R.string.action7_luck);
        }
        assertEquals(10, bar(R.id.alcoBar));
        assertEquals("10", main.alcopocana);
        assertEquals("20", main.healthpocana);

        // The shop story: caught by the guard and handed to the police, health 19.
        DialogFragment d = null;
        for (int i = 0; i < 100; i++) {
            stats(100, 100, 50, 100);
            // The story opens by chance. Its third button leads to the branch where the second
            // button shows; otherwise the first button leaves it, and the loop starts again.
            d = openByRoll(R.id.action_15, "DialogSemki", 100);
            tap(d, R.id.action_button3_SM);
            if (shown(d, R.id.action_button2_SM)) break;
            tap(d, R.id.action_button1_SM);
        }
        // The branch's choices then end with health and food both at 19 and the dialog closed.
        tap(d, R.id.action_button2_SM);
        tap(d, R.id.action_button2_SM);
        tap(d, R.id.action_button3_SM);
        assertNull(dialog("DialogSemki"));
        assertEquals(19, bar(R.id.healthBar));
        assertEquals("19", main.healthpocana);
        assertEquals("19", main.eatpocana);
    }
}
