/*
 * Shows seven district buttons and, on each press, decides whether the player may move on that
 * district or gets a toast naming the first requirement they miss. onCreateView wires every button
 * to this fragment's onClick, clears the selected district and reads the gang's strength once from
 * DataBase into silos. onClick checks that value and the static state on main (rai, respect,
 * rynok, weapon, hata, alcopocana, healthpocana) against per-district thresholds. Only when all
 * pass does it open dialog_map_action and store the district number in the static knopka. A
 * separate button opens dialog_map, and onDestroy closes the database connection.
 */
package com.dalvovex.simulatorpoc;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;

/**
 * A support-library Fragment that is its own click listener, so one onClick switch serves all
 * eight buttons.
 */
public class map extends Fragment implements View.OnClickListener {

    /**
     * Opens dialog_map; the seven numbered buttons below stand for districts 1 to 7 in onClick.
     */
    Button btn_map_show;
    Button btn_map1;
    Button btn_map2;
    Button btn_map3;
    Button btn_map4;
    Button btn_map5;
    Button btn_map6;
    Button btn_map7;


    /**
     * Both dialogs are built new on every qualifying press. They are framework DialogFragments, so
     * they are shown through the activity's android.app FragmentManager rather than the support
     * one this fragment lives in.
     */
    DialogFragment dialog_map;
    DialogFragment dialog_map_action;
    /**
     * Opened in onCreateView and closed in onDestroy. It is also closed right after any strength
     * check fails, and the field keeps its reference after that close.
     */
    DataBase db;
    /**
     * A snapshot of db.power() taken in onCreateView and not re-read on clicks, so a change in the
     * database is seen only after the view is created again.
     */
    int silos; //сила банды
    /**
     * Static, so it outlives this instance and other classes can read it. 0 means nothing chosen;
     * 1 to 7 is written only after every check for that district passes and its dialog has been
     * shown.
     */
    public static int knopka; //номер выбранного района


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        final View view = inflater.inflate(R.layout.fragment_map, container, false);

        // Each button gets this fragment as its listener; onClick tells them apart by view id, not
        // by these fields.
        btn_map1 = (Button) view.findViewById(R.id.map_1);
        btn_map1.setOnClickListener(this);

        btn_map2 = (Button) view.findViewById(R.id.map_2);
        btn_map2.setOnClickListener(this);

        btn_map3 = (Button) view.findViewById(R.id.map_3);
        btn_map3.setOnClickListener(this);

        btn_map4 = (Button) view.findViewById(R.id.map_4);
        btn_map4.setOnClickListener(this);

        btn_map5 = (Button) view.findViewById(R.id.map_5);
        btn_map5.setOnClickListener(this);

        btn_map6 = (Button) view.findViewById(R.id.map_6);
        btn_map6.setOnClickListener(this);

        btn_map7 = (Button) view.findViewById(R.id.map_7);
        btn_map7.setOnClickListener(this);

        // The show button only opens the map dialog and never changes knopka.
        btn_map_show = (Button) view.findViewById(R.id.map_show);
        btn_map_show.setOnClickListener(this);

        // Because this runs on every view creation, a selection made before the view was rebuilt
        // is dropped.
        knopka=0; //по умолчанию район не выбран

        //считываем силу банды из базы данных

        // A view created again opens a new connection, so the previous one is closed first.
        if (db != null) db.close();
        // main.contextActivity is read from main, not from getActivity(). Any connection left from
        // an earlier view was closed just above, so only one connection is held at a time.
        db = new DataBase(main.contextActivity);
        db.open();
        // open() must run before power(). The value is then used by every strength gate in
        // onClick.
        silos = db.power();

