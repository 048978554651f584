/*
 * Runs a three-button club conversation as a dialog over the game screen and changes the player's
 * shared stats, which are kept as static fields on main. onCreateView builds the entrance stage,
 * refreshes healthLevel from its string copy and loads a sound. onClick then moves between stages
 * through actionlvl and remembers the last answer in otvend, so a second press of the same button
 * closes the dialog. Money, respect and health are kept both as ints and as strings, and each
 * change writes both copies and updates the matching view in the host activity. If health reaches
 * zero after a drink, the activity finishes and podoh2 opens; onDestroy releases the sound pool
 * and any opened DataBase.
 */
package com.dalvovex.simulatorpoc;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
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

import com.dalvovex.simulatorpoc.leaderboard.DataBase;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class dialogclub extends DialogFragment implements OnClickListener {

    TextView action_club;
    Button btn_club1, btn_club2, btn_club3;
    /**
     * Stage 1 shows the entrance answers. Button3 there moves to stage 2, the bar menu, and
     * button1 at the bar with at least 200 money moves to stage 3. Most purchases end by setting
     * it back to 1.
     */
    int actionlvl = 1; // текущий этап диалога (1, 2 или 3)
    /**
     * Zero means no button closes the dialog, which is why it is reset whenever a new menu of
     * answers appears. The button whose number is stored here is the one relabeled as the leave
     * option.
     */
    int otvend = 0; // в данной переменной пишется последний выбранный ответ.
    //Это для того чтобы после нажатия одной из кнопок повторное нажатие той же кнопки
    //закрывало диалог, а не срабатывало снова
    int rand;
    int result;
    int otvnumber;
    /**
     * Reset to zero in onCreateView. Once it reaches 2, the high-respect first answer costs 2
     * respect instead of adding 10.
     */
    int muzlo; // счётчик выборов первого ответа с высоким авторитетом

    /**
     * Created only on the death path of a drink, so it stays null in most sessions; onDestroy
     * closes it when it is set.
     */
    DataBase db;

    //для звука
    final int MAX_STREAMS = 5;
    /**
     * Created in onCreateView with room for MAX_STREAMS sounds at once on the music stream, and
     * released in onDestroy.
     */
    SoundPool sp;
    /**
     * Id returned by load and used by the single play call, on a successful high-respect first
     * answer.
     */
    int soundID;


    /**
     * DialogFragment needs a public no-argument constructor so the system can recreate the
     * fragment.
     */
    public dialogclub() {

    }

    /**
     * Builds the entrance stage: inflates the layout, hides the title, sets the animation style,
     * wires all three buttons to onClick and fills them with the opening answers.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.club_dialog, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog; // анимация вылета диалога
        // Back presses and outside taps cannot close it. It closes only through dismiss in onClick
        // or when the host activity finishes.
        setCancelable(false);
        // Cleared for each new dialog view, so each visit to the club allows two respect gains
        // from the first answer.
        muzlo = 0;

        btn_club1 = (Button) v.findViewById(R.id.club_button1);
        btn_club2 = (Button) v.findViewById(R.id.club_button2);
        btn_club3 = (Button) v.findViewById(R.id.club_button3);
        action_club = (TextView) v.findViewById(R.id.action_club);

        // One listener serves all three buttons; onClick tells them apart by view id.
        btn_club1.setOnClickListener(this);
        btn_club2.setOnClickListener(this);
        btn_club3.setOnClickListener(this);

        btn_club1.setText(getString(R.string.club_start_otv1)); // ответы подставивляться из string.xml
        btn_club2.setText(getString(R.string.club_start_otv2));
        btn_club3.setText(getString(R.string.club_start_otv3));

        action_club.setText(getString(R.string.club_start)); // 1 действие - текст вступления

        // Throws NumberFormatException if healthpocana is not a plain integer. The int copy is
        // refreshed here because the health checks below read healthLevel.
        main.healthLevel = Integer.parseInt(main.healthpocana); // получение текущего здоровья

        // загрузка звука для диалога
        sp = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        // Loading starts when the dialog opens, so the sample is in progress well before the first
        // answer is clicked.
        soundID = sp.load(getActivity(), R.raw.club, 1);

        return v;
    }

    /**
     * Dispatches on the clicked button, then on actionlvl. The stage checks are separate ifs, not
     * else-ifs, so a branch that changes actionlvl must either break or leave actionlvl at a value
     * the later checks skip. Otherwise a second stage would run in the same click.
     */
    @Override
    public void onClick(View view) {
        // Drunkenness level: main keeps it only as the string alcopocana, so each branch parses
        // it, changes the int and writes the string back.
        int alco;
        switch (view.getId()) {
            case R.id.club_button1: // (выбор Ответа 1)
                if (otvend != 1) { // функция защиты от повторного нажатия

                    if (actionlvl == 1) {
                        // Respect above 250 is needed for the rewarding outcome; at 250 or below
                        // this answer only costs 2 respect.
                        if (main.respect > 250) {
                            // Example: with respect 300, the first two qualifying presses add 10
                            // each (300 to 310 to 320), and the third gives the tired reply and
                            // drops it to 318. A repeat needs another button pressed in between,
                            // since otvend blocks an immediate second press.
                            if (muzlo < 2) {
                                action_club.setText(getString(R.string.club_start_otv1_res1));
                                btn_club1.setText("Свалить из клуба");
                                btn_club2.setText(getString(R.string.club_start_otv2));
                                btn_club3.setText(getString(R.string.club_start_otv3));
                                // main.toast is a shared toast whose text is replaced before each
                                // show.
                                main.toast.setText(R.string.club_butyrka);
                                main.toast.show();
                                main.respect += 10; // добавляется 10 единиц авторитета
                                // The string copy is rebuilt after every change so it matches the
                                // int used in comparisons.
                                main.respectpocana = Integer.toString(main.respect); //  сохраняем авторитет
                                ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana); // отображение его

                                otvend = 1;
                                muzlo += 1;
                                // Equal left and right volume of 0.6, lowest priority, no loop,
                                // normal playback rate.
                                sp.play(soundID, 0.6f, 0.6f, 0, 0, 1);// проигрываем звук
                            } else {
                                action_club.setText("Запарила твоя Бутырка, топай отсюда");
                                btn_club1.setText("Свалить из клуба");
                                btn_club2.setText(getString(R.string.club_start_otv2));

                                main.respect -= 2; // снижает авторитет
                                main.respectpocana = Integer.toString(main.respect);
                                ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);

                                otvend = 1;
                            }
                        } else { // если блеклая репутация
                            action_club.setText(getString(R.string.club_start_otv1_res0)); // текст при низкой репутации
                            btn_club1.setText("Свалить из клуба");
                            btn_club2.setText(getString(R.string.club_start_otv2));

                            main.respect -= 2; // снижаем репутацию
                            main.respectpocana = Integer.toString(main.respect);
                            ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);

                            otvend = 1;
                        }
                    }
                    // Button1 at the bar requires at least 200 money to open stage 3, but the
                    // money is only taken by the choice made in stage 3.
                    if (actionlvl == 2) {// бар - нужно 200 рублей
                        if (main.money >= 200) { // проверка на бабки
                            actionlvl = 3;
                            otvend = 0;

                            btn_club2.setText(getString(R.string.club_bar_otv1_res_b2));
                            btn_club1.setText(getString(R.string.club_bar_otv1_res_b1));
                            btn_club3.setText(getString(R.string.club_bar_otv1_res_b3));
                            action_club.setText(getString(R.string.club_bar_otv1_res));
                            // Without this break, the stage-3 block below would run in the same
                            // click and charge 200 at once.
                            break;
                        } else { // если денег не хватает
                            main.toast.setText("Нехрен тусить, коли бабла нет. Пора домой..."); // надпись что мало бабла и съеб с глаз
                            main.toast.show();
                            // actionlvl stays 2, so the stage-3 check below is skipped and nothing
                            // else runs.
                            this.dismiss();
                        }
                    }
                    if (actionlvl == 3) {
                        // Same bound as "at least 200".
                        if (main.money > 199) {
                            main.money -= 200;
                            main.moneypocana = Integer.toString(main.money);
                            ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);

                            actionlvl = 1;
                            otvend = 3;

                            btn_club1.setText(getString(R.string.club_start_otv1));
                            btn_club2.setText(getString(R.string.club_start_otv2));
                            btn_club3.setText("Свалить из клуба");

                            action_club.setText(getString(R.string.club_bar_otv1_res_good));

                            // Health is set to 90 rather than raised by an amount, so a value
                            // above 90 comes down to 90.
                            main.healthLevel = 90;
                            main.healthpocana = Integer.toString(main.healthLevel);
                            ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);

                            alco = Integer.parseInt(main.alcopocana);
                            alco -= 5;
                            // Example: alco 17 becomes 12 and is raised back to 15; the level
                            // never ends below 15 here.
                            if (alco < 15) {
                                alco = 15;
                            }
                            ((ProgressBar) getActivity().findViewById(R.id.alcoBar)).setProgress(alco);
                            main.alcopocana = Integer.toString(alco);

                            main.respect += 5;
                            main.respectpocana = Integer.toString(main.respect);
                            ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);
                        } else { // если денег не хватает
                            // Stage and otvend stay unchanged, so the player can still pick a
                            // cheaper option.
                            main.toast.setText(R.string.ERROREAT); // надпись что мало бабла
                            main.toast.show();
                        }
                    }
                } else {
                    this.dismiss(); // закрытие диалога если нажат один их неактивных вариантов ответа
                }
                break;
            case R.id.club_button2: // (выбор Ответа 2)
                if (otvend != 2) { // функция защиты от повторного нажатия

                    // Parsed before the stage checks because stage 1 and stage 2 of this button
                    // both use it.
                    alco = Integer.parseInt(main.alcopocana);

                    if (actionlvl == 1) {

                        // The reply depends on health, then drunkenness, then respect. Only the
                        // first of these outcomes changes respect.
                        if (main.healthLevel > 70) { // если здоровье выше 70%
                            if (alco < 30) { // если уровень выпитой водки ниже 30%
                                if (main.respect > 30) { // если авторитет выше 30 единиц
                                    action_club.setText(getString(R.string.club_start_otv2_res2));
                                    main.healthLevel = 90; // здоровье поднимается до значения 90%
                                    main.healthpocana = Integer.toString(main.healthLevel);
                                    ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel); // отображение

                                    alco = alco - 10; // снижение уровня опьянённости
                                    // Example: 8 - 10 = -2 and 12 - 10 = 2 both become 5.
                                    // The level never ends below 5 here.
                                    if (alco < 5) {
                                        alco = 5;
                                    }
                                    ((ProgressBar) getActivity().findViewById(R.id.alcoBar)).setProgress(alco); // отображение
                                    main.alcopocana = Integer.toString(alco);

                                    main.respect += 5; // увелечение репутации
                                    main.respectpocana = Integer.toString(main.respect);
                                    ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);

                                    otvend = 2;
                                    btn_club1.setText(getString(R.string.club_start_otv1));
                                    btn_club2.setText("Свалить из клуба");
                                    btn_club3.setText(getString(R.string.club_start_otv3));
                                    // Each finished stage-1 outcome breaks out of the switch, so
                                    // the stage-2 block below never sees this click.
                                    break;
                                } else { // если авторитет не выше 30 единиц
                                    action_club.setText(getString(R.string.club_start_otv2_res1));

                                    // Example: 80 + 25 = 105, which is capped to 100.
                                    main.healthLevel += 25; // добавляется 25 очков здоровья, не больше 100
                                    if (main.healthLevel > 100) {
                                        main.healthLevel = 100;
                                    }
                                    main.healthpocana = Integer.toString(main.healthLevel);
                                    ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel); // отображение

                                    otvend = 2;
                                    btn_club1.setText(getString(R.string.club_start_otv1));
                                    btn_club2.setText("Свалить из клуба");
                                    btn_club3.setText(getString(R.string.club_start_otv3));
                                    break;
                                }
                            } else {
                                if (alco >= 30) {
                                    action_club.setText(getString(R.string.club_start_otv2_res0)); // если водка бросилась в голову
                                    main.healthLevel = Integer.parseInt(main.healthpocana);
                                    // Health is set to 15 regardless of its previous value.
                                    main.healthLevel = 15; // здоровье заськакивает почти на нисикие показания (15%)
                                    main.healthpocana = Integer.toString(main.healthLevel);
                                    ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                                    alco = alco - 5; // уровень алкоголя снижается на 5, но не ниже 10
                                    if (alco < 10) {
                                        alco = 10;
                                    }
                                    ((ProgressBar) getActivity().findViewById(R.id.alcoBar)).setProgress(alco);
                                    main.alcopocana = Integer.toString(alco);

                                    otvend = 2;
                                    btn_club2.setText("Свалить из клуба");
                                    btn_club1.setText(getString(R.string.club_start_otv1));
                                    btn_club3.setText(getString(R.string.club_start_otv3));
                                }
                                break;
                            }
                        } else { // если здоровье не выше 70%
                            // Low health gives only a reply; no stat changes.
                            action_club.setText(getString(R.string.club_start_otv2_res)); // текст при низком здоровье
                            otvend = 2;
                            btn_club2.setText("Свалить из клуба");
                            btn_club1.setText(getString(R.string.club_start_otv1));
                            btn_club3.setText(getString(R.string.club_start_otv3));
                        }

                        // Ends this click at stage 1 so the bar checks below are not reached.
                        break;
                    }

                    // Cheap drink: costs 50 money and adds 15 drunkenness.
                    if (actionlvl == 2) { // бар - 50 рублей
                        if (main.money > 49) { // проверка на бабки
                            main.money -= 50;
                            main.moneypocana = Integer.toString(main.money);
                            ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                            alco += 15;
                            // Example: 40 + 15 = 55 falls in the open range and costs 3 health; 35
                            // + 15 = 50 does not.
                            if (alco > 50 && alco < 100) { // если уровень выпитой водки от 50 до 100%
                                main.healthLevel = Integer.parseInt(main.healthpocana);
                                main.healthLevel -= 3; // стахается 3% здоровья
                                main.healthpocana = Integer.toString(main.healthLevel);
                                ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                                main.toast.setText(R.string.ERRORALCOhealth); // сообщение о вреде для здоровья
                                main.toast.show();
                            }
                            // Example: 90 + 15 = 105 resets drunkenness to 60 and costs 10 health.
                            // Both checks test the new value, and a value in one range is never in
                            // the other.
                            if (alco >= 100) { // если алко бар заполнен на 100%
                                alco = 60; // уменьшение уровня выпитой водки до 60%
                                main.healthLevel = Integer.parseInt(main.healthpocana);
                                main.healthLevel -= 10; // здоровье уменьшается на 10
                                ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                                main.healthpocana = Integer.toString(main.healthLevel);
                                main.toast.setText(R.string.ERRORALCOhealthDAMAGE); // сообщение о сильном уроне здоровью
                                main.toast.show();
                            }

                            // Reads the string copy written just above. It therefore also catches
                            // health that was already at or below zero before this drink.
                            if (Integer.parseInt(main.healthpocana) <= 0) {
                                main.healthLevel = 0;
                                ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                                main.toast.setText(R.string.DEATH_alco); // если здоровье кончилось с пьянки - сообщение о смерти
                                main.toast.show();
                                ((TextView) getActivity().findViewById(R.id.namefield)).setText(getString(R.string.name_default));
                                main.deathtrigger = 0;
                                // smert above zero means the death sequence already ran, so the
                                // activity is not finished and restarted twice.
                                if (main.smert <= 0) {
                                    if (main.saved == false) { // если игра не сохранена
                                        main.namepocana = getString(R.string.name_default); // имя сбрасывается на стандартное
                                        // Opened only when the game is not saved, and kept in the
                                        // field so onDestroy can close it.
                                        this.db = new DataBase(getActivity());
                                        this.db.open();
                                        this.db.death();
                                    }

                                    main.smert = 1;
                                    // finish only schedules closing, so getActivity is still
                                    // available for the intent and transition that follow.
                                    getActivity().finish();
                                    Intent intent = new Intent(getActivity(), podoh2.class);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);
                                }
                            }
                            ((ProgressBar) getActivity().findViewById(R.id.alcoBar)).setProgress(alco);
                            // Stored after the death check, so the new level is written even when
                            // the activity is closing.
                            main.alcopocana = Integer.toString(alco);

                            btn_club2.setText("Свалить из клуба");
                            btn_club1.setText(getString(R.string.club_start_otv1));
                            btn_club3.setText(getString(R.string.club_start_otv3));
                            action_club.setText(getString(R.string.club_bar_otv2_res1));

                            otvend = 2;
                            // Back to the entrance; this also keeps the stage-3 check below from
                            // running for this click.
                            actionlvl = 1;
                        } else { // если денег не хватает
                            btn_club2.setText("Свалить из клуба");
                            btn_club1.setText(getString(R.string.club_start_otv1));
                            btn_club3.setText(getString(R.string.club_start_otv3));

                            otvend = 2;
                            actionlvl = 1;
                            action_club.setText(getString(R.string.club_bar_otv2_res0)); // надпись что мало бабла
                        }
                    }
                    // Stage 3, button2: costs 100 and shows the bad outcome text without other
                    // stat changes.
                    if (actionlvl == 3) {
                        if (main.money > 99) {
                            main.money -= 100;
                            main.moneypocana = Integer.toString(main.money);
                            ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);

                            actionlvl = 1;
                            otvend = 3;

                            btn_club3.setText("Свалить из клуба");
                            btn_club1.setText(getString(R.string.club_start_otv1));
                            btn_club2.setText(getString(R.string.club_start_otv2));

                            action_club.setText(getString(R.string.club_bar_otv1_res_bad));
                        } else { // если денег не хватает
                            main.toast.setText(R.string.ERROREAT); // надпись что мало бабла
                            main.toast.show();
                        }
                    }
                } else {
                    this.dismiss(); // закрытие диалога если нажат один их неактивных вариантов ответа
                }
                break;
            case R.id.club_button3: // (выбор Ответа 3)
                if (otvend != 3) { // функция защиты от повторного нажатия

                    if (actionlvl == 1) {
                        // в клубе кнопка бар
                        actionlvl = 2;

                        // Opens the bar menu with three new answers.
                        action_club.setText(getString(R.string.club_bar));

                        btn_club1.setText(getString(R.string.club_bar_otv1));
                        btn_club2.setText(getString(R.string.club_bar_otv2));
                        btn_club3.setText(getString(R.string.club_bar_otv3));
                        // Cleared so that no bar answer closes the dialog on its first press.
                        otvend = 0;
                        // Stops the stage-2 block below, which would otherwise buy the 200 drink
                        // in the same click.
                        break;
                    }
                    // Expensive drink: costs 200 money, adds 20 drunkenness and 10 respect.
                    if (actionlvl == 2) { // бар - 200 рублей
                        alco = Integer.parseInt(main.alcopocana);
                        if (main.money > 199) { // проверка на бабки
                            main.money -= 200;
                            main.moneypocana = Integer.toString(main.money);
                            ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                            alco += 20;
                            if (alco > 50 && alco < 100) { // если уровень выпитой водки от 50 до 100%
                                main.healthLevel = Integer.parseInt(main.healthpocana);
                                main.healthLevel -= 5; // стахается 5% здоровья
                                main.healthpocana = Integer.toString(main.healthLevel);
                                ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                                main.toast.setText(R.string.ERRORALCOhealth); // сообщение о вреде для здоровья
                                main.toast.show();
                            }
                            // Example: 85 + 20 = 105 resets drunkenness to 70 and costs 15 health.
                            if (alco >= 100) { // если алко бар заполнен на 100%
                                alco = 70; // уменьшение уровня выпитой водки до 70%
                                main.healthLevel = Integer.parseInt(main.healthpocana);
                                main.healthLevel -= 15; // здоровье уменьшается на 15
                                ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                                main.healthpocana = Integer.toString(main.healthLevel);
                                main.toast.setText(R.string.ERRORALCOhealthDAMAGE); // сообщение о сильном уроне здоровью
                                main.toast.show();
                            }

                            if (Integer.parseInt(main.healthpocana) <= 0) {
                                main.healthLevel = 0;
                                ((ProgressBar) getActivity().findViewById(R.id.healthBar)).setProgress(main.healthLevel);
                                main.toast.setText(R.string.DEATH_alco); // если здоровье кончилось с пьянки - сообщение о смерти
                                main.toast.show();
                                ((TextView) getActivity().findViewById(R.id.namefield)).setText(getString(R.string.name_default));
                                main.deathtrigger = 0;
                                if (main.smert <= 0) {
                                    if (main.saved == false) { // если игра не сохранена
                                        main.namepocana = getString(R.string.name_default); // имя сбрасывается на стандартное
                                        this.db = new DataBase(getActivity());
                                        this.db.open();
                                        this.db.death();
                                    }

                                    main.smert = 1;
                                    getActivity().finish();
                                    Intent intent = new Intent(getActivity(), podoh2.class);

                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);
                                }
                            }
                            ((ProgressBar) getActivity().findViewById(R.id.alcoBar)).setProgress(alco);
                            main.alcopocana = Integer.toString(alco);
                            // Respect rises even when the drink damaged health.
                            main.respect += 10;
                            main.respectpocana = Integer.toString(main.respect);
                            ((TextView) getActivity().findViewById(R.id.rexpecttext)).setText(getString(R.string.reputation) + main.respectpocana);
                            btn_club3.setText("Свалить из клуба");
                            btn_club1.setText(getString(R.string.club_start_otv1));
                            btn_club2.setText(getString(R.string.club_start_otv2));
                            action_club.setText(getString(R.string.club_bar_otv3_res1));
                            // Returning to stage 1 keeps the stage-3 check below from running for
                            // this click.
                            actionlvl = 1;
                            otvend = 3;

                        } else { // если денег не хватает
                            btn_club3.setText("Свалить из клуба");
                            btn_club1.setText(getString(R.string.club_start_otv1));
                            btn_club2.setText(getString(R.string.club_start_otv2));
                            action_club.setText(getString(R.string.club_bar_otv3_res0)); // надпись что мало бабла
                            actionlvl = 1;
                            otvend = 3;
                        }
                    }
                    // Stage 3, button3: costs 50 and shows the same bad outcome text as button2.
                    if (actionlvl == 3) { // бар - 50 рублей
                        if (main.money > 49) { // проверка на бабки
                            main.money -= 50;
                            main.moneypocana = Integer.toString(main.money);
                            ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                            actionlvl = 1;
                            otvend = 3;
                            btn_club3.setText("Свалить из клуба");
                            btn_club1.setText(getString(R.string.club_start_otv1));
                            btn_club2.setText(getString(R.string.club_start_otv2));
                            action_club.setText(getString(R.string.club_bar_otv1_res_bad));
                        } else { // если денег не хватает
                            // Stage and otvend stay as they are, so another choice can still be
                            // made.
                            main.toast.setText(R.string.ERROREAT); // надпись что мало бабла
                            main.toast.show();
                        }
                    }
                } else {
                    this.dismiss(); // закрытие диалога если нажат один их неактивных вариантов ответа
                }
                break;
        }
    }

    @Override
    public void onDestroy() { // закрытие базы данных
        // Releases only what this dialog created; the database exists only after the death path.
        super.onDestroy();
        if (this.db != null) {
            this.db.close();
        }
        // Frees the loaded sample and the pool's native resources.
        if (sp != null) sp.release();
    }

}
