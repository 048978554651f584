/*
 * Test base for the spend-money tab. press first switches to tab index 4 so the button is on
 * screen. The tag helpers look up the named dialog fragment and then act on the view inside it.
 */
package com.dalvovex.simulatorpoc;

/** The spend_money tab (tag "pysh") of a started game, and the dialogs its buttons open. */
public abstract class SpendMoneyTabTest extends GameTest {
    /** Selects the tab, as the player does, and taps one of its buttons. */
    @Override
    protected void press(int id) {
        tab(4);
        super.press(id);
    }

    /** Taps a view of the open dialog. */
    protected void tap(String tag, int id) {
        tap(dialog(tag), id);
    }

    protected String text(String tag, int id) {
        return text(dialog(tag), id);
    }

    protected int visibility(String tag, int id) {
        return dialog(tag).getDialog().findViewById(id).getVisibility();
    }

}
