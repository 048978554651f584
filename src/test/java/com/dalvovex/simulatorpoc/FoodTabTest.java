/*
 * Tests of the food tab (tab 1). Each eat button charges money and adds food. The poisoning
 * counter food.otrav, set directly between presses, decides when cheap meals hurt health instead
 * of feeding, and when poisoning kills. Meals with a random result run through untilBoth, which
 * repeats one press from the same start until both outcomes are seen. The pizza button opens
 * Dialog_pica, whose orderPizza and closePizza helpers walk through the courier's choices. Stats
 * are given as health, food, alcohol, money, respect.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

public class FoodTabTest extends StatsGameTest {

    @Test
    public void mealCostsMoneyAndFeeds() {
        // The static counter is cleared before the game starts, so this meal cannot be poisoned.
        food.otrav = 0;
        playOn(1);
        stats(50, 60, 25, 1500, 35);
        // eat_2 costs 20 and adds 10 food: 60 to 70, 1500 to 1480.
        press(R.id.eat_2);
        assertStats(50, 70, 25, 1480, 35);
        assertEquals(string(R.string.money) + "1480", text(R.id.textMoney));
    }

    @Test
    public void cheapFoodPoisonsAfterFiveMealsThenHitsHard() {
        playOn(1);
        stats(50, 50, 25, 1000, 35);
        // From a counter of 8, the first cheap meal feeds +2. The next two take 5 health each and
        // add no food. The fourth takes 15 with the harsher toast, and the fifth feeds again, all
        // at 10 money each.
        food.otrav = 8;
        press(R.id.eat_1);
        assertStats(50, 52, 25, 990, 35);
        press(R.id.eat_1);
        assertStats(45, 52, 25, 980, 35);
        assertEquals(string(R.string.ERROREAThealth), toast());
        press(R.id.eat_1);
        assertStats(40, 52, 25, 970, 35);
        press(R.id.eat_1);
        assertStats(25, 52, 25, 960, 35);
        assertEquals(string(R.string.ERROREAThealthDAMAGE), toast());
        press(R.id.eat_1);
        assertStats(25, 54, 25, 950, 35);

        // From a counter of 10, noodles take 5 health and leave the counter at 14. The next
        // noodles take 15 and drop the counter to 1.
        food.otrav = 10;
        press(R.id.eat_2);
        assertStats(20, 54, 25, 930, 35);
        assertEquals(14, food.otrav);
        press(R.id.eat_2);
        assertStats(5, 54, 25, 910, 35);
        assertEquals(string(R.string.ERROREAThealthDAMAGE), toast());
        assertEquals(1, food.otrav);
    }

    @Test
    public void poisoningToDeathOpensTheFuneralOnce() {
        playOn(1);
        stats(5, 50, 25, 1000, 35);
        food.otrav = 10;
        // A poisoned meal at 5 health kills with the DEATH_semki message.
        press(R.id.eat_1);
        assertDied(R.string.DEATH_semki);

        // Once dead, a meal is refused with Death_message and no second funeral screen is started.
        press(R.id.eat_2);
        assertEquals(string(R.string.Death_message), toast());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void noodlesPoisonedPastTheLightHitKillWithTheirOwnMessage() {
        playOn(1);
        stats(15, 50, 25, 1000, 35);
        // At 15 health with the counter at 14, noodles kill, with the DEATH_bich message.
        food.otrav = 14;
        press(R.id.eat_2);
        assertDied(R.string.DEATH_bich);
    }

    @Test
    public void foodIsRefusedForWantOfMoney() {
        playOn(1);
        int[][] prices = {{R.id.eat_1, 10}, {R.id.eat_2, 20}, {R.id.eat_3, 80}, {R.id.eat_4, 200}, {R.id.eat_5, 400}};
        for (int[] p : prices) {
            // Each meal is refused at one below its price, with the stats left unchanged.
            stats(50, 50, 25, p[1] - 1, 35);
            press(p[0]);
            assertStats(50, 50, 25, p[1] - 1, 35);
            assertEquals(string(R.string.ERROREAT), toast());
        }
        // The auto food is refused even at 99999, and the pizza at 319, one below the 320 the
        // order takes.
        stats(50, 50, 25, 99999, 35);
        press(R.id.eat_avto);
        assertEquals(0, main.havka);
        assertEquals("Недостаточно лавэ пацан..", toast());
        stats(50, 50, 25, 319, 35);
        press(R.id.eat_6);
        assertNull(dialog("Dialog_pica"));
        assertEquals("У тебя нет на это бабла", toast());
    }

    @Test
    public void autoFoodIsBoughtOnce() {
        playOn(1);
        // The auto food takes exactly 100000, leaving 0. A second purchase is refused with no
        // charge, since havka is already 1.
        stats(50, 50, 25, 100000, 35);
        press(R.id.eat_avto);
        assertEquals(1, main.havka);
        assertStats(50, 50, 25, 0, 35);
        assertEquals("Ништяк, ты купил автохавку!", toast());
        stats(50, 50, 25, 100000, 35);
        press(R.id.eat_avto);
        assertStats(50, 50, 25, 100000, 35);
        assertEquals("Ты уже приобрел автохавку", toast());
    }

    @Test
    public void shawarmaDumplingsAndRestaurantRollTheirLuck() {
        playOn(1);
        // Shawarma costs 80. A bad one takes 20 health, adds no food and sets the counter to 1; a
        // good one adds 40 food and sets it to 2.
        untilBoth(R.id.eat_3, () -> !main.healthpocana.equals("50"), hurt -> {
            if (hurt) {
                assertStats(30, 40, 20, 920, 35);
                assertEquals(1, food.otrav);
                assertEquals(string(R.string.ERROREAThealthDAMAGEshaurma), toast());
            } else {
                assertStats(50, 80, 20, 920, 35);
                assertEquals(2, food.otrav);
                assertEquals(string(R.string.LUCK_shaurma), toast());
            }
        });
        // Dumplings cost 200 and fill food to 100; with vodka, alcohol rises by 5 and the counter
        // to 1.
        untilBoth(R.id.eat_4, () -> !main.alcopocana.equals("20"), vodka -> {
            assertStats(50, 100, vodka ? 25 : 20, 800, 35);
            assertEquals(vodka ? 1 : 0, food.otrav);
        });
        // The restaurant costs 400 and fills food to 100 and alcohol to 40; when noticed, respect
        // rises by 25.
        untilBoth(R.id.eat_5, () -> main.respect != 35, noticed -> {
            assertStats(50, 100, 40, 600, noticed ? 60 : 35);
            if (noticed) assertEquals(string(R.string.LUCK_restouraunt), toast());
        });
    }

    @Test
    public void restaurantDrinksCostHealthAndAnOverdoseIsCutBack() {
        playOn(1);
        stats(50, 40, 40, 1000, 35);
        // A restaurant visit adds 20 alcohol (40 to 60) and costs 5 health.
        press(R.id.eat_5);
        assertEquals("45", main.healthpocana);
        assertEquals("60", main.alcopocana);
        assertEquals(string(R.string.ERRORALCOhealth), toast());

        // From 85, alcohol would pass the bar. It ends at 70, and health drops by 20 to 30 with
        // the damage toast.
        stats(50, 40, 85, 1000, 35);
        press(R.id.eat_5);
        assertEquals("30", main.healthpocana);
        assertEquals(30, ((ProgressBar) view(R.id.healthBar)).getProgress());
        assertEquals("70", main.alcopocana);
        assertEquals(string(R.string.ERRORALCOhealthDAMAGE), toast());
    }

    @Test
    public void pizzaTipNeedsMoneyAndTakingItBarsTheNextPizza() {
        playOn(1);
        stats(50, 40, 25, 340, 35);
        DialogFragment pizza = orderPizza();
        // With 340 money the order's 320 leaves nothing for a tip, so the tip is refused and
        // nothing changes. Paying gives +5 health, fills food and leaves 20 money.
        tap(pizza, R.id.action_button2_P);
        assertEquals("У тебя нет лавэ на чай, браток..", toast());
        assertStats(50, 40, 25, 340, 35);
        tap(pizza, R.id.action_button1_P);
        assertStats(55, 100, 25, 20, 35);
        closePizza(pizza);

        stats(50, 10, 25, 1000, 35);
        pizza = orderPizza();
        // With a tip the bill is 345 (1000 to 655), respect gains 3, and food gains 80 (10 to 90).
        tap(pizza, R.id.action_button2_P);
        assertStats(55, 90, 25, 655, 38);
        closePizza(pizza);

        stats(50, 10, 25, 1000, 35);
        pizza = orderPizza();
        // Taking the pizza for free costs nothing but 2 respect, and the next eat_6 is refused
        // with the reproach toast.
        tap(pizza, R.id.action_button3_P);
        assertStats(55, 90, 25, 1000, 33);
        closePizza(pizza);
        press(R.id.eat_6);
        assertNull(dialog("Dialog_pica"));
        assertEquals("Ты плохо поступил в прошлый раз, не по-пацански это!", toast());
    }

    @Test
    public void everyFifthPizzaIsFree() {
        playOn(1);
        // With picca at 4, pressing eat_6 feeds at once (+5 health, +80 food) with no charge and
        // resets picca to 0.
        main.picca = 4;
        stats(50, 10, 25, 1000, 35);
        press(R.id.eat_6);
        DialogFragment pizza = dialog("Dialog_pica");
        assertStats(55, 90, 25, 1000, 35);
        assertEquals(0, main.picca);
        closePizza(pizza);
    }

    /** Issue 6: health a story dialog sets is what the health tab then reads and what pausing saves. */
    @Test
    public void healthFromPizzaReachesTheHealthTabAndTheSavedFile() throws Exception {
        playOn(1);
        stats(50, 40, 25, 1000, 35);
        closePizza(orderPizzaAndPay());
        // Pausing writes health to the private file "health". Its "55" is the value the pizza set.
        controller.pause();
        assertEquals("55", file("health"));
        controller.resume();
        idle(0);
        // After resume, the free plantain adds 2 to that same 55, showing the health tab reads the
        // pizza's value.
        health.podorogcount = 0;
        press(R.id.health_1);
        assertEquals(57, ((ProgressBar) view(R.id.healthBar)).getProgress());
        assertEquals("57", main.healthpocana);
    }

    private DialogFragment orderPizzaAndPay() {
        DialogFragment pizza = orderPizza();
        tap(pizza, R.id.action_button1_P);
        return pizza;
    }

    /** eat_6, then the first order; the courier's three choices are on the buttons. */
    private DialogFragment orderPizza() {
        press(R.id.eat_6);
        DialogFragment pizza = dialog("Dialog_pica");
        assertNotNull(pizza);
        tap(pizza, R.id.action_button1_P);
        assertEquals("Отжать пиццу нахаляву", text(pizza, R.id.action_button3_P));
        return pizza;
    }

    /** Only OK is left, and it closes the dialog. */
    private void closePizza(DialogFragment pizza) {
        assertEquals(View.GONE, pizza.getDialog().findViewById(R.id.action_button2_P).getVisibility());
        assertEquals(View.GONE, pizza.getDialog().findViewById(R.id.action_button3_P).getVisibility());
        tap(pizza, R.id.action_button1_P);
        assertNull(dialog("Dialog_pica"));
    }

    /** Presses button from the same stats until both outcomes of its roll came up, checking each. */
    private void untilBoth(int button, BooleanSupplier lucky, Consumer<Boolean> check) {
        // seen[0] records the plain outcome and seen[1] the lucky one.
        boolean[] seen = new boolean[2];
        for (int i = 0; i < 200 && !(seen[0] && seen[1]); i++) {
            // Stats and the poisoning counter are restored before every press, so each outcome is
            // checked against the same start.
            stats(50, 40, 20, 1000, 35);
            food.otrav = 0;
            press(button);
            // The outcome is judged after the press by the stat the caller names changing from its
            // start value.
            boolean outcome = lucky.getAsBoolean();
            check.accept(outcome);
            seen[outcome ? 1 : 0] = true;
        }
        // Fails if either outcome never came up in 200 presses.
        assertTrue(seen[0] && seen[1]);
    }
}
