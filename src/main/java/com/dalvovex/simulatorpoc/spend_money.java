/*
 * Runs the game's shop screen. It reads the upgrade counters and the money balance kept as static
 * fields on main, labels five purchase buttons with the next price for each counter, and on a
 * click checks connectivity and the balance, deducts the price, advances the counter and relabels.
 * Six other buttons open dialogs, each under its own condition, and one opens an external store
 * page. A repeating timer, relayed to the UI thread through a Handler, shows or hides an overlay
 * view depending on main.hasConnection. Purchase sounds play through a MediaPlayer field that is
 * released on completion, pause or destroy, and init must follow every counter change so the
 * labels match the prices onClick charges.
 */
package com.dalvovex.simulatorpoc;

import android.app.DialogFragment;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalvovex.simulatorpoc.leaderboard.dialog_clicker;
import com.dalvovex.simulatorpoc.leaderboard.dialog_mater;
import com.dalvovex.simulatorpoc.leaderboard.dialog_rep;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the shared click listener for the purchase buttons and as the completion listener for
 * every sound player it starts, so both callbacks land in methods of this class.
 */
public class spend_money extends Fragment implements MediaPlayer.OnCompletionListener, View.OnClickListener{

    /**
     * Every dialog field here gets a new instance on each click, so a field only ever holds the
     * most recently shown dialog.
     */
    DialogFragment dialogMater;
    /**
     * sm_btn1 to sm_btn4 and sm_btn7 are the purchase buttons handled by onClick; sm_btn5, sm_btn6
     * and sm_btn8 get their own listeners that open dialogs.
     */
    Button sm_btn1;
    Button sm_btn2;
    Button sm_btn3;

    Button sm_btn4;
    Button sm_btn5;
    Button sm_btn6;
    Button sm_btn7;
    Button sm_btn8;
    /**
     * Created in onCreateView and cancelled in onPause and onDestroy; it drives the periodic
     * connectivity overlay refresh.
     */
    Timer overlayTimer;
    Button clicker;
    Button mater;
    Button reput;
    Button colorification;
    /**
     * Holds the player for the latest purchase sound, or null when none is held, which the null
     * checks in onPause and onDestroy rely on.
     */
    MediaPlayer player;
    DialogFragment dialog_rep;
    /**
     * Being public static, dialog_click, dialogAvt and block are shared by all instances of this
     * fragment and reachable from other classes; each is overwritten whenever a new dialog or view
     * is created here.
     */
    public static DialogFragment dialog_click;
    public static DialogFragment dialogAvt;
    /**
     * The overlay view that the timer task and onResume show or hide; the task reads this static
     * field at each tick, not a captured copy.
     */
    public static View block;
    DialogFragment dialogLead;
    DialogFragment dialogSprav;






