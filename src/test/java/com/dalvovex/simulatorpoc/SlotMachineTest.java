/*
 * Drives the slot machine dialog (tag DialogAvt) on the spend-money tab: the combination table it
 * opens, the bet-then-lever flow, and the reset that follows a result. The reels are read back as
 * drawable resources and mapped to indexes in SYMBOLS. payout then recomputes what the table
 * promises, so each round's money change and result text can be checked against it. A bet (knopka)
 * must come before a pull (palka), and a second bet or pull is refused until the round is over.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class SlotMachineTest extends SpendMoneyTabTest {
    private static final String AVT = "DialogAvt";
    /**
     * Order matters: the prize array in payout and the SEVEN index both point into this list, so
     * reordering or inserting symbols changes what every payout means.
     */
    private static final List<Integer> SYMBOLS = Arrays.asList(R.drawable.apple, R.drawable.cherry,
            R.drawable.melon, R.drawable.orange, R.drawable.seven, R.drawable.plum, R.drawable.lemon);
    private static final int SEVEN = 4;

    @Test
    public void theTableOpensAndABetOfFiftySpinsTheReelsThatPayByIt() {
        play();
        money(1000);
        press(R.id.avtomat);
        tap(AVT, R.id.imageView5);
        String table = text("Dialog_komb", R.id.textView_komb);
        for (String line : new String[] {"семёрки - 1500р", "лимоны - 700р", "апельсины - 550р",
                "вишни - 500р", "яблоки - 400р", "сливы - 330р", "дыни - 280р",
                "Семёрка, семёрка, другой - 400р", "Семёрка, другой, семёрка - 250р",
                "Семёрка только на первом барабане - 200р",
                "Пара на 1 и 3 барабанах (не семёрки) - 170р",
                "Пара на 1-2 или 2-3 барабанах (не семёрки) - 150р"}) {
            assertTrue(line, table.contains(line));
        }
        tap("Dialog_komb", R.id.button_komb_back);
        assertNull(dialog("Dialog_komb"));

        // Rounds until one pays; each is checked against the table.
        for (int round = 1; ; round++) {
            int before = main.money;
            tap(AVT, R.id.knopka);
            // The 50 is taken when the bet is placed, before the lever is pulled.
            assertEquals(before - 50, main.money);
            tap(AVT, R.id.palka);
            idle(1100);
            // The reels are read only after idle(1100), because the test expects the spin's result
            // and payout to have been applied by then.
            int pay = payout(symbol(R.id.img1), symbol(R.id.img2), symbol(R.id.img3));
            assertEquals(before - 50 + pay, main.money);
            // A losing round shows ЗЕРО rather than 0р.
            assertEquals(pay == 0 ? "Ты выиграл: ЗЕРО" : "Ты выиграл: " + pay + "р", text(AVT, R.id.textView9));
            if (pay > 0) break;
            // Spins are random, so the test fails only after 30 losing rounds in a row.
            assertTrue("no win in 30 rounds", round < 30);
            // The dialog is cancelled and reopened through avtomat, so every round starts from a
            // fresh dialog.
            dialog(AVT).getDialog().cancel();
            idle(0);
            press(R.id.avtomat);
        }
    }

    @Test
    public void oneBetOnePullAndTheNextBetAfterTheRoundWantsFifty() throws InterruptedException {
        play();
        money(50);
        press(R.id.avtomat);
        tap(AVT, R.id.palka);
        assertEquals("Одна ставка - одна игра!", toast());

        tap(AVT, R.id.knopka);
        assertEquals(0, main.money);
        tap(AVT, R.id.knopka);
        assertEquals("Дергай рычаг или жди окончания игры, пацан..", toast());
        assertEquals(0, main.money);

        tap(AVT, R.id.palka);
        idle(1100);
        tap(AVT, R.id.palka);
        assertEquals("Одна ставка - одна игра!", toast());

        // The machine resets 3 s after the result; then a bet needs 50 again.
        money(49);
        Thread.sleep(3200);
        idle(0);
        assertEquals("", text(AVT, R.id.textView9));
        tap(AVT, R.id.knopka);
        assertEquals("Нарой бабла,паря...", toast());
        assertEquals(49, main.money);
    }

    @Test
    public void aPauseWhileTheResultShowsStillResetsTheMachine() throws InterruptedException {
        play();
        money(100);
        press(R.id.avtomat);
        tap(AVT, R.id.knopka);
        tap(AVT, R.id.palka);
        idle(1100);
        controller.pause().resume();
        Thread.sleep(3200);
        idle(0);
        int before = main.money;
        tap(AVT, R.id.knopka);
        assertEquals(before - 50, main.money);
    }

    private int symbol(int reel) {
        ImageView image = dialog(AVT).getDialog().findViewById(reel);
        // Robolectric's shadow records which resource the drawable was made from, and its position
        // in SYMBOLS becomes the symbol index.
        return SYMBOLS.indexOf(shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** What dialog_komb's table pays for three symbols, in SYMBOLS' order. */
    private static int payout(int a, int b, int c) {
        // Three of a kind is looked up by symbol index: for example three sevens (index 4) pay
        // 1500 and three lemons (index 6) pay 700.
        if (a == b && b == c) return new int[] {400, 500, 280, 550, 1500, 330, 700}[a];
        // When reel 1 shows a seven without three of a kind: 7,7,x pays 400, 7,x,7 pays 250, and
        // any other seven-first line pays 200.
        if (a == SEVEN) return b == SEVEN ? 400 : c == SEVEN ? 250 : 200;
        // Here a is not a seven, so a == b pays 150. Only b == c can be a pair of sevens, for
        // example apple,7,7, and that pays nothing.
        if (a == b || b == c) return b == SEVEN ? 0 : 150;
        // What remains is the outer pair. A match on reels 1 and 3 (not sevens, because a is not
        // SEVEN here) pays 170, and anything else pays 0.
        return a == c ? 170 : 0;
    }
}
