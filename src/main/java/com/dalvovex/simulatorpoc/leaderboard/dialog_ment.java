/*
 * Runs a branching text scene in a dialog where the player is stopped by traffic police, and
 * applies its outcome to the player's stats. One number from 0 to 99 is drawn when the view is
 * created. That number, together with the alcohol and respect values kept in main, decides each
 * outcome. The first click is handled by onClick, which picks a branch by button and hands all
 * three buttons to one of three listeners, podezd, dvor or kusty, and those handle every later
 * click. The flags isResult, isMent, isSec and sdal carry the scene's state between clicks. The
 * final Ok reads them to change main's static stats, their string copies and the activity's
 * progress bars, and then dismisses.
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

/**
 * Acts as its own click listener only for the first choice; onClick swaps all three buttons to
 * another listener in every branch, so this class's onClick runs at most once per dialog.
 */
public class dialog_ment extends DialogFragment implements View.OnClickListener {
    Button btn_action1, btn_action2, btn_action3;
    TextView action_action;
    /**
     * Drawn once in onCreateView as 0 to 99 and compared against fixed thresholds in onClick;
     * because it is never redrawn, the result of each first choice is settled as soon as the
     * dialog opens.
     */
    int rand;
    Random random;
    /**
     * Scene state shared by the listeners: isResult selects the milder ending on the next Ok,
     * isMent marks a police confrontation still open, isSec marks that the kusty scene reached the
     * station offer, and sdal picks which station ending kusty's third button applies.
     */
    boolean sdal = false, isResult = false, isMent = false, isSec = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ment_dialog, container,false);
        // Removing the title bar has to be requested before the dialog's content view is set,
        // which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;
        btn_action1 = (Button) v.findViewById(R.id.action_button1_M);
        btn_action2 = (Button) v.findViewById(R.id.action_button2_M);
        btn_action3 = (Button) v.findViewById(R.id.action_button3_M);
        action_action = (TextView) v.findViewById(R.id.action_action_M);
        btn_action1.setOnClickListener(this);
        btn_action2.setOnClickListener(this);
        btn_action3.setOnClickListener(this);
        action_action.setText("Один из корешей вашей шайки на днях приобрел себе новеньких ТАЗик (в тонере,посаженный, на крутом литье, с киловаттным сабом - полный фарш), и как полгается, его требовалось хорошенько обмыть.Недолго думая, было решено собраться около падика, навалить басса и хорошенько затусить. Все шло хорошо,час,второй... Пацаны были уже изрядно пьяны. Но вот неувязочка, как же так: авто обмыли, а порулить - хрен.Покумекав, пацаны надумали поехать кататься, ведь вечер уже, подумаешь, что пьяные - какие тут могут быть мусора. Так и порешали. Заскочив на центр, сняли пару цыпочек и погнали. Вскоре горючка почти кончилась, как говорится, пора бы и по домам. Но тут-то и произошел конфуз: подъезжая к своему району, на встречу вам проскакивают ГАЙцы, разворачиваются, включают свою балалайку и давай вас тормозить. Такого поворота пацаны никак не ожидали,поэтому, раскинув мозгами по стенке, решили (за рулем был ты, как самый трезвый):");
        btn_action1.setText("Остановиться, как порядочные граждане");
        btn_action2.setText("Ехать также, типа нифига не видите");
        btn_action3.setText("Ввалить тапок в пол и сбросить хвост");
        // Back presses and outside taps cannot close the dialog, so it closes only through the
        // dismiss() calls that first apply the scene's stat changes.
        setCancelable(false);
        random = new Random();
        // nextInt(100) yields 0 to 99. Example: rand = 75 means stopping lets you go (75 > 70),
        // driving on sees the police called away (50 <= 75 < 80), and fleeing gets you caught (75
        // > 50).
        rand = random.nextInt(100);
        return v;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_button1_M:
                // All three listeners are swapped before the branch is chosen, so every later
                // click, including the final Ok, goes to podezd. Each branch ends in its own
                // break, which keeps control from falling into the next case.
                btn_action1.setOnClickListener(podezd);
                btn_action2.setOnClickListener(podezd);
                btn_action3.setOnClickListener(podezd);
                // Values 71 to 99 end the stop peacefully; 0 to 70 open a police confrontation
                // that podezd resolves.
                if (rand > 70) {
                    btn_action1.setText("Ок");
                    btn_action2.setVisibility(View.GONE);
                    btn_action3.setVisibility(View.GONE);
                    action_action.setText("Как ни странно, мусора даже не поняли, что вы бухие (а,может, связываться не захотели), поэтому посмотрели документы и отпустили по-хорошему.");
                    // With isResult set, podezd's first button grants 60 respect and 500 money and
                    // dismisses.
                    isResult = true;
                    break;
                } else {
                    // podezd's first button will now compare the alcohol level with 60, and its
                    // second button, shown again here, offers the excuse.
                    isMent = true;
                    action_action.setText("Ты остановился, только приоткрыл окно,как мусор сразу понял, что дело запахло бабосом. Но такой расклад пацанов не устраивал, поэтому было решено:");
                    btn_action1.setText("Свалить от мусоров");
                    btn_action2.setText("Сказать, типа 'Ми сами не местни, все трезвий, эта одекалён так Щманит'");
                    btn_action2.setVisibility(View.VISIBLE);
                    btn_action3.setVisibility(View.GONE);
                    break;
                }
            case R.id.action_button2_M:
                btn_action1.setOnClickListener(dvor);
                btn_action2.setOnClickListener(dvor);
                btn_action3.setOnClickListener(dvor);
                // Three bands of rand: 0 to 49 the police pull you over (isMent), 50 to 79 they
                // drive off, 80 to 99 they drive off and the alcohol level is raised to 80.
                if (rand < 50) {
                    isMent = true;
                    action_action.setText("Менты поровнялись с вами и потребовали открыть окно. Увидев, что  в тачке сидит 10 человек, сразу тормознули вас к обочине - думали, что сейчас сорвут куш. Но вы,подраскинув мозгами, решили: ");
                    btn_action1.setText("Попробовать договориться");
                    btn_action2.setText("Предъявить в ответ, мол, ты авторитет, а гайцы совсем страх потеряли.(авторитет)");
                    btn_action2.setVisibility(View.VISIBLE);
                    btn_action3.setVisibility(View.GONE);
                    break;
                } else if (rand < 80) {
                    // Both drive-off outcomes end in dvor's isResult branch, which adds 50 respect
                    // but still takes 500 money.
                    isMent = false;
                    isResult = true;
                    action_action.setText("Как оказалось,все правильно сделали... Мусоров просто вызвали, поэтому они развернулись и помчали на место, до вас им не было никакого дела!");
                    btn_action1.setText("Ок");
                    btn_action2.setVisibility(View.GONE);
                    btn_action3.setVisibility(View.GONE);
                    break;
                } else {
                    isMent = false;
                    isResult = true;
                    action_action.setText("Ништяк! Мусора вообще вас не тронули, ибо помчали по своим делам. Все расслабились и курнули по сижке, а пацаны зауважали тебя за принятое решение!");
                    // The alcohol value is kept twice, as the string main.alcopocana that later
                    // branches parse and as the alcoBar progress on the hosting activity, so both
                    // are set to 80 together; the cast needs the activity's layout to hold
                    // alcoBar.
                    main.alcopocana = Integer.toString(80);
                    ((ProgressBar)getActivity().findViewById(R.id.alcoBar)).setProgress(80);
                    btn_action1.setText("Ок");
                    btn_action2.setVisibility(View.GONE);
                    btn_action3.setVisibility(View.GONE);
                    break;
                }
            case R.id.action_button3_M:
                btn_action1.setOnClickListener(kusty);
                btn_action2.setOnClickListener(kusty);
                btn_action3.setOnClickListener(kusty);
                // Values 51 to 99 mean the chase is lost and kusty offers fight or surrender; 0 to
                // 50 mean a clean escape.
                if (rand > 50) {
                    action_action.setText("Куда уж там, вашему тазику против их Бэхи. Как вы не старались, мусора нагнали вас очень быстро и прижали к обочине, приказав выйти из авто. Решение требовалось немедленное и...");
                    btn_action1.setText("Решили нафигашить мусорам ибо их двое , а вас 10");
                    btn_action2.setText("Вы решили сдаться, ибо дальше могло стать только хуже");
                    btn_action2.setVisibility(View.VISIBLE);
                    btn_action3.setVisibility(View.GONE);
                    break;
                } else {
                    action_action.setText("Погоня была нехилая, но на одном из перекрестков мусора словили какого-то гонщика себе в бочину, а вы спокойно уматали от них.");
                    btn_action1.setText("ОК");
                    btn_action2.setVisibility(View.GONE);
                    btn_action3.setVisibility(View.GONE);
                    // Replaces the kusty listener just set on the first button, so this Ok reaches
                    // podezd's isResult branch (60 respect and 500 money gained) rather than
                    // kusty's fight logic.
                    btn_action1.setOnClickListener(podezd);
                    isResult = true;
                    break;
                }
            default:
                break;
        }
    }

    // ответы, если остановились
    View.OnClickListener podezd = new View.OnClickListener() {
        // Resolves the path where the car stopped. The first button means either Ok or the first
        // offered choice depending on the flags, so the order of checks matters: isResult first,
        // then isMent, then the case where both are clear, which is the paid-off ending.
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.action_button1_M:
                    if (isResult){
                        main.respect += 60;
                        main.money +=500;
                        main.respectpocana = Integer.toString(main.respect);
                        main.moneypocana = Integer.toString(main.money);
                        main.toast.setText("Ты поднял репы и бабла");
                        main.toast.show();
                        dialog_ment.this.dismiss();
                    }else if (isMent){
                        // main.alcopocana must hold a decimal integer string or parseInt throws
                        // NumberFormatException. Above 60 the escape fails and both flags end
                        // false, so the next Ok takes the penalty branch; 60 or less sets isResult
                        // and the next Ok pays out.
                        if (Integer.parseInt(main.alcopocana) > 60) {
                            action_action.setText("Пока мент ошивался около вашей тачки и не был готов, вы втопили по полной в надежде на то, что получится оторваться, но не тут-то было.Вас повязали, но повезло, что  мусора предложили замять это дело за пару косарей. ");
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            isMent = false;
                        } else {
                            action_action.setText("Реально повезло. Мусорская повозка отказалась ехать, ибо чего-то накрылось. А вы, навалив трек 'Хули,мусора', помчали к себе на райончик.");
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            isMent = false;
                            isResult = true;
                        }
                    }else if (!(isMent) && (!(isResult))){
                        main.respect -=30;
                        main.money -=500;
                        // Money is clamped at zero; respect has no lower bound here and can go
                        // negative.
                        if (main.money < 0) {
                            main.money = 0;
                        }
                        main.healthLevel = Integer.parseInt(main.healthpocana);
                        // Health ends at 19 whatever it was before; the bar and the string copy in
                        // main.healthpocana are updated to match.
                        main.healthLevel = 19;
                        ((ProgressBar)getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                        main.healthpocana = Integer.toString(main.healthLevel);
                        main.respectpocana = Integer.toString(main.respect);
                        main.moneypocana = Integer.toString(main.money);
                        main.toast.setText("Вы забашляли ментам, чтоб свалить.");
                        main.toast.show();
                        dialog_ment.this.dismiss();
                    }
                    break;
                // This button is visible only in the isMent state. The same threshold of 60
                // applies: above it the police leave and isResult is set, otherwise both flags are
                // cleared so the next Ok pays the penalty.
                case R.id.action_button2_M:
                    if (Integer.parseInt(main.alcopocana) > 60) {
                        action_action.setText("Мент послушал тот бред, который ты несешь и,было,собирался идти за прибором,как вдруг, им поступил вызов и они отпустили вас, дабы не тратить время.");
                        btn_action1.setText("Ок");
                        btn_action2.setVisibility(View.GONE);
                        btn_action3.setVisibility(View.GONE);
                        isMent = false;
                        isResult = true;
                        // This break skips the shared tail below, which only the else branch runs.
                        break;
                    } else {
                        action_action.setText("'Местный или не местный, да пофиг нам' - сказали менты,предложив решить все за пару зеленых. Выбора не было ,ибо без прав сидеть никак нельзя.");
                    }
                    btn_action1.setText("Ок");
                    btn_action2.setVisibility(View.GONE);
                    btn_action3.setVisibility(View.GONE);
                    isResult = false;
                    isMent = false;
                    break;
                default:
                    break;
            }
        }
    };

    // ответы, если поехали дальше
    View.OnClickListener dvor = new View.OnClickListener() {
        // Resolves the drive-on path. While isMent is set the buttons are the negotiation choices;
        // once it is cleared the first button is the Ok that applies the ending picked by
        // isResult.
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.action_button1_M:
                    if (isMent) {
                        // The threshold here is 50, not 60 as in podezd. Above 50 the licence is
                        // lost and both flags end false, leading to the ending that takes 25
                        // respect and 600 money; 50 or less leads to the isResult ending.
                        if (Integer.parseInt(main.alcopocana) > 50) {
                            action_action.setText("Менты попались принципиальные, о 'решить на месте' речи деже и не шло. Они вкатали вам по полной за тонер, за бухло, а также лишили тебя прав, ибо ты взял всю вину на себя. Пацаны сразу зауважали!");
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            isMent = false;
                        } else {
                            action_action.setText("Вам удалось договориться с ментами, но за пару косых, ибо иначе никак. Все лучше, чем иначе...");
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            isMent = false;
                            isResult = true;
                        }
                    } else if (isResult){
                        // Example: respect 100 and money 300 become respect 150 and money 0 after
                        // the clamp.
                        main.respect+=50;
                        main.money -=500;
                        if (main.money < 0){
                            main.money =0;
                        }
                        main.respectpocana = Integer.toString(main.respect);
                        main.moneypocana = Integer.toString(main.money);
                        main.toast.setText("Ты поднял репы, но потерял бабло");
                        main.toast.show();
                        dialog_ment.this.dismiss();
                    }else {
                        // Penalty ending: 25 respect and 600 money lost, with money clamped at
                        // zero.
                        main.respect -=25;
                        main.money -= 600;
                        if (main.money < 0) {
                            main.money = 0;
                        }
                        main.respectpocana = Integer.toString(main.respect);
                        main.moneypocana = Integer.toString(main.money);
                        main.toast.setText("Вы лоханулись");
                        main.toast.show();
                        dialog_ment.this.dismiss();
                    }
                    break;
                case R.id.action_button2_M:
                    // Claiming authority can succeed only above 1100 respect, and then only on 71
                    // to 99, about 29 chances in 100; every other case reaches the shared tail
                    // that clears both flags, so the next Ok takes the penalty ending.
                    if (main.respect > 1100) {
                        // This uses a new draw from random, independent of the dialog-wide rand.
                        if (random.nextInt(100) > 70) {
                            action_action.setText("'Воу-воу, палехче, я все понял, уже ушел.' - сказал тебе мент и свалил. Ты остался при деньгах и правах. Ништяк!");
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            isMent = false;
                            isResult = true;
                            break;
                        } else {
                            action_action.setText("'Ты лох, а не авторитет' - сказал тебе мент(видать попался упертый тип) и вкатал по полной.");
                        }
                    } else {
                        action_action.setText("'Ты лох, а не авторитет' - сказал тебе мент и вкатал поп полной за тонер и бухло.");
                    }
                    btn_action1.setText("Ок");
                    btn_action2.setVisibility(View.GONE);
                    btn_action3.setVisibility(View.GONE);
                    isMent = false;
                    isResult = false;
                    break;
                default:
                    break;
            }
        }
    };

    // ответы, если решили удрать
    View.OnClickListener kusty =  new View.OnClickListener() {
        // Resolves the lost-chase path in two stages tracked by isSec: first fight or surrender,
        // then pay or serve time at the station. The third button stays hidden until the second
        // stage and applies the ending picked by sdal.
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.action_button1_M:
                    if (!isSec) {
                        // Fighting with alcohol above 50 leads to the station offer; 50 or less
                        // makes the police flee and hands the first button to podezd, whose Ok
                        // then grants 60 respect and 500 money.
                        if (Integer.parseInt(main.alcopocana) > 50) {
                            action_action.setText("Это была плохая идея: мусоров с Калашами, да еще и зная, что сейчас примчатся несколько нарядов. Короче, вас загребли, всех вместе.В отделении предложили два варианта: либо вы попадаете на конкретный бабос, либо - самых буйных на зону, а остальных - в обезьянник. Вы решили:");
                            btn_action1.setText("Первый варик норм, деваться некуда.");
                            btn_action2.setText("Бабоса нема, поэтому лучше уж отсидеть");
                            btn_action2.setVisibility(View.VISIBLE);
                            btn_action3.setVisibility(View.GONE);
                            isSec = true;
                            break;
                        } else {
                            action_action.setText("Менты охренели,когда увидели, что из таза вылезло 10 человек. Их даже тузить не пришлось, они очканули и свалили по-быстрому.");
                            btn_action1.setOnClickListener(podezd);
                            btn_action1.setText("Ок");
                            btn_action2.setVisibility(View.GONE);
                            btn_action3.setVisibility(View.GONE);
                            isMent = false;
                            isResult = true;
                            break;
                        }
                    } else {
                        action_action.setText("'Ну вот и славненько'- обрадовались менты,нарезав с вас кучу бабла.Это был залет.");
                        btn_action3.setText("Ок");
                        btn_action3.setVisibility(View.VISIBLE);
                        btn_action2.setVisibility(View.GONE);
                        btn_action1.setVisibility(View.GONE);
                        sdal = true;
                        break;
                    }
                // Surrender skips the alcohol check and always reaches the same station offer as a
                // lost fight.
                case R.id.action_button2_M:
                    if (!isSec) {
                        action_action.setText("Сдаваться - был самый разумный варик, а то порешают еще к чертям. Всех доставили в отдел.Уже там вам предложили два варианта: либо вы попадаете на конкретный бабос, либо - самых буйных на зону, а остальных - в обезьянник. Вы решили:");
                        btn_action1.setText("Первый варик норм, деваться некуда.");
                        btn_action2.setText("Бабоса нема, поэтому лучше уж отсидеть");
                        btn_action2.setVisibility(View.VISIBLE);
                        btn_action3.setVisibility(View.GONE);
                        isSec = true;
                        break;
                    } else {
                        // Second stage, second choice, serving time: sdal set to false picks the
                        // costlier ending, which also lowers health and food.
                        action_action.setText("'Куда вы собрались, дебилы..' - сказали менты. Вам повезло, что за вас вписались хорошие знакомые, но стоило это очень дорого.");
                        btn_action3.setText("Ок");
                        btn_action3.setVisibility(View.VISIBLE);
                        btn_action2.setVisibility(View.GONE);
                        btn_action1.setVisibility(View.GONE);
                        sdal = false;
                        break;
                    }
                case R.id.action_button3_M:
                    // Paid ending: 10 respect and 1700 money lost, with money clamped at zero.
                    if (sdal) {
                        main.respect -= 10;
                        main.money -= 1700;
                        if (main.money < 0) {
                            main.money = 0;
                        }
                        main.respectpocana = Integer.toString(main.respect);
                        main.moneypocana = Integer.toString(main.money);
                        dialog_ment.this.dismiss();
                    } else {
                        // Served-time ending: respect rises by 45 while 3000 money is lost,
                        // clamped at zero; health and food are both set to 19, each updating its
                        // string copy in main and its bar on the activity.
                        main.respect += 45;
                        main.money -= 3000;
                        if (main.money < 0) {
                            main.money = 0;
                        }
                        main.respectpocana = Integer.toString(main.respect);
                        main.moneypocana = Integer.toString(main.money);
                        main.healthLevel = Integer.parseInt(main.healthpocana);
                        main.healthLevel = 19;
                        ((ProgressBar)getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                        main.healthpocana = Integer.toString(main.healthLevel);
                        // eatpocana is written first and then parsed, so eatBar shows the same
                        // value of 19.
                        main.eatpocana = "19";
                        ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(Integer.parseInt(main.eatpocana));
                        dialog_ment.this.dismiss();
                    }
                // The third-button case has no break and falls into default, which only breaks.
                default:
                    break;
            }
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only the base behaviour runs on dismissal; every stat change is applied before its
        // dismiss() call, not here.
        super.onDismiss(dialog);

    }

}
