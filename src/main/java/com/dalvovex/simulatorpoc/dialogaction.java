/*
 * Runs a short text encounter in a dialog that can't be cancelled. It picks one of five scripts
 * from main.actionnumber and leads the player through one or two choices before applying rewards
 * or penalties. onCreateView fills the prompt and up to three buttons and rolls the random numbers
 * that some scripts reuse. onClick then advances per-dialog state held in actionlvl, otvnumber,
 * otvnumberlvl2, result, otvend, sosed and avtoritetn, so the same button means different things
 * on later clicks. Outcomes change main's static stats, their string copies and the matching views
 * of the host activity. A health drop to zero or below can record a death through DataBase and
 * switch to podoh2.
 */
package com.dalvovex.simulatorpoc;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;

import java.util.Random;

/**
 * One instance serves one encounter, and all its progress lives in the instance fields below. A
 * newly created dialog therefore starts at actionlvl 1 with otvend, otvnumber and sosed at 0, and
 * nothing carries over from a previous encounter except main's static values.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)

public class dialogaction extends DialogFragment implements View.OnClickListener {
    /**
     * Outcome code of the last roll or check, read on the next click. In the money and run choices
     * it is 0, 1 or 2, and 2 means the payment or the escape fully worked. After the respect check
     * and the second-level roll it is 0 or 1, with 1 as the good case.
     */
    int result;
    /**
     * Assigned only on a death path, where a DataBase is opened to record the death. It stays null
     * otherwise, which is why onDestroy checks it before closing.
     */
    DataBase db;
    /**
     * Roll in 0..99. For action 1 it is drawn once in onCreateView and decides, on every click,
     * which script branch onClick follows. Action 2 reads the same opening roll for both
     * first-level choices. Action 5 draws it again in onClick.
     */
    int random;
    /**
     * Which first-level button was picked in the bazar-style flows (1, 2 or 3). A later button1
     * press uses it to know which pending result to settle.
     */
    int otvnumber = 0;
    /**
     * Step counter for the current script. It is 1 for the opening question, 2 after the first
     * choice and 3 once a second-level result has been rolled. Each script tests it to decide what
     * a press of the same button means.
     */
    int actionlvl = 1;
    /**
     * Variant flag for actions 4 and 5, set in onCreateView. Action 4 sets it to 1 in both of its
     * branches. Action 5 uses 1 for the one-button job and 2 for the three-choice variant, and its
     * buttons 2 and 3 respond only under 2.
     */
    int avtoritetn = 0;
    /**
     * Set to 1 when action 2 enters its three-option follow-up. Presses at actionlvl 2 in action 2
     * require it, and the closing button1 press on otvend 2 clears it.
     */
    int sosed = 0;
    /**
     * Which second-level choice produced result in the bazar flow. It is 1 for the respect check
     * and 2 for the random roll, and the actionlvl 3 block settles penalties or rewards by it.
     */
    int otvnumberlvl2;
    /**
     * Pending ending shown behind a single OK button. The next button1 press applies the matching
     * effect and dismisses. 0 means no ending screen is up yet. Each action gives the values 1 to
     * 4 its own meaning.
     */
    int otvend = 0;
    /**
     * Second 0..99 roll. Action 1's startL branch draws it again on every click. Action 3 draws it
     * once in onCreateView, so both opening buttons see the same value. Actions 4 and 5 use it
     * only to pick the opening text, and action 1's startM branch draws it for each money or bazar
     * decision.
     */
    int rand;

    /**
     * The three buttons and the prompt are reused for every step. Each step rewrites their text
     * and hides unused buttons with GONE. Nothing here makes a hidden button visible again, so
     * hiding also limits which cases of onClick can still fire.
     */
    Button btn_action1;
    Button btn_action2;
    Button btn_action3;
    TextView action_action;

    /**
     * Inflates the dialog and sets up the opening screen for main.actionnumber, with every prompt
     * and button text taken from string resources. Only the values stored in random, rand,
     * avtoritetn and actionlvl carry into onClick. Any other actionnumber leaves the texts of the
     * action_dialog layout unchanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Android needs window features requested before the dialog's content is shown, which is
        // why this comes first. The window animation is taken from the R.style.Dialog style.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;
        View v = inflater.inflate(R.layout.action_dialog, container, false);

        // These lookups assume action_dialog contains all four ids. This fragment is the listener
        // for all three buttons, so onClick tells them apart only by view id.
        btn_action1 = (Button) v.findViewById(R.id.action_button1);
        btn_action2 = (Button) v.findViewById(R.id.action_button2);
        btn_action3 = (Button) v.findViewById(R.id.action_button3);
        action_action = (TextView) v.findViewById(R.id.action_action);
        btn_action1.setOnClickListener(this);
        btn_action2.setOnClickListener(this);
        btn_action3.setOnClickListener(this);
        // The back key and outside touches can't close the dialog. It ends only through the
        // dismiss calls in onClick.
        setCancelable(false);
        // Action 1: a random above 70 (71..99, 29 of 100 values) shows the startM script, and
        // 0..70 shows startL. onClick repeats the same test on the stored random, so both methods
        // agree on the branch for the whole dialog.
        if (main.actionnumber==1) {
            random = new Random().nextInt(100);
            if (random>70) {
            action_action.setText(getString(R.string.action_1_startM_text));
            btn_action1.setText(getString(R.string.action_1_startM_otv1));
            btn_action2.setText(getString(R.string.action_1_startM_otv2));
            btn_action3.setText(getString(R.string.action_1_startM_otv3));
            }
            else {
                action_action.setText(getString(R.string.action_1_startL_text));
                btn_action1.setText(getString(R.string.action_1_startL_otv1));
                btn_action2.setText(getString(R.string.action_1_startL_otv2));
                btn_action3.setText(getString(R.string.action_1_startL_otv3));
            }
        }
        // Action 2 always shows the same opening but keeps random for onClick. button1 succeeds
        // when random is above 35 and button2 when it is above 40. A roll of 38, for example, lets
        // button1 succeed but not button2.
        if (main.actionnumber==2) {
            random = new Random().nextInt(100);
            action_action.setText(getString(R.string.action_2_start_text));
            btn_action1.setText(getString(R.string.action_2_start_otv1));
            btn_action2.setText(getString(R.string.action_2_start_otv2));
            btn_action3.setText(getString(R.string.action_2_start_otv3));
        }
        // Action 3 draws rand here only, and onClick never draws it again for this action. The
        // outcome of both opening buttons is therefore fixed when the dialog opens.
        if (main.actionnumber==3) {
            rand = new Random().nextInt(100);
            action_action.setText(getString(R.string.action_3_startL_text));
            btn_action1.setText(getString(R.string.action_3_startL_otv1));
            btn_action2.setText(getString(R.string.action_3_startL_otv2));
            btn_action3.setText(getString(R.string.action_3_startL_otv3));
        }
        // Action 4 picks between the startL and startX wording on rand above 50. Both branches set
        // avtoritetn to 1, so onClick treats them the same way.
        if (main.actionnumber==4) {
            rand = new Random().nextInt(100);
            if (rand > 50) {
                avtoritetn=1;
                action_action.setText(getString(R.string.action_4_startL_text));
                btn_action1.setText(getString(R.string.action_4_startL_otv1));
                btn_action2.setText(getString(R.string.action_4_startL_otv2));
                btn_action3.setText(getString(R.string.action_4_startL_otv3));
            } else {
                avtoritetn=1;
                action_action.setText(getString(R.string.action_4_startX_text));
                btn_action1.setText(getString(R.string.action_4_startX_otv1));
                btn_action2.setText(getString(R.string.action_4_startX_otv2));
                btn_action3.setText(getString(R.string.action_4_startX_otv3));
            }
        }
        // Action 5: rand above 50 (51..99) gives the one-button variant with avtoritetn 1, where
        // buttons 2 and 3 are hidden from the start. 0..50 gives the three-choice variant with
        // avtoritetn 2 and actionlvl at 1.
        if (main.actionnumber==5) {
            rand = new Random().nextInt(100);
            if (rand > 50) {
                avtoritetn=1;
                action_action.setText(getString(R.string.action_5_start_text));
                btn_action1.setText(getString(R.string.action_5_start_otv1));
                btn_action2.setVisibility(View.GONE);
                btn_action3.setVisibility(View.GONE);
            } else {
                avtoritetn=2;
                actionlvl=1;
                action_action.setText(getString(R.string.action_5_startM_text));
                btn_action1.setText(getString(R.string.action_5_startM_otv1));
                btn_action2.setText(getString(R.string.action_5_startM_otv2));
                btn_action3.setText(getString(R.string.action_5_startM_otv3));

            }

        }
        return v;
    }

    /**
     * Dispatches on main.actionnumber, then on the clicked view id, then on the state fields. Most
     * paths show a result screen with only button1 left, and the next button1 press applies the
     * effect and dismisses. Stat changes follow one pattern: change main's int, floor it at 0
     * where shown, store its string copy, then update the activity view found by id.
     */
    @Override
    public void onClick(View v) {
        // Action 1 must reuse the random kept from onCreateView. Drawing it again here would move
        // the dialog to the other script branch partway through.
        if (main.actionnumber==1) {
            if (random>70) {
                switch (v.getId()) {
                    // In the startM branch button1 stays visible on every step. It serves as the
                    // first choice at actionlvl 1 and as the OK that settles pending results at
                    // levels 2 and 3.
                    case R.id.action_button1:
                        // First press: opens the bazar follow-up with two options and records
                        // otvnumber 1. The break keeps the level-2 code below from running in the
                        // same click.
                        if(actionlvl==1)
                        {
                            actionlvl=2;
                        action_action.setText(getString(R.string.action_1_startM_otv1_text));
                        btn_action1.setText(getString(R.string.vodka_dialog_bazar_otv1));
                        btn_action2.setText(getString(R.string.vodka_dialog_bazar_otv2));
                        btn_action3.setVisibility(View.GONE);
                            otvnumber=1;
                            break;
                        }
                        // At level 2, otvnumber 1 means this press picked the respect check. It
                        // sets result, moves to level 3 and breaks, so the following OK press runs
                        // the level-3 block. With otvnumber 2 or 3 this press is the OK after the
                        // money or run result, and it settles that result at once.
                        if(actionlvl==2) {
                            if (otvnumber == 1) {
                                // Respect above 50 gives result 1, otherwise 0. For example,
                                // respect 51 gives 1 and respect 50 gives 0. The matching reward
                                // or penalty is applied on the next press through otvnumberlvl2 1.
                                if (main.respect > 50) {
                                    otvnumberlvl2 = 1;
                                    actionlvl = 3;
                                    result=1;
                                    action_action.setText(getString(R.string.vodka_dialog_bazar_otv1_result1));
                        btn_action1.setText("Ок");
                        btn_action2.setVisibility(View.GONE);
                        btn_action3.setVisibility(View.GONE);
                        break;
                    } else {
                        otvnumberlvl2 = 1;
                        actionlvl = 3;
                        result=0;
                        action_action.setText(getString(R.string.vodka_dialog_bazar_otv1_result0));
                                    btn_action1.setText("Ок");
                                    btn_action2.setVisibility(View.GONE);
                                    btn_action3.setVisibility(View.GONE);
                                    break;
                                }
                            }

                            // otvnumber 2 came from the money choice. result 0 (not enough money)
                            // and result 1 (failed roll) both take the penalty below, and result 2
                            // (200 already paid) earns respect instead.
                            if (otvnumber == 2) {
                                // Penalty: respect minus 2, floored at 0; health set to 40; money
                                // minus 80, floored at 0; alco set to 10. For example, 50 money
                                // becomes 0, not -30. Each changed value is written to its string
                                // copy and to its view.
                                if (result<2) {
                                        main.respect-=2;
                                        if (main.respect<0){
                                            main.respect=0;
                                        }
                                        main.respectpocana = Integer.toString(main.respect);
                                        // Activity views are looked up by id at each change. This
                                        // assumes the dialog sits over an activity whose layout
                                        // has rexpecttext, textMoney, healthBar and alcoBar, and
                                        // that getActivity is not null when the click arrives.
                                        TextView textResepct = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                                        textResepct.setText(getString(R.string.reputation) + main.respectpocana);

                                        main.healthLevel=Integer.parseInt(main.healthpocana);
                                        main.healthLevel=40;
                                        ProgressBar healthBar = (ProgressBar) (getActivity().findViewById(R.id.healthBar));
                                        healthBar.setProgress(main.healthLevel);
                                        main.healthpocana = Integer.toString(main.healthLevel);

                                        main.money-=80;
                                        if (main.money<0){
                                            main.money=0;
                                        }
                                        main.moneypocana = Integer.toString(main.money);
                                        TextView text = (TextView) (getActivity().findViewById(R.id.textMoney));
                                        text.setText(getString(R.string.money) + main.moneypocana);

                                        // alco is a local value here. Only the alcoBar progress
                                        // and main.alcopocana hold it afterwards, and every later
                                        // read parses main.alcopocana.
                                        int alco = 10;
                                        ProgressBar alcoBar = (ProgressBar) (getActivity().findViewById(R.id.alcoBar));
                                        alcoBar.setProgress(alco);
                                        main.alcopocana = Integer.toString(alco);
                                        dismiss();
                                        break;
                                }
                                else if (result==2) {
                                    main.respect+=10;
                                    main.respectpocana = Integer.toString(main.respect);
                                    TextView textrespect = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                                    textrespect.setText(getString(R.string.reputation) + main.respectpocana);
                                dismiss();
                                break;
                                }
                            }
                            // otvnumber 3 came from the run choice. results 0 and 1 take the
                            // penalty below, and result 2 closes and adds 25 respect.
                            if (otvnumber == 3) {
                                // Penalty with health left at its stored value: respect minus 2,
                                // money minus 80 (both floored at 0) and alco set to 10, each
                                // shown in its view.
                                if (result<2) {
                                    main.respect-=2;
                                    if (main.respect<0){
                                        main.respect=0;
                                    }
                                    main.respectpocana = Integer.toString(main.respect);
                                    TextView textResepct = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                                    textResepct.setText(getString(R.string.reputation) + main.respectpocana);

                                    main.healthLevel=Integer.parseInt(main.healthpocana);

                                    main.money-=80;
                                    if (main.money<0){
                                        main.money=0;
                                    }
                                    main.moneypocana = Integer.toString(main.money);
                                    TextView text = (TextView) (getActivity().findViewById(R.id.textMoney));
                                    text.setText(getString(R.string.money) + main.moneypocana);

                                    int alco = 10;
                                    ProgressBar alcoBar = (ProgressBar) (getActivity().findViewById(R.id.alcoBar));
                                    alcoBar.setProgress(alco);
                                    main.alcopocana = Integer.toString(alco);
                                    dismiss();
                                    break;
                                }
                                else if (result==2) {
                                    // dismiss does not return from the method, so the respect gain
                                    // after it still runs in this click.
                                    dismiss();
                                    main.respect+=25;
                                    main.respectpocana = Integer.toString(main.respect);
                                    TextView textrespect = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                                    textrespect.setText(getString(R.string.reputation) + main.respectpocana);
                                    break;
                                }
                            }
                            // Reached only if none of the branches above broke out of the switch.
                            actionlvl = 3;
                        }
                        // Level 3 settles the bazar outcome on the OK press. otvnumberlvl2 tells
                        // whether the respect check (1) or the random roll (2) produced result.
                        if (actionlvl==3) {
                            if (otvnumberlvl2==1) {
                                // Failed respect check: respect minus 10 and money minus 100, both
                                // floored at 0, and alco set to 10, then dismiss. For example,
                                // respect 8 becomes 0.
                                if (result==0) {
                                    main.respect-=10;
                                    if (main.respect<0){
                                        main.respect=0;
                                    }
                                    main.respectpocana = Integer.toString(main.respect);
                                    TextView textResepct = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                                    textResepct.setText(getString(R.string.reputation) + main.respectpocana);

                                    main.healthLevel=Integer.parseInt(main.healthpocana);

                                    main.money-=100;
                                    if (main.money<0){
                                        main.money=0;
                                    }
                                    main.moneypocana = Integer.toString(main.money);
                                    TextView text = (TextView) (getActivity().findViewById(R.id.textMoney));
                                    text.setText(getString(R.string.money) + main.moneypocana);

                                    int alco = 10;
                                    ProgressBar alcoBar = (ProgressBar) (getActivity().findViewById(R.id.alcoBar));
                                    alcoBar.setProgress(alco);
                                    main.alcopocana = Integer.toString(alco);
                                    dismiss();
                                } else if (result==1) {
                                    main.respect+=10;
                                    main.respectpocana = Integer.toString(main.respect);
                                    TextView textResepct = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                                    textResepct.setText(getString(R.string.reputation) + main.respectpocana);
                                    dismiss();}
                            }
                            // Outcome of the level-2 roll from button2: result 0 costs 2 respect
                            // and 100 money and sets alco to 10, and result 1 gives 10 respect.
                            if (otvnumberlvl2==2) {
                                if (result==0) {
                                    main.respect-=2;
                                    if (main.respect<0){
                                        main.respect=0;
                                    }
                                    main.respectpocana = Integer.toString(main.respect);
                            TextView textResepct = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                            textResepct.setText(getString(R.string.reputation) + main.respectpocana);

                                    main.healthLevel=Integer.parseInt(main.healthpocana);

                            main.money-=100;
                                    if (main.money<0){
                                        main.money=0;
                                    }
                                    main.moneypocana = Integer.toString(main.money);
                            TextView text = (TextView) (getActivity().findViewById(R.id.textMoney));
                            text.setText(getString(R.string.money) + main.moneypocana);

                            int alco = 10;
                            ProgressBar alcoBar = (ProgressBar) (getActivity().findViewById(R.id.alcoBar));
                            alcoBar.setProgress(alco);
                                    main.alcopocana = Integer.toString(alco);
                            dismiss();
                        }

                                else if (result==1) {
                                    main.respect+=10;
                                    main.respectpocana = Integer.toString(main.respect);
                                    TextView textResepct = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                                    textResepct.setText(getString(R.string.reputation) + main.respectpocana);
                                    dismiss();
                                }
                        }
                        }
                        
                        break;
                    // Button2 is visible only on the opening screen and on the bazar screen. At
                    // level 1 it is the money choice, and at level 2 it is the random bazar
                    // choice.
                    case R.id.action_button2:
                        if(actionlvl==1) {
                            otvnumber = 2;
                            actionlvl=2;
                            // Needs at least 200 money (above 199). Then rand above 60 (39 of 100
                            // values) pays 200 and gives result 2; otherwise nothing is paid and
                            // result is 1. With 199 or less the result is 0. The pending result is
                            // settled by the next button1 press through otvnumber 2.
                            if (main.money > 199) {
                                rand = new Random().nextInt(100);
                                if (rand > 60) {
                                    main.money -= 200;
                                    main.moneypocana = Integer.toString(main.money);
                                    TextView text = (TextView) (getActivity().findViewById(R.id.textMoney));
                                    text.setText(getString(R.string.money) + main.moneypocana);
                                    result=2;
                                    action_action.setText(getString(R.string.vodka_dialog_money_success));
                                    btn_action1.setText("Ок");
                                    btn_action2.setVisibility(View.GONE);
                                    btn_action3.setVisibility(View.GONE);
                                } else {
                                    result=1;
                                    action_action.setText(getString(R.string.vodka_dialog_money_fail));
                                    btn_action1.setText("Ок");
                                    btn_action2.setVisibility(View.GONE);
                                    btn_action3.setVisibility(View.GONE);
                                }
                            } else {
                                result=0;
                                action_action.setText(getString(R.string.vodka_dialog_money_not_enough));
                                btn_action1.setText("Ок");
                                btn_action2.setVisibility(View.GONE);
                                btn_action3.setVisibility(View.GONE);
                            }
                        }
                        else if(actionlvl==2) {
                            // Alternative to the respect check: rand above 65 (66..99, 34 values)
                            // gives result 1, else 0. otvnumberlvl2 2 sends the next button1 press
                            // to the matching level-3 branch.
                            otvnumberlvl2=2;
                            actionlvl=3;
                                rand = new Random().nextInt(100);
                            if(rand>65){
                                result=1;
                                action_action.setText(getString(R.string.vodka_dialog_bazar_otv2_result1));
                                btn_action1.setText("Ок");
                                btn_action2.setVisibility(View.GONE);
                                btn_action3.setVisibility(View.GONE);
                            }
                            else {
                                result=0;
                                action_action.setText(getString(R.string.vodka_dialog_bazar_otv2_result0));
                                btn_action1.setText("Ок");
                                btn_action2.setVisibility(View.GONE);
                                btn_action3.setVisibility(View.GONE);
                            }

                        }

                        break;
                    // Run choice, available only from the opening screen.
                    case R.id.action_button3:
                        if(actionlvl==1) {
                            otvnumber = 3;
                            actionlvl=2;
                            // Both stats are parsed from their strings before the checks. Health
                            // below 15 fails outright with result 0. Otherwise alco above 65 gives
                            // result 1, and 65 or less gives result 2. For example, health 20 with
                            // alco 70 gives 1, and health 20 with alco 65 gives 2.
                            int alco = Integer.parseInt(main.alcopocana);
                            main.healthLevel = Integer.parseInt(main.healthpocana);
                            if (main.healthLevel < 15) {
                                result = 0;
                                action_action.setText(getString(R.string.vodka_dialog_run_result0));
                                btn_action1.setText("Ок");
                                btn_action2.setVisibility(View.GONE);
                                btn_action3.setVisibility(View.GONE);
                            } else {
                                if (alco > 65) {
                                    result = 1;
                                    action_action.setText(getString(R.string.vodka_dialog_run_result1));
                                    btn_action1.setText("Ок");
                                    btn_action2.setVisibility(View.GONE);
                                    btn_action3.setVisibility(View.GONE);
                                } else {
                                    result = 2;
                                    action_action.setText(getString(R.string.vodka_dialog_run_result2));
                                    btn_action1.setText("Ок");
                                    btn_action2.setVisibility(View.GONE);
                                    btn_action3.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                }
            }
            else {
                // In the startL branch rand is drawn again on every click, so each first-level
                // choice gets its own fresh roll. The reward and ending steps ignore it.
                rand = new Random().nextInt(100);
                switch (v.getId()) {
                    case R.id.action_button1:
                        // otvend is tested before actionlvl, so once an ending screen is up the OK
                        // press applies that ending, whatever level was reached.
                        if (otvend==1) {
                            dismiss();
                        }
                        else if (otvend==2) {
                            // otvend 2, from picking sigi: 3 sigi and 10 respect, a toast through
                            // the shared main.toast, then dismiss. Only the sigi string copy
                            // changes, and no sigi view is updated here.
                            main.sigi+=3;
                            main.sigipocana= Integer.toString(main.sigi);
                            main.toast.setText(R.string.sigi_add);
                            main.toast.show();
                            main.respect+=10;
                            main.respectpocana = Integer.toString(main.respect);
                            TextView textrespect = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                            textrespect.setText(getString(R.string.reputation) + main.respectpocana);
                            dismiss();
                        }
                        else if (otvend==3){
                            // otvend 3, from picking money: 60 money and 15 respect, both shown,
                            // with a toast before dismiss.
                            main.money+=60;
                            main.moneypocana = Integer.toString(main.money);
                            TextView text = (TextView) (getActivity().findViewById(R.id.textMoney));
                            text.setText(getString(R.string.money) + main.moneypocana);
                            main.toast.setText(R.string.money_add);
                            main.toast.show();
                            main.respect+=15;
                            main.respectpocana = Integer.toString(main.respect);
                            TextView textrespect = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                            textrespect.setText(getString(R.string.reputation) + main.respectpocana);
                            dismiss();
                        }
                        else if (otvend==4){
                            // otvend 4, from the failed button2 roll: health is parsed from its
                            // string, lowered by 5 and stored back. For example, 4 becomes -1,
                            // which the block below handles.
                            main.healthLevel=Integer.parseInt(main.healthpocana);
                            main.healthLevel = main.healthLevel - 5;
                            ProgressBar healthBar2 = (ProgressBar) (getActivity().findViewById(R.id.healthBar));
                            healthBar2.setProgress(main.healthLevel);
                            main.healthpocana = Integer.toString(main.healthLevel);
                            // Zero or below counts as death. The bar and main.healthLevel go to 0, the
                            // name field shows the default, and deathtrigger is cleared.
                            if (main.healthLevel<=0){
                                main.healthLevel = 0;
                                healthBar2 = (ProgressBar) (getActivity().findViewById(R.id.healthBar));
                                healthBar2.setProgress(main.healthLevel);
                                main.toast.setText("Тебя ушатали вусмерть.");
                                main.toast.show();
                                TextView name = (TextView) (getActivity().findViewById(R.id.namefield));
                                name.setText(getString(R.string.name_default));
                                main.deathtrigger=0;
                                // main.smert guards the rest: it runs only while smert is 0 or
                                // less, then sets smert to 1, so later death paths skip it. When
                                // main.saved is true, the name reset and the DataBase record are
                                // skipped, but the activity switch still happens.
                                if (main.smert <= 0) {
                                    if (!main.saved) {
                                        main.namepocana = getString(R.string.name_default);
                                        // The handle is kept in db so that onDestroy can close it.
                                        db = new DataBase(getActivity());
                                        db.open();
                                        db.death();
                                    }
                                    main.smert = 1;
                                    // The host activity is finished and podoh2 is started with a
                                    // custom transition. The code after this block still runs, so
                                    // the respect loss and dismiss below also happen.
                                    getActivity().finish();
                                    Intent i2 = new Intent(getActivity(), podoh2.class);
                                    startActivity(i2);
                                    getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);
                                }
                            }
                            // The respect loss applies whether or not the player died.
                            main.respect-=10;
                            if (main.respect<0){
                                main.respect=0;
                            }
                            main.respectpocana = Integer.toString(main.respect);
                            TextView textResepct = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                            textResepct.setText(getString(R.string.reputation) + main.respectpocana);
                            dismiss();
                        }
                        else if(actionlvl==1) {
                            otvnumber=1;
                            if (rand<60){
                                action_action.setText(getString(R.string.action_1_otv1_r1_text));
                                btn_action1.setText(getString(R.string.action_1_otv1_r1_sigi));
                                btn_action2.setText(getString(R.string.action_1_otv1_r1_money));
                                btn_action3.setVisibility(View.GONE);
                                actionlvl=2;
                                break;
                            }
                            else{
                                action_action.setText(getString(R.string.action_1_otv1_r0_text));
                                btn_action1.setText("ОК");
                                btn_action2.setVisibility(View.GONE);
                                btn_action3.setVisibility(View.GONE);
                                otvend=1;
                            }
                        }
                        else if(actionlvl==2) {
                            otvend=2;
                            action_action.setText(getString(R.string.action_1_otv1_r1_res));
                            btn_action1.setText("ОК");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                        }

                        break;
                    case R.id.action_button2:
                        // Button2 at level 1 has better odds: rand below 70 reaches the same
                        // reward pick. 70..99 sets otvend 4, which costs 5 health and 10 respect
                        // on the OK press.
                        if(actionlvl==1) {
                            if (rand<70){
                                action_action.setText(getString(R.string.action_1_otv1_r1_text));
                                btn_action1.setText(getString(R.string.action_1_otv1_r1_sigi));
                                btn_action2.setText(getString(R.string.action_1_otv1_r1_money));
                                btn_action3.setVisibility(View.GONE);
                                actionlvl=2;
                                break;
                            }
                            else{
                                action_action.setText(getString(R.string.action_1_otv2_r0_text));
                                btn_action1.setText("ОК");
                                btn_action2.setVisibility(View.GONE);
                                btn_action3.setVisibility(View.GONE);
                                otvend=4;
                            }
                        }
                        else if(actionlvl==2) {
                            otvend=3;
                            action_action.setText(getString(R.string.action_1_otv1_r1_res));
                            btn_action1.setText("ОК");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);

                        }
                        break;
                    // Button3 closes the startL dialog only from the opening screen, since every
                    // later screen hides it.
                    case R.id.action_button3:
                        if(actionlvl==1) {
                            dismiss();
                        }
                        break;
                }
            }
        }
        // Action 2 uses sosed to mark the three-option follow-up. otvend 1 and otvend 2 are its
        // two pending endings.
        if (main.actionnumber==2) {
            switch (v.getId()) {
                case R.id.action_button1:

                    // otvend 1 ending: alco rises by 20. At 100 or more it drops to 70 and costs
                    // 10 health. For example, alco 85 gives 105, stored as 70 with health minus
                    // 10, while alco 40 simply becomes 60.
                    if (otvend==1) {
                        int alco = Integer.parseInt(main.alcopocana);
                        alco=alco+20;
                        if (alco >= 100) {
                            alco = 70;
                            main.healthLevel = Integer.parseInt(main.healthpocana);
                            main.healthLevel = main.healthLevel - 10;
                            ProgressBar healthBar = (ProgressBar) (getActivity().findViewById(R.id.healthBar));
                            healthBar.setProgress(main.healthLevel);
                            main.healthpocana = Integer.toString(main.healthLevel);
                            main.toast.setText(R.string.ERRORALCOhealthDAMAGE);
                            main.toast.show();
                        }
                        // The death test reads the health string, which the overflow branch has
                        // just rewritten. Without an overflow it checks the unchanged stored
                        // value.
                        if (Integer.parseInt(main.healthpocana) <= 0) {
                            main.healthLevel = 0;
                            ProgressBar healthBar = (ProgressBar) (getActivity().findViewById(R.id.healthBar));
                            healthBar.setProgress(main.healthLevel);
                            main.toast.setText(R.string.DEATH_alco);
                            main.toast.show();
                            TextView name = (TextView) (getActivity().findViewById(R.id.namefield));
                            name.setText(getString(R.string.name_default));
                            main.deathtrigger=0;
                            if (main.smert <= 0) {
                                if (!main.saved) {
                                    main.namepocana = getString(R.string.name_default);
                                    db = new DataBase(getActivity());
                                    db.open();
                                    db.death();
                                }
                                main.smert = 1;
                                getActivity().finish();
                                Intent i2 = new Intent(getActivity(), podoh2.class);
                                startActivity(i2);
                                getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);
                            }
                        }
                        // The alco bar and string are updated after the death check too, and then
                        // the dialog closes.
                        ProgressBar alcoBar = (ProgressBar) (getActivity().findViewById(R.id.alcoBar));
                        alcoBar.setProgress(alco);
                        main.alcopocana = Integer.toString(alco);
                        dismiss();
                        break;
                        }
                    // otvend 2 is the plain ending for every other action 2 result. Their effects
                    // were applied when the result screen was shown, so this press only clears
                    // sosed and closes.
                    if (otvend==2) {
                        sosed=0;
                        dismiss();
                        break;
                    }

                    // A random above 35 (36..99) gives the lucky ending with otvend 1. 0..35 opens
                    // the three-option follow-up and sets actionlvl 2 and sosed 1.
                    if(actionlvl==1) {
                        if (random>35) {
                            action_action.setText(getString(R.string.action_2_otv1_luck));
                            btn_action1.setText("ОК");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            otvend=1;
                        }
                        else{
                            action_action.setText(getString(R.string.action_2_otv1_bad));
                            btn_action1.setText(getString(R.string.action_2_otv1_bad_otv1));
                            btn_action2.setText(getString(R.string.action_2_otv1_bad_otv2));
                            btn_action3.setText(getString(R.string.action_2_otv1_bad_otv3));
                            actionlvl=2;
                            sosed=1;
                        }
                    }
                    else if(actionlvl==2 && sosed==1) {
                        // Respect above 70 adds 35. Otherwise respect drops by 3 and health by 5,
                        // with the same death handling as elsewhere. Both paths end on otvend 2,
                        // and these effects apply when the result screen appears, not on the OK
                        // press.
                        if (main.respect>70) {
                            main.respect+=35;
                            main.respectpocana = Integer.toString(main.respect);
                            TextView textResepct = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                            textResepct.setText(getString(R.string.reputation) + main.respectpocana);
                            action_action.setText(getString(R.string.action_2_otv1_bad_otv1_good));
                            btn_action1.setText("OK");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            otvend=2;
                        }
                        else {
                            main.respect=main.respect - 3;
                            main.respectpocana = Integer.toString(main.respect);
                            TextView textResepct = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                            textResepct.setText(getString(R.string.reputation) + main.respectpocana);

                            main.healthLevel=Integer.parseInt(main.healthpocana);
                            main.healthLevel = main.healthLevel - 5;
                            ProgressBar healthBar2 = (ProgressBar) (getActivity().findViewById(R.id.healthBar));
                            healthBar2.setProgress(main.healthLevel);
                            main.healthpocana = Integer.toString(main.healthLevel);
                            if (main.healthLevel<=0){
                                main.healthLevel = 0;
                                healthBar2 = (ProgressBar) (getActivity().findViewById(R.id.healthBar));
                                healthBar2.setProgress(main.healthLevel);
                                main.toast.setText("Тебя ушатали вусмерть.");
                                main.toast.show();
                                TextView name = (TextView) (getActivity().findViewById(R.id.namefield));
                                name.setText(getString(R.string.name_default));
                                main.deathtrigger=0;
                                if (main.smert <= 0) {
                                    if (!main.saved) {
                                        main.namepocana = getString(R.string.name_default);
                                        db = new DataBase(getActivity());
                                        db.open();
                                        db.death();
                                    }
                                    main.smert = 1;
                                    getActivity().finish();
                                    Intent i2 = new Intent(getActivity(), podoh2.class);
                                    startActivity(i2);
                                    getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);
                                }
                            }

                            action_action.setText(getString(R.string.action_2_otv1_bad_otv1_bad));
                            btn_action1.setText("OK");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            otvend=2;
                        }
                    }
                    break;
                case R.id.action_button2:
                    // A random above 40 (41..99) raises health to 80 if it is lower, lowers alco
                    // by 5 but not below 15, and adds 20 respect. For example, health 55 with alco
                    // 18 becomes health 80 with alco 15. 0..40 changes nothing. Both paths end on
                    // otvend 2.
                    if(actionlvl==1) {
                        if (random>40) {
                            main.healthLevel=Integer.parseInt(main.healthpocana);
                            if (main.healthLevel<80){
                                main.healthLevel=80;
                                main.healthpocana = Integer.toString(main.healthLevel);
                                ProgressBar healthBar = (ProgressBar) (getActivity().findViewById(R.id.healthBar));
                                healthBar.setProgress(main.healthLevel);
                            }
                            int alco = Integer.parseInt(main.alcopocana);
                            alco-=5;
                            if (alco<15){
                                alco=15;
                            }
                            ProgressBar alcoBar = (ProgressBar) (getActivity().findViewById(R.id.alcoBar));
                            alcoBar.setProgress(alco);
                            main.alcopocana = Integer.toString(alco);

                            main.respect+=20;
                            main.respectpocana = Integer.toString(main.respect);
                            TextView textResepct = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                            textResepct.setText(getString(R.string.reputation) + main.respectpocana);
                            action_action.setText(getString(R.string.action_2_otv2_luck));
                            btn_action1.setText("OK");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            otvend=2;
                        }
                        else{
                            action_action.setText(getString(R.string.action_2_otv2_bad));
                            btn_action1.setText("OK");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            otvend=2;
                        }
                    }
                    else if(actionlvl==2 && sosed==1) {
                        main.healthLevel=Integer.parseInt(main.healthpocana);
                        if (main.healthLevel<50) {
                            action_action.setText(getString(R.string.action_2_otv1_bad_otv2_bad));
                            btn_action1.setText("OK");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);

                            main.respect-=4;
                            main.respectpocana = Integer.toString(main.respect);
                            TextView textResepct = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                            textResepct.setText(getString(R.string.reputation) + main.respectpocana);

                            main.healthLevel=Integer.parseInt(main.healthpocana);
                            main.healthLevel = main.healthLevel - 10;
                            ProgressBar healthBar2 = (ProgressBar) (getActivity().findViewById(R.id.healthBar));
                            healthBar2.setProgress(main.healthLevel);
                            main.healthpocana = Integer.toString(main.healthLevel);
                            if (main.healthLevel<=0){
                                main.healthLevel = 0;
                                healthBar2 = (ProgressBar) (getActivity().findViewById(R.id.healthBar));
                                healthBar2.setProgress(main.healthLevel);
                                main.toast.setText("Тебя ушатали вусмерть.");
                                main.toast.show();
                                TextView name = (TextView) (getActivity().findViewById(R.id.namefield));
                                name.setText(getString(R.string.name_default));
                                main.deathtrigger=0;
                                if (main.smert <= 0) {
                                    if (!main.saved) {
                                        main.namepocana = getString(R.string.name_default);
                                        db = new DataBase(getActivity());
                                        db.open();
                                        db.death();
                                    }
                                    main.smert = 1;
                                    getActivity().finish();
                                    Intent i2 = new Intent(getActivity(), podoh2.class);
                                    startActivity(i2);
                                    getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);
                                }
                            }
                            otvend=2;

                        }
                        else {
                            action_action.setText(getString(R.string.action_2_otv1_bad_otv2_good));
                            btn_action1.setText("OK");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);

                            main.respect+=25;
                            main.respectpocana = Integer.toString(main.respect);
                            TextView textrespect = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                            textrespect.setText(getString(R.string.reputation) + main.respectpocana);

                            main.healthLevel=Integer.parseInt(main.healthpocana);
                            otvend=2;
                        }
                    }
                    break;
                // Button3 at level 1 closes at once. In the follow-up it only shows a result and
                // leaves otvend 2 for the OK press.
                case R.id.action_button3:
                    if(actionlvl==1) {
                        dismiss();
                    }
                    else if(actionlvl==2 && sosed==1) {
                        action_action.setText(getString(R.string.action_2_otv1_bad_otv3_res));
                        btn_action1.setText("OK");
                        btn_action2.setVisibility(View.GONE);
                        btn_action3.setVisibility(View.GONE);
                        otvend=2;
                    }
                    break;
            }
        }
        // Action 3 follows the same steps as action 1's startL branch with other rewards and odds,
        // but its rand is the single roll made in onCreateView.
        if (main.actionnumber==3) {
            switch (v.getId()) {
                case R.id.action_button1:
                    if (otvend==1) {
                        dismiss();
                    }
                    else if (otvend==2) {
                        // otvend 2, the sigi reward: 5 sigi and 7 respect, then dismiss.
                        main.sigi+=5;
                        main.sigipocana= Integer.toString(main.sigi);
                        main.toast.setText(R.string.sigi_add);
                        main.toast.show();
                        main.respect+=7;
                        main.respectpocana = Integer.toString(main.respect);
                        TextView textrespect = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                        textrespect.setText(getString(R.string.reputation) + main.respectpocana);
                        dismiss();
                    }
                    else if (otvend==3){
                        // otvend 3, the money reward: 250 money and 10 respect, then dismiss.
                        main.money+=250;
                        main.moneypocana = Integer.toString(main.money);
                        TextView text = (TextView) (getActivity().findViewById(R.id.textMoney));
                        text.setText(getString(R.string.money) + main.moneypocana);
                        main.toast.setText(R.string.money_add);
                        main.toast.show();
                        main.respect+=10;
                        main.respectpocana = Integer.toString(main.respect);
                        TextView textrespect = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                        textrespect.setText(getString(R.string.reputation) + main.respectpocana);
                        dismiss();
                    }
                    else if (otvend==4){
                        // otvend 4 costs 15 health with the death check, then 2 respect. For
                        // example, health 15 becomes 0 and counts as a death.
                        main.healthLevel=Integer.parseInt(main.healthpocana);
                        main.healthLevel = main.healthLevel - 15;
                        ProgressBar healthBar2 = (ProgressBar) (getActivity().findViewById(R.id.healthBar));
                        healthBar2.setProgress(main.healthLevel);
                        main.healthpocana = Integer.toString(main.healthLevel);
                        if (main.healthLevel<=0){
                            main.healthLevel = 0;
                            healthBar2 = (ProgressBar) (getActivity().findViewById(R.id.healthBar));
                            healthBar2.setProgress(main.healthLevel);
                            main.toast.setText("Тебя ушатали вусмерть.");
                            main.toast.show();
                            TextView name = (TextView) (getActivity().findViewById(R.id.namefield));
                            name.setText(getString(R.string.name_default));
                            main.deathtrigger=0;
                            if (main.smert <= 0) {
                                if (!main.saved) {
                                    main.namepocana = getString(R.string.name_default);
                                    db = new DataBase(getActivity());
                                    db.open();
                                    db.death();
                                }
                                main.smert = 1;
                                getActivity().finish();
                                Intent i2 = new Intent(getActivity(), podoh2.class);
                                startActivity(i2);
                                getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);
                            }
                        }
                        main.respect-=2;
                        main.respectpocana = Integer.toString(main.respect);
                        TextView textResepct = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                        textResepct.setText(getString(R.string.reputation) + main.respectpocana);
                        dismiss();
                    }
                    else if(actionlvl==1) {
                        otvnumber=1;
                        // rand below 50 gives the reward pick. At 50..99, button1 ends with otvend
                        // 1 and button2 with otvend 4, so within one dialog the two opening
                        // buttons differ only in how they fail.
                        if (rand<50){
                            action_action.setText(getString(R.string.action_1_otv1_r1_text));
                            btn_action1.setText(getString(R.string.action_3_otv1_r1_sigi));
                            btn_action2.setText(getString(R.string.action_3_otv1_r1_money));
                            btn_action3.setVisibility(View.GONE);
                            actionlvl=2;
                            break;
                        }
                        else{
                            action_action.setText(getString(R.string.action_3_otv1_r0_text));
                            btn_action1.setText("ОК");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            otvend=1;
                        }
                    }
                    else if(actionlvl==2) {
                        otvend=2;
                        action_action.setText(getString(R.string.action_1_otv1_r1_res));
                        btn_action1.setText("ОК");
                        btn_action2.setVisibility(View.GONE);
                        btn_action3.setVisibility(View.GONE);
                    }

                    break;
                case R.id.action_button2:
                    if(actionlvl==1) {
                        // Same fixed rand test as button1. Failing here sets otvend 4, which costs
                        // health on the OK press.
                        if (rand<50){
                            action_action.setText(getString(R.string.action_1_otv1_r1_text));
                            btn_action1.setText(getString(R.string.action_3_otv1_r1_sigi));
                            btn_action2.setText(getString(R.string.action_3_otv1_r1_money));
                            btn_action3.setVisibility(View.GONE);
                            actionlvl=2;
                            break;
                        }
                        else{
                            action_action.setText(getString(R.string.action_1_otv2_r0_text));
                            btn_action1.setText("ОК");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            otvend=4;
                        }
                    }
                    else if(actionlvl==2) {
                        otvend=3;
                        action_action.setText(getString(R.string.action_1_otv1_r1_res));
                        btn_action1.setText("ОК");
                        btn_action2.setVisibility(View.GONE);
                        btn_action3.setVisibility(View.GONE);

                    }
                    break;
                case R.id.action_button3:
                    if(actionlvl==1) {
                        dismiss();
                    }
                    break;
            }
        }
        // Action 4 parses respect from its string on every click, so the checks and changes below
        // start from the stored value.
        if (main.actionnumber==4) {
            main.respect=Integer.parseInt(main.respectpocana);
            switch (v.getId()) {
                case R.id.action_button1:
                    // otvend 1 pays 35 respect, and otvend 2 costs 20 with a toast. The result
                    // screens set these values, and this press applies them.
                    if (otvend == 1) {
                        main.respect+=35;
                        main.respectpocana = Integer.toString(main.respect);
                        TextView textrespect = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                        textrespect.setText(getString(R.string.reputation) + main.respectpocana);
                        dismiss();
                        break;
                    } else if (otvend == 2) {
                        main.respect-=20;
                        main.respectpocana = Integer.toString(main.respect);
                        TextView textResepct= (TextView) (getActivity().findViewById(R.id.rexpecttext));
                        textResepct.setText(getString(R.string.reputation) + main.respectpocana);
                        main.toast.setText(R.string.action_4_dismiss);
                        main.toast.show();
                        dismiss();
                        break;
                    }
                    // onCreateView sets avtoritetn to 1 for action 4, so this branch handles the
                    // first button1 press. Respect above 365 succeeds with otvend 1, and anything
                    // else ends with otvend 2.
                    if(avtoritetn==1) {
                        if (main.respect>365) {
                            otvend = 1;
                            // Second roll: above 55 (56..99, 44 values) shows the plain win, and
                            // 0..55 shows a fixed fight text that also costs health. Either way
                            // the next press pays 35 respect.
                            if (new Random().nextInt(100) > 55) {
                                action_action.setText(getString(R.string.action_4_A_good));
                            } else {
                                action_action.setText("Терпила попался тугой. Ты ему обосновал что и по чем, но он ничего не понял, чертила. Ты окинул его взглядом - он довольно здоровый, но, как говорится, чем больше шкаф, тем громче падает. Ты двинул ему в жбан, завязалась потасовка, кароч ты ему нарезал, но и сам огреб немного.");
                                main.healthLevel = Integer.parseInt(main.healthpocana);
                                // Health above 35 loses 30; otherwise it is set to 5, so this
                                // fight alone leaves health above zero. For example, 50 becomes 20
                                // and 30 becomes 5.
                                if (main.healthLevel>35) {
                                    main.healthLevel -=30;
                                }
                                else main.healthLevel =5;
                                ProgressBar healthBarA = (ProgressBar) (getActivity().findViewById(R.id.healthBar));
                                healthBarA.setProgress(main.healthLevel);
                                main.healthpocana = Integer.toString(main.healthLevel);
                            }
                            btn_action1.setText("ОК");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                        } else {
                            otvend = 2;
                            action_action.setText(getString(R.string.action_4_A_bad));
                            btn_action1.setText("ОК");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                        }
                        }
                    break;
                case R.id.action_button2:
                    // alco and health are read from their strings. Health
                    // above 60 with alco under 50 succeeds. Otherwise otvend is 2, with a toast
                    // naming alco or health as the reason.
                    int alco = Integer.parseInt(main.alcopocana);
                    main.healthLevel = Integer.parseInt(main.healthpocana);
                    // For example, health 61 with alco 49 succeeds, and health 61 with alco 50
                    // fails on alco. Health 60 fails on health whatever alco is. Success pays 35
                    // respect on OK, and failure costs 20.
                    if (main.healthLevel > 60) {
                        if (alco < 50) {
                            otvend = 1;
                            action_action.setText(getString(R.string.action_4_F_good));
                            btn_action1.setText("ОК");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                        } else {
                            otvend = 2;
                            action_action.setText(getString(R.string.action_4_F_bad));
                            btn_action1.setText("ОК");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            main.toast.setText(R.string.action_4_alco);
                            main.toast.show();
                        }
                    } else {
                        otvend = 2;
                        action_action.setText(getString(R.string.action_4_F_bad));
                        btn_action1.setText("ОК");
                        btn_action2.setVisibility(View.GONE);
                        btn_action3.setVisibility(View.GONE);
                        main.toast.setText(R.string.action_4_health);
                        main.toast.show();
                    }
                    break;
                case R.id.action_button3:
                    // Declining costs 15 respect at once and closes without a result screen.
                    main.respect-=15;
                    main.respectpocana = Integer.toString(main.respect);
                    TextView textResepct = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                    textResepct.setText(getString(R.string.reputation) + main.respectpocana);
                    main.toast.setText(R.string.action_4_dismiss);
                    main.toast.show();
                    dismiss();
                    break;
            }
        }
        // Action 5: otvend 1 to 3 are the paid endings of the one-button job. The avtoritetn 2
        // variant reuses the action 1 bazar flow with other thresholds and costs.
        if (main.actionnumber==5) {
            switch (v.getId()) {
                case R.id.action_button1:
                    // Payouts: otvend 1 gives 120 money, otvend 2 gives 200 and otvend 3 gives
                    // 223, each with a toast and dismiss.
                    if (otvend == 1) {
                        main.money += 120;
                        main.moneypocana = Integer.toString(main.money);
                        TextView text = (TextView) (getActivity().findViewById(R.id.textMoney));
                        text.setText(getString(R.string.money) + main.moneypocana);
                        main.toast.setText(R.string.money_add);
                        main.toast.show();
                        dismiss();
                    } else if (otvend == 2) {
                        main.money += 200;
                        main.moneypocana = Integer.toString(main.money);
                        TextView text = (TextView) (getActivity().findViewById(R.id.textMoney));
                        text.setText(getString(R.string.money) + main.moneypocana);
                        main.toast.setText(R.string.money_add);
                        main.toast.show();
                        dismiss();
                    } else if (otvend == 3) {
                        main.money += 223;
                        main.moneypocana = Integer.toString(main.money);
                        TextView text = (TextView) (getActivity().findViewById(R.id.textMoney));
                        text.setText(getString(R.string.money) + main.moneypocana);
                        main.toast.setText(R.string.money_add);
                        main.toast.show();
                        dismiss();
                    }
                    else if (avtoritetn==1){
                        random = new Random().nextInt(100);
                        if (random<55) {
                            otvend=1;
                            action_action.setText(getString(R.string.action_5_start_otv1_res1));
                            btn_action1.setText("ОК");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                        }
                        else if(random<80)
                        {
                            otvend=2;
                            action_action.setText(getString(R.string.action_5_start_otv1_res2));
                            btn_action1.setText("ОК");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                        }
                        else
                        {
                            otvend=3;
                            action_action.setText(getString(R.string.action_5_start_otv1_res3));
                            btn_action1.setText("ОК");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                        }

                    }

                    else if(actionlvl==1) {
                        actionlvl=2;
                        action_action.setText(getString(R.string.action_5_startM_zamen1));
                        btn_action1.setText(getString(R.string.vodka_dialog_bazar_otv1));
                        btn_action2.setText(getString(R.string.action_5_startM_zamen2));
                        btn_action3.setVisibility(View.GONE);
                        otvnumber=1;
                    }
                    else if(actionlvl==2) {
                        if (otvnumber == 1) {
                            // Respect above 230 passes with result 1, otherwise result is 0.
                            // Either way the next press goes through the level-3 block.
                            if (main.respect > 230) {
                                otvnumberlvl2 = 1;
                                actionlvl = 3;
                                result=1;
                                action_action.setText(getString(R.string.action_5_startM_zamen3));
                                btn_action1.setText("Ок");
                                btn_action2.setVisibility(View.GONE);
                                btn_action3.setVisibility(View.GONE);
                                break;
                            } else {
                                otvnumberlvl2 = 1;
                                actionlvl = 3;
                                result=0;
                                action_action.setText(getString(R.string.vodka_dialog_bazar_otv1_result0));
                                btn_action1.setText("Ок");
                                btn_action2.setVisibility(View.GONE);
                                btn_action3.setVisibility(View.GONE);
                                break;
                            }
                        }

                        if (otvnumber == 2) {
                            // Money choice failed (result 0 or 1): respect minus 5 and money minus
                            // 300, both floored at 0, with health set to 40 and alco set to 10.
                            // result 2 only closes, because the 400 was already paid when the roll
                            // succeeded.
                            if (result<2) {
                                main.respect-=5;
                                if (main.respect<0){
                                    main.respect=0;
                                }
                                main.respectpocana = Integer.toString(main.respect);
                                TextView textResepct = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                                textResepct.setText(getString(R.string.reputation) + main.respectpocana);

                                main.healthLevel=Integer.parseInt(main.healthpocana);
                                main.healthLevel=40;
                                ProgressBar healthBar = (ProgressBar) (getActivity().findViewById(R.id.healthBar));
                                healthBar.setProgress(main.healthLevel);
                                main.healthpocana = Integer.toString(main.healthLevel);

                                main.money-=300;
                                if (main.money<0){
                                    main.money=0;
                                }
                                main.moneypocana = Integer.toString(main.money);
                                TextView text = (TextView) (getActivity().findViewById(R.id.textMoney));
                                text.setText(getString(R.string.money) + main.moneypocana);

                                int alco = 10;
                                ProgressBar alcoBar = (ProgressBar) (getActivity().findViewById(R.id.alcoBar));
                                alcoBar.setProgress(alco);
                                main.alcopocana = Integer.toString(alco);
                                dismiss();
                                break;
                            }
                            else if (result==2) {
                                dismiss();
                                break;
                            }
                        }
                        if (otvnumber == 3) {
                            // Run choice failed: respect minus 5 and money minus 100, both floored
                            // at 0, and alco set to 10. result 2 only closes.
                            if (result<2) {
                                main.respect-=5;
                                if (main.respect<0){
                                    main.respect=0;
                                }
                                main.respectpocana = Integer.toString(main.respect);
                                TextView textResepct = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                                textResepct.setText(getString(R.string.reputation) + main.respectpocana);

                                main.healthLevel=Integer.parseInt(main.healthpocana);

                                main.money-=100;
                                if (main.money<0){
                                    main.money=0;
                                }
                                main.moneypocana = Integer.toString(main.money);
                                TextView text = (TextView) (getActivity().findViewById(R.id.textMoney));
                                text.setText(getString(R.string.money) + main.moneypocana);

                                int alco = 10;
                                ProgressBar alcoBar = (ProgressBar) (getActivity().findViewById(R.id.alcoBar));
                                alcoBar.setProgress(alco);
                                main.alcopocana = Integer.toString(alco);
                                dismiss();
                                break;
                            }
                            else if (result==2) {
                                dismiss();
                                break;
                            }
                        }
                        actionlvl = 3;
                    }
                    // A separate if after the else-if chain. A press at actionlvl 3 matches no
                    // branch of the chain, so it lands here.
                    if (actionlvl==3) {
                        if (otvnumberlvl2==1) {
                            // result 0 from either the respect check or the roll costs 5 respect
                            // and 100 money and sets alco to 10. result 1 closes with no reward.
                            if (result==0) {
                                main.respect-=5;
                                if (main.respect<0){
                                    main.respect=0;
                                }
                                main.respectpocana = Integer.toString(main.respect);
                                TextView textResepct = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                                textResepct.setText(getString(R.string.reputation) + main.respectpocana);

                                main.healthLevel=Integer.parseInt(main.healthpocana);

                                main.money-=100;
                                if (main.money<0){
                                    main.money=0;
                                }
                                main.moneypocana = Integer.toString(main.money);
                                TextView text = (TextView) (getActivity().findViewById(R.id.textMoney));
                                text.setText(getString(R.string.money) + main.moneypocana);

                                int alco = 10;
                                ProgressBar alcoBar = (ProgressBar) (getActivity().findViewById(R.id.alcoBar));
                                alcoBar.setProgress(alco);
                                main.alcopocana = Integer.toString(alco);
                                dismiss();
                            } else if (result==1) {
                                dismiss();}
                        }
                        if (otvnumberlvl2==2) {
                            if (result==0) {
                                main.respect-=5;
                                if (main.respect<0){
                                    main.respect=0;
                                }
                                main.respectpocana = Integer.toString(main.respect);
                                TextView textResepct = (TextView) (getActivity().findViewById(R.id.rexpecttext));
                                textResepct.setText(getString(R.string.reputation) + main.respectpocana);

                                main.healthLevel=Integer.parseInt(main.healthpocana);

                                main.money-=100;
                                if (main.money<0){
                                    main.money=0;
                                }
                                main.moneypocana = Integer.toString(main.money);
                                TextView text = (TextView) (getActivity().findViewById(R.id.textMoney));
                                text.setText(getString(R.string.money) + main.moneypocana);

                                int alco = 10;
                                ProgressBar alcoBar = (ProgressBar) (getActivity().findViewById(R.id.alcoBar));
                                alcoBar.setProgress(alco);
                                main.alcopocana = Integer.toString(alco);
                                dismiss();
                            }

                            else if (result==1) {
                                dismiss();
                            }
                        }
                    }
                    break;
                case R.id.action_button2:
                    // Buttons 2 and 3 act only in the avtoritetn 2 variant, since the other
                    // variant hides them in onCreateView.
                    if (avtoritetn==2)
                    {
                        if(actionlvl==1) {
                            otvnumber = 2;
                            actionlvl=2;
                            // Needs 400 money or more (above 399). Then nextInt above 49 (50 of
                            // 100) pays 400 for result 2, else result is 1. Too little money gives
                            // result 0.
                            if (main.money > 399) {
                                if (new Random().nextInt(100) > 49) {
                                    main.money -= 400;
                                    main.moneypocana = Integer.toString(main.money);
                                    TextView text = (TextView) (getActivity().findViewById(R.id.textMoney));
                                    text.setText(getString(R.string.money) + main.moneypocana);
                                    result=2;
                                    action_action.setText(getString(R.string.vodka_dialog_money_success));
                                    btn_action1.setText("Ок");
                                    btn_action2.setVisibility(View.GONE);
                                    btn_action3.setVisibility(View.GONE);
                                } else {
                                    result=1;
                                    action_action.setText(getString(R.string.vodka_dialog_money_fail));
                                    btn_action1.setText("Ок");
                                    btn_action2.setVisibility(View.GONE);
                                    btn_action3.setVisibility(View.GONE);
                                }
                            } else {
                                result=0;
                                action_action.setText(getString(R.string.vodka_dialog_money_not_enough));
                                btn_action1.setText("Ок");
                                btn_action2.setVisibility(View.GONE);
                                btn_action3.setVisibility(View.GONE);
                            }
                        }
                        else if(actionlvl==2) {
                            // Level-2 roll: above 49 gives result 1, else 0. The level-3 block
                            // settles it on the next button1 press.
                            otvnumberlvl2=2;
                            actionlvl=3;
                            if(new Random().nextInt(100)>49){
                                result=1;
                                action_action.setText(getString(R.string.vodka_dialog_bazar_otv2_result1));
                                btn_action1.setText("Ок");
                                btn_action2.setVisibility(View.GONE);
                                btn_action3.setVisibility(View.GONE);
                            }
                            else {
                                result=0;
                                action_action.setText(getString(R.string.vodka_dialog_bazar_otv2_result0));
                                btn_action1.setText("Ок");
                                btn_action2.setVisibility(View.GONE);
                                btn_action3.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                case R.id.action_button3:
                    if (avtoritetn==2) {
                        if (actionlvl == 1) {
                        otvnumber = 3;
                        actionlvl = 2;
                        // Run choice: health below 15 gives result 0. Otherwise alco above 50
                        // gives result 1, and 50 or less gives 2, a lower threshold than action
                        // 1's 65.
                        int alco = Integer.parseInt(main.alcopocana);
                        main.healthLevel = Integer.parseInt(main.healthpocana);
                        if (main.healthLevel < 15) {
                            result = 0;
                            action_action.setText(getString(R.string.vodka_dialog_run_result0));
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                        } else {
                            if (alco > 50) {
                                result = 1;
                                action_action.setText(getString(R.string.vodka_dialog_run_result1));
                                btn_action1.setText("Ок");
                                btn_action2.setVisibility(View.GONE);
                                btn_action3.setVisibility(View.GONE);
                            } else {
                                result = 2;
                                action_action.setText(getString(R.string.vodka_dialog_run_result2));
                                btn_action1.setText("Ок");
                                btn_action2.setVisibility(View.GONE);
                                btn_action3.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                    break;

            }
        }
    }



    /**
     * Closes the DataBase handle only if a death path opened one, after the framework's own
     * teardown in super.onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (db != null)
            db.close();
    }
}
