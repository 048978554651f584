/*
 * Presses the drink and club buttons on tab 2 with stats set through StatsGameTest, then compares
 * money, health, alcohol and respect with traced values. stats and assertStats take health, food,
 * alcohol, money and respect, in that order. Random outcomes are forced by retrying: vodka is
 * pressed until the patrol dialog opens.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.widget.ProgressBar;

import org.junit.Test;

public class AlcoTabTest extends StatsGameTest {

    @Test
    public void beerCostsMoneyAndRaisesAlcohol() {
        playOn(2);
        stats(80, 60, 25, 1500, 35);
        press(R.id.alco_2);
        // Beer costs 50 rubles and adds 10 alcohol, so 25 and 1500 become 35 and 1450.
        assertStats(80, 60, 35, 1450, 35);
    }

    @Test
    public void everyThirdCigaretteCostsHealth() {
        playOn(2);
        stats(80, 60, 25, 1500, 35);
        main.sigi = 5;
        // Counting down from 5 cigarettes, the first two presses change no stat and the third
        // costs 3 health and adds 3 alcohol.
        press(R.id.alco_1);
        assertEquals(4, main.sigi);
        assertEquals("У тебя осталось 4сигарет(а)", toast());
        press(R.id.alco_1);
        assertStats(80, 60, 25, 1500, 35);
        press(R.id.alco_1);
        assertStats(77, 60, 28, 1500, 35);
        assertEquals(2, main.sigi);
    }

    @Test
    public void outOfCigarettesOffersAPackForForty() {
        playOn(2);
        stats(80, 60, 25, 40, 35);
        main.sigi = 0;
        press(R.id.alco_1);
        // With exactly 40 rubles the pack is bought: 20 cigarettes and money 0.
        tap(dialog("Dialogsigi"), R.id.button_ok_sigi);
        assertNull(dialog("Dialogsigi"));
        assertEquals(20, main.sigi);
        assertStats(80, 60, 25, 0, 35);

        stats(80, 60, 25, 39, 35);
        main.sigi = 0;
        press(R.id.alco_1);
        // One ruble short is refused with the usual purchase message, and the dialog still closes.
        tap(dialog("Dialogsigi"), R.id.button_ok_sigi);
        assertNull(dialog("Dialogsigi"));
        assertEquals(string(R.string.ERROREAT), toast());
        assertEquals(0, main.sigi);
        assertStats(80, 60, 25, 39, 35);

        press(R.id.alco_1);
        tap(dialog("Dialogsigi"), R.id.button_no_sigi);
        assertNull(dialog("Dialogsigi"));
        assertEquals(0, main.sigi);
    }

    @Test
    public void drinksPastHalfCostHealthAndAnOverdoseIsCutBack() {
        playOn(2);
        // Each row starts from health 80. Beer at alcohol 45 ends at 55 and costs 5 health; beer
        // at 95 is cut back to 70 and costs 8. alco_4 at 20 adds 35 with no loss, and alco_5 at 60
        // drops alcohol to 30 and costs 20 health.
        int[][] drinks = {
                // button, alcohol before, after, health lost, message
                {R.id.alco_2, 45, 55, 5, R.string.ERROREAThealth},
                {R.id.alco_2, 95, 70, 8, R.string.ERRORALCOhealthDAMAGE},
                {R.id.alco_3, 80, 70, 10, R.string.ERRORALCOhealthDAMAGE},
                {R.id.alco_4, 20, 55, 0, 0},
                {R.id.alco_4, 70, 70, 10, R.string.ERRORALCOhealthDAMAGE},
                {R.id.alco_5, 60, 30, 20, R.string.spice_error},
        };
        for (int[] d : drinks) {
            stats(80, 60, d[1], 1000, 35);
            press(d[0]);
            assertEquals(80 - d[3], Integer.parseInt(main.healthpocana));
            assertEquals(80 - d[3], ((ProgressBar) view(R.id.healthBar)).getProgress());
            assertEquals(Integer.toString(d[2]), main.alcopocana);
            assertEquals(d[2], ((ProgressBar) view(R.id.alcoBar)).getProgress());
            if (d[4] != 0) assertEquals(string(d[4]), toast());
        }
    }

    @Test
    public void drinksAndTheClubAreRefusedForWantOfMoney() {
        playOn(2);
        // Each price less one ruble must be refused with nothing spent; alco_6 at 1000 is the
        // club's entrance, so the club must stay closed as well.
        int[][] prices = {{R.id.alco_2, 50}, {R.id.alco_3, 80}, {R.id.alco_4, 300}, {R.id.alco_5, 500}, {R.id.alco_6, 1000}};
        for (int[] p : prices) {
            stats(80, 60, 25, p[1] - 1, 35);
            press(p[0]);
            assertStats(80, 60, 25, p[1] - 1, 35);
            assertEquals(string(R.string.ERROREAT), toast());
        }
        assertNull(dialog("Dialogclub"));
    }

    @Test
    public void spiceOverdoseKillsAndOpensTheFuneralOnce() {
        playOn(2);
        // alco_5 costs 20 health, so a player with health 20 dies.
        stats(20, 60, 60, 1000, 35);
        press(R.id.alco_5);
        assertDied(R.string.spice_death);

        // After the death, another drink only shows the death message and opens no further screen.
        press(R.id.alco_2);
        assertEquals(string(R.string.Death_message), toast());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void vodkaPatrolCostsFollowRespectMoneyAndHealth() {
        playOn(2);
        // Talking: known at respect above 110, otherwise robbed.
        DialogFragment vodka = vodka(80, 111);
        tap(vodka, R.id.vodka_button1);
        tap(vodka, R.id.vodka_button1);
        assertEquals(string(R.string.vodka_dialog_bazar_otv1_result1), text(vodka, R.id.action_vodka));
        closeVodka(vodka);
        assertStats(80, 60, 40, 1000, 111);

        // At respect 110 the talk fails: 30 alcohol, 150 rubles and 10 respect are lost.
        vodka = vodka(80, 110);
        tap(vodka, R.id.vodka_button1);
        tap(vodka, R.id.vodka_button1);
        assertEquals(string(R.string.vodka_dialog_bazar_otv1_result0), text(vodka, R.id.action_vodka));
        closeVodka(vodka);
        assertStats(80, 60, 10, 850, 100);

        // A bribe without 500: booked, health 40.
        vodka = vodka(80, 50);
        // Money drops to 499 after the patrol has opened; the failed bribe then costs 40 health,
        // 100 rubles and 10 respect, and alcohol still falls to 10.
        main.money = 499;
        main.moneypocana = "499";
        tap(vodka, R.id.vodka_button2);
        assertEquals(string(R.string.vodka_dialog_money_not_enough), text(vodka, R.id.action_vodka));
        closeVodka(vodka);
        assertStats(40, 60, 10, 399, 40);

        // Running: too weak below 15 health, away when sober.
        vodka = vodka(14, 50);
        tap(vodka, R.id.vodka_button3);
        assertEquals(string(R.string.vodka_dialog_run_result0), text(vodka, R.id.action_vodka));
        closeVodka(vodka);
        assertStats(14, 60, 10, 850, 35);

        vodka = vodka(80, 50);
        tap(vodka, R.id.vodka_button3);
        assertEquals(string(R.string.vodka_dialog_run_result2), text(vodka, R.id.action_vodka));
        closeVodka(vodka);
        assertStats(80, 60, 40, 1000, 50);
    }

    @Test
    public void clubEntrancePaysRespectTwiceAndDancingFollowsHealthAndAlcohol() {
        playOn(2);
        // The 1000-ruble entrance leaves 500 of 1500. Respect rises 10 on the first answer and 8
        // more over the next four taps, while the other stats hold.
        stats(50, 60, 20, 1500, 300);
        DialogFragment club = club();
        assertEquals(500, main.money);
        assertEquals(string(R.string.club_start), text(club, R.id.action_club));
        tap(club, R.id.club_button1);
        assertEquals(310, main.respect);
        assertEquals(string(R.string.club_butyrka), toast());
        tap(club, R.id.club_button2);
        assertEquals(string(R.string.club_start_otv2_res), text(club, R.id.action_club));
        tap(club, R.id.club_button1);
        tap(club, R.id.club_button2);
        tap(club, R.id.club_button1);
        assertStats(50, 60, 20, 500, 318);
        tap(club, R.id.club_button1);
        assertNull(dialog("Dialogclub"));

        // Dancing at health 80 and alcohol 12 adds 10 health and 5 respect and takes away 7
        // alcohol.
        stats(80, 60, 12, 1500, 35);
        club = club();
        tap(club, R.id.club_button2);
        assertEquals(string(R.string.club_start_otv2_res2), text(club, R.id.action_club));
        assertStats(90, 60, 5, 500, 40);
        tap(club, R.id.club_button1);
        // Only the string is changed, and the next dance follows it: from alcohol 30 it costs 75
        // health, 5 alcohol and 2 respect.
        main.alcopocana = "30";
        tap(club, R.id.club_button2);
        assertEquals(string(R.string.club_start_otv2_res0), text(club, R.id.action_club));
        assertStats(15, 60, 25, 500, 38);
    }

    @Test
    public void clubBarDrinksAndTreatingAGirlAtStageThree() {
        playOn(2);
        stats(80, 60, 40, 1500, 35);
        DialogFragment club = club();
        tap(club, R.id.club_button3);
        assertEquals(string(R.string.club_bar), text(club, R.id.action_club));
        // A bar drink at alcohol 40 costs 3 health and 50 rubles and adds 15 alcohol, with a
        // health warning.
        tap(club, R.id.club_button2);
        assertEquals(string(R.string.club_bar_otv2_res1), text(club, R.id.action_club));
        assertEquals(string(R.string.ERRORALCOhealth), toast());
        assertStats(77, 60, 55, 450, 35);

        tap(club, R.id.club_button3);
        tap(club, R.id.club_button1);
        assertEquals(string(R.string.club_bar_otv1_res), text(club, R.id.action_club));
        assertEquals(450, main.money);
        // Treating her costs 200 rubles and 5 alcohol and gives 13 health and 5 respect.
        tap(club, R.id.club_button1);
        assertEquals(string(R.string.club_bar_otv1_res_good), text(club, R.id.action_club));
        assertStats(90, 60, 50, 250, 40);
        tap(club, R.id.club_button3);
        assertNull(dialog("Dialogclub"));
    }

    @Test
    public void clubSendsThePoorHomeAndADrinkThereCanKill() {
        playOn(2);
        stats(80, 60, 40, 1100, 35);
        DialogFragment club = club();
        tap(club, R.id.club_button3);
        // With 100 rubles left after the entrance, the bar's first choice sends the player home
        // and closes the club without charging.
        tap(club, R.id.club_button1);
        assertEquals("Нехрен тусить, коли бабла нет. Пора домой...", toast());
        assertNull(dialog("Dialogclub"));
        assertEquals(100, main.money);

        // Health 3 and money 1050: after the entrance, a 50-ruble bar drink costs 3 health and
        // kills.
        stats(3, 60, 40, 1050, 35);
        club = club();
        tap(club, R.id.club_button3);
        tap(club, R.id.club_button2);
        assertDied(R.string.DEATH_alco);
    }

    /** alco_6: pays 1000 and opens the club at its entrance. */
    private DialogFragment club() {
        press(R.id.alco_6);
        DialogFragment club = dialog("Dialogclub");
        assertNotNull(club);
        return club;
    }

    /** Vodka (alco_4) until the patrol comes, then the given health and respect. */
    private DialogFragment vodka(int health, int respect) {
        for (int i = 0; i < 200 && dialog("Dialogvodka") == null; i++) {
            // Reset before every press so failed tries leave nothing behind: each vodka turns
            // alcohol 5 into 40 and money 1300 into 1000, the stats the patrol starts from.
            stats(health, 60, 5, 1300, respect);
            press(R.id.alco_4);
        }
        DialogFragment vodka = dialog("Dialogvodka");
        assertNotNull(vodka);
        assertEquals(string(R.string.vodka_dialog_start), text(vodka, R.id.action_vodka));
        return vodka;
    }

    /** The outcome's OK closes the dialog. */
    private void closeVodka(DialogFragment vodka) {
        tap(vodka, R.id.vodka_button1);
        assertNull(dialog("Dialogvodka"));
    }
}
