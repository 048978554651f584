/*
 * Base class for action-tab tests. It writes a player's stats straight into main's static fields
 * and the tab's progress bars. It also offers shared shortcuts: reading bars and dialog views, the
 * next started screen, the gang's power from the database, and retrying a random action until its
 * dialog shows. play() must have run before stats or eat, since they update the game's views.
 */
package com.dalvovex.simulatorpoc;

import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.widget.ProgressBar;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;

/** A named player on the action tab (tag "throttle"), with the stats a test gives it. */
public abstract class ActionTab extends GameTest {

    /** play(), then the action tab, alive, with health, food, alcohol and respect as given. */
    protected void onActionTab(int health, int eat, int alco, int respect) {
        play();
        main.smert = 0;
        stats(health, eat, alco, respect);
        tab(3);
    }

    /** The stats as the game keeps them: the strings, the ints beside them, and the bars. */
    protected void stats(int health, int eat, int alco, int respect) {
        main.healthLevel = health;
        // Each stat is written both as its int, where one exists, and as the string form, so code
        // reading either form sees the same value.
        main.healthpocana = Integer.toString(health);
        eat(eat);
        main.alcopocana = Integer.toString(alco);
        main.respect = respect;
        main.respectpocana = Integer.toString(respect);
        ((ProgressBar) view(R.id.healthBar)).setProgress(health);
        ((ProgressBar) view(R.id.alcoBar)).setProgress(alco);
    }

    protected void eat(int eat) {
        main.eatpocana = Integer.toString(eat);
        ((ProgressBar) view(R.id.eatBar)).setProgress(eat);
    }

    protected static boolean shown(DialogFragment d, int id) {
        return d.getDialog().findViewById(id).isShown();
    }

    protected int bar(int id) {
        return ((ProgressBar) view(id)).getProgress();
    }

    /** The screen that main started last, or null. */
    protected Class<?> started() {
        Intent next = shadowOf(game).getNextStartedActivity();
        // Robolectric's getNextStartedActivity removes the intent it returns, so a second call
        // sees only a later start.
        return next == null ? null : shadowOf(next).getIntentClass();
    }

    /** The gang's power as the game's database keeps it. */
    protected int gangPower() {
        DataBase db = new DataBase(game);
        // Opened and closed around the single read, so no database connection stays open between
        // tests.
        db.open();
        int power = db.power();
        db.close();
        return power;
    }

    /** Presses the button until the dialog opens (a roll decides), feeding the player each try. */
    protected DialogFragment openByRoll(int button, String tag, int eat) {
        // Food is reset before each press so every try starts from the same food; 100 misses fail
        // the test instead of looping forever.
        for (int i = 0; i < 100; i++) {
            eat(eat);
            press(button);
            if (dialog(tag) != null) return dialog(tag);
        }
        throw new AssertionError(tag + " never opened");
    }
}
