/*
 * Checks the leaderboard dialog against a local server seeded by server(), and against the local
 * database when offline or when the download fails. open() reaches the dialog through tab 4 and
 * money_6 and stores it in board. rows(), place() and search() then read or drive that dialog.
 * Loading the list and sending a score run as background requests, so any result that depends on
 * the network is read only after await().
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.database.Cursor;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;
import com.dalvovex.simulatorpoc.server.LeaderboardServer;

import org.junit.Test;

public class LeaderboardTest extends OnlineGameTest {
    /**
     * Set by open(), and every helper reads this same dialog, so open() must run first in each
     * test.
     */
    private DialogFragment board;

    @Test
    public void theServerTableShowsAndTheScoreIsSharedAndFound() throws Exception {
        // Three rows with scores 500, 100 and 300; sorted by score they read Кент, Батя, Малой.
        server("Кент", 500, "Малой", 100, "Батя", 300);
        open(true);
        await(() -> "Кент Батя Малой".equals(rows()));

        // Not shared yet: the name is checked, then added, and the player's row is shown.
        main.respect = 400;
        // Both score fields are given the same value so they agree; 400 falls between 500 and 300,
        // which is why place 2 is expected.
        main.respectpocana = "400";
        board.getDialog().findViewById(R.id.btnsend).performClick();
        await(() -> "Ты на 2 месте".equals(place()));
        assertTrue(main.shared);
        assertEquals("Кент Вася Батя Малой", rows());

        // Shared already: the new score goes straight in.
        main.respect = 900;
        main.respectpocana = "900";
        board.getDialog().findViewById(R.id.btnsend).performClick();
        await(() -> "Ты на 1 месте".equals(place()));
        // The second send opens no name dialog, because shared is already true after the first.
        assertNull(game.getFragmentManager().findFragmentByTag("Dialogname"));

        search("Батя");
        // Search reports the rank of the named row: after Вася 900 and Кент 500, Батя with 300 is
        // third.
        assertEquals("Типок на 3 месте", place());
        search("Никто");
        assertEquals("Нет тут такого парня", place());
        ListView list = board.getDialog().findViewById(R.id.lb_lv);
        // Position 3 counts from zero, so it is the fourth row, Малой with 100, and place 4 is
        // reported.
        list.performItemClick(null, 3, 0);
        assertEquals("Типок на 4 месте", place());
    }

    @Test
    public void sharingUnderATakenNameAsksForAnotherName() throws Exception {
        server("Вася", 500);
        open(true);
        await(() -> "Вася".equals(rows()));

        // The player's name clashes with the seeded row, so the send opens the name dialog instead
        // of adding a score; nameTaken becomes 1 and shared stays false.
        board.getDialog().findViewById(R.id.btnsend).performClick();
        await(() -> game.getFragmentManager().findFragmentByTag("Dialogname") != null);
        assertEquals("Такой пацан уже есть", toast());
        assertEquals(1, main.nameTaken);
        assertFalse(main.shared);
    }

    @Test
    public void offlineTheLocalTableShowsWithTheToast() throws Exception {
        open(false);
        assertEquals("Пацан, инет есть?", toast());
        // No server is started here; the local table shows a placeholder row, so only its opening
        // text is checked.
        await(() -> rows().startsWith("Таблица не загружена"));
        assertEquals("Ты походу еще не поделился успехами", place());
    }

    @Test
    public void aFailedDownloadKeepsTheLocalTableWithTheToast() throws Exception {
        // Starting and then stopping the server leaves the proxy properties pointing at a closed
        // port, so the download fails.
        server();
        LeaderboardServer.stop();
        open(true);
        await(() -> "Пацан, инет есть?".equals(toast()));
        DataBase db = new DataBase(game);
        db.open();
        // The local database still holds its one row, so a failed download leaves the local table
        // in place.
        assertEquals(1, db.getAllData().getCount());
        db.close();
    }

    /** Taps money_6 online; offline, the network drops before the table opens. */
    private void open(boolean online) {
        play();
        // The connection stays on for the tab switch and the click; setOnline(online) runs only
        // after the click, so the click's own check always sees a connection.
        setOnline(true);
        ((TabHost) view(android.R.id.tabhost)).setCurrentTab(4);
        idle(0);
        ((Button) view(R.id.money_6)).performClick();
        setOnline(online);
        // idle(0) lets the dialog's fragment transaction commit so that findFragmentByTag can find
        // it.
        idle(0);
        board = (DialogFragment) game.getFragmentManager().findFragmentByTag("DialogLead");
        assertNotNull(board);
    }

    /** The names in the list, top to bottom. */
    private String rows() {
        ListView list = board.getDialog().findViewById(R.id.lb_lv);
        StringBuilder names = new StringBuilder();
        // Each adapter item is a Cursor already moved to that row; the name comes from its text
        // column, and the names are joined with single spaces so a test compares one string.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Cursor row = (Cursor) list.getAdapter().getItem(i);
            if (i > 0) names.append(' ');
            names.append(row.getString(row.getColumnIndex("text")));
        }
        return names.toString();
    }

    private String place() {
        return ((TextView) board.getDialog().findViewById(R.id.place)).getText().toString();
    }

    private void search(String name) {
        ((EditText) board.getDialog().findViewById(R.id.search_place)).setText(name);
        board.getDialog().findViewById(R.id.btnsearch).performClick();
    }
}
