/*
 * Runs the game's action screen. Each button checks the player's stats, spends eat points, then
 * shows a toast or a result dialog. The stats are static fields on main and exist twice, as
 * decimal strings such as eatpocana and as ints such as respect, so a handler parses the string,
 * changes the int, writes the string back and refreshes the host activity's bars and text views.
 * Eight action buttons and the work button go through onClick, which first checks deathtrigger and
 * then an alcohol level above 35. Five more buttons have their own listeners with neither check.
 * Paths that take eat or health to zero or below share one death sequence, which, while main.smert
 * is not yet positive, ends the activity and opens podoh2.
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
import com.dalvovex.simulatorpoc.leaderboard.dialog_kurier;
import com.dalvovex.simulatorpoc.leaderboard.dialog_ment;
import com.dalvovex.simulatorpoc.leaderboard.dialog_semki;
import com.dalvovex.simulatorpoc.leaderboard.dialog_shkura;

import java.util.Random;

/**
 * Acts as the shared click listener for action_1 to action_8 and the work button; the other five
 * buttons use anonymous listeners created in onCreateView.
 */
public class action extends Fragment implements View.OnClickListener {
    /**
     * Assigned only on a death path that finds main.saved false, with a new DataBase opened each
     * time; onDestroy closes whichever one was assigned last, if any.
     */
    DataBase db;
    /**
     * Scratch copy of the eat level: each handler parses it from main.eatpocana, changes it, then
     * writes it back as a string.
     */
    int foreat;
    /**
     * Each field holds the last dialog shown by its handler; every successful click builds a fresh
     * instance instead of reusing the old one.
     */
    DialogFragment dialogK,dialogSemki,dialogShkura,dialogaction,dialogMent, dialogactionH,banda_dial;
    /**
     * Bound once in onCreateView from the fragment's own layout; the stat views that handlers
     * change are looked up in the host activity instead.
     */
    Button btn_action1, btn_action2, btn_action3, btn_action4, btn_action5, btn_action6, btn_action7, btn_action8, btn_action9, btn_banda,btn_action13,btn_action14,btn_action15, work;
    int rand;


