/*
 * Runs a gift-for-mother event as a dialog that reads and writes static game state kept in main
 * and food, then refreshes the bars and labels on the host activity. When the dialog opens,
 * main.podarok picks between two screens. One offers three priced gifts. The other is a reward
 * screen that resets the counter and grants health, food and 200 money. On the gift screen,
 * tapping a gift checks money and rebinds that button to mat1, mat2 or mat3; the next tap applies
 * the outcome and rebinds it to dism, and a third tap closes the dialog. Each stat exists as an
 * int and as a string copy (healthpocana, eatpocana, moneypocana, respectpocana). The int is
 * reloaded from the string before each change, and the string is written back after it.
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
 * Acts as the click listener for all three buttons during the first step only; each step after
 * that replaces a button's listener instead of using this onClick.
 */
public class dialog_mater extends DialogFragment implements View.OnClickListener{




    /**
     * Assigned in onCreateView, so onClick and the listener fields below rely on the view having
     * been created first.
     */
    Button btn_action1;
    Button btn_action2;
    Button btn_action3;
    TextView action_action;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.mater_dialog,container,false);
        // The title bar is dropped while the view is still being built, before it becomes the
        // dialog's content, because window features have to be requested before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;
        btn_action1 = (Button) v.findViewById(R.id.action_button1_Mat);
        btn_action2 = (Button) v.findViewById(R.id.action_button2_Mat);
        btn_action3 = (Button) v.findViewById(R.id.action_button3_Mat);
        action_action = (TextView) v.findViewById(R.id.action_action_Mat);
        // All three buttons start on this fragment's onClick, which decides by view id which gift
        // was picked.
        btn_action1.setOnClickListener(this);
        btn_action2.setOnClickListener(this);
        btn_action3.setOnClickListener(this);

        // Counts openings of the gift screen since the last reset. With podarok from 0 to 5 the
        // gift screen shows and the counter goes up, so after six openings in a row (5 becomes 6)
        // the next opening takes the reward branch. The count rises on opening, whether or not
        // anything is bought.
        if(main.podarok<=5){
            action_action.setText("Мать - самый главный и важный человек в жизни: " +
                    "кто же еще борща нальёт,поможет в трудную минуту, " +
                    "да бабла даст на новую рубаху? 'Так-то оно так, и не поспоришь!' " +
                    "- подумал ты, в очередной раз зависая в падике с пацанами.Вспомнив, сколько " +
                    "бабла уже наклянчил у матушки, ты вдруг смекнул,что неплохо было бы ее " +
                    "за это отблагодарить, подарив чего-нибудь в ответку. На следующий день, шатаясь по местному " +
                    "рынку, ты нарыл несколько интересных подарков, правда, с разной ценой. Не долго думая, ты решил:");
            btn_action1.setText("Да ну, бабло тратить, возьму самый дешевый, за 350р, матушка итак будет рада...");
            btn_action2.setText("Фигня какая-то за 350р, возьму подороже, за 500р - матушке понравится");
            btn_action3.setText("Да что я, лох какой-то... Для матери ничего не жалко. Берем самый дорогой, за 1000р");
            main.podarok++;
            // Incremented together with podarok but not read in this class.
            main.tomother++;
        }

        else {
            action_action.setText("Ништяк! Матушка была очень рада твоему очередному подарку, накормила тебя и даже дала немного денег, ибо ты итак слишком часто чего-нибудь даришь!");
            // Resetting to 0 means the next opening shows the gift screen again.
            main.podarok=0;
            // The int is reparsed from the string copy; a non-numeric string would throw
            // NumberFormatException. Example: "95" gives 95, plus 10 is 105, clamped to 100,
            // stored back as "100".
            main.healthLevel = Integer.parseInt(main.healthpocana);
            main.healthLevel+=10;
            if(main.healthLevel>100){main.healthLevel=100;}
            main.healthpocana = Integer.toString(main.healthLevel);
            ((ProgressBar) (getActivity()).findViewById(R.id.healthBar)).setProgress(main.healthLevel);
            // Same parse, add and clamp pattern for food, with a ceiling of 100: "80" plus 30
            // gives 110, clamped to 100.
            food.foreat = Integer.parseInt(main.eatpocana);
            food.foreat+=30;
            if(food.foreat>100){food.foreat=100;}
            ((ProgressBar) (getActivity()).findViewById(R.id.eatBar)).setProgress(food.foreat);
            main.eatpocana = Integer.toString(food.foreat);
            // Money has no upper clamp; the label is rebuilt from the string resource prefix plus
            // the new string copy.
            main.money+=200;
            main.moneypocana = Integer.toString(main.money);
            ((TextView)(getActivity()).findViewById(R.id.textMoney)).setText(getString(R.string.money)+main.moneypocana);


            // Only one button stays on the reward screen. Its listener is replaced, so this
            // fragment's onClick never runs here.
            btn_action2.setVisibility(View.GONE);
            btn_action3.setVisibility(View.GONE);
            btn_action1.setText("ОК");
            btn_action1.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // Back presses and outside taps cannot close the dialog, so it ends only through a
        // dismiss() from a button or a failed money check.
        setCancelable(false);
        return v;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.action_button1_Mat:
                // The test is strict, so money must exceed the price: with exactly 350 the
                // purchase is refused. Nothing is deducted yet; mat1 takes the money on the next
                // tap.
                if (main.money>350) {
                action_action.setText("За 350р, как говорится, нормального ничего не купишь, но ты выбрал какие-то поварешки у китайца, " +
                        "завернул их в газетку и пошел к матери.");
                btn_action1.setText("Пойти к матери");
                // The next tap on this same button goes to mat1 instead of back into this switch.
                btn_action1.setOnClickListener(mat1);
                btn_action2.setVisibility(View.GONE);
                btn_action3.setVisibility(View.GONE);

                    }
                else {
                    // Reuses the shared main.toast object by replacing its text. The dialog
                    // closes, and since podarok was already raised in onCreateView, a refused
                    // purchase still counts toward the reward.
                    main.toast.setText("У тебя нет на это лавэ");
                    main.toast.show();
                    dismiss();
                }
                break;
            case R.id.action_button2_Mat:
                // Same flow as the first gift at a price of 500; money must be above 500, and the
                // button is rebound to mat2.
                if (main.money>500) {
                    action_action.setText("Ты нашел классный кошелек из кожи Дракона за 500р у торгашей на рынке. " +
                            "Торговаться даже не стал, взял подарок, завернул его в пакет и пошел к матушке.");
                    btn_action2.setText("Отправиться к матушке");
                    btn_action2.setOnClickListener(mat2);
                    btn_action1.setVisibility(View.GONE);
                    btn_action3.setVisibility(View.GONE);

                }
                else {
                    main.toast.setText("У тебя нет на это лавэ");
                    main.toast.show();
                    dismiss();
                }
                break;
            case R.id.action_button3_Mat:
                // Same flow at a price of 1000; money must be above 1000, and the button is
                // rebound to mat3.
                if (main.money>1000) {
                    action_action.setText("Ништяк, шедрый ты. За 1к нашел лучшие духи 'Шиншель №6' на рынке, даже все красивенько запаковал и побрел к маману. ");
                    btn_action3.setText("Пойти к маману");
                    btn_action2.setVisibility(View.GONE);
                    btn_action1.setVisibility(View.GONE);
                    btn_action3.setOnClickListener(mat3);
                }
                else {
                    main.toast.setText("У тебя нет на это лавэ");
                    main.toast.show();
                    dismiss();
                }
                break;



        }
    }

    /**
     * Outcome of the cheapest gift: health +2, food +15, money -350, respect -5. Its switch
     * matches only the first button, which is the only one bound to it.
     */
    View.OnClickListener mat1=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId())
            {
                case R.id.action_button1_Mat:


                    // Rebound first, so the tap after this one closes the dialog while the stat
                    // changes below still run on this tap.
                    btn_action1.setOnClickListener(dism);
                    btn_action1.setText("ОК");
                    action_action.setText("Матушка,как обычно, была дома и сразу тебе обрадовалась, чего не скажешь о твоем подарке. " +
                            "Таких поварешек у нее пруд-пруди, хотя бы постыдился, да еще и за 350р - позор! " +
                            "Конечно, ты отведал мамкиного борща, но вот настроение ей подпортил знатно. Не по-пацански!");
                    // Health is reloaded from its string copy, raised and clamped at 100: "99"
                    // plus 2 gives 101, stored as 100.
                    main.healthLevel = Integer.parseInt(main.healthpocana);
                    main.healthLevel+=2;
                    if(main.healthLevel>100){main.healthLevel=100;}
                    main.healthpocana = Integer.toString(main.healthLevel);
                    ((ProgressBar) (getActivity()).findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                    food.foreat = Integer.parseInt(main.eatpocana);
                    food.foreat+=15;
                    if(food.foreat>100){food.foreat=100;}
                    ((ProgressBar) (getActivity()).findViewById(R.id.eatBar)).setProgress(food.foreat);
                    main.eatpocana = Integer.toString(food.foreat);
                    // The price is taken without checking money again; the earlier test in onClick
                    // is the only guard.
                    main.money-=350;
                    main.moneypocana = Integer.toString(main.money);
                    ((TextView)(getActivity()).findViewById(R.id.textMoney)).setText(getString(R.string.money)+main.moneypocana);
                    // Respect has no clamp in either direction and can go below zero; its label is
                    // refreshed from the string copy.
                    main.respect-=5;
                    main.respectpocana = Integer.toString(main.respect);
                    ((TextView)(getActivity()).findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation)+main.respectpocana);

                    break;
            }
        }
    };

    /**
     * Outcome of the middle gift: health +6, food +20, money -500, respect +6, then the button is
     * rebound to dism.
     */
    View.OnClickListener mat2=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId())
            {
                case R.id.action_button2_Mat:


                    btn_action2.setOnClickListener(dism);
                    btn_action2.setText("ОК");
                    action_action.setText("Мамка встретила тебя с распростертыми объятьями. Твой подарок " +
                            "(кошель из Дракона) пришелся ей по душе, но можно было и лучше - это же мать все-таки. " +
                            "Она пригласила тебя за стол, где вы славно поели и поболтали о том о сем..");
                    // Same reload, add and clamp pattern as mat1, with larger gains.
                    main.healthLevel = Integer.parseInt(main.healthpocana);
                    main.healthLevel+=6;
                    if(main.healthLevel>100){main.healthLevel=100;}
                    main.healthpocana = Integer.toString(main.healthLevel);
                    ((ProgressBar) (getActivity()).findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                    food.foreat = Integer.parseInt(main.eatpocana);
                    food.foreat+=20;
                    if(food.foreat>100){food.foreat=100;}
                    ((ProgressBar) (getActivity()).findViewById(R.id.eatBar)).setProgress(food.foreat);
                    main.eatpocana = Integer.toString(food.foreat);
                    main.money-=500;
                    main.moneypocana = Integer.toString(main.money);
                    ((TextView)(getActivity()).findViewById(R.id.textMoney)).setText(getString(R.string.money)+main.moneypocana);
                    main.respect+=6;
                    main.respectpocana = Integer.toString(main.respect);
                    ((TextView)(getActivity()).findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation)+main.respectpocana);

                    break;
            }
        }
    };
    /**
     * Outcome of the dearest gift: health +10 and food +30, the same gains as the reward screen
     * but at a price, plus money -1000 and respect +20.
     */
    View.OnClickListener mat3=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId())
            {
                case R.id.action_button3_Mat:


                    btn_action3.setOnClickListener(dism);
                    btn_action3.setText("ОК");
                    action_action.setText("Чуяло материнское сердце, что сына заявится. Так и есть. Маман встретила тебя радушно. " +
                            "Как же она была удивлена, когда ты достал из кармана подарок, в котором были ее любимые духи. " +
                            "Матушка была готова тебя расцеловать. Она пригласила за стол, дабы отблагодарить тебя за презент. " +
                            "Даже пацаны прознали про твой поступок, зауважали!");
                    main.healthLevel = Integer.parseInt(main.healthpocana);
                    main.healthLevel+=10;
                    if(main.healthLevel>100){main.healthLevel=100;}
                    main.healthpocana = Integer.toString(main.healthLevel);
                    ((ProgressBar) (getActivity()).findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                    food.foreat = Integer.parseInt(main.eatpocana);
                    food.foreat+=30;
                    if(food.foreat>100){food.foreat=100;}
                    ((ProgressBar) (getActivity()).findViewById(R.id.eatBar)).setProgress(food.foreat);
                    main.eatpocana = Integer.toString(food.foreat);
                    // Example: money 1200 passes the above-1000 check, becomes 200 here, and the
                    // label shows the prefix followed by "200".
                    main.money-=1000;
                    main.moneypocana = Integer.toString(main.money);
                    ((TextView)(getActivity()).findViewById(R.id.textMoney)).setText(getString(R.string.money)+main.moneypocana);
                    main.respect+=20;
                    main.respectpocana = Integer.toString(main.respect);
                    ((TextView)(getActivity()).findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation)+main.respectpocana);
                    break;
            }
        }
    };

    /**
     * Each of the three cases just closes the dialog, so any button rebound to this listener ends
     * the event.
     */
    View.OnClickListener dism=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId())
            {
                case R.id.action_button1_Mat:
                    dismiss();
                    break;
                case R.id.action_button2_Mat:
                    dismiss();
                    break;
                case R.id.action_button3_Mat:
                    dismiss();
                    break;
            }
        }
    };

    /**
     * Only the base behaviour runs on dismissal; the stats were already written when each outcome
     * was applied.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }
}
