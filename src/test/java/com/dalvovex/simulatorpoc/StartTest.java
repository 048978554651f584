/*
 * Launches the game and checks the main screen: the six tabs by tag, a pager with six pages that
 * follows the tab host in both directions, and the starting money, reputation, name, rank and
 * health. The second test stops and destroys the activity and then checks that a later change to
 * main.respect no longer reaches the reputation text.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import org.junit.Test;

public class StartTest extends GameTest {
    @Test
    public void splashOpensMainWithItsSixTabs() {
        launch();
        TabHost tabs = view(android.R.id.tabhost);
        ViewPager pager = view(R.id.pager);
        for (String tag : new String[] {"simple", "contacts", "custom", "throttle", "pysh", "map"}) {
            assertNotNull(tag, shadowOf(tabs).getSpecByTag(tag));
        }
        assertEquals(6, pager.getAdapter().getCount());
        // Money and reputation are shown as the label resource followed by the number, starting at
        // 1500 and 35.
        assertEquals(game.getString(R.string.money) + "1500", text(R.id.textMoney));
        assertEquals(game.getString(R.string.reputation) + "35", text(R.id.rexpecttext));
        assertEquals("", text(R.id.namefield));
        assertEquals(game.getString(R.string.lvl2), text(R.id.Respa));
        assertEquals("100 %", text(R.id.per_health));

        tabs.setCurrentTab(4);
        assertEquals(4, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, tabs.getCurrentTab());
    }

    @Test
    public void aClosedGameStopsUpdatingItsScreen() throws InterruptedException {
        launch();
        controller.pause().stop().destroy();
        // What the timer posted before it stopped may still be queued: let it run first.
        Thread.sleep(50);
        idle(0);
        main.respect = 5000;
        // The 400 ms wait gives a timer that is still running a chance to redraw from the new
        // respect. The text staying at 35 shows that nothing redrew it.
        Thread.sleep(400);
        idle(0);
        assertEquals(game.getString(R.string.reputation) + "35", text(R.id.rexpecttext));
    }
}
