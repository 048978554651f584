package com.dalvovex.simulatorpoc;

import android.app.DialogFragment;
import android.widget.TabHost;
import android.widget.TextView;

/** The spend_money tab (tag "pysh") of a started game, and the dialogs its buttons open. */
public abstract class SpendMoneyTabTest extends GameTest {
    /** Selects the tab, as the player does, and taps one of its buttons. */
    protected void press(int id) {
        ((TabHost) view(android.R.id.tabhost)).setCurrentTab(4);
        idle(0);
        view(id).performClick();
        idle(0);
    }

    protected DialogFragment dialog(String tag) {
        return (DialogFragment) game.getFragmentManager().findFragmentByTag(tag);
    }

    /** Taps a view of the open dialog. */
    protected void tap(String tag, int id) {
        dialog(tag).getDialog().findViewById(id).performClick();
        idle(0);
    }

    protected String text(String tag, int id) {
        return ((TextView) dialog(tag).getDialog().findViewById(id)).getText().toString();
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected int visibility(String tag, int id) {
        return dialog(tag).getDialog().findViewById(id).getVisibility();
    }

    /** Money as the game holds it: the int and its string copy. */
    protected static void money(int money) {
        main.money = money;
        main.moneypocana = Integer.toString(money);
    }

    protected static void respect(int respect) {
        main.respect = respect;
        main.respectpocana = Integer.toString(respect);
    }

}
