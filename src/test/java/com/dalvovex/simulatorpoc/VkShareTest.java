/*
 * Checks the share button. Online, it finishes authorization and opens VK_SHARE_DIALOG, whose
 * positive button adds 15 respect (35 to 50) to main.respect and to its string. Offline, only a
 * toast shows and no dialog is added. setOnline selects between the two paths.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

import org.junit.Test;

public class VkShareTest extends GameTest {

    @Test
    public void aCompletedShareAddsFifteenRespect() {
        play();
        setOnline(true);
        view(R.id.imageButton2).performClick();
        idle(0);
        assertEquals("Авторизация завершена", toast());
        DialogFragment share = (DialogFragment) game.getSupportFragmentManager().findFragmentByTag("VK_SHARE_DIALOG");
        ((AlertDialog) share.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(50, main.respect);
        assertEquals("50", main.respectpocana);
    }

    @Test
    public void offlineOnlyAToast() {
        play();
        view(R.id.imageButton2).performClick();
        idle(0);
        assertEquals("Слышь, инет есть?", toast());
        assertNull(game.getSupportFragmentManager().findFragmentByTag("VK_SHARE_DIALOG"));
    }
}
