/*
 * Runs a pizza-ordering story event as a dialog that cannot be cancelled. It changes the game's
 * shared static stats in main and food, then shows the new values on views in the hosting
 * activity. On creation the dialog either offers three order choices, or on every fifth opening
 * (counted by main.picca) grants a free meal at once. Choosing an order sends the click to the
 * fragment's own onClick, which moves to the courier stage and rewires the buttons to picca1 and
 * picca2. Those listeners apply the outcome, hide the second and third buttons and point the first
 * at dism to close. Stats live as strings in main and are re-parsed to ints before each change,
 * then written back.
 */
package com.dalvovex.simulatorpoc.leaderboard;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvovex.simulatorpoc.R;
import com.dalvovex.simulatorpoc.food;
import com.dalvovex.simulatorpoc.main;

/**
 * The fragment itself is the first-stage click listener for all three buttons. Later stages
 * replace that listener button by button, so the same button runs different code depending on how
 * far the story has gone.
 */
public class dialog_pica extends DialogFragment implements View.OnClickListener {
    /**
     * Story text area; each stage overwrites it rather than appending.
     */
    TextView action_action;
    Button btn_action1;
    Button btn_action2;
    Button btn_action3;
    /**
     * Shared by the first and third buttons at the courier stage and told apart by view id. Button
     * 1 pays for the pizza, while button 3 takes it without paying.
     */
    View.OnClickListener picca1 =
    new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.action_button1_P:
                    btn_action2.setVisibility(View.GONE);
                    btn_action3.setVisibility(View.GONE);
                    btn_action1.setOnClickListener(dism);
                    btn_action1.setText("ОК");
                    action_action.setText("Ништяк, ты откланялся курьеру и забашлял лаве. Пицца оказалась вообще огонь, ты знатно похавал!");
                    // Health is read back from the string copy, not from healthLevel, so the
                    // string is the value carried between events. A non-numeric string makes
                    // parseInt throw NumberFormatException.
                    main.healthLevel = Integer.parseInt(main.healthpocana);
                    main.healthLevel += 5;
                    // Clamp to the bar's maximum: at 97 health, 97 + 5 = 102 is stored as 100.
                    if(main.healthLevel > 100){
                        main.healthLevel = 100;
                    }
                    // The progress bar is in the hosting activity's layout, not the dialog's, so
                    // the fragment must be attached to an activity when this runs.
                    main.healthpocana = Integer.toString(main.healthLevel);
                    ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                    food.foreat = Integer.parseInt(main.eatpocana);
                    food.foreat += 80;
                    // Food clamps the same way: 30 + 80 = 110 becomes 100, so a meal eaten from
                    // any level of 20 or more fills the bar.
                    if(food.foreat > 100){
                        food.foreat = 100;
                    }
                    ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(food.foreat);
                    main.eatpocana = Integer.toString(food.foreat);
                    // Plain payment costs 320; the tip option below charges 25 more, which matches
                    // its button label.
                    main.money -= 320;
                    main.moneypocana = Integer.toString(main.money);
                    ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                    break;
                case R.id.action_button3_P:
                    btn_action2.setVisibility(View.GONE);
                    btn_action3.setVisibility(View.GONE);
                    btn_action1.setOnClickListener(dism);
                    btn_action1.setText("ОК");
                    action_action.setText("Пиццы-то ты пахавал, гуд. Но поступил не по красоте, кинул бедного пацана. Нафига, а? За это ты долго не получишь пиццы. Но пацаны простят, если ты им поможешь(ты же знаешь как помочь разработчику)");
                    main.healthLevel = Integer.parseInt(main.healthpocana);
                    // Only this branch sets picacount. No money is deducted here, and respect
                    // drops by 2 instead.
                    main.picacount = 1;
                    main.healthLevel += 5;
                    if(main.healthLevel > 100){
                        main.healthLevel = 100;
                    }
                    main.healthpocana = Integer.toString(main.healthLevel);
                    ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                    food.foreat = Integer.parseInt(main.eatpocana);
                    food.foreat += 80;
                    if(food.foreat > 100){
                        food.foreat = 100;
                    }
                    ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(food.foreat);
                    main.eatpocana = Integer.toString(food.foreat);
                    main.respect -= 2;
                    main.respectpocana = Integer.toString(main.respect);
                    ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);
                    break;
                default:
                    break;
            }
        }
    };
    View.OnClickListener picca2 =
    new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.action_button2_P:
                    // The guard compares against the full 345 cost. With 344 the toast appears and
                    // nothing changes, and the buttons keep their courier-stage listeners so
                    // another option can still be chosen.
                    if(main.money < 345) {
                        main.toast.setText("У тебя нет лавэ на чай, браток..");
                        main.toast.show();
                    } else {
                        btn_action2.setVisibility(View.GONE);
                        btn_action3.setVisibility(View.GONE);
                        btn_action1.setOnClickListener(dism);
                        btn_action1.setText("ОК");
                        action_action.setText("Накинув чаевых, ты поднял себе немного репы в лице пацанов, ништяк. А пицца была вообще огонь, ты наелся по полной!");
                        main.healthLevel = Integer.parseInt(main.healthpocana);
                        main.healthLevel += 5;
                        if(main.healthLevel > 100){
                            main.healthLevel = 100;
                        }
                        main.healthpocana = Integer.toString(main.healthLevel);
                        ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                        food.foreat = Integer.parseInt(main.eatpocana);
                        food.foreat += 80;
                        if(food.foreat > 100){
                            food.foreat = 100;
                        }
                        ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(food.foreat);
                        main.eatpocana = Integer.toString(food.foreat);
                        // 345 is the 320 base price plus the 25 tip, and the tip also buys 3
                        // respect below.
                        main.money -= 345;
                        main.moneypocana = Integer.toString(main.money);
                        ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                        main.respect += 3;
                        main.respectpocana = Integer.toString(main.respect);
                        ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Closing listener installed on button 1 once an outcome is shown. It ignores clicks from any
     * other id, which cannot arrive here because only button 1 gets it.
     */
    View.OnClickListener dism =
    new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.action_button1_P:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pica_dialog, container, false);
        // Called here, before the dialog's content view is attached, because window features must
        // be requested before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The animation style is applied through the window's layout attributes before the dialog
        // is shown.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;
        //initViews
        btn_action1 = (Button) v.findViewById(R.id.action_button1_P);
        btn_action2 = (Button) v.findViewById(R.id.action_button2_P);
        btn_action3 = (Button) v.findViewById(R.id.action_button3_P);
        action_action = (TextView) v.findViewById(R.id.action_action_P);
        //setListeners
        btn_action1.setOnClickListener(this);
        btn_action2.setOnClickListener(this);
        btn_action3.setOnClickListener(this);
        // every fifth pizza is free
        if (main.picca <= 3) {
            action_action.setText("Сидя дома в один из вечеров, ты понял, что неплохо было бы похавать, но, как на зло - в холодильнике 'мышь повесилась'. Покумекав, ты решил,что пицца будет вообще в кассу.Взяв газетку 'Из ног В ноги' со стола, ты нашел там номер пиццерии и не раздумывая решил позвонить. В трубке раздался приятный голосок, спросивший: 'Чего будете заказывать?....Каждая 5-ая пицца - бесплатно!' Ты решил: ");
            btn_action1.setText("'Мясную' и Квасу литрушку");
            btn_action2.setText("'С жареными семечками' и пузырь Колы");
            btn_action3.setText("'Обычную - помидоры с сыром'");
            // The counter runs 0→1→2→3→4 over four paid orders. On the fifth opening it is 4,
            // fails the <= 3 test and takes the free branch.
            main.picca++;
        }else {
            action_action.setText("Эта пицца досталась тебе бесплатно, как постоянному клиенту. Ты похавал вообще ништяк, четко!");
            // Reset so the next four openings are paid again. The free meal gives the same +5
            // health and +80 food as a paid one but touches neither money nor respect.
            main.picca = 0;
            main.healthLevel = Integer.parseInt(main.healthpocana);
            main.healthLevel += 5;
            if(main.healthLevel > 100){
                main.healthLevel = 100;
            }
            main.healthpocana = Integer.toString(main.healthLevel);
            ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
            food.foreat = Integer.parseInt(main.eatpocana);
            food.foreat += 80;
            if(food.foreat > 100){
                food.foreat = 100;
            }
            ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(food.foreat);
            main.eatpocana = Integer.toString(food.foreat);
            btn_action2.setVisibility(View.GONE);
            btn_action3.setVisibility(View.GONE);
            btn_action1.setText("ОК");
            // The free path closes through its own inline listener rather than dism, so any click
            // on button 1 dismisses without an id check.
            btn_action1.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Back presses and outside taps do not close the dialog, so every path ends through button
        // 1.
        setCancelable(false);
        return v;
    }

    @Override
    public void onClick(View v) {
        // All three order choices lead to the same courier stage, and only the narration differs.
        // In every case button 3 shares picca1 with button 1.
        switch (v.getId()){
            case R.id.action_button1_P:
                action_action.setText("Ништяк, через полчаса пицца была у порога. Увидев курьера,ты понял, что тут есть несколько вариантов: ");
                btn_action1.setText("Просто заплатить");
                btn_action2.setText("Заплатить и накинуть чаевых за скорую доставку (+25р)");
                btn_action3.setText("Отжать пиццу нахаляву");
                // After this rewiring, the next click on any button goes to the outcome listeners
                // instead of back to this method.
                btn_action1.setOnClickListener(picca1);
                btn_action2.setOnClickListener(picca2);
                btn_action3.setOnClickListener(picca1);
                break;
            case R.id.action_button2_P:
                action_action.setText("Опа-на..Не прошло и получаса,как курьер звякнул в дверь. Открыв, ты понял, что тут есть несколько вариантов: ");
                btn_action1.setText("Просто заплатить");
                btn_action2.setText("Заплатить и накинуть чаевых за скорую доставку (+25р)");
                btn_action3.setText("Отжать пиццу нахаляву");
                btn_action1.setOnClickListener(picca1);
                btn_action2.setOnClickListener(picca2);
                btn_action3.setOnClickListener(picca1);
                break;
            case R.id.action_button3_P:
                action_action.setText("Курьер прибыл вовремя, ибо хавать хотелось - жесть... Открыв, ты понял, что тут есть несколько вариантов: ");
                btn_action1.setText("Просто заплатить");
                btn_action2.setText("Заплатить и накинуть чаевых за скорую доставку (+25р)");
                btn_action3.setText("Отжать пиццу нахаляву");
                btn_action1.setOnClickListener(picca1);
                btn_action2.setOnClickListener(picca2);
                btn_action3.setOnClickListener(picca1);
                break;
            default:
                break;
        }
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only defers to the base class. Each outcome has already applied its stat changes before
        // OK appears, so closing changes nothing further.
        super.onDismiss(dialog);
    }
}
