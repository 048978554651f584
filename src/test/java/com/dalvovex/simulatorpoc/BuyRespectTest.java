/*
 * Opens the respect dialog with the reput button, types a number of points and presses OK, then
 * checks the price, the refusals and when the dialog stays open.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import org.junit.Test;

public class BuyRespectTest extends SpendMoneyTabTest {
    private static final String REP = "Dialog_rep";

    private void ask(String points) {
        ((EditText) dialog(REP).getDialog().findViewById(R.id.editText)).setText(points);
        tap(REP, R.id.button_ok_repa);
    }

    @Test
    public void eachPointCostsFifty() {
        play();
        money(1000);
        respect(35);
        press(R.id.reput);
        // 20 points at 50 each spend exactly the 1000: money 0, respect 35 + 20 = 55.
        ask("20");
        assertNull(dialog(REP));
        assertEquals(0, main.money);
        assertEquals(55, main.respect);
        assertEquals(game.getString(R.string.money) + "0", text(R.id.textMoney));
        assertEquals("Ништяк, ты купил 20 ед. репутации за 1000руб. Красава!", toast());
    }

    @Test
    public void anEmptyFieldOrTooLittleMoneyIsRefused() {
        play();
        money(1000);
        respect(35);
        press(R.id.reput);
        ask("");
        assertEquals("Пацан, введи число очков!", toast());
        assertNotNull(dialog(REP));

        // 21 points would cost 1050, more than the 1000, so nothing changes and the dialog stays
        // open.
        ask("21");
        assertEquals("Пацан, у тебя не хватает бабла, возьми меньше очков!", toast());
        assertNotNull(dialog(REP));
        assertEquals(1000, main.money);
        assertEquals(35, main.respect);
    }
}
