/*
 * Runs a three-stage choice dialog over the activity. The player's first tap picks one of three
 * answers, a second screen shows either a follow-up question or an outcome, and a final tap
 * applies penalties to the game's shared stats and closes the dialog. onCreateView builds the view
 * with the stage-1 texts, and onClick routes every tap by button id and the stage held in
 * actionlvl. The choice made and its outcome are remembered across taps in otvnumber,
 * otvnumberlvl2 and result. Penalties write static fields on main, both the ints and their string
 * copies, and update the activity's reputation, money, health and alcohol widgets directly.
 */
package com.dalvovex.simulatorpoc;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Random;

/**
 * Because the dialog is made non-cancelable, the player can leave it only through an onClick path
 * that ends in dismiss().
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class dialogvodka extends DialogFragment implements OnClickListener {

    /**
     * The three answer buttons and the prompt text are reused on every stage; onClick rewrites
     * their text and visibility instead of swapping layouts.
     */
    Button btn_vodka1;
    Button btn_vodka2;
    Button btn_vodka3;
    TextView action_vodka;

    // dialog stage: 1 = first choice, 2 = answer shown, 3 = outcome shown
    int actionlvl = 1;
    /**
     * Records which stage-1 button was chosen (1, 2 or 3); stage-2 taps on button 1 branch on it.
     */
    int otvnumber;
    /**
     * Records which answer was picked to the stage-2 follow-up question (1 or 2); it is read only
     * at stage 3.
     */
    int otvnumberlvl2;

    int rand;

    /**
     * The meaning depends on the path. For the money answer, 0 is not enough money, 1 is a failed
     * try and 2 is success. For the run answer, 0 is low health, 1 is alcohol above 50 and 2 is
     * otherwise. For the follow-up answers, 0 means a penalty and 1 means none.
     */
    int result;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The no-title feature must be requested before the dialog's content view is set, which
        // DialogFragment does only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;
        View v = inflater.inflate(R.layout.vodka_dialog, null);
        btn_vodka1 = (Button) v.findViewById(R.id.vodka_button1);
        btn_vodka2 = (Button) v.findViewById(R.id.vodka_button2);
        btn_vodka3 = (Button) v.findViewById(R.id.vodka_button3);
        action_vodka = (TextView) v.findViewById(R.id.action_vodka);

        // All three buttons share this listener, and onClick tells them apart by view id.
        btn_vodka1.setOnClickListener(this);
        btn_vodka2.setOnClickListener(this);
        btn_vodka3.setOnClickListener(this);

        action_vodka.setText(getString(R.string.vodka_dialog_start));
        btn_vodka1.setText(getString(R.string.vodka_dialog_otv1));
        btn_vodka2.setText(getString(R.string.vodka_dialog_otv2));
        btn_vodka3.setText(getString(R.string.vodka_dialog_otv3));

        // The back key and outside touches do not close the dialog, so every path has to reach
        // dismiss().
        setCancelable(false);

        return v;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Button 1 has several roles. At stage 1 it is the first answer, on the follow-up
            // question it is that question's first answer, and on any outcome screen it is the
            // confirm button.
            case R.id.vodka_button1:

                if (actionlvl == 1) {
                    actionlvl = 2;
                    action_vodka.setText(getString(R.string.vodka_dialog_bazar));
                    btn_vodka1.setText(getString(R.string.vodka_dialog_bazar_otv1));
                    btn_vodka2.setText(getString(R.string.vodka_dialog_bazar_otv2));
                    // The follow-up question has only two answers. Nothing shows button 3 again,
                    // so it stays hidden for the rest of the dialog.
                    btn_vodka3.setVisibility(View.GONE);
                    otvnumber = 1;
                    // Breaking here keeps the stage-2 block below from also running on this same
                    // tap.
                    break;
                }

                // At stage 2 the screen is either the follow-up question (otvnumber 1) or an
                // outcome from button 2 or 3, where this tap confirms it.
                if (actionlvl == 2) {


                    if (otvnumber == 1) {

                        // With respect 111 the result is 1; with respect 110 it is 0. The penalty
                        // for 0 is applied on the next tap, at stage 3.
                        if (main.respect > 110) {
                            otvnumberlvl2 = 1;
                            actionlvl = 3;
                            result = 1;
                            action_vodka.setText(getString(R.string.vodka_dialog_bazar_otv1_result1));
                            btn_vodka1.setText("Ок");
                            btn_vodka2.setVisibility(View.GONE);
                            btn_vodka3.setVisibility(View.GONE);
                        } else {
                            otvnumberlvl2 = 1;
                            actionlvl = 3;
                            result = 0;
                            action_vodka.setText(getString(R.string.vodka_dialog_bazar_otv1_result0));
                            btn_vodka1.setText("Ок");
                            btn_vodka2.setVisibility(View.GONE);
                            btn_vodka3.setVisibility(View.GONE);
                        }
                        // Leaves the switch so the stage-3 block does not run now, even though
                        // actionlvl is already 3.
                        break;
                    } else if (otvnumber == 2) {

                        // Not enough money (0) and a failed try (1) are both penalized; a paid
                        // success (2) just closes.
                        if (result < 2) {
                            // Reputation is clamped at zero, e.g. 6 - 10 = -4 becomes 0.
                            main.respect -= 10;
                            if (main.respect < 0)
                                main.respect = 0;
                            // The string copies must stay in step with the ints, because this
                            // dialog itself parses healthpocana and alcopocana back into numbers.
                            main.respectpocana = Integer.toString(main.respect);
                            ((TextView) getActivity()
                                    .findViewById(R.id.rexpecttext))
                                    .setText(getString(R.string.reputation)
                                            + main.respectpocana);
                            main.healthLevel = Integer.parseInt(main.healthpocana);
                            // On this path health is set to a fixed 40 whatever it was before, and
                            // then mirrored into the bar and healthpocana.
                            main.healthLevel = 40;
                            ((ProgressBar) getActivity().findViewById(
                                    R.id.healthBar)).setProgress(main.healthLevel);

                            main.healthpocana = Integer
                                    .toString(main.healthLevel);

                            main.money -= 100;
                            if (main.money < 0)
                                main.money = 0;
                            main.moneypocana = Integer.toString(main.money);
                            ((TextView) getActivity().findViewById(
                                    R.id.textMoney)).setText(getString(R.string.money)
                                    + main.moneypocana);

                            // Alcohol is set to a fixed 10 rather than reduced, both on the bar
                            // and in alcopocana.
                            int alco = 10;
                            ((ProgressBar) getActivity().findViewById(
                                    R.id.alcoBar)).setProgress(alco);
                            main.alcopocana = Integer.toString(alco);

                            // Dismissing and breaking here keeps control from reaching the stage
                            // change below.
                            dismiss();
                            break;
                        } else if (result == 2) {
                            dismiss();
                            break;
                        }
                    } else if (otvnumber == 3) {

                        // Running with low health (0) or too much alcohol (1) costs 15 reputation
                        // and 150 money; otherwise (2) the dialog just closes.
                        if (result < 2) {

                            main.respect -= 15;
                            if (main.respect < 0)
                                main.respect = 0;
                            main.respectpocana = Integer.toString(main.respect);
                            ((TextView) getActivity()
                                    .findViewById(R.id.rexpecttext))
                                    .setText(getString(R.string.reputation)
                                            + main.respectpocana);

                            // Health is only re-read on this path; neither the value nor the
                            // health bar is changed.
                            main.healthLevel = Integer.parseInt(main.healthpocana);

                            main.money -= 150;
                            if (main.money < 0)
                                main.money = 0;
                            main.moneypocana = Integer.toString(main.money);
                            ((TextView) getActivity().findViewById(
                                    R.id.textMoney)).setText(getString(R.string.money)
                                    + main.moneypocana);

                            int alco = 10;
                            ((ProgressBar) getActivity().findViewById(
                                    R.id.alcoBar)).setProgress(alco);
                            main.alcopocana = Integer.toString(alco);

                            dismiss();
                            break;
                        } else if (result == 2) {
                            dismiss();
                            break;
                        }
                    }
                    actionlvl = 3;
                }
                // Stage 3 is reached only after a follow-up answer, and button 1 is then the
                // confirm button.
                if (actionlvl == 3) {

                    if (otvnumberlvl2 == 1) {

                        // Result 0 here means respect was 110 or less when the first follow-up
                        // answer was chosen.
                        if (result == 0) {
                            main.respect -= 10;
                            if (main.respect < 0)
                                main.respect = 0;
                            main.respectpocana = Integer.toString(main.respect);
                            ((TextView) getActivity()
                                    .findViewById(R.id.rexpecttext))
                                    .setText(getString(R.string.reputation)
                                            + main.respectpocana);

                            main.healthLevel = Integer.parseInt(main.healthpocana);

                            // Money is clamped at zero, e.g. 120 - 150 = -30 becomes 0.
                            main.money -= 150;
                            if (main.money < 0)
                                main.money = 0;
                            main.moneypocana = Integer.toString(main.money);
                            ((TextView) getActivity().findViewById(
                                    R.id.textMoney)).setText(getString(R.string.money)
                                    + main.moneypocana);

                            int alco = 10;
                            ((ProgressBar) getActivity().findViewById(
                                    R.id.alcoBar)).setProgress(alco);
                            main.alcopocana = Integer.toString(alco);

                            dismiss();
                        } else if (result == 1) {
                            dismiss();
                        }
                    } else if (otvnumberlvl2 == 2) {
                        // Result 0 here means the coin toss for the second follow-up answer was
                        // lost; the penalty is 15 reputation and 100 money.
                        if (result == 0) {
                            main.respect -= 15;
                            if (main.respect < 0)
                                main.respect = 0;
                            main.respectpocana = Integer.toString(main.respect);
                            ((TextView) getActivity()
                                    .findViewById(R.id.rexpecttext))
                                    .setText(getString(R.string.reputation)
                                            + main.respectpocana);

                            main.healthLevel = Integer.parseInt(main.healthpocana);

                            main.money -= 100;
                            if (main.money < 0)
                                main.money = 0;
                            main.moneypocana = Integer.toString(main.money);
                            ((TextView) getActivity().findViewById(
                                    R.id.textMoney)).setText(getString(R.string.money)
                                    + main.moneypocana);

                            int alco = 10;
                            ((ProgressBar) getActivity().findViewById(
                                    R.id.alcoBar)).setProgress(alco);
                            main.alcopocana = Integer.toString(alco);

                            dismiss();
                        } else if (result == 1) {
                            dismiss();
                        }
                    }
                }
                break;
            case R.id.vodka_button2:
                if (actionlvl == 1) {

                    otvnumber = 2;
                    actionlvl = 2;
                    // A balance above 499 is at least 500, so the 500 taken on success can never
                    // go negative, which is why no clamp follows.
                    if (main.money > 499) {
                        // nextInt(100) yields 0 to 99, and values above 49 cover 50 of them, an
                        // even chance.
                        rand = new Random().nextInt(100);
                        if (rand > 49) {

                            main.money -= 500;
                            main.moneypocana = Integer.toString(main.money);
                            ((TextView) getActivity().findViewById(
                                    R.id.textMoney)).setText(getString(R.string.money)
                                    + main.moneypocana);

                            // Result 2 tells the confirm tap to dismiss without any penalty.
                            result = 2;

                            action_vodka.setText(getString(R.string.vodka_dialog_money_success));
                            btn_vodka1.setText("Ок");
                            btn_vodka2.setVisibility(View.GONE);
                            btn_vodka3.setVisibility(View.GONE);
                        } else {
                            result = 1;
                            action_vodka.setText(getString(R.string.vodka_dialog_money_fail));
                            btn_vodka1.setText("Ок");
                            btn_vodka2.setVisibility(View.GONE);
                            btn_vodka3.setVisibility(View.GONE);
                        }
                    } else {
                        result = 0;
                        action_vodka.setText(getString(R.string.vodka_dialog_money_not_enough));
                        btn_vodka1.setText("Ок");
                        btn_vodka2.setVisibility(View.GONE);
                        btn_vodka3.setVisibility(View.GONE);
                    }
                    break;
                }
                // At stage 2, button 2 is visible only on the follow-up question, because every
                // outcome screen hides it, so this tap is that question's second answer.
                if (actionlvl == 2) {

                    otvnumberlvl2 = 2;
                    actionlvl = 3;

                    // Rolls 50 to 99 give result 1 (no penalty), and 0 to 49 give result 0, which
                    // is penalized at stage 3.
                    rand = new Random().nextInt(100);

                    if (rand > 49) {
                        result = 1;

                        action_vodka.setText(getString(R.string.vodka_dialog_bazar_otv2_result1));
                        btn_vodka1.setText("Ок");
                        btn_vodka2.setVisibility(View.GONE);
                        btn_vodka3.setVisibility(View.GONE);

                    } else {
                        result = 0;
                        action_vodka.setText(getString(R.string.vodka_dialog_bazar_otv2_result0));
                        btn_vodka1.setText("Ок");
                        btn_vodka2.setVisibility(View.GONE);
                        btn_vodka3.setVisibility(View.GONE);
                    }
                }
                break;
            // Button 3 can be tapped only at stage 1, since every later screen hides it.
            case R.id.vodka_button3:
                if (actionlvl == 1) {

                    otvnumber = 3;
                    actionlvl = 2;

                    // Both string copies are parsed here, so a value in main that is not a number
                    // would throw NumberFormatException.
                    int alco = Integer.parseInt(main.alcopocana);

                    main.healthLevel = Integer.parseInt(main.healthpocana);

                    // Health is checked first: health 10 with alcohol 80 gives result 0, not 1.
                    if (main.healthLevel < 15) {
                        result = 0;
                        action_vodka.setText(getString(R.string.vodka_dialog_run_result0));
                        btn_vodka1.setText("Ок");
                        btn_vodka2.setVisibility(View.GONE);
                        btn_vodka3.setVisibility(View.GONE);

                    } else if (alco > 50) {
                        result = 1;
                        action_vodka.setText(getString(R.string.vodka_dialog_run_result1));
                        btn_vodka1.setText("Ок");
                        btn_vodka2.setVisibility(View.GONE);
                        btn_vodka3.setVisibility(View.GONE);
                    } else {
                        result = 2;
                        action_vodka.setText(getString(R.string.vodka_dialog_run_result2));
                        btn_vodka1.setText("Ок");
                        btn_vodka2.setVisibility(View.GONE);
                        btn_vodka3.setVisibility(View.GONE);
                    }
                }
                break;

            default:
                break;
        }

    }

}
