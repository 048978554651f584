/*
 * Checks that game state survives the activity being destroyed and launched again, and that a
 * recreated activity keeps the selected tab. The first test buys cigarettes, changes some stats,
 * destroys the activity through controller, and reads the saved files and preferences. It then
 * resets main's statics with device() before launching again. The second test saves the instance
 * state and recreates the activity, then takes game from the controller again because the old
 * instance is gone.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;

import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ProgressBar;
import android.widget.TabHost;

import org.junit.Test;

import java.io.IOException;

public class SavingTest extends GameTest {

    @Test
    public void cigarettesBoughtAndTheStatsSurviveARestartOfMain() throws IOException {
        play();
        main.sigi = 0;
        main.sigipocana = "0";
        ((TabHost) view(android.R.id.tabhost)).setCurrentTab(2);
        idle(0);
        // One pack raises sigi from 0 to 20, and the saved money afterwards is 1460.
        view(R.id.alco_1).performClick();
        idle(0);
        DialogFragment pack = (DialogFragment) game.getFragmentManager().findFragmentByTag("Dialogsigi");
        pack.getDialog().findViewById(R.id.button_ok_sigi).performClick();
        idle(0);
        main.healthpocana = "77";
        main.weapon = 2;
        main.rai = 1;

        // Destroying the activity saves its state: sigi, money and name go to files, weapon goes
        // to APP_PREFERENCES_WEAPON and rai to APP_PREFERENCES_TOCHEK.
        controller.pause().stop().destroy();
        assertEquals("20", file("sigi"));
        assertEquals("1460", file("money"));
        assertEquals("Вася", file("name"));
        SharedPreferences settings = game.getSharedPreferences(main.APP_PREFERENCES, 0);
        assertEquals(2, settings.getInt(main.APP_PREFERENCES_WEAPON, 0));
        assertEquals(1, settings.getInt(main.APP_PREFERENCES_TOCHEK, 0));

        // A new process: main's statics as the class starts them.
        device();
        // Zeroing sigi and money here proves that the later values are read from storage and not
        // left over in the statics.
        main.sigi = 0;
        main.money = 0;
        launch();
        assertEquals(20, main.sigi);
        assertEquals(1460, main.money);
        assertEquals(77, ((ProgressBar) view(R.id.healthBar)).getProgress());
        assertEquals(2, main.weapon);
        assertEquals(1, main.rai);
        assertEquals(game.getString(R.string.name_default) + "Вася", text(R.id.namefield));
    }

    @Test
    public void aRecreatedMainShowsTheTabThatWasSelected() {
        play();
        tab(3);
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // The selected tab, throttle at index 3, is stored in the state under the key tag.
        assertEquals("throttle", state.getString("tag"));
        controller.recreate();
        // recreate replaces the activity, so game must point at the new instance before any view
        // is read.
        game = controller.get();
        idle(0);
        assertEquals("throttle", ((TabHost) view(android.R.id.tabhost)).getCurrentTabTag());
        assertEquals(3, ((ViewPager) view(R.id.pager)).getCurrentItem());
    }
}
