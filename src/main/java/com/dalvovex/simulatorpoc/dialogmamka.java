/*
 * Runs a three-choice dialog. On creation it picks one of three scenarios at random and loads that
 * scenario's prompt and three answer texts. The first tap on any button records the answer and
 * shows the reply. It then leaves only the first button, relabelled as OK. The second tap on that
 * button applies the answer's effect to the shared game state in main and closes the dialog. The
 * stage and the chosen answer are held in actionlvl and otvnumber between the two taps, while
 * actionNumber picks which scenario's effects apply; each effect updates the stat in main and
 * refreshes the matching widget in the host activity.
 */
package com.dalvovex.simulatorpoc;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Random;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class dialogmamka extends DialogFragment implements View.OnClickListener {
    /**
     * The three answer buttons; button 1 doubles as the confirm button once an answer is chosen,
     * while buttons 2 and 3 are hidden.
     */
    Button btn_mamka1, btn_mamka2, btn_mamka3;
    /**
     * Shows the scenario prompt first, then the reply to the chosen answer.
     */
    TextView action_mamka;
    /**
     * actionlvl is 1 while choosing and 2 after an answer; otvnumber is the chosen answer 1 to 3
     * (0 before any); actionNumber is the scenario 1 to 3 set in onCreateView; foreat holds the
     * eat value while it is raised and capped.
     */
    int actionlvl = 1, otvnumber = 0, rand, actionNumber, foreat;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed and the window animation is taken from the Dialog style before
        // the content view is built.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;
        View v = inflater.inflate(R.layout.mamka_dialog, null);
        btn_mamka1 = (Button) v.findViewById(R.id.mamka_button1);
        btn_mamka2 = (Button) v.findViewById(R.id.mamka_button2);
        btn_mamka3 = (Button) v.findViewById(R.id.mamka_button3);
        action_mamka = (TextView) v.findViewById(R.id.action_mamka);
        btn_mamka1.setOnClickListener(this);
        btn_mamka2.setOnClickListener(this);
        btn_mamka3.setOnClickListener(this);
        Random random = new Random();
        // nextInt(3) yields 0 to 2, so rand is 1, 2 or 3 and exactly one of the three blocks below
        // matches.
        rand = random.nextInt(3) + 1;
        if (rand == 1) {
            action_mamka.setText(getString(R.string.mamka_dialog1));
            btn_mamka1.setText(getString(R.string.mamka_dialog1_otv1));
            btn_mamka2.setText(getString(R.string.mamka_dialog1_otv2));
            btn_mamka3.setText(getString(R.string.mamka_dialog1_otv3));
            rand = 0;
            // rand is reset to 0 after use; the chosen scenario lives on in actionNumber, which
            // onClick reads.
            actionNumber = 1;
        }
        if (rand == 2) {
            action_mamka.setText(getString(R.string.mamka_dialog2));
            btn_mamka1.setText(getString(R.string.mamka_dialog2_otv1));
            btn_mamka2.setText(getString(R.string.mamka_dialog2_otv2));
            btn_mamka3.setText(getString(R.string.mamka_dialog2_otv3));
            rand = 0;
            actionNumber = 2;
        }
        if (rand == 3) {
            action_mamka.setText(getString(R.string.mamka_dialog3));
            btn_mamka1.setText(getString(R.string.mamka_dialog3_otv1));
            btn_mamka2.setText(getString(R.string.mamka_dialog3_otv2));
            btn_mamka3.setText(getString(R.string.mamka_dialog3_otv3));
            rand = 0;
            actionNumber = 3;
        }
        // Back presses and outside taps cannot close the dialog, so it closes through the
        // dismiss() calls in onClick.
        setCancelable(false);
        return v;
    }

    /**
     * actionNumber does not change in this method, so at most one of the three scenario blocks
     * runs per click, and each block follows the same two-tap pattern.
     */
    @Override
    public void onClick(View v) {
        if (actionNumber == 1) {
            switch (v.getId()) {
                case R.id.mamka_button1:
                    // First tap with answer 1: show the reply, turn button 1 into the confirm
                    // button, move to stage 2 and hide the other buttons.
                    if (actionlvl == 1) {
                        action_mamka.setText(getString(R.string.mamka_dialog1_otv1_mam));
                        btn_mamka1.setText("ОК");
                        actionlvl = 2;
                        otvnumber = 1;
                        btn_mamka2.setVisibility(View.GONE);
                        btn_mamka3.setVisibility(View.GONE);
                    }
                    else if (actionlvl == 2 ) {
                        // Second tap on the confirm button: apply the effect of the answer stored
                        // in otvnumber, then close.
                        if (otvnumber == 1) {
                            // The eat stat is kept as text in main.eatpocana, so it must hold
                            // integer text or parseInt throws; for example "90" plus 15 gives 105,
                            // which is capped to 100.
                            foreat = Integer.parseInt(main.eatpocana);
                            foreat += 15;
                            if (foreat > 100) {
                                foreat = 100;
                            }
                            ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                            // The capped value is written back as text so later reads of eatpocana
                            // see it.
                            main.eatpocana = Integer.toString(foreat);
                            dismiss();
                        }
                        else if (otvnumber == 2) {
                            // Health is reparsed from its text copy, raised by 20 and capped at
                            // 100, then the int copy, the health bar and the text copy are all
                            // updated.
                            main.healthLevel = Integer.parseInt(main.healthpocana);
                            main.healthLevel += 20;
                            if (main.healthLevel > 100) {
                                main.healthLevel = 100;
                            }
                            ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                            main.healthpocana = Integer.toString(main.healthLevel);
                            dismiss();
                        }
                        else if (otvnumber == 3) {
                            // Respect drops by 3 with a floor of 0; for example 2 becomes 0 rather
                            // than -1, and the reputation label is rebuilt from the new text copy.
                            main.respect = main.respect - 3;
                            if (main.respect < 0) {
                                main.respect = 0;
                            }
                            main.respectpocana = Integer.toString(main.respect);
                            ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);
                            dismiss();
                        }
                    }
                    break;
                // Buttons 2 and 3 are visible only before an answer, so these cases need no stage
                // check; they record the answer and switch to the confirm stage.
                case R.id.mamka_button2:
                    action_mamka.setText(getString(R.string.mamka_dialog1_otv2_mam));
                    btn_mamka1.setText("ОК");
                    actionlvl = 2;
                    otvnumber = 2;
                    btn_mamka2.setVisibility(View.GONE);
                    btn_mamka3.setVisibility(View.GONE);
                    break;
                case R.id.mamka_button3:
                    action_mamka.setText(getString(R.string.mamka_dialog1_otv3_mam));
                    btn_mamka1.setText("ОК");
                    actionlvl = 2;
                    otvnumber = 3;
                    btn_mamka2.setVisibility(View.GONE);
                    btn_mamka3.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        // Scenario 2 effects: answer 1 adds 20 eat, answer 2 costs 5 respect, answer 3 adds 100
        // money.
        if (actionNumber == 2) {
            switch (v.getId()) {
                case R.id.mamka_button1:
                    if (actionlvl == 1) {
                        action_mamka.setText(getString(R.string.mamka_dialog2_otv1_mam));
                        btn_mamka1.setText("ОК");
                        actionlvl = 2;
                        otvnumber = 1;
                        btn_mamka2.setVisibility(View.GONE);
                        btn_mamka3.setVisibility(View.GONE);
                    }
                    else if (actionlvl == 2) {
                        if (otvnumber == 1) {
                            foreat = Integer.parseInt(main.eatpocana);
                            foreat += 20;
                            if (foreat > 100) {
                                foreat = 100;
                            }
                            ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                            main.eatpocana = Integer.toString(foreat);
                        }
                        // These are separate ifs rather than else-ifs, but otvnumber holds a
                        // single value so only one effect applies, and the shared dismiss below
                        // runs after it.
                        if (otvnumber == 2) {
                            main.respect = main.respect - 5;
                            if (main.respect < 0) {
                                main.respect = 0;
                            }
                            main.respectpocana = Integer.toString(main.respect);
                            ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);
                        }
                        if (otvnumber == 3) {
                            // Money has no upper cap; for example 250 becomes 350, and the money
                            // label is refreshed from the text copy.
                            main.money = main.money + 100;
                            main.moneypocana = Integer.toString(main.money);
                            ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                        }
                        dismiss();
                    }
                    break;
                case R.id.mamka_button2:
                    action_mamka.setText(getString(R.string.mamka_dialog2_otv2_mam));
                    btn_mamka1.setText("ОК");
                    actionlvl = 2;
                    otvnumber = 2;
                    btn_mamka2.setVisibility(View.GONE);
                    btn_mamka3.setVisibility(View.GONE);
                    break;
                case R.id.mamka_button3:
                    action_mamka.setText(getString(R.string.mamka_dialog2_otv3_mam));
                    btn_mamka1.setText("ОК");
                    actionlvl = 2;
                    otvnumber = 3;
                    btn_mamka2.setVisibility(View.GONE);
                    btn_mamka3.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        // Scenario 3 has the same effects as scenario 1, except that answer 3 costs 5 respect
        // instead of 3.
        if (actionNumber == 3) {
            switch (v.getId()) {
                case R.id.mamka_button1:
                    if (actionlvl == 1) {
                        action_mamka.setText(getString(R.string.mamka_dialog3_otv1_mam));
                        btn_mamka1.setText("ОК");
                        actionlvl = 2;
                        otvnumber = 1;
                        btn_mamka2.setVisibility(View.GONE);
                        btn_mamka3.setVisibility(View.GONE);
                    }
                    else if (actionlvl == 2) {
                        if (otvnumber == 1) {
                            foreat = Integer.parseInt(main.eatpocana);
                            foreat += 15;
                            if (foreat > 100) {
                                foreat = 100;
                            }
                            ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                            main.eatpocana = Integer.toString(foreat);
                            dismiss();
                        }
                        else if (otvnumber == 2) {
                            main.healthLevel = Integer.parseInt(main.healthpocana);
                            main.healthLevel += 20;
                            if (main.healthLevel > 100) {
                                main.healthLevel = 100;
                            }
                            ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                            main.healthpocana = Integer.toString(main.healthLevel);
                            dismiss();
                        }
                        else if (otvnumber == 3) {
                            // For example, respect 4 becomes -1 and is clamped to 0.
                            main.respect = main.respect - 5;
                            if (main.respect < 0) {
                                main.respect = 0;
                            }
                            main.respectpocana = Integer.toString(main.respect);
                            ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);
                            dismiss();
                        }
                    }
                    break;
                case R.id.mamka_button2:
                    action_mamka.setText(getString(R.string.mamka_dialog3_otv2_mam));
                    btn_mamka1.setText("ОК");
                    actionlvl = 2;
                    otvnumber = 2;
                    btn_mamka2.setVisibility(View.GONE);
                    btn_mamka3.setVisibility(View.GONE);
                    break;
                case R.id.mamka_button3:
                    action_mamka.setText(getString(R.string.mamka_dialog3_otv3_mam));
                    btn_mamka1.setText("ОК");
                    actionlvl = 2;
                    otvnumber = 3;
                    btn_mamka2.setVisibility(View.GONE);
                    btn_mamka3.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
}
