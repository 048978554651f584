/*
 * Buys gear through the money tab's buttons and checks the price, the counters on main and the
 * button label that names the next tier. Sales only go through online; offline the block view
 * shows and nothing changes. Each press reads the current tier from its counter on main, so tests
 * set kotly, weapon, tachka or rai directly to reach a tier without buying the ones before it.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

public class ShopTest extends SpendMoneyTabTest {
    @Test
    public void onlineAWatchIsBoughtAndTheButtonOffersTheNextTier() {
        setOnline(true);
        play();
        money(1000);
        // The first tier costs 400, leaving 600, and the label moves on to the next tier's price
        // of 1000.
        press(R.id.money_1);
        assertEquals(View.INVISIBLE, view(R.id.block).getVisibility());
        assertEquals(600, main.money);
        assertEquals(1, main.kotly);
        assertEquals(game.getString(R.string.money) + "600", text(R.id.textMoney));
        assertEquals("Ты приобрел часы у китайца на рынке", toast());
        assertEquals("Купить котлы=1000р", text(R.id.money_1));
    }

    @Test
    public void offlineTheBlockShowsAndNothingIsSold() {
        play();
        money(1000);
        press(R.id.money_1);
        // Offline the block shows, and the label still offers the first tier at 400.
        assertEquals(View.VISIBLE, view(R.id.block).getVisibility());
        assertEquals(1000, main.money);
        assertEquals(0, main.kotly);
        assertEquals("Купить котлы=400р", text(R.id.money_1));
    }

    @Test
    public void aTierWantsItsPriceAndTheTopTierSellsNothing() {
        setOnline(true);
        play();
        // 399 is one short of the first tier's 400.
        money(399);
        press(R.id.money_1);
        assertEquals("У тебя нет денег даже на такие ущербные котлы.", toast());
        assertEquals(399, main.money);
        assertEquals(0, main.kotly);

        // The label names the price that the tier asks.
        main.weapon = 4;
        // 49999 is one short of 50000, the price the label names for weapon tier 4.
        money(49999);
        press(R.id.money_3);
        assertEquals("Ну а что ты хотел? Калаш GT+ дорогой.", toast());
        assertEquals("Купить оружие=50000р", text(R.id.money_3));

        money(300000);
        // With kotly at 5, nothing more is sold, and the label names the item owned instead of a
        // price.
        main.kotly = 5;
        press(R.id.money_1);
        assertEquals("Круче чем у тебя просто не существует", toast());
        assertEquals(300000, main.money);
        assertEquals("У тебя лучшие котлы", text(R.id.money_1));

        // Cars have one tier more than the other gear.
        main.tachka = 5;
        // tachka at 5 still sells: 300000 less 220000 leaves 80000, and tachka becomes 6.
        press(R.id.money_4);
        assertEquals("Ты купил себе новый Мерс 'Лупач'.", toast());
        assertEquals(80000, main.money);
        assertEquals(6, main.tachka);
        assertEquals("У тебя Мерс 'Лупатый'", text(R.id.money_4));
    }

    @Test
    public void aFlatWantsItsDistrictAndBringsRespect() {
        setOnline(true);
        play();
        money(300000);
        respect(35);
        // With rai at 1 the flat is refused by a toast naming the district still needed; with rai
        // at 2 it sells.
        main.rai = 1;
        press(R.id.money_7);
        assertEquals("Сначала возьми 'Шбутово' под свой контроль", toast());
        assertEquals(300000, main.money);
        assertEquals(0, main.hata);

        main.rai = 2;
        press(R.id.money_7);
        // The flat costs 200000 and adds 2000 respect (35 to 2035), and the label now asks 300000
        // for the next one.
        assertEquals(100000, main.money);
        assertEquals(1, main.hata);
        assertEquals(2035, main.respect);
        assertEquals(game.getString(R.string.reputation) + "2035", text(R.id.rexpecttext));
        assertEquals("Купить хату=300000р", text(R.id.money_7));
    }
}
