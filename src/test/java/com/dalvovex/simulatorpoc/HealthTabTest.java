/*
 * Tests of the health tab (tab 0). Each treatment button is checked for its price in money or
 * respect, its effect on health, food, alcohol and the poisoning counter food.otrav, and whether a
 * refusal leaves everything unchanged. The free plantain has a use counter, health.podorogcount,
 * that the tests reset. The mother dialog picks a situation at random, so its test repeats visits
 * until all nine answers have been seen. Stats are given as health, food, alcohol, money, respect.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.DialogFragment;
import android.view.View;

import org.junit.Test;

public class HealthTabTest extends StatsGameTest {

    @Test
    public void clinicHealsForMoney() {
        playOn(0);
        stats(50, 60, 25, 1500, 35);
        // The clinic costs 120 and heals 25.
        press(R.id.health_3);
        assertStats(75, 60, 25, 1380, 35);
        assertEquals(string(R.string.money) + "1380", text(R.id.textMoney));
        assertEquals(string(R.string.med_help), toast());
    }

    @Test
    public void plantainHealsFreeSixTimesAndEachPaidHealGivesOneMore() {
        // podorogcount is cleared before start so all the free uses are available.
        health.podorogcount = 0;
        playOn(0);
        stats(90, 60, 25, 1500, 35);
        // Six plantains from 90 end at 100: +2 each, held at the top of the bar. The seventh is
        // refused and changes nothing.
        for (int i = 0; i < 6; i++) press(R.id.health_1);
        assertStats(100, 60, 25, 1500, 35);
        assertEquals(string(R.string.podorog_LUCK), toast());

        stats(90, 60, 25, 1500, 35);
        press(R.id.health_1);
        assertStats(90, 60, 25, 1500, 35);
        assertEquals(string(R.string.podorog_ERROR), toast());

        // Below 10 health the clinic is free.
        stats(5, 60, 25, 1500, 35);
        press(R.id.health_3);
        assertStats(30, 60, 25, 1500, 35);
        assertEquals(string(R.string.med_help_lowhealth), toast());
        press(R.id.health_1);
        assertStats(32, 60, 25, 1500, 35);
    }

    @Test
    public void treatmentsAreRefusedWithoutTheirPriceOrRespect() {
        playOn(0);
        int[][] refusals = {
                // button, money, respect, message
                {R.id.health_3, 119, 35, R.string.med_help_ERROR},
                {R.id.health_4, 5000, 100, R.string.svyaz_help_ERROR_respect},
                {R.id.health_4, 199, 101, R.string.svyaz_help_ERROR},
                {R.id.health_5, 999, 35, R.string.ERROREAT},
                {R.id.health_6, 2999, 35, R.string.ERROREAT},
        };
        for (int[] r : refusals) {
            stats(50, 60, 25, r[1], r[2]);
            press(r[0]);
            assertStats(50, 60, 25, r[1], r[2]);
            assertEquals(string(r[3]), toast());
        }
    }

    @Test
    public void doctorByConnectionsCostsRespectThatIsSaved() throws Exception {
        playOn(0);
        stats(50, 60, 25, 500, 200);
        // The doctor by connections costs 200 money and 3 respect and heals 35.
        press(R.id.health_4);
        assertStats(85, 60, 25, 300, 197);
        assertEquals(string(R.string.svyaz_help), toast());

        // Pausing writes respect and health to the private files, with the values the treatment
        // left.
        controller.pause();
        assertEquals("197", file("respect"));
        assertEquals("85", file("health"));
    }

    @Test
    public void hospitalAndResortSetFoodAndAlcoholAndCurePoisoning() {
        playOn(0);
        stats(50, 20, 10, 5000, 35);
        food.otrav = 12;
        // The hospital sets health 100, food 80 and alcohol 0, costs 1000 and clears the poisoning
        // counter.
        press(R.id.health_5);
        assertStats(100, 80, 0, 4000, 35);
        assertEquals(0, food.otrav);
        assertEquals(string(R.string.bolnic_help), toast());

        stats(100, 20, 90, 5000, 35);
        food.otrav = 12;
        // The resort sets health 95, food 80 and alcohol 40, costs 3000 and clears the counter
        // too.
        press(R.id.health_6);
        assertStats(95, 80, 40, 2000, 35);
        assertEquals(0, food.otrav);
        assertEquals(string(R.string.kurort_help), toast());
    }

    @Test
    public void motherDialogAnswersAndHerFiveVisitLimit() {
        playOn(0);
        // food, health, respect, money added by each answer of each situation
        int[][][] effects = {
                {{15, 0, 0, 0}, {0, 20, 0, 0}, {0, 0, -3, 0}},
                {{20, 0, 0, 0}, {0, 0, -5, 0}, {0, 0, 0, 100}},
                {{15, 0, 0, 0}, {0, 20, 0, 0}, {0, 0, -5, 0}},
        };
        boolean[][] seen = new boolean[3][3];
        // Nine answers in all, three situations times three answers; the loop stops when every one
        // has been checked, or after 300 visits.
        int left = 9;
        for (int tries = 0; left > 0 && tries < 300; tries++) {
            // The visit counter is reset each time, so the five-visit limit never stops the loop;
            // one press raises it to 1.
            main.tomother = 0;
            stats(50, 50, 25, 500, 50);
            press(R.id.health_2);
            assertEquals(1, main.tomother);
            DialogFragment mother = dialog("Dialogmamka");
            String situation = text(mother, R.id.action_mamka);
            int s = 0;
            while (!situation.equals(string(resource("mamka_dialog" + (s + 1))))) s++;
            int a = 0;
            while (a < 2 && seen[s][a]) a++;

            tap(mother, new int[] {R.id.mamka_button1, R.id.mamka_button2, R.id.mamka_button3}[a]);
            String name = "mamka_dialog" + (s + 1) + "_otv" + (a + 1) + "_mam";
            // The reply's text resource is named after the situation and the answer. After the
            // reply only the OK button is left, and it closes the dialog.
            assertEquals(name, string(resource(name)), text(mother, R.id.action_mamka));
            assertEquals(View.GONE, mother.getDialog().findViewById(R.id.mamka_button2).getVisibility());
            tap(mother, R.id.mamka_button1);
            assertNull(name, dialog("Dialogmamka"));
            int[] e = effects[s][a];
            // The effect row (food, health, respect, money) is mapped onto the assert's order:
            // health, food, alcohol, money, respect.
            assertStats(50 + e[1], 50 + e[0], 25, 500 + e[3], 50 + e[2]);

            if (!seen[s][a]) left--;
            seen[s][a] = true;
        }
        assertEquals(0, left);

        // At five visits the button only shows a toast and opens no dialog.
        main.tomother = 5;
        press(R.id.health_2);
        assertNull(dialog("Dialogmamka"));
        assertEquals("Матери нет дома", toast());
    }

    private int resource(String name) {
        // Looks up a string id by name in the game's package, so the situation and reply texts can
        // be matched by name.
        return game.getResources().getIdentifier(name, "string", game.getPackageName());
    }
}