        return view;

    }

    /**
     * Runs for every listened button. All game state is read from static fields on main, and
     * main.healthLevel is written here as a side effect of the health gate.
     */
    @Override
    public void onClick(View v) {


        // Each district case runs its gates in a fixed order and stops at the first that fails, so
        // the toast names only that requirement. Every leaf of each chain ends in break, so no
        // case falls through into the next district even though the cases have no trailing break.
        switch (v.getId()) {

            case R.id.map_show: //вызываем диалоговое окно
                // The tag only identifies the dialog in the FragmentManager; a new instance is
                // created on each press.
                dialog_map = new dialog_map();
                dialog_map.show(getActivity().getFragmentManager(), "Dialog_map");
                break;


            // rai works as a progress counter: district N is open only while rai equals N-1.
            // District 1 has no lower bound. With rai = 0 it passes this gate; with rai = 1 or
            // more it toasts that the district is already held.
            case R.id.map_1:
                if (main.rai >= 1) { //если ты уже заправляешь в этом районе

                    // main.toast is one shared toast object; its text is replaced before each
                    // show, so every gate's message goes through the same toast.
                    main.toast.setText("Ты уже заправляешь в этом районе!");
                    main.toast.show();
                    break;

                }
                else{

                    // District 1 needs respect 3500, silos 1000, rynok 5 and weapon 3, then
                    // alcopocana 10 and healthpocana 50. Every gate is a strict less-than test, so
                    // a value equal to its threshold passes; respect 3500 passes, 3499 fails.
                    if (main.respect < 3500) { //мало уважения

                        main.toast.setText("Стань 'Крышей', для начала");
                        main.toast.show();
                        break;

                    }
                    else
                        if (silos < 1000) { //банда слишком мелкая

                            main.toast.setText("Сила банды: "+silos+" из 1000 ед. Без пацанов никак..." );
                            main.toast.show();
                            // The strength gate is the only one that closes the database. The
                            // fragment uses the connection only to read silos, and that value is
                            // already in memory.
                            if (db != null) {
                                db.close();
                            }
                            // Stopping here means rynok, weapon, alcohol and health are not
                            // checked, and main.healthLevel keeps its old value.
                            break;

                        }
                        else
                            if (main.rynok < 5) { //мало рынков

                                main.toast.setText("Ты открыл рынков: " + Integer.toString(main.rynok) +" из 5. Рановато сюда соваться...");
                                main.toast.show();
                                break;

                            }
                            else
                                if (main.weapon < 3) { //пушка слабовата

                                    main.toast.setText("Купи ствол, рембо что ли?");
                                    main.toast.show();
                                    break;

                                }
                                else{
                                    // alcopocana is a string on main that is parsed on every press
                                    // reaching this gate. A null or non-numeric value makes
                                    // Integer.parseInt throw NumberFormatException, and nothing
                                    // here catches it.
                                    int alco= Integer.parseInt(main.alcopocana);
                                    // Example: alcopocana "7" parses to 7 and stops here; "10"
                                    // passes on to the health gate.
                                    if (alco < 10) {
                                        main.toast.setText("Может, накатишь для начал или смелый слишком?");
                                        main.toast.show();
                                        break;

                                    }
                                    else
                                    {
                                        // main.healthLevel is overwritten before the comparison. It
                                        // holds the freshly parsed health even when this check
                                        // fails and no dialog opens. The same
                                        // NumberFormatException rule as for alcopocana applies to
                                        // main.healthpocana.
                                        main.healthLevel = Integer.parseInt(main.healthpocana);
                                        if (main.healthLevel < 50) {

                                            main.toast.setText("Подлечись немного,парниша...");
                                            main.toast.show();
                                            break;

                                        }
                                        else {

                                            // show() only commits a fragment transaction that runs
                                            // after this handler returns, so knopka = 1 on the
                                            // next line is already set when the dialog's lifecycle
                                            // starts.
                                            dialog_map_action = new dialog_map_action();
                                            dialog_map_action.show(getActivity().getFragmentManager(), "Dialog_map_action");
                                            // Written only on success. A rejected press leaves
                                            // knopka at its previous value, so an earlier
                                            // selection survives a failed attempt.
                                            knopka = 1; //запоминаем выбранный район
                                            break;
                                        }

                                    }

                                }

                }



            // Same chain as district 1 plus a lower bound: rai must be at least 1. With rai = 0
            // this toasts that the previous district is not held yet.
            case R.id.map_2:
                if (main.rai < 1) { //предыдущий район еще не наш

                    main.toast.setText("Ты еще не рулишь в 'Стрелецком'.Рано сюда соваться...");
                    main.toast.show();
                    break;

                }
                else{
                    if (main.rai >= 2) { //если ты уже заправляешь в этом районе

                        main.toast.setText("Ты уже заправляешь в этом районе!");
                        main.toast.show();
                        break;

                    }
                    else{
                        // District 2 raises silos to 2500 and rynok to 10, while respect and
                        // weapon stay at 3500 and 3. Example: respect 4000 and silos 2000 stop at
                        // the strength gate, which toasts 2000 against 2500 and closes db.
                        if (main.respect < 3500) { //мало уважения

                            main.toast.setText("Стань 'Крышей', для начала");
                            main.toast.show();
                            break;

                        }
                        else
                            if (silos < 2500) { //банда слишком мелкая

                                // silos is concatenated straight into the text, so the toast shows
                                // the value read when the view was created.
                                main.toast.setText("Сила банды: "+silos+" из 2500 ед. Без пацанов никак..." );
                                main.toast.show();
                                if (db != null) {
                                    db.close();
                                }
                                break;

                            }
                            else
                                if (main.rynok < 10) { //мало рынков

                                    main.toast.setText("Ты открыл рынков: " + Integer.toString(main.rynok) +" из 10. Рановато сюда соваться...");
                                    main.toast.show();
                                    break;

                                }
                                else
                                    if (main.weapon < 3) { //пушка слабовата

                                        main.toast.setText("Купи ствол, рембо что ли?");
                                        main.toast.show();
                                        break;

                                    }
                                    else{
                                        int alco= Integer.parseInt(main.alcopocana);
                                        if (alco < 10) {
                                            main.toast.setText("Может, накатишь для начал или смелый слишком?");
                                            main.toast.show();
                                            break;

                                        }
                                        else
                                        {
                                            main.healthLevel = Integer.parseInt(main.healthpocana);
                                            if (main.healthLevel < 50) {


                                                main.toast.setText("Подлечись немного,парниша...");
                                                main.toast.show();
                                                break;

                                            }
                                            else {

                                                dialog_map_action = new dialog_map_action();
                                                dialog_map_action.show(getActivity().getFragmentManager(), "Dialogmapaction");
                                                knopka = 2; //запоминаем выбранный район
                                                break;
                                            }

                                        }

                                    }

                    }

                }


            // District 3 is open only when rai is exactly 2, because rai below 2 is rejected here
            // and rai 3 or more is rejected just below.
            case R.id.map_3:
                if (main.rai < 2) { //предыдущий район еще не наш

                    main.toast.setText("Ты еще не рулишь в 'Шбутово'.Рано сюда соваться...");
                    main.toast.show();
                    break;

                }
                else{
                    if (main.rai >= 3) { //если ты уже заправляешь в этом районе

                        main.toast.setText("Ты уже заправляешь в этом районе!");
                        main.toast.show();
                        break;

                    }
                    else{
                        // District 3 keeps respect 3500 and weapon 3, and raises silos to 5000 and
                        // rynok to 15.
                        if (main.respect < 3500) { //мало уважения

                            main.toast.setText("Стань 'Крышей', для начала");
                            main.toast.show();
                            break;

                        }
                        else
                            if (silos < 5000) { //банда слишком мелкая

                                main.toast.setText("Сила банды: "+silos+" из 5000 ед. Без пацанов никак..." );
                                main.toast.show();
                                if (db != null) {
                                    db.close();
                                }
                                break;

                            }
                            else
                                if (main.rynok < 15) { //мало рынков

                                    main.toast.setText("Ты открыл рынков: " + Integer.toString(main.rynok) +" из 15. Рановато сюда соваться...");
                                    main.toast.show();
                                    break;

                                }
                                else
                                    if (main.weapon < 3) { //пушка слабовата

                                        main.toast.setText("Купи ствол, рембо что ли?");
                                        main.toast.show();
                                        break;

                                    }
                                    else{
                                        int alco= Integer.parseInt(main.alcopocana);
                                        if (alco < 10) {
                                            main.toast.setText("Может, накатишь для начала или смелый слишком?");
                                            main.toast.show();
                                            break;

                                        }
                                        else
                                        {
                                            main.healthLevel = Integer.parseInt(main.healthpocana);
                                            if (main.healthLevel < 50) {

                                                main.toast.setText("Подлечись немного,парниша...");
                                                main.toast.show();
                                                break;

                                            }
                                            else {

                                                dialog_map_action = new dialog_map_action();
                                                dialog_map_action.show(getActivity().getFragmentManager(), "Dialogmapaction");
                                                knopka = 3; //запоминаем выбранный район
                                                break;
                                            }

                                        }

                                    }

                    }

                }


            // From district 4 the respect gate rises to 10000 and the weapon gate to 4, with silos
            // 7000 and rynok 20.
            case R.id.map_4:
                if (main.rai < 3) { //предыдущий район еще не наш

                    main.toast.setText("Ты еще не рулишь в 'Сволокно'.Рано сюда соваться...");
                    main.toast.show();
                    break;

                }
                else{
                    if (main.rai >= 4) { //если ты уже заправляешь в этом районе

                        main.toast.setText("Ты уже заправляешь в этом районе!");
                        main.toast.show();
                        break;

                    }
                    else{
                        if (main.respect < 10000) { //мало уважения

                            main.toast.setText("Стань 'Ферзём', для начала");
                            main.toast.show();
                            break;

                        }
                        else
                            if (silos < 7000) { //банда слишком мелкая

                                main.toast.setText("Сила банды: "+silos+" из 7000 ед. Без пацанов никак..." );
                                main.toast.show();
                                if (db != null) {
                                    db.close();
                                }
                                break;

                            }
                            else
                                if (main.rynok < 20) { //мало рынков

                                    main.toast.setText("Ты открыл рынков: " + Integer.toString(main.rynok) +" из 20. Рановато сюда соваться...");
                                    main.toast.show();
                                    break;

                                }
                                else
                                    if (main.weapon < 4) { //пушка слабовата

                                        // A main.weapon of 3, enough for districts 1 to 3, fails
                                        // this gate from district 4 on.
                                        main.toast.setText("Купи АК, рембо что ли?");
                                        main.toast.show();
                                        break;

                                    }
                                    else{
                                        int alco= Integer.parseInt(main.alcopocana);
                                        if (alco < 10) {
                                            main.toast.setText("Может, накатишь для начала или смелый слишком?");
                                            main.toast.show();
                                            break;

                                        }
                                        else
                                        {
                                            main.healthLevel = Integer.parseInt(main.healthpocana);
                                            if (main.healthLevel < 50) {


                                                main.toast.setText("Подлечись немного,парниша...");
                                                main.toast.show();
                                                break;

                                            }
                                            else {

                                                dialog_map_action = new dialog_map_action();
                                                dialog_map_action.show(getActivity().getFragmentManager(), "Dialogmapaction");
                                                knopka = 4; //запоминаем выбранный район
                                                break;
                                            }

                                        }

                                    }

                    }

                }


            // District 5 needs rai exactly 4, respect 15000, silos 10000, rynok 30 and weapon 4.
            case R.id.map_5:
                if (main.rai < 4) { //предыдущий район еще не наш

                    main.toast.setText("Ты еще не рулишь в 'Укуркино'.Рано сюда соваться...");
                    main.toast.show();
                    break;

                }
                else{
                    if (main.rai >= 5) { //если ты уже заправляешь в этом районе

                        main.toast.setText("Ты уже заправляешь в этом районе!");
                        main.toast.show();
                        break;

                    }
                    else{
                        // Respect between 10000 and 14999 opens district 4 but stops here.
                        if (main.respect < 15000) { //мало уважения

                            main.toast.setText("Стань 'Смотрящим', для начала");
                            main.toast.show();
                            break;

                        }
                        else
                            if (silos < 10000) { //банда слишком мелкая

                                main.toast.setText("Сила банды: "+silos+" из 10000 ед. Без пацанов никак..." );
                                main.toast.show();
                                if (db != null) {
                                    db.close();
                                }
                                break;

                            }
                            else
                                if (main.rynok < 30) { //мало рынков

                                    main.toast.setText("Ты открыл рынков: " + Integer.toString(main.rynok) +" из 30. Рановато сюда соваться...");
                                    main.toast.show();
                                    break;

                                }
                                else
                                    if (main.weapon < 4) { //пушка слабовата

                                        main.toast.setText("Купи АК, рембо что ли?");
                                        main.toast.show();
                                        break;

                                    }
                                    else{
                                        int alco= Integer.parseInt(main.alcopocana);
                                        if (alco < 10) {
                                            main.toast.setText("Может, накатишь для начала или смелый слишком?");
                                            main.toast.show();
                                            break;

                                        }
                                        else
                                        {
                                            main.healthLevel = Integer.parseInt(main.healthpocana);
                                            if (main.healthLevel < 50) {


                                                main.toast.setText("Подлечись немного,парниша...");
                                                main.toast.show();
                                                break;

                                            }
                                            else {

                                                dialog_map_action = new dialog_map_action();
                                                dialog_map_action.show(getActivity().getFragmentManager(), "Dialogmapaction");
                                                knopka = 5; //запоминаем выбранный район
                                                break;
                                            }

                                        }

                                    }

                    }

                }


            case R.id.map_6:
                if (main.rai < 5) { //предыдущий район еще не наш

                    main.toast.setText("Ты еще не рулишь в 'Мурыновке'.Рано сюда соваться...");
                    main.toast.show();
                    break;

                }
                else{
                    if (main.rai >= 6) { //если ты уже заправляешь в этом районе

                        main.toast.setText("Ты уже заправляешь в этом районе!");
                        main.toast.show();
                        break;

                    }
                    else{
                        // District 6 keeps respect 15000 and weapon 4, and needs rynok 40 and
                        // silos of at least 13999. The toast prints 14000 as the target, and a
                        // silos of 13999 passes.
                        if (main.respect < 15000) { //мало уважения

                            main.toast.setText("Стань 'Смотрящим', для начала");
                            main.toast.show();
                            break;

                        }
                        else
                            if (silos < 13999) { //банда слишком мелкая

                                main.toast.setText("Сила банды: "+silos+" из 14000 ед. Без пацанов никак..." );
                                main.toast.show();
                                if (db != null) {
                                    db.close();
                                }
                                break;

                            }
                            else
                                if (main.rynok < 40) { //мало рынков

                                    main.toast.setText("Ты открыл рынков: " + Integer.toString(main.rynok) +" из 40. Рановато сюда соваться...");
                                    main.toast.show();
                                    break;

                                }
                                else
                                    if (main.weapon < 4) { //пушка слабовата

                                        main.toast.setText("Купи АК, рембо что ли?");
                                        main.toast.show();
                                        break;

                                    }
                                    else{
                                        int alco= Integer.parseInt(main.alcopocana);
                                        if (alco < 10) {
                                            main.toast.setText("Может, накатишь для начала или смелый слишком?");
                                            main.toast.show();
                                            break;

                                        }
                                        else
                                        {
                                            main.healthLevel = Integer.parseInt(main.healthpocana);
                                            if (main.healthLevel < 50) {


                                                main.toast.setText("Подлечись немного,парниша...");
                                                main.toast.show();
                                                break;

                                            }
                                            else {

                                                dialog_map_action = new dialog_map_action();
                                                dialog_map_action.show(getActivity().getFragmentManager(), "Dialogmapaction");
                                                knopka = 6; //запоминаем выбранный район
                                                break;
                                            }

                                        }

                                    }

                    }

                }

            // District 7 is the only case with a gate on main.hata, at least 3, placed between the
            // markets and weapon gates. It also needs weapon 5 and rynok 50.
            case R.id.map_7:
                if (main.rai < 6) { //предыдущий район еще не наш

                    main.toast.setText("Ты еще не рулишь в 'Воровском'.Рано сюда соваться...");
                    main.toast.show();
                    break;

                }
                else {
                    if (main.rai >= 7) { //если ты уже заправляешь в этом районе

                        main.toast.setText("Ты уже заправляешь в этом районе!");
                        main.toast.show();
                        break;

                    }
                    else {
                        // The test is respect < 24999, so exactly 24999 passes although the toast
                        // text asks for 25k.
                        if (main.respect < 24999) { //мало уважения

                            main.toast.setText("Стань 'Пиковым мыслителем', 25к репутации");
                            main.toast.show();
                            break;

                        }
                        else
                        if (silos < 13999) { //банда слишком мелкая

                            main.toast.setText("Сила банды: "+silos+" из 14000 ед. Без пацанов никак..." );
                            main.toast.show();
                            if (db != null) {
                                db.close();
                            }
                            break;

                        }
                        else
                        if (main.rynok < 50) { //мало рынков

                            main.toast.setText("Ты открыл рынков: " + Integer.toString(main.rynok) +" из 50. Рановато сюда соваться...");
                            main.toast.show();
                            break;

                        }
                        else
                            if (main.hata < 3) { //мало хат других районов

                                // Reached only with rai 6, respect 24999 or more, silos 13999 or
                                // more and rynok 50 or more; the weapon and alcohol gates are
                                // still ahead.
                                main.toast.setText("Купи все доступные квартиры других районов!!");
                                main.toast.show();
                                break;

                            }
                           else
                            if (main.weapon < 5) { //пушка слабовата

                                main.toast.setText("Купи Калаш GT+, опасно!");
                                main.toast.show();
                                break;

                            }
                            else{
                                int alco= Integer.parseInt(main.alcopocana);
                                if (alco < 10) {
                                    main.toast.setText("Может, накатишь для начала или смелый слишком?");
                                    main.toast.show();
                                    break;

                                }
                                else
                                {
                                    main.healthLevel = Integer.parseInt(main.healthpocana);
                                    if (main.healthLevel < 50) {


                                        main.toast.setText("Подлечись немного,парниша...");
                                        main.toast.show();
                                        break;

                                    }
                                    else {

                                        dialog_map_action = new dialog_map_action();
                                        dialog_map_action.show(getActivity().getFragmentManager(), "Dialogmapaction");
                                        // The highest selection. With rai 7 or more, every
                                        // district button ends at its already-held toast, so no
                                        // further selection can be made.
                                        knopka = 7; //запоминаем выбранный район
                                        break;
                                    }

                                }

                            }

                    }

                }

        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy() runs first, then the connection opened in the latest onCreateView is
        // closed. The null check covers a fragment destroyed before its view was ever created.
        super.onDestroy();
        //закрываем базу данных
        if (db != null) {
           db.close();
        }
    }

}
