/*
 * Launches the game as a new player and checks the starting values, the saved files and
 * preferences, and the name dialog that opens first. The first test seeds the preferences with
 * values an earlier player could have left, to show that launch overwrites them. type() fills in
 * the name dialog's text field and clicks its button. Offline the name is accepted as typed;
 * online it is checked against the server seeded by server(), so those steps wait with await().
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NewGameTest extends OnlineGameTest {

    @Test
    public void newGameStartsWithTheDefaultsAndAsksForAName() throws Exception {
        // What an earlier character left in the preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences(main.APP_PREFERENCES, 0).edit()
                .putInt(main.APP_PREFERENCES_WEAPON, 3).putInt(main.APP_PREFERENCES_TOCHEK, 4)
                .putInt(main.APP_PREFERENCES_SOHRAN, 2).putInt(main.APP_PREFERENCES_CLICK, 5).commit();
        launch();

        assertNotNull(nameDialog());
        assertEquals("100 %", text(R.id.per_health));
        assertEquals(60, ((ProgressBar) view(R.id.eatBar)).getProgress());
        assertEquals(25, ((ProgressBar) view(R.id.alcoBar)).getProgress());
        assertEquals(1500, main.money);
        assertEquals(35, main.respect);
        assertEquals(2, main.sigi);
        // money and sigi are also written to files at start, and file() reads them back from
        // there.
        assertEquals("1500", file("money"));
        assertEquals("2", file("sigi"));
        SharedPreferences prefs = game.getSharedPreferences(main.APP_PREFERENCES, 0);
        // -5 as the default makes a missing key fail the check, instead of passing by matching 0
        // or -1.
        assertEquals(0, prefs.getInt(main.APP_PREFERENCES_WEAPON, -5));
        assertEquals(0, prefs.getInt(main.APP_PREFERENCES_TOCHEK, -5));
        assertEquals(-1, prefs.getInt(main.APP_PREFERENCES_SOHRAN, -5));
        assertEquals(1, prefs.getInt(main.APP_PREFERENCES_CLICK, -5));
        assertEquals(0, main.weapon);
        assertEquals(0, main.rai);
    }

    @Test
    public void offlineTheNameIsTakenAsTypedAndTheHelpOpens() {
        launch();
        DialogFragment name = nameDialog();
        // An empty name is refused with a toast, and the dialog stays open.
        name.getDialog().findViewById(R.id.button_namedialog).performClick();
        idle(0);
        assertEquals("А погоняло где?", toast());
        assertNotNull(nameDialog());

        // shared is set to true beforehand to show that accepting a new name clears it.
        main.shared = true;
        type(name, "Вася");
        idle(0);
        assertNull(nameDialog());
        // Accepting the name closes its dialog and opens the help dialog next.
        assertNotNull(game.getFragmentManager().findFragmentByTag("Dialogspravka"));
        assertEquals("Вася", main.namepocana);
        assertFalse(main.shared);
        assertEquals(game.getString(R.string.name_default) + "Вася", text(R.id.namefield));
    }

    @Test
    public void onlineATakenNameIsRefusedAndAFreeOneAccepted() throws Exception {
        server("Кент", 500);
        // nameTaken is a static on main that an earlier test in the same run may have set to 1, so
        // it is reset here.
        main.nameTaken = 0;
        // The connection is switched on before launch so that the name check goes to the server.
        setOnline(true);
        launch();
        DialogFragment name = nameDialog();

        type(name, "Кент");
        // Кент is already on the server, so the name is refused and the dialog stays open for
        // another try.
        await(() -> "Такой пацан уже есть".equals(toast()));
        assertNotNull(nameDialog());

        type(name, "Вася");
        await(() -> "Чётко!".equals(toast()));
        assertNull(nameDialog());
        assertNotNull(game.getFragmentManager().findFragmentByTag("Dialogspravka"));
    }

    private DialogFragment nameDialog() {
        return (DialogFragment) game.getFragmentManager().findFragmentByTag("Dialogname");
    }

    private static void type(DialogFragment name, String text) {
        ((EditText) name.getDialog().findViewById(R.id.editText_namedialog)).setText(text);
        name.getDialog().findViewById(R.id.button_namedialog).performClick();
    }

}
