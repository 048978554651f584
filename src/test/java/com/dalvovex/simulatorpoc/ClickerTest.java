/*
 * Opens the clicker, taps its click view and checks what closing the dialog pays. It also checks
 * that the store button, with no app to take its intent, leaves the dialog open.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ClickerTest extends SpendMoneyTabTest {
    private static final String CLICK = "Dialog_click";

    private void tapX(int times) {
        View x = dialog(CLICK).getDialog().findViewById(R.id.click);
        for (int i = 0; i < times; i++) x.performClick();
        // Lets queued main-looper work run before the test reads the dialog.
        idle(0);
    }

    @Test
    public void tapsAreCountedAndClosingPaysHalfOfThem() {
        play();
        money(1000);
        press(R.id.clicker);
        tapX(3);
        assertTrue(text(CLICK, R.id.textView_click).endsWith("Ты уже нажал раз: 3"));
        tap(CLICK, R.id.button_no_click);
        assertNull(dialog(CLICK));
        // Three taps pay 1 ruble: half, rounded down.
        assertEquals(1001, main.money);
        assertEquals("Ништяк, ты заработал 1 руб. и немного репутации!", toast());
    }

    @Test
    public void fromAThousandTapsPayInFull() {
        play();
        money(0);
        press(R.id.clicker);
        tapX(1000);
        tap(CLICK, R.id.button_no_click);
        // 1000 taps pay the full 1000, not half.
        assertEquals(1000, main.money);
        assertEquals("Ништяк, ты заработал 1000 руб. и немного репутации!", toast());
    }

    @Test
    public void theStoreButtonWithoutAStoreAppLeavesTheClickerOpen() {
        play();
        // Robolectric then fails startActivity for any intent that no activity resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        press(R.id.clicker);
        tap(CLICK, R.id.button_ok_click);
        assertNotNull(dialog(CLICK));
    }
}
