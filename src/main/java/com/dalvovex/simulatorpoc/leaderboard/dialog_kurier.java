/*
 * Runs a short branching text episode in a dialog that can't be cancelled: the player picks one of
 * three hiding spots, and one random roll, taken when the view is built, decides what happens
 * there. The first tap goes to the fragment's own onClick, which rebinds all three buttons to one
 * of three anonymous listeners (podezd, dvor, kusty). From then on those listeners read and set
 * the isResult, isMent, isSec and sdal flags to move through follow-up screens. The final tap
 * changes static fields of main, refreshes the matching ProgressBar in the host activity and
 * dismisses the dialog.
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
import com.dalvovex.simulatorpoc.main;

import java.util.Random;

public class dialog_kurier extends DialogFragment implements View.OnClickListener {
    Button btn_action1, btn_action2, btn_action3;
    TextView action_action;
    Random random;
    /**
     * Value from 0 to 99, drawn once in onCreateView. Only the first-stage onClick reads it, so
     * every branch chosen there is fixed for the life of this view.
     */
    int rand;
    /**
     * Set on the last kusty screen and read by its third button: true pays for informing, false
     * charges for refusing.
     */
    boolean sdal = false;

    /**
     * Marks the current screen as a success, so that the next tap on the first button in podezd or
     * dvor pays the reward instead of the penalty.
     */
    boolean isResult = false;
    /**
     * Marks that a cop has appeared, so the first button in podezd and dvor means "run" rather
     * than "confirm".
     */
    boolean isMent = false;
    /**
     * Used only by kusty: once true, its first and second buttons stand for the two "chair"
     * choices instead of "run" and "give up".
     */
    boolean isSec = false;

    /**
     * Inflates the layout, hides the title bar, sets the window animation and shows the opening
     * story with three spot choices. All three buttons start on this fragment's onClick, the
     * dispatcher for the first stage.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.kurier_dialog, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;

        btn_action1 = v.findViewById(R.id.action_button1_K);
        btn_action2 = v.findViewById(R.id.action_button2_K);
        btn_action3 = v.findViewById(R.id.action_button3_K);
        action_action = v.findViewById(R.id.action_action_K);

        btn_action1.setOnClickListener(this);
        btn_action2.setOnClickListener(this);
        btn_action3.setOnClickListener(this);

        action_action.setText("Подраскинув мозгами на досуге, ты решил что, было бы не плохо намутить бабла. Ты обратился к корешу, который банчит всякое, может у него есть работа, и ты не прогадал!" +
                "  Его штатный курьер, разносивший товар по вкладкам, продолбался где-то, походу огреб на районе соседнем, когда к своей шкуре катал туда. В общем, ты согласился подменить курьера, тебе дали пакет, и сказали сделать закладку по нужному адресу. Прибыв на место ты подумал, где оставить закладку.");
        btn_action1.setText("В падике, за трубой на каком-нибудь этаже");
        btn_action2.setText("Во дворе, под старой плитой");
        btn_action3.setText("Где-нибудь в густых кустах, что неподалеку");

        // Back presses and outside touches won't close the dialog, so it ends through the
        // dismiss() calls in the listeners.
        setCancelable(false);
        random = new Random();
        // nextInt(100) gives 0–99. For example, 75 means a clean drop in the stairwell (above 70),
        // a clean drop in the yard (50–79) or meeting the officer in the bushes (above 50).
        rand = random.nextInt(100);
        return v;
    }

    /**
     * Handles the stairwell (podezd) branch after the first tap. It is also reused as the final
     * "Ок" handler for successful endings reached from kusty.
     */
    View.OnClickListener podezd = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.action_button1_K:
                    // A success screen is showing, so this tap pays +45 respect and +300 money,
                    // refreshes the string copies that main keeps of both values, and closes the
                    // dialog.
                    if(isResult){
                        main.respect+=45;
                        main.money+=300;
                        main.respectpocana = Integer.toString(main.respect);
                        main.moneypocana = Integer.toString(main.money);
                        main.toast.setText("Ты поднял репы и бабла");
                        main.toast.show();
                        dismiss();
                        break;
                    }
                    // Running from the cop depends on drunkenness. parseInt on main.alcopocana
                    // needs a decimal string or it throws NumberFormatException. Above 60 the
                    // player falls: isResult stays false, so the next tap reaches the penalty
                    // below. Otherwise the escape sets isResult and the next tap pays the reward.
                    if(isMent) {
                        if(Integer.parseInt(main.alcopocana)>60) {
                            action_action.setText("Ты рванул, что было сил вниз по лестнице. Как обычно, ты был бухой, причем изрядно - ноги заплелись, мимо ступеньки и... Вот ты лежишь внизу, скатившись по ступеням. Тебе очень и очень больно, мент неспеша подошел и увел тебя. Мораль - на дела ходи бухой, но в меру.");
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            isMent = false;
                            break;
                        }
                        else {
                            action_action.setText("Ты рванул, что было сил вниз по лестнице. Удалось свалить и ты сделал закладку в другом месте");
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            isMent = false;
                            isResult = true;
                            break;
                        }

                    }
                    // Penalty path, reached after a failed escape or failed excuse: −25 respect,
                    // −600 money clamped at 0 (for example 400 becomes 0).
                    if(!isMent && !isResult){
                        main.respect-=25;
                        main.money-=600;
                        if(main.money<0)main.money=0;

                        // The parsed value is replaced at once, so health always ends at 19. The
                        // parse still needs healthpocana to hold a valid integer.
                        main.healthLevel = Integer.parseInt(main.healthpocana);
                        main.healthLevel = 19;
                        // The health bar belongs to the host activity's layout, not the dialog, so
                        // it is looked up through getActivity().
                        ProgressBar mProgress=(ProgressBar)getActivity().findViewById(R.id.healthBar);
                        mProgress.setProgress(main.healthLevel);
                        main.healthpocana = Integer.toString(main.healthLevel);

                        main.respectpocana = Integer.toString(main.respect);
                        main.moneypocana = Integer.toString(main.money);
                        main.toast.setText("Ты огреб, и забашлял ментам, чтоб свалить.");
                        main.toast.show();
                        dismiss();
                    }
                    break;

                case R.id.action_button2_K:
                    // Excuse option: an alcohol level above 70 convinces the cop and goes straight
                    // to a success screen. Otherwise the arrest text is shown and the shared lines
                    // below clear both flags, so the next first-button tap takes the penalty.
                    if(Integer.parseInt(main.alcopocana)>70) {
                        action_action.setText("Так как ты был изрядно бухой, объясняясь, что ты просто сосед снизу, мент тебе поверил. Он подумал, что ты просто гашеный тут тупишь. Мент ушел и ты сделал свое дело.");
                        btn_action1.setText("Ок");
                        btn_action2.setVisibility(View.GONE);
                        btn_action3.setVisibility(View.GONE);
                        isMent = false;
                        isResult = true;
                        break;
                    }
                    else {
                        action_action.setText("Ты начал загонять, мол ты сосед, тут просто тусуешь, туда-сюда, мол, ну типа кароч... Мент сказал, что ты поехавший, схватил тебя и потащил в отделение.");
                    }
                    btn_action1.setText("Ок");
                    btn_action2.setVisibility(View.GONE);
                    btn_action3.setVisibility(View.GONE);
                    isResult = false;
                    isMent = false;
                    break;

            }
        }
    };

    View.OnClickListener dvor = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){

                case R.id.action_button1_K:
                    // Same drunkenness test as in the stairwell (above 60 fails). Both inner
                    // branches break, so the isResult check below runs only on the tap after an
                    // encounter, or straight away when there was no cop.
                    if(isMent) {
                        if(Integer.parseInt(main.alcopocana)>60) {
                            action_action.setText("Ты рванул, что было сил. Как обычно, ты был бухой, причем изрядно. Перебегая дорогу, ты споткнулся об свою же ногу и попал под машину, все конешн обошлось, ты жив но тебе очень и очень больно, мент неспеша подошел и увел тебя. Мораль - на дела ходи бухой, но в меру.");
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            isMent = false;
                            break;
                        }
                        else {
                            action_action.setText("Ты рванул, что было сил. Удалось свалить и ты сделал закладку в другом месте");
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            isMent = false;
                            isResult = true;
                            break;
                        }

                    }
                    // With no cop pending, isResult alone picks the outcome. The reward and
                    // penalty amounts match the stairwell branch: +45/+300 versus −25/−600, with
                    // health set to 19.
                    if(isResult){
                        main.respect+=45;
                        main.money+=300;
                        main.respectpocana = Integer.toString(main.respect);
                        main.moneypocana = Integer.toString(main.money);
                        main.toast.setText("Ты поднял репы и бабла");
                        main.toast.show();
                        dismiss();
                        break;
                    }
                    else {
                        main.respect-=25;
                        main.money-=600;
                        if(main.money<0)main.money=0;

                        main.healthLevel = Integer.parseInt(main.healthpocana);
                        main.healthLevel = 19;
                        ProgressBar mProgress=(ProgressBar)getActivity().findViewById(R.id.healthBar);
                        mProgress.setProgress(main.healthLevel);
                        main.healthpocana = Integer.toString(main.healthLevel);

                        main.respectpocana = Integer.toString(main.respect);
                        main.moneypocana = Integer.toString(main.money);
                        main.toast.setText("Ты огреб, и забашлял ментам, чтоб свалить.");
                        main.toast.show();
                        dismiss();
                        break;
                    }


                case R.id.action_button2_K:
                    // The bluff can work only when respect is above 1400, and then only when a
                    // fresh roll of nextInt(100) is above 70, which is 29 of 100 values. Every
                    // other path falls through to the shared lines with isResult false, so the
                    // next tap charges the penalty.
                    if(main.respect>1400) {
                        if(random.nextInt(100)>70) {
                            action_action.setText("'Воу-воу, палехче, я все понял, уже ушел.' - сказал тебе мент и свалил. Ты оставил закладку.");
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            isMent = false;
                            isResult = true;
                            break;
                        }
                        else {
                            action_action.setText("'Ты лох, а не авторитет' - сказал тебе мент(видать попался упертый тип), обыскал тебя, нашел спуйс и увел в отделение.");
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            isMent = false;
                            isResult = false;
                            break;
                        }
                    }
                    else {
                        action_action.setText("'Ты лох, а не авторитет' - сказал тебе мент, обыскал тебя, нашел спуйс и увел в отделение.");}
                    btn_action1.setText("Ок");
                    btn_action2.setVisibility(View.GONE);
                    btn_action3.setVisibility(View.GONE);
                    isMent = false;
                    isResult = false;
                    break;
            }
        }
    };

    /**
     * Handles the bushes (kusty) branch, a two-level interrogation. isSec tells the first screen
     * (run or surrender) from the second (inform or refuse). The second screen shows only the
     * third button, which applies the outcome chosen through sdal.
     */
    View.OnClickListener kusty = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.action_button1_K:
                    if(!isSec) {
                        // Running while alcohol is above 60 fails and leads to the second screen.
                        // A sober escape rebinds the first button to podezd with isResult true, so
                        // its next tap pays the standard reward there.
                        if(Integer.parseInt(main.alcopocana)>60) {
                            action_action.setText("Ты рванул, что было сил. Как обычно, ты был бухой, причем изрядно. Перебегая дорогу, ты споткнулся об свою же ногу и попал под машину, все конешн обошлось, ты жив но тебе очень и очень больно, cотрудник неспеша подошел и увел тебя. В штабе ФЗБ тебе сказали: 'Есть два стула, на один сядешь - подельников сдашь, бабла получишь, на другой - сам сядешь в холодную.'");
                            btn_action1.setText("Ты подумал, что первый стул норм.");
                            btn_action2.setText("Ты подумал, что второй вариант лучше, не шестерить же на пацанов!");
                            btn_action2.setVisibility(View.VISIBLE);
                            btn_action3.setVisibility(View.GONE);
                            isSec = true;
                            break;

                        }
                        else {
                            action_action.setText("Ты рванул, что было сил. Удалось свалить и ты сделал закладку в другом месте");
                            btn_action1.setOnClickListener(podezd);
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            isMent = false;
                            isResult = true;
                            break;
                        }
                    }
                    else {
                    // Informing sets sdal. The first and second buttons are hidden and the third
                    // is shown with "Ок", so only case button3 below can end the episode.
                    action_action.setText("'Приятно иметь с тобой дело' - улыбнулся сотрудник. Тебе забашляли норм так лавэ, но зато репутация твоя среди пацанов изрядно подпортилась.");
                    btn_action3.setText("Ок");
                    btn_action3.setVisibility(View.VISIBLE);
                    btn_action2.setVisibility(View.GONE);
                    btn_action1.setVisibility(View.GONE);
                    sdal = true;
                    break;
                    }
                case R.id.action_button2_K:
                    if(!isSec) {
                        // Giving up skips the escape attempt but reaches the same second screen by
                        // setting isSec.
                        action_action.setText(" Тебя привели в штаб ФЗБ и там тебе сказали: 'Есть два стула, на один сядешь - подельников сдашь, бабла получишь, на другой - сам сядешь в холодную.'");
                        btn_action1.setText("Ты подумал, что первый стул норм.");
                        btn_action2.setText("Ты подумал, что второй вариант лучше, не шестерить же на пацанов!");
                        btn_action2.setVisibility(View.VISIBLE);
                        btn_action3.setVisibility(View.GONE);
                        isSec = true;
                        break;

                    }
                    else {
                        // Refusing clears sdal, so the third button applies the heavier penalty
                        // branch.
                        action_action.setText("'Куда ты вообще алёша...' - сказали легавые. Далее были суды, волокита всякая, в общем: за тебя вписались, и ты легко отделался, не сел в тюрягу(-лавэ, -состояние,+репутация)");
                        btn_action3.setText("Ок");
                        btn_action3.setVisibility(View.VISIBLE);
                        btn_action2.setVisibility(View.GONE);
                        btn_action1.setVisibility(View.GONE);
                        sdal = false;
                        break;
                    }

                case R.id.action_button3_K:
                    // Informing pays +1500 money and costs 300 respect, then closes without a
                    // toast.
                    if(sdal){
                        main.respect-=300;
                        main.money+=1500;
                        if(main.money<0)main.money=0;
                        main.respectpocana = Integer.toString(main.respect);
                        main.moneypocana = Integer.toString(main.money);
                        dismiss();
                        break;
                    }
                    else {
                        // Refusing gives +200 respect and costs 1000 money, clamped at 0 (for
                        // example 700 becomes 0). Health and food are both set to 19, and their
                        // bars in the host activity are updated to match.
                        main.respect+=200;
                        main.money-=1000;
                        if(main.money<0)main.money=0;
                        main.respectpocana = Integer.toString(main.respect);
                        main.moneypocana = Integer.toString(main.money);

                        main.healthLevel = Integer.parseInt(main.healthpocana);
                        main.healthLevel = 19;
                        ProgressBar mProgress=(ProgressBar)getActivity().findViewById(R.id.healthBar);
                        mProgress.setProgress(main.healthLevel);
                        main.healthpocana = Integer.toString(main.healthLevel);

                        main.eatpocana = "19";
                        ProgressBar mProgress1=(ProgressBar)getActivity().findViewById(R.id.eatBar);
                        mProgress1.setProgress(Integer.parseInt(main.eatpocana));
                        dismiss();
                        break;
                    }
            }
        }
    };

    /**
     * First-stage dispatcher. It rebinds all three buttons to the listener of the chosen spot, so
     * every later tap bypasses this method, then uses rand to show either a success screen or an
     * encounter screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.action_button1_K:
                btn_action1.setOnClickListener(podezd);
                btn_action2.setOnClickListener(podezd);
                btn_action3.setOnClickListener(podezd);
                // Stairwell is clean only for rand 71–99, 29 of 100 values. All other values start
                // the cop encounter with "run" and "excuse" buttons.
                if(rand>70) {
                    btn_action1.setText("Ок");
                    btn_action2.setVisibility(View.GONE);
                    btn_action3.setVisibility(View.GONE);
                    action_action.setText("Все прошло гладко, ты прифигачил на скотч закладку к трубе и свалил из поъезда.");
                    isResult = true;
                    break;
                }
                else {
                    isMent = true;
                    action_action.setText("Только, значит, ты начал лепить закладку, как вдруг дверь одной из квартир открылась и оттуда вышел мент(походу живет там). 'Ты че там делаешь, пес, а ну отвечай!' - крикнул он тебе. 'Засада, блин' подумал ты и... ");
                    btn_action1.setText("Решил свалить");
                    btn_action2.setText("Решил отбрехаться, мол, ты сосед снизу сидишь тут просто...");
                    btn_action2.setVisibility(View.VISIBLE);
                    btn_action3.setVisibility(View.GONE);
                    break;
                }

            case R.id.action_button2_K:
                btn_action1.setOnClickListener(dvor);
                btn_action2.setOnClickListener(dvor);
                btn_action3.setOnClickListener(dvor);
                // Yard splits rand three ways: 0–49 meets a cop, 50–79 is a clean drop, and 80–99
                // is a clean drop that also sets alcohol to 92 in both main.alcopocana and the
                // activity's alcoBar. At 92 any later alcohol test in this dialog counts the
                // player as drunk.
                if (rand < 50) {
                    isMent = true;
                    action_action.setText("Только, значит, ты начал лепить закладку, как вдруг дверь в один из падиков открылась и оттуда вышел мент(походу живет там). 'Ты че там делаешь, пес, а ну отвечай!' - крикнул он тебе. 'Засада, блин' подумал ты и... ");
                    btn_action1.setText("Решил свалить");
                    btn_action2.setText("Решил предъявить в ответ, мол, ты авторитет а мент совсем страх потерял.(авторитет)");
                    btn_action2.setVisibility(View.VISIBLE);
                    btn_action3.setVisibility(View.GONE);
                    break;
                } else if (rand < 80) {
                    isMent = false;
                    isResult = true;
                    action_action.setText("Ты без проишествий оставил закладку.");
                    btn_action1.setText("Ок");
                    btn_action2.setVisibility(View.GONE);
                    btn_action3.setVisibility(View.GONE);
                    break;
                } else {
                    isMent = false;
                    isResult = true;
                    action_action.setText("Ты оставил закладку, и нашел другую, старую, видно не найденную клиентом. Собственно а че бы и не дунуть ее, подумал ты");
                    main.alcopocana = Integer.toString(92);
                    ProgressBar mProgress=(ProgressBar)getActivity().findViewById(R.id.alcoBar);
                    mProgress.setProgress(92);
                    btn_action1.setText("Ок");
                    btn_action2.setVisibility(View.GONE);
                    btn_action3.setVisibility(View.GONE);
                    break;
                }
            case R.id.action_button3_K:
                btn_action1.setOnClickListener(kusty);
                btn_action2.setOnClickListener(kusty);
                btn_action3.setOnClickListener(kusty);
                // Bushes: rand 51–99 meets the officer, and 0–50 is a clean drop.
                if(rand > 50)
                {
                    action_action.setText("Ты залез в кусты, а там... А там сидит сотрудник ФЗБ. Он смотрит на тебя сквозь листву, и говорит: 'Ты что здесь делаешь, ты поехавший?' Ты растерялся на пару мгновений, он тебя скрутил и говорит 'А я жду тут пока ты закладку оставлять будешь, а ты сам сюда пришел, пойдем-ка со мной...' ");
                    btn_action1.setText("Ты решил свалить. Напрягся, вырвался из захвата сотрудника и побежал.");
                    btn_action2.setText("Ты подумал, что не стоит уже бежать. Тебя за очко взяли.");
                    btn_action2.setVisibility(View.VISIBLE);
                    btn_action3.setVisibility(View.GONE);
                    break;
                }
                else {
                   action_action.setText("Ты благополучно оставил закладку в кустах.");
                   btn_action1.setText("ОК");
                    // Only the first button is moved to podezd, whose isResult check turns the
                    // next "ОК" tap into the standard reward. The other two buttons stay on kusty
                    // but are hidden.
                    btn_action1.setOnClickListener(podezd);
                   btn_action2.setVisibility(View.GONE);
                   btn_action3.setVisibility(View.GONE);
                   isResult = true;
                   break;
                        }
            }
        }


    /**
     * Only hands the dismissal to DialogFragment. The game state was already written to main
     * before dismiss() was called.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
