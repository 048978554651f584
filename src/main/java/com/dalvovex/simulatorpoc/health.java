/*
 * Runs the six health options of the game's health screen. Each tap checks that option's limit or
 * price against main's static counters, changes health (never above 100) and for some options
 * money, food, alcohol and respect, then refreshes the host activity's bars and money text and
 * shows a toast. The options only run while main.deathtrigger is 1. Otherwise a tap starts the
 * death flow instead: it records the death in DataBase once, finishes the activity and opens
 * podoh2. The database handle opened there is closed in onDestroy.
 */
package com.dalvovex.simulatorpoc;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;

/**
 * Fragment with six health options. All game state lives in static fields of main. Health is kept
 * both as the int main.healthLevel and the string main.healthpocana; each option parses the string,
 * changes the int, then writes the string back so other screens read the new value.
 */
public class health extends Fragment implements View.OnClickListener {


    /**
     * Found in the fragment's own layout, while the bars and money text updated in onClick are
     * looked up on the host activity.
     */
    Button btn_health1,btn_health2,btn_health3,btn_health4,btn_health5,btn_health6;
    /**
     * Static use counter for option 1, so it outlives fragment recreation. The option runs while
     * it is below 6, which gives six uses from 0. Each paid option subtracts 1, handing one use
     * back, and nothing here puts a floor under it.
     */
    public static int podorogcount = 0;
    /**
     * Scratch value for the food bar in options 5 and 6.
     */
    int foreat;
     /**
      * Holds the mother dialog shown last; each accepted tap of option 2 replaces it with a new
      * instance.
      */
     DialogFragment dialogmamka;
    /**
     * Only set in the death flow and null otherwise, which is why onDestroy checks it before
     * closing.
     */
    DataBase db;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_health, container, false);


        btn_health1 = (Button) view.findViewById(R.id.health_1);
        btn_health1.setOnClickListener(this);

        btn_health2 = (Button) view.findViewById(R.id.health_2);
        btn_health2.setOnClickListener(this);


        btn_health3 = (Button) view.findViewById(R.id.health_3);
        btn_health3.setOnClickListener(this);

        btn_health4 = (Button) view.findViewById(R.id.health_4);
        btn_health4.setOnClickListener(this);

        btn_health5 = (Button) view.findViewById(R.id.health_5);
        btn_health5.setOnClickListener(this);

        btn_health6 = (Button) view.findViewById(R.id.health_6);
        btn_health6.setOnClickListener(this);


        return view;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onClick(View v){
        // Any value other than 1 sends every tap to the death branch below, whichever button it
        // was.
        if(main.deathtrigger == 1) {
            switch (v.getId()) {

                case R.id.health_1:
                    // Example: with the count at 5 the tap is allowed and the count becomes 6, so
                    // the next tap shows the error toast.
                    if (podorogcount < 6) {

                        // Health is re-read from the string first, so a value another screen wrote
                        // into healthpocana is used before adding.
                        main.healthLevel = Integer.parseInt(main.healthpocana);
                        main.healthLevel = main.healthLevel + 2;
                        // Example: 99 + 2 = 101 is clamped to 100.
                        if (main.healthLevel > 100) {
                            main.healthLevel = 100;
                        }
                        ProgressBar healthBar = (ProgressBar) getActivity().findViewById(R.id.healthBar);
                        healthBar.setProgress(main.healthLevel);
                        main.healthpocana = Integer.toString(main.healthLevel);

                        podorogcount = podorogcount + 1;

                        main.toast.setText(R.string.podorog_LUCK);
                        main.toast.show();

                    } else {

                        main.toast.setText(R.string.podorog_ERROR);
                        main.toast.show();
                    }

                    break;

                case R.id.health_2:

                    // Five dialogs are allowed while main.tomother counts up from 0; after that
                    // only the toast is shown.
                    if (main.tomother < 5) {
                        main.tomother = main.tomother + 1;
                        dialogmamka = new dialogmamka();
                        dialogmamka.show(getActivity().getFragmentManager(), "Dialogmamka");
                    } else {
                        main.toast.setText("Матери нет дома");
                        main.toast.show();
                    }


                    break;

                case R.id.health_3:

                    //Определяю хетлф
                    main.healthLevel = Integer.parseInt(main.healthpocana);

                    // Below 10 health the treatment is free. Example: 8 becomes 33 and money is
                    // untouched.
                    if (main.healthLevel < 10) {
                        main.healthLevel = main.healthLevel + 25;


                        if (main.healthLevel > 100) {
                            main.healthLevel = 100;
                        }
                        ProgressBar healthBar = (ProgressBar) getActivity().findViewById(R.id.healthBar);
                        healthBar.setProgress(main.healthLevel);
                        main.healthpocana = Integer.toString(main.healthLevel);

                        podorogcount = podorogcount - 1;

                        main.toast.setText(R.string.med_help_lowhealth);
                        main.toast.show();

                    } else {


                        // The later money < 120 test is the exact complement of this one, so one
                        // of the two branches always runs. Example: health 90 with 150 money gives
                        // 115, clamped to 100, and money 30.
                        if (main.money > 119) {
                            main.healthLevel = main.healthLevel + 25;
                            main.money = main.money - 120;
                            main.moneypocana = Integer.toString(main.money);
                            TextView moneyText = (TextView)getActivity().findViewById(R.id.textMoney);
                            moneyText.setText(getString(R.string.money) +main.moneypocana);


                            // Money is already taken before the clamp, so the full price is paid
                            // even when part of the +25 is cut off.
                            if (main.healthLevel > 100) {
                                main.healthLevel = 100;
                            }
                            ProgressBar healthBar = (ProgressBar) getActivity().findViewById(R.id.healthBar);
                            healthBar.setProgress(main.healthLevel);
                            main.healthpocana = Integer.toString(main.healthLevel);

                            podorogcount = podorogcount - 1;

                            main.toast.setText(R.string.med_help);
                            main.toast.show();

                        } else if (main.money < 120) {


                            main.toast.setText(R.string.med_help_ERROR);
                            main.toast.show();
                            // This break leaves the switch just as the one after the if-else
                            // would.
                            break;
                        }
                    }

                    break;

                case R.id.health_4:

                    // Respect is read from the int here, not re-parsed from respectpocana, and
                    // must exceed 100 before money is even checked.
                    if (main.respect > 100) {
                        main.healthLevel = Integer.parseInt(main.healthpocana);
                        if (main.money > 199) {
                            main.healthLevel = main.healthLevel + 35;
                            main.money = main.money - 200;
                            main.moneypocana = Integer.toString(main.money);
                            TextView moneyText = (TextView)getActivity().findViewById(R.id.textMoney);
                            moneyText.setText(getString(R.string.money) + main.moneypocana);


                            if (main.healthLevel > 100) {
                                main.healthLevel = 100;
                            }
                            ProgressBar healthBar = (ProgressBar) getActivity().findViewById(R.id.healthBar);
                            healthBar.setProgress(main.healthLevel);
                            main.healthpocana = Integer.toString(main.healthLevel);

                            podorogcount = podorogcount - 1;

                            // Each use costs 3 respect, written to both the int and the string.
                            // Example: 150 becomes 147.
                            main.respect = main.respect - 3;
                            main.respectpocana = Integer.toString(main.respect);

                            main.toast.setText(R.string.svyaz_help);
                            main.toast.show();

                        } else if (main.money < 200) {
                            main.toast.setText(R.string.svyaz_help_ERROR);
                            main.toast.show();
                            break;
                        }
                    } else {

                        main.toast.setText(R.string.svyaz_help_ERROR_respect);
                        main.toast.show();
                    }


                    break;

                case R.id.health_5:

                    // Parsed before the money check, but nothing is written back when the purchase
                    // fails.
                    main.healthLevel = Integer.parseInt(main.healthpocana);
                    if (main.money > 999) {
                        main.healthLevel = main.healthLevel + 60;
                        main.money = main.money - 1000;
                        main.moneypocana = Integer.toString(main.money);
                        TextView moneyText = (TextView)getActivity().findViewById(R.id.textMoney);
                        moneyText.setText(getString(R.string.money) + main.moneypocana);

                        if (main.healthLevel > 100) {
                            main.healthLevel = 100;
                        }
                        ProgressBar healthBar = (ProgressBar) getActivity().findViewById(R.id.healthBar);
                        healthBar.setProgress(main.healthLevel);
                        main.healthpocana = Integer.toString(main.healthLevel);

                        // Food ends at 80 whatever it was before.
                        foreat = Integer.parseInt(main.eatpocana);
                        foreat = 80;
                        ProgressBar eatBar = (ProgressBar) getActivity().findViewById(R.id.eatBar);
                        eatBar.setProgress(foreat);
                        main.eatpocana = Integer.toString(foreat);

                        // Alcohol drops by 15 with a floor of 0. Example: 40 becomes 25, and 10
                        // becomes 0.
                        int buhl = Integer.parseInt(main.alcopocana);
                        buhl = buhl - 15;
                        if (buhl < 0) {
                            buhl = 0;
                        }
                        ProgressBar alcoBar = (ProgressBar) getActivity().findViewById(R.id.alcoBar);
                        alcoBar.setProgress(buhl);
                        main.alcopocana = Integer.toString(buhl);

                        podorogcount = podorogcount - 1;

                        //Если ел с отравой - убираем отраву за приезд в больичку
                        food.otrav = 0;

                        main.toast.setText(R.string.bolnic_help);
                        main.toast.show();

                    } else if (main.money < 1000) {

                        main.toast.setText(R.string.ERROREAT);
                        main.toast.show();
                        break;
                    }

                    break;

                case R.id.health_6:

                    main.healthLevel = Integer.parseInt(main.healthpocana);
                    if (main.money > 2999) {
                        // Health is set to 95, not added to, so a player at 98 ends at 95.
                        main.healthLevel = 95;
                        main.money = main.money - 3000;
                        main.moneypocana = Integer.toString(main.money);
                        TextView moneyText = (TextView)getActivity().findViewById(R.id.textMoney);
                        moneyText.setText(getString(R.string.money) + main.moneypocana);


                        ProgressBar healthBar = (ProgressBar) getActivity().findViewById(R.id.healthBar);
                        healthBar.setProgress(main.healthLevel);
                        main.healthpocana = Integer.toString(main.healthLevel);

                        foreat = Integer.parseInt(main.eatpocana);
                        foreat = 80;
                        ProgressBar eatBar = (ProgressBar) getActivity().findViewById(R.id.eatBar);
                        eatBar.setProgress(foreat);
                        main.eatpocana = Integer.toString(foreat);

                        // Alcohol is set straight to 40, whatever it was.
                        int buhl = 40;
                        ProgressBar alcoBar = (ProgressBar) getActivity().findViewById(R.id.alcoBar);
                        alcoBar.setProgress(buhl);
                        main.alcopocana = Integer.toString(buhl);

                        podorogcount = podorogcount - 1;

                        //Если ел с отравой - убираем отраву за приезд в больичку
                        food.otrav = 0;

                        main.toast.setText(R.string.kurort_help);
                        main.toast.show();

                    } else if (main.money < 3000) {

                        main.toast.setText(R.string.ERROREAT);
                        main.toast.show();
                        break;
                    }

                    break;

            }
        }
            else{

                    // Death branch: the toast is shown on every tap.
                    main.toast.setText(R.string.Death_message);
                    main.toast.show();

                    // smert is set to 1 below, so this block runs once and later taps only show
                    // the toast.
                    if(main.smert <=0){

                        // When main.saved is true, the database write is skipped.
                        if(!main.saved){

                            //Имя для лидера борда
                            main.namepocana =  getString(R.string.name_default);

                            // Kept in the field so onDestroy can close the connection.
                            db = new DataBase(getActivity());
                            // открываем подключение
                            db.open();

                            db.death();
                        }

                        main.smert =1;
                        // finish only schedules the close, so getActivity is still usable for the
                        // Intent and transition that follow.
                        getActivity().finish();
                        //переход на похоронку
                        Intent intent = new Intent(getActivity(), podoh2.class);
                        startActivity(intent);

                        //анимация перехода
                        getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);
                    }

            }
    }

    @Override
    public void onDestroy() {
        // Closes the connection only if the death flow opened one.
        super.onDestroy();
        //ПРоверка на открытие базы при ошибке
        if(db!=null){
            db.close();
        }


    }
}