    /**
     * Inflates the layout, binds the buttons, wires the listeners and starts the overlay timer;
     * the returned view becomes this fragment's root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_spend_money, container, false);
        sm_btn1 = (Button) v.findViewById(R.id.money_1);
        sm_btn2 = (Button) v.findViewById(R.id.money_2);
        sm_btn3 = (Button) v.findViewById(R.id.money_3);
        sm_btn4 = (Button) v.findViewById(R.id.money_4);
        sm_btn5 = (Button) v.findViewById(R.id.money_5);
        sm_btn6 = (Button) v.findViewById(R.id.money_6);
        sm_btn7 = (Button) v.findViewById(R.id.money_7);
        // sm_btn8 is bound to the avtomat id, not to a money_ id, and opens a dialog rather than
        // making a purchase.
        sm_btn8 = (Button) v.findViewById(R.id.avtomat);
        reput = (Button) v.findViewById(R.id.reput);
        block = v.findViewById(R.id.block);
        mater = (Button) v.findViewById(R.id.mater);
        clicker = (Button) v.findViewById(R.id.clicker);
        // Only these five buttons share this fragment's onClick, which dispatches on the view id;
        // every other button gets its own anonymous listener below.
        sm_btn1.setOnClickListener(this);
        sm_btn2.setOnClickListener(this);
        sm_btn3.setOnClickListener(this);
        sm_btn4.setOnClickListener(this);
        sm_btn7.setOnClickListener(this);



        colorification = (Button) v.findViewById(R.id.colorification);
        colorification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds an ACTION_VIEW intent for a fixed store listing URL, and startActivity
                // hands it to whichever app handles such links.
                Uri address = Uri.parse("https://play.google.com/store/apps/details?id=com.dalvovex.colorification");

                Intent full = new Intent(Intent.ACTION_VIEW, address);
                startActivity(full);
            }
        });


        // The dialogs are framework DialogFragment instances, so they are shown through the
        // activity's getFragmentManager and not through this support fragment's own manager.
        clicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_click = new dialog_clicker();
                // Each click creates and shows a fresh dialog_clicker under the tag Dialog_click
                // and replaces the static reference.
                dialog_click.show(getActivity().getFragmentManager(), "Dialog_click");

            }
        });
        reput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field dialog_rep and the class dialog_rep share a name; new dialog_rep() is
                // a type context, so it still resolves to the imported class.
                dialog_rep = new dialog_rep();
                dialog_rep.show(getActivity().getFragmentManager(), "Dialog_rep");

            }
        });
        mater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mother dialog is offered only while main.tomother is below 5; for example 4
                // opens it, while 5 or more shows a toast instead.
                if (main.tomother < 5) {
                    dialogMater = new dialog_mater();
                    dialogMater.show(getActivity().getFragmentManager(), "DialogMater");
                } else {
                    main.toast.setText("Матери нет дома");
                    main.toast.show();
                }
            }
        });
        // sm_btn5 shows a menu_2 dialog with no precondition.
        sm_btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogSprav = new menu_2();
                dialogSprav.show(getActivity().getFragmentManager(), "DialogSprav");
            }
        });
        sm_btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The leaderboard opens only when a connection exists; without one the click does
                // nothing and shows no message.
                if (main.hasConnection(main.contextActivity)) {
                    dialogLead = new Leaderboard();
                    dialogLead.show(getActivity().getFragmentManager(), "DialogLead");
                }
            }
        });
        // sm_btn8 shows an avtomat dialog, stored in the static dialogAvt field, with no
        // precondition.
        sm_btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogAvt = new avtomat();
                dialogAvt.show(getActivity().getFragmentManager(), "DialogAvt");
            }
        });
        // java.util.Timer runs its tasks on a background thread, so the task must not touch views
        // directly.
        overlayTimer = new Timer();
        // A no-argument Handler binds to the looper of the thread that creates it; onCreateView
        // runs on the main thread, so runnables posted here run where view changes are allowed.
        final Handler uiHandler = new Handler();
        // Scheduled with a delay of 0 and a period of 2000 ms, so the first check runs at once and
        // repeats until the timer is cancelled.
        overlayTimer.schedule(new TimerTask() { // Определяем задачу
            @Override
            public void run() {
                // Each tick only posts work; the connectivity check and the visibility change both
                // happen on the main thread.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The overlay is hidden while main.hasConnection reports a connection and
                        // shown otherwise, which matches onClick, where purchase clicks are
                        // ignored without a connection.
                        if(main.hasConnection(main.contextActivity))
                        {
                            block.setVisibility(View.INVISIBLE);
                        }
                        else{
                            block.setVisibility(View.VISIBLE);
                        }

                    }
                });
            }
        }, 0L, 2000L);


        // The timer keeps running after this returns; it stops only when onPause or onDestroy
        // cancels it.
        return v;

    }

    /**
     * On every resume, refreshes the labels from the current values of the shared counters and
     * sets the overlay at once, rather than waiting up to two seconds for the next timer tick.
     */
    @Override
    public void onResume() {
        super.onResume();
        init();
        // Same check as the timer task, run directly because onResume is already on the main
        // thread.
        if(main.hasConnection(main.contextActivity))
        {
            block.setVisibility(View.INVISIBLE);
        }
        else{
            block.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Maps each counter to its button label. Below the top value, the label shows the price that
     * onClick charges at that value; the top value gets a final label with no price. A value with
     * no matching case leaves the label as it was.
     */
    public void init() {

        // kotly runs from 0 to 5; for example kotly 2 shows 2500, the amount that case 2 of the
        // kotly switch in onClick deducts.
        switch (main.kotly) {
            case 0:
                sm_btn1.setText("Купить котлы=400р");
                break;
            case 1:
                sm_btn1.setText("Купить котлы=1000р");
                break;
            case 2:
                sm_btn1.setText("Купить котлы=2500р");
                break;
            case 3:
                sm_btn1.setText("Купить котлы=5500р");
                break;
            case 4:
                sm_btn1.setText("Купить котлы=20000р");
                break;
            // The top value 5 matches the case in onClick that charges nothing and does not
            // advance kotly.
            case 5:
                sm_btn1.setText("У тебя лучшие котлы");
                break;
        }
        // truba also runs from 0 to 5, with prices 1000 to 50000 that mirror onClick.
        switch (main.truba) {
            case 0:
                sm_btn2.setText("Купить трубу=1000р");
                break;
            case 1:
                sm_btn2.setText("Купить трубу=2000р");
                break;
            case 2:
                sm_btn2.setText("Купить трубу=6000р");
                break;
            case 3:
                sm_btn2.setText("Купить трубу=20000р");
                break;
            case 4:
                sm_btn2.setText("Купить трубу=50000р");
                break;
            case 5:
                sm_btn2.setText("У тебя Самсука S6");
                break;

        }
        // weapon runs from 0 to 5, with prices from 300 to 50000.
        switch (main.weapon) {
            case 0:
                sm_btn3.setText("Купить оружие=300р");
                break;
            case 1:
                sm_btn3.setText("Купить оружие=1000р");
                break;
            case 2:
                sm_btn3.setText("Купить оружие=6000р");
                break;
            case 3:
                sm_btn3.setText("Купить оружие=30000р");
                break;
            case 4:
                sm_btn3.setText("Купить оружие=50000р");
                break;
            case 5:
                sm_btn3.setText("У тебя Калаш GT+, ты поехавший");
                break;
        }
        // tachka has one more paid tier than the other lines, so its top value is 6, not 5.
        switch (main.tachka) {
            case 0:
                sm_btn4.setText("Купить тачку=7000р");
                break;
            case 1:
                sm_btn4.setText("Купить тачку=10000р");
                break;
            case 2:
                sm_btn4.setText("Купить тачку=50000р");
                break;
            case 3:
                sm_btn4.setText("Купить тачку=90000р");
                break;
            case 4:
                sm_btn4.setText("Купить тачку=150000р");
                break;
            case 5:
                sm_btn4.setText("Купить тачку=220000р");
                break;
            case 6:
                sm_btn4.setText("У тебя Мерс 'Лупатый'");
                break;
        }
        // hata tops out at 3. Its labels show only the price, not the rai requirement that onClick
        // also checks.
        switch (main.hata) {
            case 0:
                sm_btn7.setText("Купить хату=200000р");
                break;
            case 1:
                sm_btn7.setText("Купить хату=300000р");
                break;
            case 2:
                sm_btn7.setText("Купить хату=400000р");
                break;
            case 3:
                sm_btn7.setText("У тебя пятикомнатка в 'Мурыновке'");
                break;
        }



    }

    /**
     * Handles the five purchase buttons. Each branch picks the tier from the counter's current
     * value and compares money with price minus one, which for an int balance equals money >=
     * price. On success it deducts, refreshes the money text, advances the counter and shows a
     * toast; otherwise it only shows a toast.
     */
    @Override
    public void onClick(View view) {
        // Without a connection the whole handler is skipped: no toast, no deduction and no
        // relabel.
        if (main.hasConnection(main.contextActivity)) {

            switch (view.getId()) {
                case R.id.money_1:
                    // Example: money 450 with kotly 0 passes 450 > 399, leaving 50 and setting
                    // kotly to 1, after which init labels the button with the 1000 price.
                    switch (main.kotly) {
                        case 0:
                            if (main.money > 399) {
                                // The check guarantees money >= price, so a non-negative balance
                                // stays non-negative after this subtraction.
                                main.money = main.money - 400;
                                // Every purchase repeats this pair of steps: refresh moneypocana,
                                // the string copy of the balance, then write the money prefix
                                // string followed by it into the activity's textMoney view.
                                main.moneypocana = Integer.toString(main.money); // перем int для вывода
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                // The counter advances only after a successful payment, so a
                                // failed check leaves the tier unchanged and a retry charges the
                                // same price.
                                main.kotly++;
                                main.toast.setText("Ты приобрел часы у китайца на рынке");
                                main.toast.show();
                            } else {
                                main.toast.setText("У тебя нет денег даже на такие ущербные котлы.");
                                main.toast.show();
                            }
                            break;
                        case 1:
                            if (main.money > 999) {
                                main.money = main.money - 1000;
                                main.moneypocana = Integer.toString(main.money);
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.kotly++;
                                main.toast.setText("Ты приобрел норм так часы, даже почти не стыдно в них показаться.");
                                main.toast.show();
                            } else {
                                main.toast.setText("У тебя нет денег на эти котлы.");
                                main.toast.show();
                            }
                            break;
                        case 2:
                            if (main.money > 2499) {
                                main.money = main.money - 2500;
                                main.moneypocana = Integer.toString(main.money);
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.kotly++;
                                main.toast.setText("Ты приобрел четкие котлы, ты достоин уважения.");
                                main.toast.show();
                            } else {
                                main.toast.setText("У тебя нет денег на эти котлы.");
                                main.toast.show();
                            }
                            break;
                        case 3:
                            if (main.money > 5499) {
                                main.money = main.money - 5500;
                                main.moneypocana = Integer.toString(main.money);
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.kotly++;
                                main.toast.setText("Ты приобрел крутейшие котлы. Уважение.");
                                main.toast.show();
                            } else {
                                main.toast.setText("У тебя нет денег на эти котлы.");
                                main.toast.show();
                            }
                            break;
                        case 4:
                            if (main.money > 19999) {
                                main.money = main.money - 20000;
                                main.moneypocana = Integer.toString(main.money);
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.kotly++;
                                main.toast.setText("Теперь у тебя часы Rolix. У некоторых терпил тачки дешевле.");
                                main.toast.show();
                            } else {
                                main.toast.setText("У тебя нет денег на эти котлы.");
                                main.toast.show();
                            }
                            break;
                        // At the top tier no money is taken and the counter is not advanced, so
                        // this handler never pushes kotly past 5.
                        case 5:
                            main.toast.setText("Круче чем у тебя просто не существует");
                            main.toast.show();
                            break;

                    }
                    break;
                // Same pattern for truba, with tiers 0 to 4 charging 1000, 2000, 6000, 20000 and
                // 50000.
                case R.id.money_2:
                    switch (main.truba) {
                        case 0:
                            if (main.money > 999) {
                                main.money = main.money - 1000;
                                main.moneypocana = Integer.toString(main.money);
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.truba++;
                                main.toast.setText("Ты приобрел кирпич с функцией телефона.");
                                main.toast.show();
                            } else {
                                main.toast.setText("У тебя нет денег даже на эту трубу.");
                                main.toast.show();
                            }
                            break;
                        case 1:
                            if (main.money > 1999) {
                                main.money = main.money - 2000;
                                main.moneypocana = Integer.toString(main.money);
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.truba++;
                                main.toast.setText("Ты приобрел четенькую ноклу.");
                                main.toast.show();
                            } else {
                                main.toast.setText("У тебя нет денег на эту трубу.");
                                main.toast.show();
                            }
                            break;
                        case 2:
                            if (main.money > 5999) {
                                main.money = main.money - 6000;
                                main.moneypocana = Integer.toString(main.money);
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.truba++;
                                main.toast.setText("Ты купил отличную лопату на андроиде. У тебя проблемы с зарядкой.");
                                main.toast.show();
                            } else {
                                main.toast.setText("У тебя нет денег на эту трубу.");
                                main.toast.show();
                            }
                            break;
                        case 3:
                            if (main.money > 19999) {
                                main.money = main.money - 20000;
                                main.moneypocana = Integer.toString(main.money);
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.truba++;
                                main.toast.setText("Ты приобрел АйПонт. Ты крут. Все шкуры твои.");
                                main.toast.show();
                            } else {
                                main.toast.setText("У тебя нет денег на АйПонт.");
                                main.toast.show();
                            }
                            break;
                        case 4:
                            if (main.money > 49999) {
                                main.money = main.money - 50000;
                                main.moneypocana = Integer.toString(main.money);
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.truba++;
                                main.toast.setText("Ты приобрел Самсуку S6. Ты крут. Все шкуры твои.");
                                main.toast.show();
                            } else {
                                main.toast.setText("У тебя нет денег на Самсуку S6.");
                                main.toast.show();
                            }
                            break;
                        case 5:
                            main.toast.setText("Круче чем у тебя просто не существует");
                            main.toast.show();
                            break;

                    }
                    break;
                // weapon follows the same pattern, but successful purchases at tiers 2 to 4 also
                // play a sound.
                case R.id.money_3:
                    switch (main.weapon) {
                        case 0:
                            // Tier 0 costs 300, so a balance of 299 or less only gets the failure
                            // toast.
                            if (main.money > 299) {
                                main.money = main.money - 300;
                                main.moneypocana = Integer.toString(main.money);
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.weapon++;
                                main.toast.setText("Ты приобрел кастет.");
                                main.toast.show();
                            } else {
                                main.toast.setText("У тебя нет даже 300 рублей на этот кастет");
                                main.toast.show();
                            }
                            break;
                        case 1:
                            if (main.money > 999) {
                                main.money = main.money - 1000;
                                main.moneypocana = Integer.toString(main.money);
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.weapon++;
                                main.toast.setText("Ты приобрел заточку");
                                main.toast.show();
                            } else {
                                main.toast.setText("У тебя нет денег на эту заточку");
                                main.toast.show();
                            }
                            break;
                        case 2:
                            if (main.money > 5999) {
                                main.money = main.money - 6000;
                                main.moneypocana = Integer.toString(main.money);
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.weapon++;
                                main.toast.setText("Ты купил себе ПМ. Теперь ты опасен");
                                main.toast.show();

                                // A new player is created for each such purchase and assigned to
                                // the field. An earlier player that is still playing is not
                                // stopped here; it releases itself through onCompletion when it
                                // finishes.
                                player = MediaPlayer.create(getActivity(), R.raw.perezar);
                                player.setLooping(false);
                                player.setVolume(0.6f, 0.6f);
                                // The completion callback stops and releases the player that
                                // finished, and clears the field if it still holds it.
                                player.setOnCompletionListener(spend_money.this);
                                player.start();
                            } else {
                                main.toast.setText("У тебя нет денег на этот ствол");
                                main.toast.show();
                            }
                            break;
                        case 3:
                            if (main.money > 29999) {
                                main.money = main.money - 30000;
                                main.moneypocana = Integer.toString(main.money);
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.weapon++;
                                main.toast.setText("Ты приобрел АК-74. Ты вообще в своем уме?");
                                main.toast.show();

                                // Same sound setup as tier 2, using the same raw resource.
                                player = MediaPlayer.create(getActivity(), R.raw.perezar);
                                player.setLooping(false);
                                player.setVolume(0.6f, 0.6f);
                                player.setOnCompletionListener(spend_money.this);
                                player.start();
                            } else {
                                main.toast.setText("Ну а что ты хотел? АК дорогой.");
                                main.toast.show();
                            }
                            break;
                        case 4:
                            if (main.money > 49999) {
                                main.money = main.money - 50000;
                                main.moneypocana = Integer.toString(main.money);
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.weapon++;
                                main.toast.setText("Ты приобрел Калаш GT+. Ты псих..");
                                main.toast.show();

                                player = MediaPlayer.create(getActivity(), R.raw.perezar);
                                player.setLooping(false);
                                player.setVolume(0.6f, 0.6f);
                                player.setOnCompletionListener(spend_money.this);
                                player.start();
                            } else {
                                main.toast.setText("Ну а что ты хотел? Калаш GT+ дорогой.");
                                main.toast.show();
                            }
                            break;
                        case 5:
                            main.toast.setText("Круче чем у тебя просто не существует");
                            main.toast.show();
                            break;
                    }
                    break;
                // tachka has six paid tiers, 0 to 5, and each successful purchase plays the signal
                // sound with the same player setup as the weapon tiers.
                case R.id.money_4:
                    switch (main.tachka) {
                        case 0:
                            // Tier 0 costs 7000, checked as money > 6999.
                            if (main.money > 6999) {
                                main.money = main.money - 7000;
                                main.moneypocana = Integer.toString(main.money);
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.tachka++;
                                main.toast.setText("Ты купил себе шальную 'Шестерочку'");
                                main.toast.show();

                                player = MediaPlayer.create(getActivity(), R.raw.signal);
                                player.setLooping(false);
                                player.setVolume(0.6f, 0.6f);
                                player.setOnCompletionListener(spend_money.this);
                                player.start();
                            } else {
                                main.toast.setText("Ты не можешь взять шестерку с рук.");
                                main.toast.show();
                            }
                            break;
                        case 1:
                            if (main.money > 9999) {
                                main.money = main.money - 10000;
                                main.moneypocana = Integer.toString(main.money);
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.tachka++;
                                main.toast.setText("Ты приобрел пиковую 'Волжанку'. Красава");
                                main.toast.show();

                                player = MediaPlayer.create(getActivity(), R.raw.signal);
                                player.setLooping(false);
                                player.setVolume(0.6f, 0.6f);
                                player.setOnCompletionListener(spend_money.this);
                                player.start();
                            } else {
                                main.toast.setText("Ты не можешь взять волжанку с рук.");
                                main.toast.show();
                            }
                            break;
                        case 2:
                            if (main.money > 49999) {
                                main.money = main.money - 50000;
                                main.moneypocana = Integer.toString(main.money);
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.tachka++;
                                main.toast.setText("Ты купил посаженный 'Чирик' с сабом, теперь весь район тебя будет слышать");
                                main.toast.show();

                                player = MediaPlayer.create(getActivity(), R.raw.signal);
                                player.setLooping(false);
                                player.setVolume(0.6f, 0.6f);
                                player.setOnCompletionListener(spend_money.this);
                                player.start();
                            } else {
                                main.toast.setText("У тебя нет денег на посаженный чирик, а ты ведь хочешь именно посаженный?");
                                main.toast.show();
                            }
                            break;
                        case 3:
                            if (main.money > 89999) {
                                main.money = main.money - 90000;
                                main.moneypocana = Integer.toString(main.money);
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.tachka++;
                                main.toast.setText("Ты купил себе бумер. Ты крут. Все либо щемятся при виде твоей тачки, либо идут на поклон");
                                main.toast.show();

                                player = MediaPlayer.create(getActivity(), R.raw.signal);
                                player.setLooping(false);
                                player.setVolume(0.6f, 0.6f);
                                player.setOnCompletionListener(spend_money.this);
                                player.start();
                            } else {
                                main.toast.setText("Пускай слюну, черный бумер стоит слишком много");
                                main.toast.show();
                            }
                            break;
                        case 4:
                            // Example: money 160000 at tachka 4 passes 160000 > 149999 and leaves
                            // 10000; tachka becomes 5, and init then shows the 220000 label.
                            if (main.money > 149999) {
                                main.money = main.money - 150000;
                                main.moneypocana = Integer.toString(main.money);
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.tachka++;
                                main.toast.setText("Ты купил себе новую бэху икспятую.");
                                main.toast.show();

                                player = MediaPlayer.create(getActivity(), R.raw.signal);
                                player.setLooping(false);
                                player.setVolume(0.6f, 0.6f);
                                player.setOnCompletionListener(spend_money.this);
                                player.start();
                            } else {
                                main.toast.setText("Эта бэха жесть как дорога");
                                main.toast.show();
                            }
                            break;
                        case 5:
                            if (main.money > 219999) {
                                main.money = main.money - 220000;
                                main.moneypocana = Integer.toString(main.money);
                                ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.tachka++;
                                main.toast.setText("Ты купил себе новый Мерс 'Лупач'.");
                                main.toast.show();

                                player = MediaPlayer.create(getActivity(), R.raw.signal);
                                player.setLooping(false);
                                player.setVolume(0.6f, 0.6f);
                                player.setOnCompletionListener(spend_money.this);
                                player.start();
                            } else {
                                main.toast.setText("На этот Мерс еще копить и копить");
                                main.toast.show();
                            }
                            break;
                        // The top value 6 matches the final label in init; no money changes and no
                        // sound plays.
                        case 6:
                            main.toast.setText("Круче чем у тебя просто не существует");
                            main.toast.show();
                            break;

                    }
                    break;

                // hata adds a second precondition: main.rai must reach a minimum for each tier
                // before money is checked at all, and a purchase also raises respect.
                case R.id.money_7:
                    switch (main.hata) {
                        case 0:
                            // Example: with hata 0 and rai 1, only the area toast is shown and
                            // money is untouched; with rai 2 and money 200000, the balance drops
                            // to 0 and respect rises by 2000.
                            if (main.rai < 2) {
                                main.toast.setText("Сначала возьми 'Шбутово' под свой контроль");
                                main.toast.show();
                            } else {
                                // The money check runs only after the rai check passes, so both
                                // must hold for the counter to advance.
                                if (main.money > 199999) {
                                    main.money = main.money - 200000;
                                    main.moneypocana = Integer.toString(main.money);
                                    ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                    main.hata++;
                                    main.toast.setText("Ты купил себе однушку в 'Шбутово'." +
                                            "Пацаны зауважали!");
                                    main.toast.show();
                                    // respect and its string copy respectpocana are updated
                                    // together and then written into the activity's rexpecttext
                                    // view, the same way the balance is shown.
                                    main.respect = main.respect + 2000;
                                    main.respectpocana = Integer.toString(main.respect);
                                    ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);
                                } else {
                                    main.toast.setText("Тебе даже ипотеку не дадут...");
                                    main.toast.show();
                                }
                            }
                            break;
                        // Tier 1 requires rai of at least 4, costs 300000 and adds 3000 respect.
                        case 1:
                            if (main.rai < 4) {
                                main.toast.setText("Сначала возьми 'Укуркино' под свой контроль");
                                main.toast.show();
                            } else {
                                if (main.money > 299999) {
                                    main.money = main.money - 300000;
                                    main.moneypocana = Integer.toString(main.money);
                                    ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                    main.hata++;
                                    main.toast.setText("Ты приобрел трешку в 'Укуркино'. Красава");
                                    main.toast.show();
                                    main.respect = main.respect + 3000;
                                    main.respectpocana = Integer.toString(main.respect);
                                    ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);
                                } else {
                                    main.toast.setText("Бабла надо немерено,пацан...");
                                    main.toast.show();
                                }
                            }
                            break;
                        // Tier 2 requires rai of at least 5, costs 400000 and adds 5000 respect;
                        // afterwards hata is 3.
                        case 2:
                            if (main.rai < 5) {
                                main.toast.setText("Сначала возьми 'Мурыновку' под свой контроль");
                                main.toast.show();
                            } else {
                                if (main.money > 399999) {
                                    main.money = main.money - 400000;
                                    main.moneypocana = Integer.toString(main.money);
                                    ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                    main.hata++;
                                    main.toast.setText("Ты приобрел пятикомнатку в 'Мурыновке'. Ништяк");
                                    main.toast.show();
                                    main.respect = main.respect + 5000;
                                    main.respectpocana = Integer.toString(main.respect);
                                    ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);
                                } else {
                                    main.toast.setText("Бабла надо немерено,пацан...");
                                    main.toast.show();
                                }
                            }
                            break;
                        // At hata 3 nothing is charged, and init shows the final label for this
                        // value.
                        case 3:
                            main.toast.setText("Годная хата, круче и не надо");
                            main.toast.show();
                            break;
                    }
                    break;
            }
            // init runs after every click that gets past the connection check, including failed
            // and top-tier ones, so the labels follow the counters after each purchase.
            init();
        }
    }

    /**
     * Plays run once (looping is off), so this fires after each purchase sound. Releasing the
     * player that finished frees it even when a newer purchase has replaced it in the field, and
     * leaves the newer one playing.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The identity check leaves the field pointing at a newer player if one replaced it, so
        // onPause and onDestroy still release that newer player.
        if (player == mediaPlayer) player = null;
        // stop then release ends this player's lifecycle; the field is cleared first when it
        // matches, so no released player stays reachable through it.
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    /**
     * Cancels the timer so no more overlay updates are posted, then stops and releases the current
     * sound player. Clearing the field keeps a later onPause or onDestroy from releasing the same
     * player twice.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        // overlayTimer stays null until onCreateView runs, hence the null check.
        if (overlayTimer != null) {
            overlayTimer.cancel();
        }

        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
    /**
     * Repeats the cleanup of onPause for the case where the fragment is destroyed.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // A second Timer.cancel has no effect, and the null check below skips a player already
        // released in onPause.
        if (overlayTimer != null) {
            overlayTimer.cancel();
        }

        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

}
