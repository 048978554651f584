/*
 * Runs the food screen of the game. Each button spends money from the shared static state imported
 * from main, then changes hunger, health, alcohol or respect. Every change is written both to a
 * ProgressBar or TextView in the host activity and to the matching string field. The otrav counter
 * grows with cheap purchases, and once it reaches 10 the first two foods deal health damage
 * instead of feeding. When health drops to zero, or any food button is pressed after deathtrigger
 * has been cleared, a shared death routine may record the death through DataBase, finishes the
 * activity and opens podoh2, and onDestroy closes that database.
 */
package com.dalvovex.simulatorpoc;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;
import com.dalvovex.simulatorpoc.leaderboard.dialog_pica;

import java.util.Random;

import static com.dalvovex.simulatorpoc.main.*;

/**
 * Five food buttons and the auto-food button go through this class's own onClick, while the sixth
 * button gets its own listener. The views it updates, apart from its buttons, are looked up in the
 * host activity on each click, so the fragment must be attached when a click arrives.
 */
public class food extends Fragment implements View.OnClickListener{
    /**
     * Base health penalty. Harsher outcomes add to it, giving 5, 15 (forhealth+10) and 20
     * (forhealth+15) points of damage.
     */
    int forhealth = 5;
    Button btn_eat1, btn_eat2, btn_eat3, btn_eat4, btn_eat5, btn_eat6, eat_avto;
    /**
     * Working value for hunger during a purchase. It is parsed from eatpocana, raised, capped at
     * 100 and written back, so eatpocana, not this field, carries the level from one click to the
     * next.
     */
    public static int foreat;
    DialogFragment dialog_pica;
    /**
     * Assigned only inside the death routine, so it stays null unless this fragment recorded a
     * death, which is why onDestroy checks it.
     */
    DataBase db;

