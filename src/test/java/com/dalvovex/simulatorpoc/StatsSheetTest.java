/*
 * Opens the stats sheet (tag DialogSprav) from the money_5 button and checks each line. The first
 * test checks a fresh player's defaults. The second sets top gear, two markets, a gang and 400
 * respect before the sheet opens. Every change is made before press, so the sheet's text reflects
 * the changed fields.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;

import org.junit.Test;

public class StatsSheetTest extends SpendMoneyTabTest {
    private static final String SHEET = "DialogSprav";

    @Test
    public void theSheetShowsNameStatsRankGearMarketsAndGang() {
        play();
        press(R.id.money_5);
        assertEquals("Имя: Вася", text(SHEET, R.id.textViewLOL1));
        assertEquals("Лавэ: 1500", text(SHEET, R.id.textViewLOL2));
        assertEquals("Репутация: 35(" + game.getString(R.string.lvl2) + ")", text(SHEET, R.id.textViewLOL3));
        assertEquals(game.getString(R.string.label_health) + ": 100", text(SHEET, R.id.textViewLOL4));
        assertEquals("Сигареты: 2, курение убивает", text(SHEET, R.id.textViewLOL7));
        assertEquals("Часы: Нет", text(SHEET, R.id.textViewLOL9));
        assertEquals("Авто: Пешеход", text(SHEET, R.id.textViewLOL10));
        assertEquals("Жилье: Сын подъездов", text(SHEET, R.id.textViewLOL13));
        assertEquals("Рынки: Ты не крышуешь рынки", text(SHEET, R.id.textViewLOL12));
        assertEquals("Банда: всего сила банды 0 ед.", text(SHEET, R.id.textViewLOL14));
        tap(SHEET, R.id.back);
        assertNull(dialog(SHEET));
    }

    @Test
    public void topGearMarketsTheGangsPowerAndAHigherRankShow() {
        play();
        // The gang is stored through DataBase, with open and close around the single getBand(2,
        // 1000) call. The sheet is then expected to report a gang power of 4.
        DataBase db = new DataBase(game);
        db.open();
        db.getBand(2, 1000);
        db.close();
        main.kotly = 5;
        main.truba = 5;
        main.weapon = 5;
        main.tachka = 6;
        main.hata = 3;
        main.rynok = 2;
        // 400 respect is expected to rank as lvl4 on the sheet, against lvl2 at the starting 35.
        respect(400);
        press(R.id.money_5);
        assertEquals("Репутация: 400(" + game.getString(R.string.lvl4) + ")", text(SHEET, R.id.textViewLOL3));
        assertEquals("Оружие: Калаш GT+ (+5реп/время и решает всё)", text(SHEET, R.id.textViewLOL8));
        assertEquals("Часы: Rolix(+5реп/время)", text(SHEET, R.id.textViewLOL9));
        assertEquals("Авто: Мерс 'Лупатый'(+12реп/время)", text(SHEET, R.id.textViewLOL10));
        assertEquals("Труба: Самсука Галакси S6(+6реп/время)", text(SHEET, R.id.textViewLOL11));
        assertEquals("Жилье: Пятикомнатка в 'Мурыново'", text(SHEET, R.id.textViewLOL13));
        assertEquals("Рынки: Ты крышуешь рынков:2", text(SHEET, R.id.textViewLOL12));
        assertEquals("Банда: всего сила банды 4 ед.", text(SHEET, R.id.textViewLOL14));
    }
}