    /**
     * Inflates the layout, binds the buttons and attaches listeners; nothing here reads game
     * state, so stats are checked only at click time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // action_1..8 and work are routed to onClick; the other buttons get their own listeners.
        View v = inflater.inflate(R.layout.fragment_action, container, false);

        btn_action1 = (Button) v.findViewById(R.id.action_1);
        btn_action2 = (Button) v.findViewById(R.id.action_2);
        btn_action3 = (Button) v.findViewById(R.id.action_3);
        btn_action4 = (Button) v.findViewById(R.id.action_4);
        btn_action5 = (Button) v.findViewById(R.id.action_5);
        btn_action6 = (Button) v.findViewById(R.id.action_6);
        btn_action7 = (Button) v.findViewById(R.id.action_7);
        btn_action8 = (Button) v.findViewById(R.id.action_8);
        btn_action9 = (Button) v.findViewById(R.id.action_9);
        btn_banda = (Button) v.findViewById(R.id.btnbanda);
        btn_action13 = (Button) v.findViewById(R.id.action_13);
        btn_action14 = (Button) v.findViewById(R.id.action_14);
        btn_action15 = (Button) v.findViewById(R.id.action_15);
        work = (Button) v.findViewById(R.id.btnwork);

        btn_action1.setOnClickListener(this);
        btn_action2.setOnClickListener(this);
        btn_action3.setOnClickListener(this);
        btn_action4.setOnClickListener(this);
        btn_action5.setOnClickListener(this);
        btn_action6.setOnClickListener(this);
        btn_action7.setOnClickListener(this);
        btn_action8.setOnClickListener(this);
        // Needs respect above 70. A won roll costs 10 eat and shows dialog_shkura; a lost roll
        // costs 5 eat if eat is above 20 and only shows a toast.
        btn_action13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refreshes the int from the stored decimal string before comparing;
                // Integer.parseInt throws NumberFormatException if respectpocana holds anything
                // else.
                main.respect=Integer.parseInt(main.respectpocana);
                if (main.respect > 70) {
                    // nextInt(100) yields 0 to 99, so 46 to 99 pass: 54 chances in 100.
                    if (new Random().nextInt(100) > 45) {
                        foreat = Integer.parseInt(main.eatpocana);
                        // Eat must exceed 40 so the 10-point cost leaves at least 31, e.g. 41
                        // becomes 31; at 40 or less the click costs nothing and shows the eat
                        // error.
                        if (foreat > 40) {
                            foreat -= 10;
                            ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                            main.eatpocana = Integer.toString(foreat);
                            dialogShkura = new dialog_shkura();
                            dialogShkura.show(getActivity().getFragmentManager(), "DialogShkura");
                        } else {
                            main.toast.setText(R.string.action_error_eat);
                            main.toast.show();
                        }
                    } else {
                        // Lost roll: eat is charged 5 only while it is above 20, so it never drops
                        // below 16 here (21 becomes 16); the toast shows either way.
                        foreat = Integer.parseInt(main.eatpocana);
                        if (foreat > 20) {
                            foreat -= 5;
                            ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                            main.eatpocana = Integer.toString(foreat);
                        }
                        main.toast.setText("Все 'шкуры' уже дома сидят...");
                        main.toast.show();

                    }
                } else {
                    main.toast.setText("Ты сам еще лох! Набей хотя бы 70 репы...");
                    main.toast.show();
                }
            }
        });
        // Same shape as the action_13 listener, with respect above 999, eat above 60 and
        // dialog_ment as the reward.
        btn_action14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                main.respect=Integer.parseInt(main.respectpocana);
                // Respect must exceed 999, so 1000 is the first value that passes.
                if (main.respect > 999) {
                    // 51 to 99 pass, 49 chances in 100.
                    if (new Random().nextInt(100) > 50) {
                        foreat = Integer.parseInt(main.eatpocana);
                        // With eat above 60, the 10-point cost leaves at least 51.
                        if (foreat > 60) {
                            foreat -= 10;
                            ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                            main.eatpocana = Integer.toString(foreat);
                            dialogMent = new dialog_ment();
                            dialogMent.show(getActivity().getFragmentManager(), "DialogMent");
                        } else {
                            main.toast.setText(R.string.action_error_eat);
                            main.toast.show();
                        }
                    } else {
                        foreat = Integer.parseInt(main.eatpocana);
                        if (foreat > 20) {
                            foreat -= 5;
                            ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                            main.eatpocana = Integer.toString(foreat);
                        }
                        main.toast.setText("Кататься было не на чем");
                        main.toast.show();
                    }
                } else {
                    main.toast.setText("Маловато репутации, браток! Подрасти маленько, хотя бы до 1К");
                    main.toast.show();
                }
            }
        });
        // Same shape again: respect above 50, eat above 40, and dialog_semki on a win.
        btn_action15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                main.respect=Integer.parseInt(main.respectpocana);
                if (main.respect > 50) {
                    // 41 to 99 pass, 59 chances in 100.
                    if (new Random().nextInt(100) > 40) {
                        foreat = Integer.parseInt(main.eatpocana);
                        if (foreat > 40) {
                            foreat -= 10;
                            ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                            main.eatpocana = Integer.toString(foreat);
                            dialogSemki = new dialog_semki();
                            dialogSemki.show(getActivity().getFragmentManager(), "DialogSemki");
                        } else {
                            main.toast.setText(R.string.action_error_eat);
                            main.toast.show();
                        }
                    } else {
                        foreat = Integer.parseInt(main.eatpocana);
                        if (foreat > 20) {
                            foreat -= 5;
                            ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                            main.eatpocana = Integer.toString(foreat);
                        }
                        main.toast.setText("Магазин был закрыт...");
                        main.toast.show();
                    }
                } else {
                    main.toast.setText("Ты сам еще лох! Набей хотя бы полтинник репы...");
                    main.toast.show();
                }
            }
        });

        // Needs respect above 899 and has the largest costs of the anonymous listeners: 20 eat on
        // a win and 10 on a lost roll.
        btn_action9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                main.respect=Integer.parseInt(main.respectpocana);
                if (main.respect >899) {
                    // 46 to 99 pass, 54 chances in 100, the same odds as action_13.
                    if (new Random().nextInt(100)>45) {
                        foreat = Integer.parseInt(main.eatpocana);
                        // Eat above 60 keeps the 20-point cost above zero, e.g. 61 becomes 41.
                        if (foreat > 60) {
                            foreat -= 20;
                            ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                            main.eatpocana = Integer.toString(foreat);
                            dialogK = new dialog_kurier();
                            dialogK.show(getActivity().getFragmentManager(), "DialogK");
                        } else  {
                            main.toast.setText(R.string.action_error_eat);
                            main.toast.show();
                        }
                    }
                    else{
                        foreat = Integer.parseInt(main.eatpocana);
                        // Above 20, the 10-point cost leaves at least 11, e.g. 21 becomes 11; at
                        // 20 or below nothing is charged and only the toast shows.
                        if(foreat>20) {
                            foreat -= 10;
                            ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                            main.eatpocana = Integer.toString(foreat);
                        }
                        main.toast.setText("Сейчас нет работы");
                        main.toast.show();}
                }
                else {
                    main.toast.setText("У тебя не достаточно хорошая репутация, чтоб тебе доверили быть курьером");
                    main.toast.show();
                }
            }
        });


        work.setOnClickListener(this);


        // Opens banda_dialog when respect is 500 or more; unlike the other listeners it costs no
        // eat and rolls no chance.
        btn_banda.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Compares the int main.respect as it stands, without parsing respectpocana first,
                // so it sees the last value any handler assigned.
                if(main.respect<500){
                    main.toast.setText("Твоя репутация меньше 500. Подрасти маленько, паря.");
                    main.toast.show();
                }
                else {banda_dial = new banda_dialog();
                    banda_dial.show(getActivity().getFragmentManager(),"Dialog_banda_action");}
            }
        });

        // The handlers change eatBar, healthBar, namefield, rexpecttext and textMoney through
        // getActivity(), so those views belong to the host activity, not to the view returned
        // here.
        return v;
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View v) {
        // A deathtrigger of 1 marks a living player; any other value skips every action and goes
        // to the death message in the final else.
        if(main.deathtrigger==1) {
            // with enough alcohol every action is available, otherwise only work
            if(Integer.parseInt(main.alcopocana)>35){

                // Reached only when alcopocana parses above 35, e.g. 36; at 35 or below, only the
                // work button does anything.
                switch (v.getId()) {
                    // Actions 1 and 2 have no respect check: each costs 5 eat, and the dialog is
                    // shown even when that cost ends in death.
                    case R.id.action_1:
                        // The action number is stored before dialogaction is created, so it holds
                        // this button's number when the dialog appears.
                        main.actionnumber = 1;
                        foreat = Integer.parseInt(main.eatpocana);
                        foreat -= 5;
                        // Eat of 5 or less ends at zero or below, e.g. 4 - 5 = -1, which starts
                        // the death sequence.
                        if (foreat <= 0) {
                            main.healthLevel = 0;
                            ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                            main.toast.setText(R.string.DEATH_eat);
                            main.toast.show();
                            ((TextView) getActivity().findViewById(R.id.namefield)).setText(getString(R.string.name_default));
                            // Clearing deathtrigger sends every later click on the eight actions
                            // and work into the dead branch of onClick.
                            main.deathtrigger = 0;
                            // The smert guard limits the teardown below to one run: it sets smert
                            // to 1, so a second death path skips the database work, finish and the
                            // new activity.
                            if (main.smert <= 0) {
                                // When saved is true, the name and database are left alone;
                                // otherwise the name resets to the default and db.death() runs on
                                // a newly opened DataBase.
                                if (!main.saved)
                                {
                                    main.namepocana=getString(R.string.name_default);
                                    // A new DataBase is opened on each such death and kept in db
                                    // for onDestroy to close.
                                    db= new DataBase(getActivity());
                                    db.open();
                                    db.death();
                                }
                                main.smert = 1;
                                // finish() only asks the activity to close and then returns; the
                                // remaining lines of this case still run afterwards.
                                getActivity().finish();
                                Intent intent = new Intent(getActivity(), podoh2.class);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);
                            }
                        }
                        ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                        // This line also runs on the death path, so the stored eat can be
                        // negative, e.g. "-1", and the dialog is still created.
                        main.eatpocana = Integer.toString(foreat);
                        dialogaction = new dialogaction();
                        dialogaction.show(getActivity().getFragmentManager(), "Dialogaction");
                        break;
                    // Identical to action_1 apart from storing 2 as the action number.
                    case R.id.action_2:
                        main.actionnumber = 2;
                        foreat = Integer.parseInt(main.eatpocana);
                        foreat -= 5;
                        if (foreat <= 0) {
                            main.healthLevel = 0;
                            ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                            main.toast.setText(R.string.DEATH_eat);
                            main.toast.show();
                            ((TextView) getActivity().findViewById(R.id.namefield)).setText(getString(R.string.name_default));
                            main.deathtrigger = 0;
                            if (main.smert <= 0) {
                                if (!main.saved)
                                {
                                    main.namepocana=getString(R.string.name_default);
                                    db= new DataBase(getActivity());
                                    db.open();
                                    db.death();
                                }
                                main.smert = 1;
                                getActivity().finish();
                                Intent intent = new Intent(getActivity(), podoh2.class);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);

                            }
                        }
                        ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                        main.eatpocana = Integer.toString(foreat);
                        dialogaction = new dialogaction();
                        dialogaction.show(getActivity().getFragmentManager(), "Dialogaction");
                        break;
                    // Respect must exceed 30. The action number is set only after that check
                    // passes, and a refusal shows action3_bad without touching eat.
                    case R.id.action_3:
                        main.respect=Integer.parseInt(main.respectpocana);
                        if (main.respect > 30) {
                            main.actionnumber = 3;
                            foreat = Integer.parseInt(main.eatpocana);
                            foreat -= 5;
                            if (foreat <= 0) {
                                main.healthLevel = 0;
                                ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                                main.toast.setText(R.string.DEATH_eat);
                                main.toast.show();
                                ((TextView) getActivity().findViewById(R.id.namefield)).setText(getString(R.string.name_default));
                                main.deathtrigger = 0;
                                if (main.smert <= 0) {
                                    if (!main.saved)
                                    {
                                        main.namepocana=getString(R.string.name_default);
                                        db= new DataBase(getActivity());
                                        db.open();
                                        db.death();
                                    }
                                    main.smert = 1;
                                    getActivity().finish();
                                    Intent intent = new Intent(getActivity(), podoh2.class);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);
                                }
                            }
                            ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                            main.eatpocana = Integer.toString(foreat);
                            dialogaction = new dialogaction();
                            dialogaction.show(getActivity().getFragmentManager(), "Dialogaction");
                        } else {
                            main.toast.setText(R.string.action3_bad);
                            main.toast.show();
                        }
                        break;
                    // Here the action number is stored before the respect check, so a refusal
                    // below 301 still leaves main.actionnumber at 4.
                    case R.id.action_4:
                        main.actionnumber = 4;
                        main.respect = Integer.parseInt(main.respectpocana);
                        if (main.respect > 300) {
                            foreat = Integer.parseInt(main.eatpocana);
                            foreat -= 5;
                            if (foreat <= 0) {
                                main.healthLevel = 0;
                                ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                                main.toast.setText(R.string.DEATH_eat);
                                main.toast.show();
                                ((TextView) getActivity().findViewById(R.id.namefield)).setText(getString(R.string.name_default));
                                main.deathtrigger = 0;
                                if (main.smert <= 0) {
                                    if (!main.saved)
                                    {
                                        main.namepocana=getString(R.string.name_default);
                                        db= new DataBase(getActivity());
                                        db.open();
                                        db.death();
                                    }
                                    main.smert = 1;
                                    getActivity().finish();
                                    Intent intent = new Intent(getActivity(), podoh2.class);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);

                                }
                            }
                            ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                            main.eatpocana = Integer.toString(foreat);
                            dialogaction = new dialogaction();
                            dialogaction.show(getActivity().getFragmentManager(), "Dialogaction");
                        } else {
                            main.toast.setText(R.string.action4_bad);
                            main.toast.show();
                        }
                        break;
                    // Needs respect above 400 and eat above 30; with that floor the 15-point cost
                    // leaves at least 16 (31 becomes 16), so this case has no death check.
                    case R.id.action_5:
                        main.actionnumber = 5;
                        main.respect = Integer.parseInt(main.respectpocana);
                        if (main.respect > 400) {
                            main.actionnumber = 5;
                            foreat = Integer.parseInt(main.eatpocana);
                            if (foreat > 30) {
                                foreat -= 15;
                                ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                                main.eatpocana= Integer.toString(foreat);
                                dialogaction = new dialogaction();
                                dialogaction.show(getActivity().getFragmentManager(), "Dialogaction");
                            } else {
                                main.toast.setText(R.string.action_error_eat);
                                main.toast.show();
                            }
                        } else {
                            main.toast.setText(R.string.action5_bad);
                            main.toast.show();
                        }
                        break;
                    // The only switch case that changes health and respect directly: it needs
                    // respect above 550 and eat above 60, costs 25 eat (61 becomes 36), then
                    // branches on health.
                    case R.id.action_6:
                        main.actionnumber = 6;
                        main.respect = Integer.parseInt(main.respectpocana);
                        if (main.respect > 550) {
                            main.actionnumber = 6;
                            foreat = Integer.parseInt(main.eatpocana);
                            if (foreat > 60) {
                                foreat -= 25;
                                ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                                main.eatpocana= Integer.toString(foreat);
                                main.healthLevel = Integer.parseInt(main.healthpocana);
                                // Health above 85 gives the good outcome: 25 health lost (86
                                // becomes 61) and 40 respect gained, both written back to their
                                // strings and views.
                                if (main.healthLevel > 85) {
                                    main.healthLevel -= 25;
                                    main.healthpocana = Integer.toString(main.healthLevel);
                                    ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                                    main.respect += 40;
                                    main.respectpocana=Integer.toString(main.respect);
                                    ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);
                                    // nextInt(9) gives 0 to 8, so cuberes lands in 1 to 9; it is
                                    // stored on dialogaction_high, and a value of 3 or 5 picks the
                                    // action6_goodF toast.
                                    dialogaction_high.cuberes = (new Random().nextInt(9))+1;
                                    if ((dialogaction_high.cuberes == 3) || (dialogaction_high.cuberes == 5) || (dialogaction_high.cuberes == 5)) {
                                        main.toast.setText(R.string.action6_goodF);
                                        main.toast.show();
                                    } else {
                                        main.toast.setText("Никто не приехал на стрелу");
                                        main.toast.show();
                                    }

                                } else {
                                    // At 85 or below, the cost is 30 health and 15 respect, and
                                    // the action6_badF toast shows whether or not the player dies.
                                    main.healthLevel -= 30;
                                    // The string is written before the clamp below, so health 20
                                    // stores "-10" while healthLevel and the bar are set to 0.
                                    main.healthpocana = Integer.toString(main.healthLevel);
                                    // Health below 1 runs the same death sequence as the eat
                                    // deaths, with action6_badF in place of the eat message.
                                    if (main.healthLevel < 1) {
                                        main.healthLevel = 0;
                                        ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                                        main.toast.setText(R.string.action6_badF);
                                        main.toast.show();
                                        ((TextView) getActivity().findViewById(R.id.namefield)).setText(getString(R.string.name_default));
                                        main.deathtrigger = 0;
                                        if (main.smert <= 0) {
                                            if (!main.saved)
                                            {
                                                main.namepocana=getString(R.string.name_default);
                                                db= new DataBase(getActivity());
                                                db.open();
                                                db.death();
                                            }
                                            main.smert = 1;
                                            getActivity().finish();
                                            Intent intent = new Intent(getActivity(), podoh2.class);
                                            startActivity(intent);
                                            getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);

                                        }
                                    }
                                    ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                                    // Runs after a death as well, since nothing returns early;
                                    // respect stays above 535 because the case required more than
                                    // 550.
                                    main.respect -= 15;
                                    main.respectpocana=Integer.toString(main.respect);
                                    ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);
                                    main.toast.setText(R.string.action6_badF);
                                    main.toast.show();

                                }
                            } else {
                                main.toast.setText(R.string.action_error_eat);
                                main.toast.show();
                            }
                        } else {
                            main.toast.setText(R.string.action7_bad);
                            main.toast.show();
                        }
                        break;
                    // Needs respect above 1300 and eat above 60; costs 30 eat (61 becomes 31) and
                    // shows dialogaction_high instead of dialogaction.
                    case R.id.action_7:
                        main.respect = Integer.parseInt(main.respectpocana);
                        if (main.respect > 1300) {
                            main.actionnumber = 7;
                            foreat = Integer.parseInt(main.eatpocana);
                            if (foreat > 60) {
                                foreat -= 30;
                                ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                                main.eatpocana=Integer.toString(foreat);
                                dialogactionH = new dialogaction_high();
                                dialogactionH.show(getActivity().getFragmentManager(), "DialogactionH");
                            } else {
                                main.toast.setText(R.string.action_error_eat);
                                main.toast.show();
                            }
                        } else {
                            main.toast.setText(R.string.action7_respect);
                            main.toast.show();
                        }
                        break;
                    // Tests main.respect without parsing respectpocana first, unlike cases 3 to 7;
                    // it needs respect above 2000 and eat above 70, and costs 45 eat (71 becomes
                    // 26).
                    case R.id.action_8:
                        if (main.respect > 2000) {
                            main.actionnumber = 8;
                            foreat = Integer.parseInt(main.eatpocana);
                            if (foreat > 70) {
                                foreat -= 45;
                                ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                                main.eatpocana= Integer.toString(foreat);
                                dialogactionH = new dialogaction_high();
                                dialogactionH.show(getActivity().getFragmentManager(), "DialogactionH");
                            } else {
                                main.toast.setText(R.string.action_error_eat);
                                main.toast.show();
                            }
                        }
                        else {
                            main.toast.setText(R.string.action8_respect);
                            main.toast.show();
                        }
                        break;

                    // Work with enough alcohol: a won roll pays money by respect tier and, from
                    // respect 50 up, costs respect; a lost roll costs eat and can starve the
                    // player.
                    case R.id.btnwork:
                        // 51 to 99 win, 49 chances in 100.
                        if (new Random().nextInt(100) > 50) {
                            // The tiers are separate ifs, not else-if. Each value is paid by
                            // one tier only: respect only falls inside a tier (131 - 10 = 121),
                            // and every later tier starts higher.
                            if (main.respect == 0) {
                                // Money only grows on this path; main.money is the int, and
                                // moneypocana is the string copy shown in textMoney.
                                main.money += 70;
                                main.moneypocana=Integer.toString(main.money);
                            ((TextView)getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.toast.setText(R.string.work1);
                                main.toast.show();
                            }
                            // The non-short-circuit & gives the same result as && on these
                            // booleans. Respect below zero also lands in this tier, because it is
                            // under 50 and not zero.
                            if ((main.respect < 50) & (main.respect != 0)) {
                                main.money += 130;
                                main.moneypocana=Integer.toString(main.money);
                                ((TextView)getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.toast.setText(R.string.work2);
                                main.toast.show();
                            }
                            if ((main.respect >= 50) & (main.respect <= 130)) {
                                main.money += 200;
                                main.moneypocana=Integer.toString(main.money);
                                ((TextView)getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                // Respect 50 pays 200 and drops to 48, which the earlier tiers no
                                // longer see because they were already tested.
                                main.respect -= 2;
                                if (main.respect < 0)
                                    main.respect = 0;
                                main.respectpocana = Integer.toString(main.respect);
                                ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);
                               main.toast.setText(R.string.work3);
                                main.toast.show();
                            }
                            // Respect 131 pays 300 and drops to 121; respect 850 drops to 840.
                            if ((main.respect > 130) & (main.respect <= 850)) {
                                main.money += 300;
                                main.moneypocana=Integer.toString(main.money);
                                ((TextView)getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.respect -= 10;
                                if (main.respect < 0)
                                    main.respect = 0;
                                main.respectpocana = Integer.toString(main.respect);
                                ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);
                                main.toast.setText(R.string.work4);
                                main.toast.show();
                            }
                            // Respect 851 pays 375 and falls to 831, back into the previous tier's
                            // range for the next click.
                            if ((main.respect > 850) & (main.respect <= 1050)) {
                                main.money += 375;
                                main.moneypocana=Integer.toString(main.money);
                                ((TextView)getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.respect -= 20;
                                if (main.respect < 0)
                                    main.respect = 0;
                                main.respectpocana = Integer.toString(main.respect);
                                ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);
                                main.toast.setText(R.string.work5);
                                main.toast.show();
                            }
                            // Respect 1051 to 3000 pays 460 for 25 respect, e.g. 1060 becomes
                            // 1035.
                            if ((main.respect > 1050) & (main.respect <= 3000)) {
                                main.money += 460;
                                main.moneypocana=Integer.toString(main.money);
                                ((TextView)getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.respect -= 25;
                                if (main.respect < 0)
                                    main.respect = 0;
                                main.respectpocana = Integer.toString(main.respect);
                                ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);
                                main.toast.setText(R.string.work6);
                                main.toast.show();
                            }
                            // The top tier has no upper bound: 630 money for 55 respect, e.g. 3001
                            // becomes 2946.
                            if ((main.respect > 3000)) {
                                main.money += 630;
                                main.moneypocana=Integer.toString(main.money);
                                ((TextView)getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                                main.respect -= 55;
                                if (main.respect < 0)
                                    main.respect = 0;
                                main.respectpocana = Integer.toString(main.respect);
                                ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);
                                main.toast.setText(R.string.work7);
                                main.toast.show();
                            }

                        } else {
                            // Lost roll: above 20 eat, the cost is 10 and the workNO toast shows;
                            // at 20 or below, the player starves.
                            foreat = Integer.parseInt(main.eatpocana);
                            if (foreat > 20) {
                                foreat -= 10;
                                ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                                main.eatpocana=Integer.toString(foreat);
                                main.toast.setText(R.string.workNO);
                                main.toast.show();
                            } else {
                                // Subtracting foreat from itself sets it to 0 whatever its value,
                                // e.g. 15 - 15 = 0, so the starvation branch follows.
                                foreat -= foreat;
                                if (foreat <= 0) {
                                    // Starvation marks the death, zeroes eat and health in both
                                    // the string and the bars, then joins the shared teardown
                                    // guarded by smert.
                                    main.deathtrigger = 0;
                                    foreat = 0;
                                    ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                                    main.eatpocana=Integer.toString(foreat);
                                    main.healthLevel = 0;
                                    ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                                    main.toast.setText(R.string.workgolod);
                                    main.toast.show();
                                    if (main.smert <= 0) {
                                        if(!main.saved)
                                        {
                                            main.namepocana = getString(R.string.name_default);
                                            db = new DataBase(getActivity());
                                            db.open();
                                            db.death();
                                        }
                                        main.smert = 1;
                                        getActivity().finish();
                                        Intent intent = new Intent(getActivity(), podoh2.class);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);

                                    }
                                } else {
                                    ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                                    main.eatpocana=Integer.toString(foreat);
                                    main.toast.setText(R.string.workNO);
                                    main.toast.show();
                                }
                            }
                        }
                        break;
                }
            }
            else if(v.getId() !=R.id.btnwork) {
                main.toast.setText(R.string.lowalco);
                main.toast.show();}
            else {
                // Low-alcohol work has its own tiers, which pay more than the matching
                // high-alcohol ones and never take respect, e.g. respect 500 earns 430 here
                // against 300 and a 10-point loss there.
                if (new Random().nextInt(100) > 50) {
                    if (main.respect == 0) {
                        main.money += 90;
                        main.moneypocana=Integer.toString(main.money);
                        ((TextView)getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                        main.toast.setText(R.string.work1);
                        main.toast.show();
                    }
                    // Because respect does not change on this path, each value matches exactly one
                    // tier; negative respect falls in this one, since it is under 90 and not zero.
                    if ((main.respect < 90) & (main.respect != 0)) {
                        main.money += 135;
                        main.moneypocana=Integer.toString(main.money);
                        ((TextView)getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                        main.toast.setText(R.string.work2);
                        main.toast.show();
                    }
                    // Respect 90 to 130 pays 290, against 200 on the high-alcohol path.
                    if ((main.respect >= 90) & (main.respect <= 130)) {
                        main.money += 290;
                        main.moneypocana=Integer.toString(main.money);
                        ((TextView)getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                        main.toast.setText(R.string.work3);
                        main.toast.show();
                    }
                    if ((main.respect > 130) & (main.respect <= 850)) {
                        main.money += 430;
                        main.moneypocana=Integer.toString(main.money);
                        ((TextView)getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                        main.toast.setText(R.string.work4);
                        main.toast.show();
                    }
                    if ((main.respect > 850) & (main.respect <= 1050)) {
                        main.money += 525;
                        main.moneypocana=Integer.toString(main.money);
                        ((TextView)getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                        main.toast.setText(R.string.work5);
                        main.toast.show();
                    }
                    // Everything above 1050 pays 630; this path has no separate tier above 3000.
                    if ((main.respect > 1050)) {
                        main.money += 630;
                        main.moneypocana=Integer.toString(main.money);
                    ((TextView)getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                        main.toast.setText(R.string.work6);
                        main.toast.show();
                    }

                }
                else {
                    // Same eat cost and starvation rules as the high-alcohol lost roll.
                    foreat = Integer.parseInt(main.eatpocana);
                    if (foreat > 20) {
                        foreat -= 10;
                        ((ProgressBar)getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                        main.eatpocana=Integer.toString(foreat);
                        main.toast.setText(R.string.workNO);
                        main.toast.show();
                    } else {
                        // foreat becomes 0 here too, e.g. 20 - 20 = 0.
                        foreat -= foreat;
                        if(foreat<=0) {
                            main.deathtrigger=0;
                            foreat=0;
                            ((ProgressBar)getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                            main.eatpocana=Integer.toString(foreat);
                            main.healthLevel=0;
                            ((ProgressBar)getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                            main.toast.setText(R.string.workgolod);
                            main.toast.show();
                            if (main.smert <= 0) {
                                if (!main.saved)
                                {
                                    main.namepocana = getString(R.string.name_default);
                                    db= new DataBase(getActivity());
                                    db.open();
                                    db.death();
                                }
                                main.smert = 1;
                                getActivity().finish();
                                Intent intent = new Intent(getActivity(), podoh2.class);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);

                            }
                        }
                        else {
                            ((ProgressBar)getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                            main.eatpocana=Integer.toString(foreat);
                            main.toast.setText(R.string.workNO);
                            main.toast.show();
                        }
                    }
                }
            }
        }
            else {
                // Dead branch: every click on these buttons shows Death_message, and the teardown
                // runs only if no earlier death has already set smert.
                main.toast.setText(R.string.Death_message);
                main.toast.show();
                if (main.smert <= 0) {
                    if(!main.saved)
                    {
                        main.namepocana = getString(R.string.name_default);
                        db= new DataBase(getActivity());
                        db.open();
                        db.death();
                    }
                    main.smert = 1;
                    getActivity().finish();
                    Intent intent = new Intent(getActivity(), podoh2.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);
                }
            }
    }

        /**
         * Closes the last DataBase a death path opened; db stays null unless a death with saved
         * false ran in this fragment instance.
         */
        @Override
    public void onDestroy(){
        super.onDestroy();
        if (db != null)
            db.close();
    }
}