    /**
     * Static counter raised by purchases; at 10 or above it switches the first two foods from
     * feeding to damaging. Being static, it keeps its value when this fragment is recreated.
     */
    public static int otrav = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the view is returned to the framework, which attaches it
        // to the container itself.
        View view = inflater.inflate(R.layout.fragment_food, container, false);
        btn_eat1 = (Button) view.findViewById(R.id.eat_1);
        btn_eat1.setOnClickListener(this);
        btn_eat2 = (Button) view.findViewById(R.id.eat_2);
        btn_eat2.setOnClickListener(this);
        btn_eat3 = (Button) view.findViewById(R.id.eat_3);
        btn_eat3.setOnClickListener(this);
        btn_eat4 = (Button) view.findViewById(R.id.eat_4);
        btn_eat4.setOnClickListener(this);
        btn_eat5 = (Button) view.findViewById(R.id.eat_5);
        btn_eat5.setOnClickListener(this);
        eat_avto = (Button) view.findViewById(R.id.eat_avto);
        eat_avto.setOnClickListener(this);
        btn_eat6 = (Button) view.findViewById(R.id.eat_6);
        // The sixth button bypasses onClick and its deathtrigger check; it only decides whether to
        // show a dialog and deducts no money here.
        btn_eat6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once picacount is 1 or more this option is refused on this screen; below that,
                // at least 320 money is needed before the dialog opens.
                if (picacount < 1) {
                    if (money < 320) {
                        toast.setText("У тебя нет на это бабла");
                        toast.show();
                    } else {
                        dialog_pica = new dialog_pica();
                        // Uses the activity's platform fragment manager because the field is typed
                        // as android.app.DialogFragment, not the support version.
                        dialog_pica.show(getActivity().getFragmentManager(), "Dialog_pica");
                    }
                }else{
                    toast.setText("Ты плохо поступил в прошлый раз, не по-пацански это!");
                    toast.show();
                }
            }});
        return view;
    }

    @Override
    public void onClick(View v) {
        // deathtrigger equal to 1 means alive; any other value skips every purchase and runs the
        // exit in the else branch.
        if (deathtrigger == 1) {
            switch (v.getId()) {
                case R.id.eat_1:
                    // money>9 means at least 10, the exact price, so this purchase cannot push
                    // money below zero.
                    if(money>9){
                        money = money - 10;
                        // The money label is rebuilt from the money string resource plus the new
                        // amount after each purchase.
                        moneypocana = Integer.toString(money);
                        ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + moneypocana);
                        // Trace from otrav 0: five purchases add 2 each and reach 10. The sixth
                        // costs 5 health and gives 12, the seventh costs 5 and gives 14, and the
                        // eighth costs 15 health and resets otrav to 0. Hunger is not raised on
                        // any damaging purchase.
                        if(otrav>=10){
                            if (otrav<14) {
                                // Health is re-read from its string mirror on every hit, so
                                // healthpocana must always hold a plain integer or parseInt throws
                                // NumberFormatException.
                                healthLevel = Integer.parseInt(healthpocana);
                                healthLevel = healthLevel - forhealth;
                                // Death routine: clear deathtrigger so later clicks take the dead
                                // path, and put the default name back on the name label.
                                if (healthLevel <= 0) {
                                    healthLevel = 0;
                                    toast.setText(R.string.DEATH_semki);
                                    toast.show();
                                    ((TextView) getActivity().findViewById(R.id.namefield)).setText(getString(R.string.name_default));
                                    deathtrigger = 0;
                                    // smert guards the exit: after it is set to 1, the guard skips
                                    // recording the death and starting podoh2 again.
                                    if (smert <= 0) {
                                        // The name is reset and the death written through DataBase
                                        // only while saved is false. The instance stays in db so
                                        // onDestroy can close it.
                                        if (saved==false) {
                                            namepocana = getString(R.string.name_default);
                                            db = new DataBase(getActivity());
                                            db.open();
                                            db.death();
                                        }
                                        smert=1;
                                        // The activity is finished and podoh2 started, and the
                                        // custom transition replaces the default animation.
                                        getActivity().finish();
                                        Intent intent = new Intent(getActivity(), podoh2.class);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);
                                    }
                                } else {
                                    ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(healthLevel);
                                    healthpocana = Integer.toString(healthLevel);
                                    otrav = otrav + 2;
                                    toast.setText(R.string.ERROREAThealth);
                                    toast.show();
                                }
                            }else { healthLevel = Integer.parseInt(healthpocana);
                                 // At otrav 14 or more the penalty rises to 15. If the player
                                 // survives, otrav returns to 0 and a new cycle begins.
                                 healthLevel = healthLevel - (forhealth+10);
                                if (healthLevel <= 0) {
                                    healthLevel = 0;
                                    toast.setText(R.string.DEATH_semki);
                                    toast.show();
                                    ((TextView) getActivity().findViewById(R.id.namefield)).setText(getString(R.string.name_default));
                                    deathtrigger = 0;
                                    if (smert <= 0) {
                                        if (saved==false) {
                                            namepocana = getString(R.string.name_default);
                                            db = new DataBase(getActivity());
                                            db.open();
                                            db.death();
                                        }
                                        smert=1;
                                        getActivity().finish();
                                        Intent intent = new Intent(getActivity(), podoh2.class);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);
                                    }
                                }else{
                                    ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(healthLevel);
                                    healthpocana = Integer.toString(healthLevel);
                                    toast.setText(R.string.ERROREAThealthDAMAGE);
                                    toast.show();
                                    otrav = 0;
                                }}
                        } else {


                            // Below the threshold this 10-money food gives only 2 hunger, capped
                            // at 100, and adds 2 to otrav.
                            foreat = Integer.parseInt(eatpocana);
                            foreat = foreat + 2;
                            if (foreat > 100) {
                                foreat = 100;
                            }
                            ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                            eatpocana = Integer.toString(foreat);
                            otrav = otrav + 2;
                        }}else{toast.setText(R.string.ERROREAT);
                    toast.show();
                    }
                    break;
                case R.id.eat_2:
                    if(money>19){
                        money = money - 20;
                        moneypocana = Integer.toString(money);
                        ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + moneypocana);
                        // Same threshold as the first food, but the mild hit adds 4 to otrav. From
                        // 10, one hit reaches 14 and the next purchase deals 15 damage; surviving
                        // that sets otrav to 1, not 0.
                        if(otrav>=10){
                            if(otrav<14) {
                                healthLevel = Integer.parseInt(healthpocana);
                                healthLevel = healthLevel - forhealth;
                            if(healthLevel<=0) {
                                healthLevel = 0;
                                toast.setText(R.string.DEATH_bich);
                                toast.show();
                                ((TextView) getActivity().findViewById(R.id.namefield)).setText(getString(R.string.name_default));
                                deathtrigger = 0;
                                if (smert <= 0) {
                                    if (saved == false) {
                                        namepocana = getString(R.string.name_default);
                                        db = new DataBase(getActivity());
                                        db.open();
                                        db.death();
                                    }
                                    smert=1;
                                    getActivity().finish();
                                    Intent intent = new Intent(getActivity(), podoh2.class);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);
                                }
                            }else{
                                ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(healthLevel);
                                healthpocana = Integer.toString(healthLevel);
                                otrav = otrav + 4;
                                toast.setText(R.string.ERROREAThealth);
                                toast.show();
                            }}else{
                                healthLevel = Integer.parseInt(healthpocana);
                                healthLevel = healthLevel - (forhealth+10);
                                if(healthLevel<=0) {
                                    healthLevel = 0;
                                    toast.setText(R.string.DEATH_bich);
                                    toast.show();
                                    ((TextView) getActivity().findViewById(R.id.namefield)).setText(getString(R.string.name_default));
                                    deathtrigger = 0;
                                    if (smert <= 0) {
                                        if (saved == false) {
                                            namepocana = getString(R.string.name_default);
                                            db = new DataBase(getActivity());
                                            db.open();
                                            db.death();
                                        }
                                        smert = 1;
                                        getActivity().finish();
                                        Intent intent = new Intent(getActivity(), podoh2.class);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);
                                    }
                                }else {
                                    ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(healthLevel);
                                    healthpocana = Integer.toString(healthLevel);
                                    toast.setText(R.string.ERROREAThealthDAMAGE);
                                    toast.show();
                                    otrav = 1;
                                }}
                        }else{
                            foreat = Integer.parseInt(eatpocana);
                            // Feeds 10 points, capped at 100; for example 95 becomes 100, and
                            // otrav still rises by 2.
                            foreat = foreat + 10;
                            if (foreat > 100) {
                                foreat = 100;
                            }
                            ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                            eatpocana = Integer.toString(foreat);
                            otrav = otrav + 2;
                        }}else{toast.setText(R.string.ERROREAT);
                    toast.show();
                    }
                    break;
                case R.id.eat_3:
                    if(money>79)
                    {
                        money = money - 80;
                        moneypocana = Integer.toString(money);
                        ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + moneypocana);
                        // nextInt(100) returns 0 to 99, so the 34 values from 66 to 99 lead to the
                        // 20-point damage branch. This food ignores otrav when choosing its
                        // outcome.
                        int random = new Random().nextInt(100);
                        if (random>65) {
                            healthLevel = Integer.parseInt(healthpocana);
                            healthLevel = healthLevel - (forhealth+15);
                            if(healthLevel<=0) {
                                healthLevel = 0;
                                ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(healthLevel);
                                toast.setText(R.string.DEATH_shaurma);
                                toast.show();
                                ((TextView) getActivity().findViewById(R.id.namefield)).setText(getString(R.string.name_default));
                                deathtrigger = 0;
                                if (smert <= 0) {
                                    if (saved==false) {
                                        namepocana = getString(R.string.name_default);
                                        db = new DataBase(getActivity());
                                        db.open();
                                        db.death();
                                    }
                                    smert = 1;
                                    getActivity().finish();
                                    Intent intent = new Intent(getActivity(), podoh2.class);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);
                                }
                            }else{
                                ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(healthLevel);
                                healthpocana = Integer.toString(healthLevel);
                                toast.setText(R.string.ERROREAThealthDAMAGEshaurma);
                                toast.show();
                                // A surviving hit sets otrav to 1 whatever its previous value.
                                otrav = 1;
                            }}else{
                            foreat = Integer.parseInt(eatpocana);
                            // The lucky case, 66 chances in 100, adds 40 hunger, capped at 100,
                            // and 2 to otrav.
                            foreat = foreat + 40;
                            if (foreat > 100) {
                                foreat = 100;
                            }
                            ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                            eatpocana = Integer.toString(foreat);
                            otrav = otrav + 2;
                            toast.setText(R.string.LUCK_shaurma);
                            toast.show();}}else{toast.setText(R.string.ERROREAT);
                    toast.show();}
                    break;
                case R.id.eat_avto:
                    // Auto-food costs 100000 and can be bought only once, because setting havka to
                    // 1 sends later presses to the already-bought message.
                    if (money<100000) {
                    toast.setText("Недостаточно лавэ пацан..");
                    toast.show();
                }else {
                        if (havka < 1) {
                            money = money - 100000;
                            moneypocana = Integer.toString(money);
                            ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + moneypocana);
                            havka=1;
                            toast.setText("Ништяк, ты купил автохавку!");
                            toast.show();
                        }else {toast.setText("Ты уже приобрел автохавку");
                        toast.show();}
                }break;
                case R.id.eat_4:
                    if(money>199){
                        money = money - 200;
                        moneypocana = Integer.toString(money);
                        ((TextView)getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money)+moneypocana);
                        int random = new Random().nextInt(100);
                        // Values 71 to 99, 29 of 100, add 5 alcohol and 1 otrav. Alcohol is not
                        // capped in this case, and the feeding below runs either way.
                        if (random>70) {
                            int alco = Integer.parseInt(alcopocana);
                            alco = alco + 5;
                            ((ProgressBar) getActivity().findViewById(R.id.alcoBar)).setProgress(alco);
                            alcopocana = Integer.toString(alco);
                            otrav = otrav + 1;
                            toast.setText(R.string.LUCK_pelmen);
                            toast.show();
                        }
                        ((TextView)getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money)+moneypocana);
                        foreat = Integer.parseInt(eatpocana);
                        // 60 hunger, capped at 100; for example 55 becomes 100.
                        foreat = foreat + 60;
                        if (foreat > 100) {
                            foreat = 100;
                        }
                        ((ProgressBar) getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                        eatpocana = Integer.toString(foreat);
                    }else{toast.setText(R.string.ERROREAT);
                        toast.show();}
                    break;
                case R.id.eat_5:
                    if(money>399){ int random;
                        money = money - 400;
                        moneypocana = Integer.toString(money);
                        ((TextView)getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money)+moneypocana);
                        random = new Random().nextInt(100);
                        // Values 81 to 99, 19 of 100, add 25 respect and refresh the reputation
                        // label.
                        if (random>80) {
                            respect = respect + 25;
                            respectpocana = Integer.toString(respect);
                            ((TextView)getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation)+respectpocana);
                            toast.setText(R.string.LUCK_restouraunt);
                            toast.show();
                        }
                        ((TextView)getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money)+moneypocana);
                        foreat = Integer.parseInt(eatpocana);
                        // Hunger may exceed 100 here; the cap is applied only near the end, after
                        // the death check.
                        foreat = foreat + 90;
                        int alco = Integer.parseInt(alcopocana);
                        // Alcohol always rises by 20. At 30 it becomes 50, not above 50, so there
                        // is no damage. At 40 it becomes 60 and costs 5 health. At 85 it becomes
                        // 105, is reset to 70 and costs 20 health.
                        alco = alco + 20;
                    if (alco>50 && alco<100){ healthLevel = Integer.parseInt(healthpocana);
                        healthLevel = healthLevel - forhealth;
                        healthpocana = Integer.toString(healthLevel);
                        ((ProgressBar)getActivity().findViewById(R.id.healthBar)).setProgress(healthLevel);
                        toast.setText(R.string.ERRORALCOhealth);
                        toast.show();}
                        // The two alcohol branches exclude each other, since the first needs alco
                        // below 100 and this one needs 100 or more.
                        if (alco>=100){alco=70;
                        healthLevel = Integer.parseInt(healthpocana);
                        healthLevel = healthLevel - (forhealth+15);
                        ((ProgressBar)getActivity().findViewById(R.id.healthBar)).setProgress(healthLevel);
                        healthpocana = Integer.toString(healthLevel);
                        toast.setText(R.string.ERRORALCOhealthDAMAGE);
                        toast.show();}
                        // The death check reads healthpocana, because healthLevel is only reassigned
                        // here when one of the alcohol branches ran. Both branches write
                        // healthpocana before this point.
                        if (Integer.parseInt(healthpocana)<=0){   healthLevel = 0;
                            ((ProgressBar)getActivity().findViewById(R.id.healthBar)).setProgress(healthLevel);
                            toast.setText(R.string.DEATH_alco);
                            toast.show();
                            ((TextView)getActivity().findViewById(R.id.namefield)).setText(getString(R.string.name_default));
                            deathtrigger=0;
                            if(smert<=0) {
                                if (saved==false) {
                                    namepocana = getString(R.string.name_default);
                                    db = new DataBase(getActivity());
                                    db.open();
                                    db.death();
                                }
                                smert = 1;
                                getActivity().finish();
                                Intent intent = new Intent(getActivity(), podoh2.class);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);
                            }}
                        ((ProgressBar)getActivity().findViewById(R.id.alcoBar)).setProgress(alco);
                        alcopocana = Integer.toString(alco);
                        // Here 90 hunger from 20 becomes 110 and is cut to 100 before the bar and
                        // eatpocana are updated.
                        if (foreat > 100) {
                            foreat = 100;
                        }
                        ((ProgressBar)getActivity().findViewById(R.id.eatBar)).setProgress(foreat);
                        eatpocana = Integer.toString(foreat);
                    }else{toast.setText(R.string.ERROREAT);
                        toast.show();}
                    break;

            }
        }else {
            // While dead a press only repeats the exit, and the smert guard below skips it once
            // smert is 1.
            toast.setText(R.string.Death_message);
            toast.show();
            if(smert<=0){
                if (saved==false) {
                    namepocana = getString(R.string.name_default);
                    db = new DataBase(getActivity());
                    db.open();
                    db.death();
                }
                smert=1;
                getActivity().finish();
                Intent intent = new Intent(getActivity(), podoh2.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // db is non-null only if this fragment ran the death routine while saved was false;
        // closing it here releases that connection.
        if (db != null) {
            db.close();
        }
    }
}
