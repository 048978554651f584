/*
 * Plays the district map on tab 5: prepares a player who meets a district's needs, opens its fight
 * dialog, rolls the die, picks an approach and checks the stats the outcome leaves. The ready
 * helpers add gang members to the local database with getBand and set the other fields straight on
 * main. stats() keeps the string and number fields in step. The die is random, so any test that
 * needs a win or a certain roll loops a bounded number of times, restores the stats each round,
 * and then asserts that the wanted outcome was reached.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TabHost;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;

import org.junit.Test;

public class MapTabTest extends GameTest {
    /** A player who meets every need of district 1: a gang of power 1430, 5 markets, a gun. */
    private void readyForDistrictOne(String alco) {
        play();
        DataBase db = new DataBase(game);
        db.open();
        // The three ids give the gang power of 1430 that district 1 asks for and that the district
        // 2 refusal later reports.
        for (int id = 98; id <= 100; id++) db.getBand(id, Integer.MAX_VALUE); // 460 + 470 + 500
        db.close();
        stats(100, alco, 3500, 3000);
        main.rynok = 5;
        main.weapon = 3;
        ((TabHost) view(android.R.id.tabhost)).setCurrentTab(5);
        idle(0);
    }

    /**
     * Health goes to both healthpocana and healthLevel, and respect and money go through the
     * base-class helpers, so one call fully resets a player between fight rounds.
     */
    private static void stats(int health, String alco, int respect, int money) {
        main.healthpocana = Integer.toString(health);
        main.healthLevel = health;
        main.alcopocana = alco;
        respect(respect);
        money(money);
    }

    /** A player who meets every need of districts 5 and 7: the whole gang, 50 markets, 3 flats. */
    private void readyForTheLastDistricts(int rai, String alco) {
        play();
        DataBase db = new DataBase(game);
        db.open();
        // All ids from 1 to 100, that is, the whole gang.
        for (int id = 1; id <= 100; id++) db.getBand(id, Integer.MAX_VALUE);
        db.close();
        stats(100, alco, 25000, 20000);
        main.rynok = 50;
        main.hata = 3;
        main.weapon = 5;
        main.rai = rai;
        ((TabHost) view(android.R.id.tabhost)).setCurrentTab(5);
        idle(0);
    }

    /** Opens district 1 and taps the die twice: the roll, then the three approaches. */
    private DialogFragment roll() {
        return roll(R.id.map_1, "Dialog_map_action");
    }

    /**
     * The toast is passed as the assertion message, so if entry is refused, the failure shows the
     * reason the game gave.
     */
    private DialogFragment roll(int district, String tag) {
        view(district).performClick();
        DialogFragment fight = dialog(tag);
        assertNotNull(toast(), fight);
        fight.getDialog().findViewById(R.id.kubik).performClick();
        fight.getDialog().findViewById(R.id.kubik).performClick();
        return fight;
    }

    /**
     * map_button4 closes the dialog; dialog(tag) returning null confirms it is gone before the
     * next round opens it again.
     */
    private void close(DialogFragment fight) {
        fight.getDialog().findViewById(R.id.map_button4).performClick();
        assertNull(dialog(fight.getTag()));
    }

    @Test
    public void theLastDistrictsKeepTheirOpponentsRules() {
        // District 7, first approach: past 30 alcohol the city's boss wins whatever the roll.
        readyForTheLastDistricts(6, "31");
        DialogFragment fight = roll(R.id.map_7, "Dialogmapaction");
        fight.getDialog().findViewById(R.id.map_button1).performClick();
        // The loss is fixed whatever the roll: health drops to 5, respect from 25000 to 24000,
        // money from 20000 to 8000, and rai stays at 6.
        assertEquals("5", main.healthpocana);
        assertEquals(24000, main.respect);
        assertEquals(8000, main.money);
        assertEquals(6, main.rai);
        close(fight);

        // District 5, third approach: a win leaves health at 5, as every win from there on does.
        main.rai = 4;
        // Up to 60 rounds until a win moves rai from 4 to 5. Each round restores respect to 25000,
        // so the final 28000 is the 3000 from the one winning round.
        for (int i = 0; main.rai == 4 && i < 60; i++) {
            stats(100, "20", 25000, 20000);
            fight = roll(R.id.map_5, "Dialogmapaction");
            fight.getDialog().findViewById(R.id.map_button3).performClick();
            close(fight);
        }
        assertEquals(5, main.rai);
        assertEquals("5", main.healthpocana);
        assertEquals(28000, main.respect);
    }

    @Test
    public void districtOneIsWonAndTheMapShowsItsIncome() {
        readyForDistrictOne("70");
        // While no district is held, the income field reads 0/0.
        view(R.id.map_show).performClick();
        DialogFragment map = dialog("Dialog_map");
        assertEquals("0/0", text(map, R.id.pribyl));
        map.dismiss();

        for (int i = 0; main.rai == 0 && i < 40; i++) {
            DialogFragment fight = roll();
            // Only a roll above 3 is played out with approach 1; on lower rolls the dialog is
            // closed unused and the stats are restored anyway.
            if (dialogaction_high.cuberes > 3) {
                fight.getDialog().findViewById(R.id.map_button1).performClick();
            } else {
                stats(100, "70", 3500, 3000);
            }
            close(fight);
        }
        // The win takes health from 100 to 70, respect from 3500 to 4000 and money from 3000 to
        // 8000.
        assertEquals(1, main.rai);
        assertEquals(70, ((ProgressBar) view(R.id.healthBar)).getProgress());
        assertEquals(game.getString(R.string.reputation) + "4000", text(R.id.rexpecttext));
        assertEquals(8000, main.money);

        view(R.id.map_1).performClick();
        assertEquals("Ты уже заправляешь в этом районе!", toast());
        view(R.id.map_show).performClick();
        map = dialog("Dialog_map");
        // With district 1 held, the income reads 5/30 and the map shows the map1 image.
        assertEquals("5/30", text(map, R.id.pribyl));
        assertEquals(R.drawable.map1, shadowOf(((ImageView) map.getDialog().findViewById(R.id.map)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void districtNeedsAreCheckedOneAtATimeInOrder() {
        // Each step below meets one need and taps again, so each toast names the next unmet need:
        // respect, rynok, weapon, alcohol and then health, in that order.
        readyForDistrictOne("5");
        main.rai = 0;
        view(R.id.map_2).performClick();
        // With rai at 0, only district 1 can be entered, so map_2 is refused first.
        assertEquals("Ты еще не рулишь в 'Стрелецком'.Рано сюда соваться...", toast());
        stats(40, "5", 3499, 3000);
        main.rynok = 4;
        main.weapon = 2;
        view(R.id.map_1).performClick();
        assertEquals("Стань 'Крышей', для начала", toast());
        main.respect = 3500;
        view(R.id.map_1).performClick();
        assertEquals("Ты открыл рынков: 4 из 5. Рановато сюда соваться...", toast());
        main.rynok = 5;
        view(R.id.map_1).performClick();
        assertEquals("Купи ствол, рембо что ли?", toast());
        main.weapon = 3;
        view(R.id.map_1).performClick();
        assertEquals("Может, накатишь для начал или смелый слишком?", toast());
        main.alcopocana = "10";
        view(R.id.map_1).performClick();
        assertEquals("Подлечись немного,парниша...", toast());
        // Health 40 is refused and 50 is accepted, so the health limit lies above 40 and at most
        // 50.
        assertNull(dialog("Dialog_map_action"));
        main.healthpocana = "50";
        view(R.id.map_1).performClick();
        assertNotNull(dialog("Dialog_map_action"));
        assertEquals(1, map.knopka);
        dialog("Dialog_map_action").dismiss();

        // District 2 wants a gang of 2500: 1430 is too small.
        main.rai = 1;
        main.rynok = 10;
        view(R.id.map_2).performClick();
        // Gang power is checked after rai and rynok, and its toast reports 1430 against the 2500
        // needed.
        assertEquals("Сила банды: 1430 из 2500 ед. Без пацанов никак...", toast());
        assertNull(dialog("Dialogmapaction"));
    }

    @Test
    public void aLostFightCostsHealthRespectAndMoneyAndASoberOneChangesNothing() {
        readyForDistrictOne("85");
        boolean light = false, heavy = false;
        // Loops until both a roll below 3 and a roll of exactly 3 have been seen, at most 60
        // rounds; rolls above 3 are played but not checked here.
        for (int i = 0; !(light && heavy) && i < 60; i++) {
            // Each round restores 100 health, 3500 respect and 1000 money and sets rai to 0, so
            // the light loss (health 10, respect -100) and the heavy loss (health 5, respect -150)
            // are measured from the same start.
            stats(100, "85", 3500, 1000);
            main.rai = 0;
            DialogFragment fight = roll();
            int roll = dialogaction_high.cuberes;
            fight.getDialog().findViewById(R.id.map_button1).performClick();
            if (roll < 3) {
                light = true;
                assertEquals("10", main.healthpocana);
                assertEquals(3400, main.respect);
                assertEquals(0, main.money); // 1500 lost, but no less than nothing
            } else if (roll == 3) {
                heavy = true;
                assertEquals("5", main.healthpocana);
                assertEquals(3350, main.respect);
                assertEquals(0, main.money);
            }
            close(fight);
        }
        assertTrue(light && heavy);

        // At alcohol 60 the approach only sets the message text, and rai, respect, money and
        // health stay as they were.
        stats(100, "60", 3500, 3000);
        main.rai = 0;
        DialogFragment fight = roll();
        fight.getDialog().findViewById(R.id.map_button1).performClick();
        assertEquals("'Ровного' не было на районе, попробуй прижать его позже!", text(fight, R.id.map_action));
        assertEquals(0, main.rai);
        assertEquals(3500, main.respect);
        assertEquals(3000, main.money);
        assertEquals("100", main.healthpocana);
    }
}
