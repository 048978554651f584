/*
 * Runs a one-die gamble for action 7 or 8 in a dialog that takes two taps. onCreateView opens the
 * database and reads its power value. It then sets need, the number the roll must exceed, from the
 * respect and weapon held in main's static fields. The first tap on the die rolls 1 to 6 and shows
 * the face and the outcome text. The second tap writes the reward or penalty into main's fields
 * and the activity's views, dismisses the dialog and closes the database. The dialog is not
 * cancelable, so back presses and outside touches do not close it, and onDestroy closes the
 * database if it is still held.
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
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;

import java.util.Random;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class dialogaction_high extends DialogFragment implements View.OnClickListener {
    ImageButton btn_cube;

    DataBase db;

    TextView action_stat,action_action_h;
    /**
     * This is 1 until the die is rolled and 2 afterwards; onClick uses it to tell the roll tap
     * from the exit tap.
     */
    int actionlvl=1;
    /**
     * Set to 1 only when the roll beats need; it otherwise stays 0, which the exit tap treats as
     * failure.
     */
    int res=0;
    /**
     * Because this is static, the last roll is shared by all instances of this dialog.
     */
    static int cuberes=0;
    int need = 0;
    /**
     * Read from the database at creation, then compared against 15 for action 7 and 35 for action
     * 8.
     */
    int silos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.action_dialog_high, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;
        btn_cube = (ImageButton) v.findViewById(R.id.button_cube);
        action_stat = (TextView) v.findViewById(R.id.action_cube);
        action_action_h = (TextView) v.findViewById(R.id.action_action_hight);
        btn_cube.setOnClickListener(this);
        this.setCancelable(false);
        // Respect is re-parsed from its string copy, which the exit tap keeps in step, so the
        // thresholds below see the latest value.
        main.respect = Integer.parseInt(main.respectpocana);
        // The database stays open until the exit tap or onDestroy closes it.
        db = new DataBase(getActivity());
        db.open();
        silos = db.power();

        if (main.actionnumber == 7){
            action_action_h.setText(getString(R.string.action7_start));

            // Respect below 1450 gives need 5, above 1650 gives need 3, and 1450 to 1650 inclusive
            // gives need 4; for example, 1500 gives need 4, so only a 5 or 6 wins.
            if (main.respect<1450){
                action_stat.setText(getString(R.string.cube_text)+" 5");
                need =5;
            }else{
                if (main.respect>1650){
                    action_stat.setText(getString(R.string.cube_text)+" 3");
                    need =3;
                }else {
                    action_stat.setText(getString(R.string.cube_text) + " 4");
                    need =4;
                }
            }

            // Each check overwrites need, so the order sets precedence:
            // weapon 5 with silos above 15 ends at 1.
            if (main.weapon>=4){
                action_stat.setText("С твоим Автоматом Калашникова тебе нужно выкинуть на кубике всего лишь больше 2");
                need =2;
            }
                if ((main.weapon == 5)&&(silos > 15)){
                     action_stat.setText("С твоими Калашом и бандой нужно выкинуть все лишь больше 1");
                    need =1;
                }

        }
        // Action 8 uses wider bands: below 1050 gives need 5, above 2800 gives 3 and anything
        // between gives 4. The weapon overrides follow in the same order, with a power above 35
        // instead of 15.
        if (main.actionnumber == 8){
            action_action_h.setText(getString(R.string.action8_start));

            if (main.respect<1050){
                action_stat.setText(getString(R.string.cube_text)+" 5");
                need =5;
            }else{
                if (main.respect>2800){
                    action_stat.setText(getString(R.string.cube_text)+" 3");
                    need =3;
                }else {
                    action_stat.setText(getString(R.string.cube_text) + " 4");
                    need =4;
                }

            }
            // With weapon 5 and a power of 30, action 8 keeps need at 2, while action 7 would drop
            // it to 1.
            if (main.weapon>=4){
                action_stat.setText("С твоим Автоматом Калашникова тебе нужно выкинуть на кубике всего лишь больше 2");
                need =2;
            }
            if ((main.weapon == 5)&&(silos > 35)){
                action_stat.setText("С твоими Калашом и бандой нужно выкинуть все лишь больше 1");
                need =1;
            }
        }
       return v;
    }
    @Override
    public void onClick(View v) {
        // Only one of the two action branches runs, since neither of them changes
        // main.actionnumber.
        if (main.actionnumber==7) {
            if (actionlvl == 1) {
                actionlvl = 2;
                // nextInt(6) gives 0 to 5, so cuberes ranges over 1 to 6, and each value maps to
                // one die face below.
                cuberes = 1 + new Random().nextInt(6);
                action_stat.setText("Нажмите на куб для выхода!");
                if (cuberes == 1) {
                    btn_cube.setImageDrawable(getResources().getDrawable(R.drawable.kosti_1));
                }
                if (cuberes == 2) {
                    btn_cube.setImageDrawable(getResources().getDrawable(R.drawable.kosti_2));
                }
                if (cuberes == 3) {
                    btn_cube.setImageDrawable(getResources().getDrawable(R.drawable.kosti_3));
                }
                if (cuberes == 4) {
                    btn_cube.setImageDrawable(getResources().getDrawable(R.drawable.kosti_4));
                }
                if (cuberes == 5) {
                    btn_cube.setImageDrawable(getResources().getDrawable(R.drawable.kosti_5));
                }
                if (cuberes == 6) {
                    btn_cube.setImageDrawable(getResources().getDrawable(R.drawable.kosti_6));
                }
                // The roll must be strictly greater than need: need 5 wins only on a 6, and need 1
                // wins on anything but a 1.
                if (cuberes>need){
                    res=1;
                    action_action_h.setText(getString(R.string.action7_luck));
                }else{
                    action_action_h.setText(getString(R.string.action7_bad));
                }
            }
            else{
            // On the exit tap the outcome decided at the roll is applied once, because the dialog
            // is dismissed right after.
            if (res == 1) {
                // Each stat is written both as an int and as its string copy, and the matching
                // activity view is refreshed from the string.
                main.respect += 140;
                main.respectpocana = Integer.toString(main.respect);
                ((TextView)getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);

                main.money +=1500;
                main.moneypocana = Integer.toString(main.money);
                ((TextView)getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);

                dismiss();
                db.close();
            }else{
                // Failure costs 80 respect and sets health to 20 rather than reducing it, and alco
                // to 10.
                main.respect -= 80;
                main.respectpocana = Integer.toString(main.respect);
                ((TextView)getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);

                main.healthLevel = 20;
                main.healthpocana =  Integer.toString(main.healthLevel);
                ((ProgressBar)getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);

                // No numeric alco field is updated here; only the progress bar and main.alcopocana
                // receive the value.
                int alco = 10;
                ((ProgressBar)getActivity().findViewById(R.id.alcoBar)).setProgress(alco);
                main.alcopocana = Integer.toString(alco);

                dismiss();
                db.close();
            }
            }
        }
        if (main.actionnumber==8){
            if (actionlvl == 1) {
                actionlvl = 2;
                cuberes = 1 + new Random().nextInt(6);
                action_stat.setText("Нажмите на куб для выхода!");
                if (cuberes == 1) {
                    btn_cube.setImageDrawable(getResources().getDrawable(R.drawable.kosti_1));
                }
                if (cuberes == 2) {
                    btn_cube.setImageDrawable(getResources().getDrawable(R.drawable.kosti_2));
                }
                if (cuberes == 3) {
                    btn_cube.setImageDrawable(getResources().getDrawable(R.drawable.kosti_3));
                }
                if (cuberes == 4) {
                    btn_cube.setImageDrawable(getResources().getDrawable(R.drawable.kosti_4));
                }
                if (cuberes == 5) {
                    btn_cube.setImageDrawable(getResources().getDrawable(R.drawable.kosti_5));
                }
                if (cuberes == 6) {
                    btn_cube.setImageDrawable(getResources().getDrawable(R.drawable.kosti_6));
                }
                if (cuberes>need){
                    res=1;
                    action_action_h.setText(getString(R.string.action8_luck));
                }else{
                    action_action_h.setText(getString(R.string.action8_bad));
                }
            }
            else{
                if (res == 1) {
                    // Success on action 8 also raises main.rynok by one, alongside 220 respect and
                    // 5000 money.
                    main.respect += 220;
                    main.rynok++;
                    main.respectpocana = Integer.toString(main.respect);
                    ((TextView)getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);

                    main.money +=5000;
                    main.moneypocana = Integer.toString(main.money);
                    ((TextView)getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);

                    dismiss();
                    db.close();
                }else{
                    // Failure on action 8 costs 140 respect, sets health to 20 and sets alco to 5.
                    main.respect -= 140;
                    main.respectpocana = Integer.toString(main.respect);
                    ((TextView)getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);

                    main.healthLevel = 20;
                    main.healthpocana =  Integer.toString(main.healthLevel);
                    ((ProgressBar)getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);

                    int alco = 5;
                    ((ProgressBar)getActivity().findViewById(R.id.alcoBar)).setProgress(alco);
                    main.alcopocana = Integer.toString(alco);

                    dismiss();
                    db.close();
                }
            }
        }
    }
    /**
     * This covers the case where the dialog is destroyed before the exit tap has closed the
     * database.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        if (db!=null)
            db.close();
    }
}
