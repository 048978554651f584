/*
 * The base of the game tests. Before each test it resets main's static game state, makes sounds
 * playable and the network offline. launch brings main up through the splash screen's intent, and
 * play also takes the player name. The helpers act on views or dialogs and then run the main
 * looper, so work posted by click handlers and timers is done before the asserts. Game state lives
 * in statics that outlive an activity, so every test starts from the values device() restores;
 * closeGame stops the activity's timers after each test.
 */
package com.dalvovex.simulatorpoc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;

/** Starts the game as its launcher does, on a device that Robolectric sets up. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * Null until launch runs; closeGame relies on that to skip tests that never started the game.
     */
    protected ActivityController<main> controller;
    protected main game;

    @Before
    public void device() {
        // The device plays every sound the game asks for. Long tracks: a looping track's shadow
        // schedules each next loop twice, so short ones would flood the looper as time passes.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        game = null;
        // Every test starts offline; tests that need the network switch it on themselves.
        setOnline(false);
        // A new process: main's statics as the class starts them.
        main.deathtrigger = 1;
        main.saved = false;
        main.shared = false;
        main.sohran = 0;
        main.rai = 0;
        main.rynok = 0;
        main.open = 0;
        main.tomother = 0;
        main.podarok = 0;
        main.picca = 0;
        main.picacount = 0;
        main.weapon = 0;
        main.tachka = 0;
        main.truba = 0;
        main.kotly = 0;
        main.hata = 0;
        main.havka = 0;
        main.respectRefund = 0;
        // The static dialog fields of spend_money are cleared so that no dialog from an earlier
        // test is reused.
        spend_money.dialogAvt = null;
        spend_money.dialog_click = null;
    }

    /**
     * Robolectric leaves the activity running after a test. The shop tab's overlay check and the
     * slot machine's round run on real-time timers that stop only when the game pauses or closes;
     * left running, they would post into the next test.
     */
    @After
    public void closeGame() {
        // Pausing first stops the real-time timers, then the activity is stopped and destroyed. It
        // is skipped when nothing was launched or the game already closed itself.
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    /** Online: a connected network named WIFI; offline: the device reports no networks. */
    protected static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the WIFI network can be connected; MOBILE is always reported disconnected, so
        // online means connected over WIFI.
        shadowOf(cm).setDefaultNetworkActive(online);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, "WIFI", online));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
    }

    private static NetworkInfo network(int type, String name, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // newInstance sets no type name, so mTypeName is set by reflection to give the NetworkInfo
        // its name.
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    /** SplashScreenActivity, then main 4.5 s later, as the launcher brings it up. */
    protected main launch() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // After 4.5 s of looper time the splash has started its next activity. main is built from
        // that same intent, so it gets whatever the splash put into it.
        idle(4500);
        Intent next = shadowOf(splash).getNextStartedActivity();
        controller = Robolectric.buildActivity(main.class, next).create();
        game = controller.get();
        // Runs the lifecycle in the order a device would, then idles so posts from start-up run
        // before the test goes on.
        controller.start().postCreate(null).resume().visible();
        idle(0);
        return game;
    }

    /** A started game with its name taken, as after the name dialog. */
    protected main play() {
        launch();
        Fragment name = game.getFragmentManager().findFragmentByTag("Dialogname");
        // The name dialog is dismissed if shown and the name set directly, as if it had been
        // entered.
        if (name != null) ((android.app.DialogFragment) name).dismiss();
        main.namepocana = "Вася";
        idle(0);
        return game;
    }

    protected static void idle(long millis) {
        // Advances the looper's clock by the span and runs everything due in it; idle(0) runs only
        // what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected <T extends View> T view(int id) {
        return game.findViewById(id);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void tab(int index) {
        ((TabHost) view(android.R.id.tabhost)).setCurrentTab(index);
        idle(0);
    }

    protected void press(int id) {
        // The click runs synchronously; the idle then runs what its handler posted, such as
        // toasts, dialogs and bar updates.
        view(id).performClick();
        idle(0);
    }

    /** The dialog main shows under this tag, once the looper has run; null when none is open. */
    protected DialogFragment dialog(String tag) {
        idle(0);
        return (DialogFragment) game.getFragmentManager().findFragmentByTag(tag);
    }

    protected static void tap(DialogFragment dialog, int id) {
        // Clicks a view found in the dialog's own window, which is not part of main's view tree.
        dialog.getDialog().findViewById(id).performClick();
        idle(0);
    }

    /** The text that a view of main shows. */
    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    /** Money and respect as the game keeps them: the ints and their string copies. */
    protected static void money(int money) {
        main.money = money;
        main.moneypocana = Integer.toString(money);
    }

    protected static void respect(int respect) {
        main.respect = respect;
        main.respectpocana = Integer.toString(respect);
    }

    /** The text of one of the game's private files, as main writes it. */
    protected String file(String name) throws IOException {
        // Reads only the first line, which holds the value main stores; the reader is closed even
        // if reading fails.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(game.openFileInput(name)))) {
            return in.readLine();
        }
    }
}
