/*
 * Exercises the dialog opened by the mater button: buying a gift, taking it, and the cases where
 * the dialog is refused or gives a reward at once. health() sets the health and food values both
 * in main's string fields and on their progress bars, so the dialog and the screen start from the
 * same numbers. press() and tap() from the base class drive a tab button and a button inside the
 * dialog tagged MAT.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;

public class MotherGiftTest extends SpendMoneyTabTest {
    private static final String MAT = "DialogMater";

    private void health(int health, int food) {
        main.healthpocana = Integer.toString(health);
        main.eatpocana = Integer.toString(food);
        ((ProgressBar) view(R.id.healthBar)).setProgress(health);
        ((ProgressBar) view(R.id.eatBar)).setProgress(food);
    }

    @Test
    public void aGiftIsBoughtAndTakenToMother() {
        play();
        money(1500);
        respect(35);
        health(50, 50);
        press(R.id.mater);
        // The first tap buys the gift; the same button then reads as the visit action and the
        // other two buttons hide.
        tap(MAT, R.id.action_button2_Mat);
        assertEquals("Отправиться к матушке", text(MAT, R.id.action_button2_Mat));
        assertEquals(View.GONE, visibility(MAT, R.id.action_button1_Mat));
        assertEquals(View.GONE, visibility(MAT, R.id.action_button3_Mat));

        // The visit costs 500 of the 1500 and adds 6 health (50 to 56), 20 food (50 to 70) and 6
        // respect (35 to 41).
        tap(MAT, R.id.action_button2_Mat);
        assertEquals(1000, main.money);
        assertEquals(56, ((ProgressBar) view(R.id.healthBar)).getProgress());
        assertEquals(70, ((ProgressBar) view(R.id.eatBar)).getProgress());
        assertEquals(41, main.respect);
        assertEquals(game.getString(R.string.money) + "1000", text(R.id.textMoney));
        // A third tap closes the dialog and counts one visit in tomother.
        tap(MAT, R.id.action_button2_Mat);
        assertNull(dialog(MAT));
        assertEquals(1, main.tomother);
    }

    @Test
    public void aGiftWantsMoreThanItsPriceAndAfterFiveVisitsMotherIsOut() {
        play();
        money(500);
        press(R.id.mater);
        // Having exactly the 500 that a visit costs is refused, so the purchase needs more than
        // the price; the dialog closes and no money is taken.
        tap(MAT, R.id.action_button2_Mat);
        assertEquals("У тебя нет на это лавэ", toast());
        assertNull(dialog(MAT));
        assertEquals(500, main.money);

        // With tomother at 5, the press shows only a toast and opens no dialog.
        main.tomother = 5;
        press(R.id.mater);
        assertEquals("Матери нет дома", toast());
        assertNull(dialog(MAT));
    }

    @Test
    public void afterSixGiftsMotherRewardsUpToFullHealthAndFood() {
        play();
        money(100);
        health(95, 90);
        // With podarok at 6, the press gives the reward at once: health 95 and food 90 both stop
        // at 100, money goes from 100 to 300, and podarok resets to 0.
        main.podarok = 6;
        press(R.id.mater);
        assertEquals(100, ((ProgressBar) view(R.id.healthBar)).getProgress());
        assertEquals(100, ((ProgressBar) view(R.id.eatBar)).getProgress());
        assertEquals(300, main.money);
        assertEquals(0, main.podarok);
        assertEquals(View.GONE, visibility(MAT, R.id.action_button2_Mat));
        assertEquals(View.GONE, visibility(MAT, R.id.action_button3_Mat));
        tap(MAT, R.id.action_button1_Mat);
        assertNull(dialog(MAT));
    }
}
