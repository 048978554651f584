/*
 * Tests of recruiting gang members in the gang dialog opened by btnbanda. The dialog's member list
 * fills from a background load, so it is polled with real sleeps before use. Recruiting a free
 * member is expected to cost that member's respect price and add to the gang power, which the
 * dialog header and gangPower() report.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/** Job 10: btnbanda (respect 500 or more) opens banda_dialog, where free members are recruited. */
public class GangTest extends ActionTab {

    /** The gang dialog opened from btnbanda, once its list has loaded. */
    private ListView gangList() throws InterruptedException {
        press(R.id.btnbanda);
        ListView list = (ListView) dialog("Dialog_banda_action").getDialog().findViewById(R.id.listBanda);
        // The list loads off the main thread, so the test sleeps up to 100 times for 50 ms each,
        // running the looper after each sleep, until rows appear. It then expects exactly 100
        // rows.
        for (int i = 0; i < 100 && (list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertEquals(100, list.getAdapter().getCount());
        return list;
    }

    private static String row(ListView list, int position, int id) {
        ListAdapter adapter = list.getAdapter();
        // Asks the adapter for a fresh row view, with no view to recycle, and reads one TextView
        // in it, so the text reflects the adapter's current data.
        return ((TextView) adapter.getView(position, null, list).findViewById(id)).getText().toString();
    }

    private static void recruit(ListView list, int position) {
        // Clicks the row through the list's item-click path; no row view is passed.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        idle(0);
    }

    @Test
    public void recruitingAFreeMemberSpendsRespect() throws InterruptedException {
        onActionTab(100, 60, 50, 500);
        ListView list = gangList();
        DialogFragment d = dialog("Dialog_banda_action");
        assertTrue(text(d, R.id.textView21).contains("Сила твоей банды: 0 ед."));
        assertEquals("Белый", row(list, 3, R.id.banda_name));
        // Row 3 is Белый, priced at 27 respect and free.
        assertEquals("27", row(list, 3, R.id.banda_rp));
        assertEquals("Свободен", row(list, 3, R.id.banda_sost));

        // Recruiting row 3 takes its 27 respect (500 to 473) in both the int and the string. The
        // header shows power 8 and the remaining 473, and gangPower() agrees.
        recruit(list, 3);
        assertEquals("Ништяк! Теперь он в твоей банде", toast());
        assertEquals(473, main.respect);
        assertEquals("473", main.respectpocana);
        assertEquals("В банде", row(list, 3, R.id.banda_sost));
        assertTrue(text(d, R.id.textView21).contains("Сила твоей банды: 8 ед."));
        assertTrue(text(d, R.id.textView21).endsWith("равен: 473 ед."));
        assertEquals(8, gangPower());
    }

    @Test
    public void gangRefusesTheWeakTheDearAndTheTaken() throws InterruptedException {
        onActionTab(100, 60, 50, 499);
        press(R.id.btnbanda);
        // Below 500 respect the button only shows a toast and opens no dialog.
        assertEquals("Твоя репутация меньше 500. Подрасти маленько, паря.", toast());
        assertNull(dialog("Dialog_banda_action"));

        stats(100, 60, 50, 500);
        ListView list = gangList();
        String refused = "Ты недостаточно крут, паря, либо он уже в твоей банде";
        // Row 99 is refused at 500 respect and stays free.
        recruit(list, 99);
        assertEquals(refused, toast());
        assertEquals("Свободен", row(list, 99, R.id.banda_sost));
        // Row 0 joins; a second recruit of the same row is refused as already taken.
        recruit(list, 0);
        assertEquals("В банде", row(list, 0, R.id.banda_sost));
        recruit(list, 0);
        assertEquals(refused, toast());
        // The string copy of respect still reads 500 after these recruits, and gang power is 2.
        assertEquals("500", main.respectpocana);
        assertEquals(2, gangPower());

        tap(dialog("Dialog_banda_action"), R.id.back_banda);
        assertNull(dialog("Dialog_banda_action"));
    }
}
