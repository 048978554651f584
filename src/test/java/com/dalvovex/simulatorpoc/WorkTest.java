/*
 * Tests the btnwork shift. A shift either pays, with the amount and the respect change set by
 * respect and alcohol, or misses and costs 10 food, and a miss that leaves the player starving
 * kills. The outcome is random, so luckyShift and missedShift repeat the shift from the same stats
 * with 1000 money, and tell a pay from a miss by whether money moved.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 8: btnwork pays by respect and alcohol on a lucky roll, costs food on a miss, kills when starving. */
public class WorkTest extends ActionTab {

    /** Works shifts with the stats given until one pays. */
    private void luckyShift(int eat, int alco, int respect) {
        for (int i = 0; i < 200; i++) {
            stats(100, eat, alco, respect);
            money(1000);
            press(R.id.btnwork);
            // money(1000) is set again before every try, so any change means this shift paid.
            if (main.money != 1000) return;
        }
        throw new AssertionError("no lucky shift");
    }

    /** Works shifts with the stats given until one is missed. */
    private void missedShift(int eat, int alco) {
        for (int i = 0; i < 200; i++) {
            stats(100, eat, alco, 100);
            money(1000);
            press(R.id.btnwork);
            if (main.money == 1000) return;
        }
        throw new AssertionError("no missed shift");
    }

    @Test
    public void luckyShiftPays() {
        onActionTab(100, 60, 50, 35);
        luckyShift(60, 50, 35);
        assertEquals("1130", main.moneypocana);
        assertEquals(game.getString(R.string.money) + "1130", text(R.id.textMoney));
        assertEquals(game.getString(R.string.work2), toast());
        assertEquals("60", main.eatpocana);
    }

    @Test
    public void drunkShiftCostsRespectSoberShiftPaysMore() {
        onActionTab(100, 60, 50, 131);
        // At respect 131 and alcohol 50 the shift pays 300 and costs 10 respect, against 130 at
        // respect 35. Sober at 90 respect it pays 290 and keeps respect, and drunk at 0 respect it
        // pays only 70.
        luckyShift(60, 50, 131);
        assertEquals("1300", main.moneypocana);
        assertEquals("121", main.respectpocana);
        assertEquals(game.getString(R.string.reputation) + "121", text(R.id.rexpecttext));
        assertEquals(game.getString(R.string.work4), toast());

        luckyShift(60, 35, 90);
        assertEquals("1290", main.moneypocana);
        assertEquals("90", main.respectpocana);
        assertEquals(game.getString(R.string.work3), toast());

        // Drunk at respect 0, only the first tier pays.
        luckyShift(60, 50, 0);
        assertEquals("1070", main.moneypocana);
    }

    @Test
    public void missedShiftCostsFoodAndStarvingKills() {
        onActionTab(100, 60, 50, 100);
        missedShift(60, 50);
        assertEquals("50", main.eatpocana);
        assertEquals(50, bar(R.id.eatBar));
        assertEquals(game.getString(R.string.workNO), toast());
        assertEquals(null, started());

        // From food 20 and alcohol 35, a missed shift is expected to starve the player: food shows
        // 0, the health bar is 0, and podoh2 starts.
        missedShift(20, 35);
        assertEquals("0", main.eatpocana);
        assertEquals(0, bar(R.id.healthBar));
        assertEquals(game.getString(R.string.workgolod), toast());
        assertEquals(0, main.deathtrigger);
        assertEquals(podoh2.class, started());
    }
}
