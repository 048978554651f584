/*
 * Robolectric tests of the game's timed economy. Each test sets main's static fields directly,
 * then idles the main looper so the game's periodic tick runs, and checks both the statics and the
 * views that show them. The tick pays respect and money for the owned items, drains food and
 * alcohol, and keeps the rank title and portrait in step with respect. It also raises the low-stat
 * alarm and writes the checkpoint save at respect tiers.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;

import org.junit.Test;

public class EconomyTickTest extends GameTest {
    /**
     * Sets the string copies of health, food and alcohol; respect and money go through the base
     * helpers, which set both the int and its string.
     */
    private static void stats(String health, String eat, String alco, int respect, int money) {
        main.healthpocana = health;
        main.eatpocana = eat;
        main.alcopocana = alco;
        respect(respect);
        money(money);
    }

    @Test
    public void every45TicksGearDistrictsAndMarketsPay() {
        play();
        stats("100", "50", "50", 500, 1000);
        main.kotly = 2;
        main.truba = 1;
        main.weapon = 3;
        main.tachka = 2;
        main.rai = 3;
        main.rynok = 10;
        // After 43 s nothing has been paid yet and alcohol is untouched; the next second brings
        // the first payout.
        idle(43000);
        assertEquals(500, main.respect);
        assertEquals("50", main.alcopocana);

        idle(1000);
        // Each owned item adds its share: 500 + 2 + 1 + 3 + 4 + 20 + 2 = 532, the same figure the
        // reputation text shows below.
        assertEquals(500 + 2 + 1 + 3 + 2 * 2 + 20 + 2, main.respect);
        // Money rises by 180 in the same tick, to 1180, while alcohol drops 4 (50 to 46) and food
        // drops 2 (50 to 48).
        assertEquals(1000 + 80 + 100, main.money);
        assertEquals(game.getString(R.string.money) + "1180", text(R.id.textMoney));
        assertEquals(game.getString(R.string.reputation) + "532", text(R.id.rexpecttext));
        assertEquals("46", main.alcopocana);
        assertEquals("48", main.eatpocana);
        assertEquals("46 %", text(R.id.per_alco));
        assertEquals(48, ((ProgressBar) view(R.id.eatBar)).getProgress());

        // The next payout comes 45 s after the first: after 44 s respect is still 532, and one
        // more second adds the same 32, giving 564.
        idle(44000);
        assertEquals(532, main.respect);
        idle(1000);
        assertEquals(564, main.respect);
    }

    @Test
    public void foodAndAlcoholStayWithinTheBars() {
        play();
        // Food starts at 90 with the auto food owned (havka 1) and alcohol at 2. After 44 s food
        // is held at 100 and alcohol at 0; neither passes the ends of its bar.
        stats("100", "90", "2", 35, 1500);
        main.havka = 1;
        idle(44000);
        assertEquals("100", main.eatpocana);
        assertEquals("0", main.alcopocana);
        assertEquals(0, ((ProgressBar) view(R.id.alcoBar)).getProgress());
        assertEquals("100 %", text(R.id.per_eat));
    }

    /** The rank is posted every 200 ms from a timer thread: give it real time. */
    private void rank(int respect, int title, int portrait) throws InterruptedException {
        main.respect = respect;
        String expected = game.getString(title);
        // The rank is posted from a real-time timer, so the loop sleeps up to 30 times for 100 ms
        // each, about 3 s. After each sleep, idle(0) runs what the timer posted, and the loop
        // stops as soon as the title matches.
        for (int i = 0; i < 30 && !expected.equals(text(R.id.Respa)); i++) {
            Thread.sleep(100);
            idle(0);
        }
        assertEquals(expected, text(R.id.Respa));
        // The portrait is identified by the resource id its drawable was created from, as
        // Robolectric's shadow records it.
        assertEquals(portrait, shadowOf(((ImageView) view(R.id.imageView)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rankTitleAndPortraitFollowRespect() throws InterruptedException {
        play();
        // Respect goes up to 4000, then 600000, then back down to 49, so the rank has to follow
        // respect in both directions.
        rank(4000, R.string.lvl7, R.drawable.blat6);
        rank(600000, R.string.lvl13, R.drawable.smotr12);
        rank(49, R.string.lvl2, R.drawable.loh1);
    }

    @Test
    public void lowHealthAndFoodBlinkAndSoundTheAlarmUntilTheyRecover() {
        play();
        main.healthpocana = "21";
        main.eatpocana = "21";
        idle(1000);
        ProgressBar health = view(R.id.healthBar);
        ProgressBar eat = view(R.id.eatBar);
        // At 21 both bars show some animation other than slideInRight, and the siren plays.
        assertNotSame(main.slideInRight, health.getAnimation());
        assertNotSame(main.slideInRight, eat.getAnimation());
        assertTrue(game.siren.isPlaying());

        // At 22 the animations are cleared and the siren stops, so 21 is the highest value that
        // still counts as low.
        main.healthpocana = "22";
        main.eatpocana = "22";
        idle(1000);
        assertNull(health.getAnimation());
        assertNull(eat.getAnimation());
        assertFalse(game.siren.isPlaying());
    }

    @Test
    public void checkpointsFrom1000WriteRowOneOfTheSaveTableOncePerTier() {
        play();
        main.weapon = 2;
        stats("100", "60", "25", 999, 3000);
        idle(1000);
        // At 999 respect no save is flagged in the preferences.
        assertFalse(game.getSharedPreferences(main.APP_PREFERENCES, 0).getBoolean(main.APP_PREFERENCES_SAVED, false));

        // Reaching exactly 1000 saves: a toast is shown, the preference flag is set, and the first
        // save row holds the name, the weapon and the money as they were.
        main.respect = 1000;
        idle(1000);
        assertEquals("Ваш персонаж сохранен.", toast());
        assertTrue(game.getSharedPreferences(main.APP_PREFERENCES, 0).getBoolean(main.APP_PREFERENCES_SAVED, false));
        assertSave("Вася", 2, 3000);

        // Once saved, the next save waits for the next tier: 2500.
        stats("100", "60", "25", 2499, 4000);
        idle(1000);
        // At 2499 the row still holds the 3000 money from the first save; at 2500 it is rewritten
        // with 4000.
        assertSave("Вася", 2, 3000);
        main.respect = 2500;
        idle(1000);
        assertSave("Вася", 2, 4000);
        // After the 2500 save sohran reads 0, and a later change of money leaves the row as it is.
        assertEquals(0, main.sohran);
        main.moneypocana = "5000";
        idle(1000);
        assertSave("Вася", 2, 4000);
    }

    private void assertSave(String name, int weapon, int money) {
        // Opens its own DataBase on the game context, reads the first row of the save cursor by
        // column name (text, weapon, bablo), and closes it again.
        DataBase db = new DataBase(game);
        db.open();
        Cursor save = db.getSave();
        save.moveToFirst();
        assertEquals(name, save.getString(save.getColumnIndex("text")));
        assertEquals(weapon, save.getInt(save.getColumnIndex("weapon")));
        assertEquals(money, save.getInt(save.getColumnIndex("bablo")));
        db.close();
    }
}
