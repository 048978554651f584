/*
 * Runs a short branching text episode inside a non-cancelable dialog and applies its outcome to
 * the game-wide counters held as static fields on main. The episode is rolled once, when the
 * dialog's view is created, as a number from 0 to 99. The first choice is handled by onClick,
 * which hands all three buttons to one of three follow-up listeners: podezd, dvor or kusty. Each
 * of these advances the story through the shared flags isMent, isResult, isSec and sdal. A final
 * confirming click then writes respect, money, cigarettes, health or food back to main, refreshes
 * the activity's progress bars, and dismisses the dialog.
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

public class dialog_shkura extends DialogFragment implements View.OnClickListener {
    /**
     * The three choice buttons and the story text view, found in onCreateView; every later step
     * rewrites their labels and visibility instead of swapping layouts.
     */
    Button btn_action1,btn_action2,btn_action3;
    TextView action_action;
    /**
     * Shared stage flags read by the follow-up listeners. isResult marks a good outcome waiting
     * for its confirming click, and isMent marks an open follow-up choice. isSec marks that the
     * bag-snatch branch has reached its second choice, and sdal records which final answer was
     * taken there.
     */
    boolean sdal=false,isResult=false,isMent=false,isSec=false;
    /**
     * Rolled once per dialog in onCreateView as 0..99 and compared against fixed thresholds in
     * onClick, so a single dialog instance never re-rolls its first outcome.
     */
    int rand;
    /**
     * Kept as a field so dvor can draw a second, independent roll for the stand-up-to-him choice.
     */
    Random random;

    /**
     * Inflates the layout, finds and wires the three buttons to onClick, sets the opening story
     * text and the three first-choice labels, and rolls rand; the views must be found here because
     * every listener writes to them later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.shkura_dialog, container, false);
        // Drops the dialog's title bar so the layout fills the window; this is requested before
        // the view is returned and shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Applies the window animation style from the Dialog resource to the dialog's show and
        // hide.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;

        btn_action1 = (Button) v.findViewById(R.id.action_button1_S);
        btn_action2 = (Button) v.findViewById(R.id.action_button2_S);
        btn_action3 = (Button) v.findViewById(R.id.action_button3_S);
        action_action = (TextView) v.findViewById(R.id.action_action_S);

        btn_action1.setOnClickListener(this);
        btn_action2.setOnClickListener(this);
        btn_action3.setOnClickListener(this);

        action_action.setText("В один из поздних летних вечеров, тусуя на детской площадке с паца" +
                "нами как обычно,потягивая пивас и закусывая семками, вам неожиданно захотелось приключений." +
                "Как это часто бывает, долго их искать не пришлось. Допивая последнюю бутылку алкогольного," +
                " вы заметили обваражительную особу, движущуюся неподалеку от вас." +
                "Просто так отпустить ее было нельзя, поэтому, раскинув мозгами,вы решили немного повеселиться." +
                " Ты, как самый элегантный, в Адиках, взял это дело на себя. Догнав мадам, ты решил: ");

        btn_action1.setText("Окликнуть ее со словами 'Эй,сышь, мудмуазель, не угостите сигареткой?'");
        btn_action2.setText("Схватить ее за плечо");
        btn_action3.setText("Вырвать сумку из кожи Дракона из ее рук");

        // Back presses and outside touches cannot close the dialog, so it ends only through one of
        // the listeners calling dismiss(), which is where the stats get applied.
        setCancelable(false);

        random = new Random();
        // nextInt(100) yields 0..99 inclusive; each branch's chance in onClick counts the integers
        // in that range that pass its threshold.
        rand = random.nextInt(100);

        return v;
    }
    /**
     * Handles only the first choice. Each case first rebinds all three buttons to the matching
     * follow-up listener, so the next click on any button goes there rather than back here. It
     * then shows the result text and sets the flags that listener reads.
     */
    @Override
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.action_button1_S:
                // After this rebinding, podezd takes every further click; button 3 is hidden in
                // both branches below, so only buttons 1 and 2 can reach it.
                btn_action1.setOnClickListener(podezd);
                btn_action2.setOnClickListener(podezd);
                btn_action3.setOnClickListener(podezd);
                // rand 71..99 (29 of 100 values) gives the friendly outcome with a single Ok
                // button and isResult set, so podezd pays out on the next click. Otherwise isMent
                // opens a two-way follow-up.
                if (rand>70){
                    btn_action1.setText("Ок");
                    btn_action2.setVisibility(View.GONE);btn_action3.setVisibility(View.GONE);
                    action_action.setText("Дама оказалась не из пугливых, она частенько тут ходит вечерами." +
                            " Из разговора ты узнал, что это метсная Машка, и курит она похлеще твоего. Но ты не мог ее долго задержат" +
                            "ь, поэтому,стрельнув пару сигарет, вы разошлись в разные стороны. Все годно накурились!");
                    isResult = true;
                    }
                else {
                    isMent= true;
                    action_action.setText("Только ты, значится, окликнул даму, как она тут же дала деру со всех ног." +
                            " Ты в непонятках,раскинув мозгами,решил: ");
                    btn_action1.setText("Пускай бежит, хули мне, я же не кобыла, шоб бегать");
                    btn_action2.setText("Догнать её");
                    btn_action2.setVisibility(View.VISIBLE);btn_action3.setVisibility(View.GONE);

                }

                break;

            case R.id.action_button2_S:
                btn_action1.setOnClickListener(dvor);
                btn_action2.setOnClickListener(dvor);
                btn_action3.setOnClickListener(dvor);
                // Three bands: rand 0..49 (50 values) leads to the confrontation choice with
                // isMent set, 50..79 (30 values) and 80..99 (20 values) both end at once with
                // isResult set. dvor pays out the same respect and money for either of the last
                // two bands.
                if (rand<50){
                    isMent = true;
                    action_action.setText("Дернув мадам за плече,ты и подумать не мог, что все может пойти имен" +
                            "но так: вдруг ты увидел, что к вам стремительно приближается объект, больше тебя раза в 2. " +
                            "Поняв, чем это пахнет, ты решил: ");
                    btn_action1.setText("Поспешно удалиться");
                    btn_action2.setText("Встретить этого терпилу как есть и порешать что к чему");
                    btn_action2.setVisibility(View.VISIBLE);
                    btn_action3.setVisibility(View.GONE);
                }
                else if (rand<80){
                    // Both flags are set explicitly so dvor skips its isMent branch and goes
                    // straight to the reward branch.
                    isMent = false;
                    isResult = true;
                    action_action.setText("Остановив даму за плечо, ты понял, что это чика твоей мечты. " +
                            "Не растерявшись, ты взял номерок и добазарился о скорой встрече," +
                            " а напоследок стрельнул пару сиг.");
                    btn_action1.setText("Ок");
                    btn_action2.setVisibility(View.GONE); btn_action3.setVisibility(View.GONE);
                }
                else {
                    // Same flags as the previous band; only the story text differs.
                    isMent = false;
                    isResult= true;
                    action_action.setText("Мадам, успугавшись твоей рожи, двинула тебе сумкой по башке, бросила ее," +
                            " а сама убежала прочь. Вот так ты по-легкому нарезал сакво" +
                            "яж, в котором кое-чего нашел...");
                    btn_action1.setText("Ок");
                    btn_action2.setVisibility(View.GONE); btn_action3.setVisibility(View.GONE);
                }
                break;

            case R.id.action_button3_S:
                btn_action1.setOnClickListener(kusty);
                btn_action2.setOnClickListener(kusty);
                btn_action3.setOnClickListener(kusty);
                // rand 51..99 (49 values) leads to the second-stage choice handled by kusty. rand
                // 0..50 (51 values) succeeds at once.
                if (rand>50){
                    action_action.setText("Не очень хорошей была эта идея, как оказалось, мадам была не очень-то и мадам." +
                            " Ее звали Зинка - метсная боксерша из клуба 'Пупырышки'. Кажись, только ты ее не признал. " +
                            "Поэтому,осознав всю тягость бытия, ты решил:  ");
                    btn_action1.setText("Свалить как лох, дабы не огрести");
                    btn_action2.setText("Остаться и все решить как мужик");
                    btn_action2.setVisibility(View.VISIBLE);
                    btn_action3.setVisibility(View.GONE);
                }
                else {action_action.setText("Ты благополучно вырвал сумку из ее рук и свалил прочь, " +
                        "пока никто ничего не понял.");
                    btn_action1.setText("ОК");
                    btn_action2.setVisibility(View.GONE);
                    btn_action3.setVisibility(View.GONE);
                    // Overrides the kusty binding for button 1 only, so the Ok click lands in
                    // podezd's isResult branch: +15 respect, +2 cigarettes and +5 health, rather
                    // than any kusty case.
                    btn_action1.setOnClickListener(podezd);

                    isResult=true;}


                break;
        }
    }

    // Follow-up choices after calling out to the lady
    View.OnClickListener podezd = new View.OnClickListener() {
        // Follow-up after calling out to her. Button 1 is the confirming Ok in the end states and
        // the let-her-go choice in the isMent state. Button 2 is the chase choice, which is
        // visible only in the isMent state.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.action_button1_S:
                    // Reward path: each counter is updated as an int and then mirrored into its
                    // String field on main, and that mirroring is what later code parses back.
                    if (isResult){
                        main.respect += 15;
                        main.respectpocana =Integer.toString(main.respect);

                        main.sigi += 2;
                        main.sigipocana = Integer.toString(main.sigi);

                        // Health is re-read from its String mirror instead of trusting
                        // healthLevel. For example, "98" parses to 98, becomes 103, and is capped
                        // to 100 on the next line. Integer.parseInt throws NumberFormatException
                        // if the string is not a plain integer.
                        main.healthLevel = Integer.parseInt(main.healthpocana);
                        main.healthLevel += 5;
                        if (main.healthLevel > 100) main.healthLevel = 100;
                        // The health bar lives in the host activity's layout, so this lookup needs
                        // the fragment to still be attached to that activity.
                        ProgressBar pBar_health = (ProgressBar) getActivity().findViewById(R.id.healthBar);
                        pBar_health.setProgress(main.healthLevel);
                        main.healthpocana = Integer.toString(main.healthLevel);

                        main.toast.setText("Ты поднял репы и сиг");
                        main.toast.show();
                        dismiss();
                    }
                    else if (isMent){
                        // Alcohol over 60 gives the losing text and clears isMent while isResult
                        // stays false, so the next Ok click falls into the penalty branch below.
                        // Otherwise isResult is set and the next click pays out.
                        if (Integer.parseInt(main.alcopocana) > 60){
                            action_action.setText("Ну ты и лошара, профукал грядку. Как ты позже узнал" +
                                    " - это была местная давалка, готовая на все за пару сигарет. Но увы." +
                                    " Ты огорчил пацанов!");
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);btn_action3.setVisibility(View.GONE);
                            isMent = false;
                        }
                        else {
                            action_action.setText("А ты фартовый! Не погнавшись за этой мадамой, на обратном пути ты встретил кореша," +
                                    "который угостил тебя сигаретками. Ништяк!");
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);btn_action3.setVisibility(View.GONE);
                            isMent = false;
                            isResult = true;
                        }
                    }
                    else if (!isMent && !isResult ){
                        // Penalty path, reached only when both flags are false: -7 respect and -10
                        // health. The health value is again parsed from its String mirror first,
                        // so the bar and the String stay in step.
                        main.respect -=7;
                        main.healthLevel = Integer.parseInt(main.healthpocana);
                        main.healthLevel -=10;
                        ProgressBar pBar_health = (ProgressBar) getActivity().findViewById(R.id.healthBar);
                        pBar_health.setProgress(main.healthLevel);
                        main.healthpocana = Integer.toString(main.healthLevel);
                        main.respectpocana = Integer.toString(main.respect);

                        main.toast.setText("Ты разочаровал пацанов,даже с телками косячишь...");
                        main.toast.show();
                        dismiss();
                    }
                    break;

                case R.id.action_button2_S:
                    // Chasing her succeeds only when alcohol parses above 50, which sets isResult
                    // for the reward click. Otherwise both flags are cleared, so the next Ok click
                    // applies the penalty.
                    if (Integer.parseInt(main.alcopocana) > 50){
                        action_action.setText("Догнав чику, ты понял, что это местная давалка, которая" +
                                " сама за пару сиг готова сделать что угодно. Такого шанса ты упустить не мог," +
                                "поэтому решил уединиться с ней в ближайших кустах. Все прошло шикарно. Пацаны сразу зауважали!");
                        btn_action1.setText("Ок");
                        btn_action2.setVisibility(View.GONE);btn_action3.setVisibility(View.GONE);
                        isMent = false;
                        isResult = true;

                    }
                    else {
                        action_action.setText("Пытаясь догнать эту цыпу, ты забыл, что сильно пьян. На первом же закоулке твои ноги подкосились, и ты полетел башней об асфальт. Пацаны были поражены твоей неудачей!");
                        btn_action1.setText("Ок");
                        btn_action2.setVisibility(View.GONE);btn_action3.setVisibility(View.GONE);
                        // Clearing both flags is what routes the following button 1 click into the
                        // penalty branch.
                        isResult = false;isMent = false;
                    }

                    break;
            }


        }
    };

    // Follow-up choices after grabbing the lady by the shoulder
    View.OnClickListener dvor = new View.OnClickListener() {
        // Follow-up after grabbing her shoulder. Button 1 means leave (isMent) or confirm (end
        // states), and button 2 means stand and face him. The end state of each choice decides
        // which branch of button 1 runs on the final Ok.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.action_button1_S:
                    if (isMent){
                        // With alcohol above 60 the escape fails: isMent is cleared and isResult
                        // stays false, so the next Ok lands in the penalty branch. Otherwise
                        // isResult is set and the next Ok gives the reward.
                        if (Integer.parseInt(main.alcopocana) > 60)
                        {
                            action_action.setText("Ты рванул, что было сил. Но, забыв о своем состоянии, конкретно " +
                                    "лоханулся, споткнувшись об бордюр. Этот чел настиг тебя (как оказалось - хахаль той девки) и жестко отпинал.");
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);btn_action3.setVisibility(View.GONE);
                            isMent = false;
                        }
                        else{
                            action_action.setText("Поджав пятки, ты свиснул кабанчиком в открытый подъезд. Тебе у" +
                                    "далось унести ноги без потерь.");
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);btn_action3.setVisibility(View.GONE);
                            isMent = false;
                            isResult=true;
                        }

                    }
                    else if (isResult){
                            // Reward: +15 respect and +200 money, each mirrored to its String
                            // field before the toast; health is not touched here.
                            main.respect += 15;
                            main.money += 200;
                            main.respectpocana = Integer.toString(main.respect);
                            main.moneypocana = Integer.toString(main.money);
                            main.toast.setText("Ты поднял репы и бабла");
                            main.toast.show();
                            dismiss();
                    }
                    else {
                        // Penalty: -7 respect. Health ends at 19 whatever its earlier value, and
                        // the bar and String mirror are updated to match.
                        main.respect -=7;
                        main.healthLevel = Integer.parseInt(main.healthpocana);
                        main.healthLevel =19;
                        ProgressBar pBar_health = (ProgressBar) getActivity().findViewById(R.id.healthBar);
                        pBar_health.setProgress(main.healthLevel);
                        main.healthpocana = Integer.toString(main.healthLevel);
                        main.respectpocana = Integer.toString(main.respect);

                        main.toast.setText("Ты огреб");
                        main.toast.show();
                        dismiss();
                    }

                    break;

                case R.id.action_button2_S:
                    // Standing up to him is possible only with respect above 90. Even then a fresh
                    // random.nextInt(100) must exceed 50 (51..99, 49 of 100 values) to win. Both
                    // losing outcomes clear the flags so the final Ok gives the penalty.
                    if (main.respect > 90){
                        // Uses a new draw rather than rand, so this outcome does not depend on the
                        // first roll.
                        if (random.nextInt(100)>50){
                            action_action.setText("Тип оказался не так крут, как показалось с первого взгляда. Ты предъявил ему, мол 'Ты авторитет, а он перхоть' и, угрожаю ножом, отжал сумку у телки и поспешно удалился.");
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);btn_action3.setVisibility(View.GONE);
                            isMent = false;
                            isResult = true;
                        }
                        else {
                            action_action.setText("Терпила оказался вовсе не терпилой. Он быстренько настучал тебе по куполу, чтобы ты не рамсил без причины и в моменте удалился. Ты остался залечивать раны.");
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);btn_action3.setVisibility(View.GONE);
                            isMent = false; isResult= false;
                        }
                    }
                    else {
                        action_action.setText("Терпила оказался вовсе не терпилой. Твои предъявы вообще не проканали." +
                                " Он быстренько настучал тебе по куполу, чтобы ты не рамсил и удалился. Ты остался залечивать раны.");
                        btn_action1.setText("Ок");
                        btn_action2.setVisibility(View.GONE);btn_action3.setVisibility(View.GONE);
                        isMent = false;
                        isResult = false;
                    }

                    break;
            }
        }
    };

    // Follow-up choices after trying to snatch the bag
    View.OnClickListener kusty = new View.OnClickListener() {
        // Follow-up after snatching the bag. While isSec is false, buttons 1 and 2 are flee and
        // stay. Once isSec is set they become fight back and plead. Each answer hides buttons 1
        // and 2 and shows button 3 as Ok, and its handler applies stats according to sdal.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.action_button1_S:
                    if (!isSec){
                        // Fleeing with alcohol above 60 fails and opens the second stage through
                        // isSec. At 60 or less the escape works and button 1 is rebound to podezd
                        // with isResult set, which yields podezd's reward on the Ok click.
                        if (Integer.parseInt(main.alcopocana) > 60){
                            action_action.setText("Ты рванул, что было сил. Как обычно, ты был бухой, причем изрядно. Перебегая дорогу," +
                                    " ты споткнулся об свою же ногу и попал под машину, все конешн обошлось, ты цел но тебе очень" +
                                    " и очень больно. Зинка тебя догнала, схватила за шкирку и было уже, хотела бить, но ты, раскинув мозгами, решил:");
                            btn_action1.setText("Втащить ей из последних сил");
                            btn_action2.setText("Попросить, чтоб не била, типа ты больше так не будешь!");
                            btn_action2.setVisibility(View.VISIBLE);btn_action3.setVisibility(View.GONE);
                            isSec=true;
                        }
                        else {
                            action_action.setText("Ты успешно свалил, ибо оставаться было рискованно.");
                            // Only button 1 is rebound; buttons 2 and 3 are hidden on the next
                            // lines, so kusty receives no further clicks.
                            btn_action1.setOnClickListener(podezd);
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            isMent = false;
                            isResult = true;
                        }

                    }
                    else {
                        // Fighting back sets sdal. The Ok is moved to button 3 so the click
                        // reaches the button3 case below, not this one again.
                        action_action.setText("Бить девушек - плохо, но так как ты был бухой - ничего не оставалось. И все-таки зря, Зинка оказалась сильнее, чем твой нос,хотя и ей ты пропечатал не слабо. Пацаны знатно поржали!");
                        btn_action3.setText("Ок"); btn_action3.setVisibility(View.VISIBLE);  btn_action2.setVisibility(View.GONE);btn_action1.setVisibility(View.GONE);
                        sdal = true;
                    }
                    break;

                case R.id.action_button2_S:
                    if (!isSec){
                        // Staying without fleeing goes straight to the same second-stage choice as
                        // a failed escape.
                        action_action.setText("Ты был изрядно бухой, да и боксом не владел, поэтому Зинка тебя в миг заломала, схватила за шкирку и было уже, хотела бить, но ты, раскинув мозгами, решил: ");
                        btn_action1.setText("Втащить ей из последних сил");
                        btn_action2.setText("Попросить, чтоб не била, типа ты больше так не будешь!");
                        btn_action2.setVisibility(View.VISIBLE);btn_action3.setVisibility(View.GONE);
                        isSec=true;
                    }
                    else {
                        action_action.setText("Зинка оказалась доброй бабенкой, отпустила тебя, но все-таки, напоследок съездила тебе в челюсть, чтобы к бабам не приставал. Ты остался собирать зубы с асфальта.");
                        btn_action3.setText("Ок"); btn_action3.setVisibility(View.VISIBLE);  btn_action2.setVisibility(View.GONE);btn_action1.setVisibility(View.GONE);
                        // Pleading leaves sdal false, so the button 3 handler takes its harsher
                        // branch.
                        sdal= false;
                    }
                    break;

                case R.id.action_button3_S:
                    // Fight-back outcome: +30 respect and health set to 19, with bar and String
                    // mirror updated together.
                    if (sdal){
                        main.respect +=30;
                        main.respectpocana= Integer.toString(main.respect);

                        main.healthLevel = Integer.parseInt(main.healthpocana);
                        main.healthLevel = 19;
                        ProgressBar pBar_health = (ProgressBar) getActivity().findViewById(R.id.healthBar);
                        pBar_health.setProgress(main.healthLevel);
                        main.healthpocana = Integer.toString(main.healthLevel);
                        dismiss();
                    }
                    else {
                        // Plead outcome: -7 respect and -100 money, and the money is zeroed if it
                        // would drop below 100. For example, 150 becomes 50 and then 0, while 250
                        // becomes 150.
                        main.respect -=7;
                        main.money -=100;
                        if (main.money < 100){
                            main.money = 0;
                        }
                        main.respectpocana = Integer.toString(main.respect);
                        main.moneypocana = Integer.toString(main.money);

                        main.healthLevel = Integer.parseInt(main.healthpocana);
                        main.healthLevel = 19;
                        ProgressBar pBar_health = (ProgressBar) getActivity().findViewById(R.id.healthBar);
                        pBar_health.setProgress(main.healthLevel);
                        main.healthpocana = Integer.toString(main.healthLevel);

                        // Food is written only as its String field and then parsed back to 19 to
                        // set the activity's eat bar.
                        main.eatpocana = "19";
                        ProgressBar pBar_eat = (ProgressBar) getActivity().findViewById(R.id.eatBar);
                        pBar_eat.setProgress(Integer.parseInt(main.eatpocana));
                        dismiss();
                    }

                    break;
            }
        }
    };

    /**
     * Adds nothing to the base dismissal; all stat changes have already been applied by the
     * listener that called dismiss().
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

}
