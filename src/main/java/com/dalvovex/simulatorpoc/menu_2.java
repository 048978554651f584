/*
 * Shows a profile dialog with the player's stats. onCreateView binds the text views, opens
 * DataBase and reads the gang strength once. onResume fills every field from main's static values:
 * strings for the amounts, and int indices into this class's name arrays for housing, car, phone,
 * weapon and watch. Any tap dismisses the dialog, and onDestroy closes the connection.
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
import android.widget.TextView;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class menu_2 extends DialogFragment implements View.OnClickListener{
    Button btn_exit;
    TextView hp,fooda,siga,buhl,resp,lave,name,weapona,kotlys,truba,tacha,rynks,hatka,band;
    DataBase db ;
    /**
     * Indexed by main.hata, so that value must be 0 to 3 or onResume throws
     * ArrayIndexOutOfBoundsException.
     */
    String[] hatk = {              "Сын подъездов",            "Однушка в 'Шбутово'",
            "Трешка в 'Укуркино'",    "Пятикомнатка в 'Мурыново'"};

    /**
     * Indexed by main.tachka, valid 0 to 6.
     */
    String[] tach = {          "Пешеход",
            "Шальная 'Шестёра'(+2реп/время)",  "Пиковая 'Волжанка'(+4реп/время)",
            "Посаженный 'Чирик'(+6реп/время)", "Бумер(+8реп/время)",
            "Бэха X6(+10реп/время)",           "Мерс 'Лупатый'(+12реп/время)" };

    /**
     * Indexed by main.truba, valid 0 to 5.
     */
    String[] trub = {            "Нет",                "Говорящий кирпич(+1реп/время)",
            "NOKLA(+2реп/время)", "ANDROIDOPATA (+3реп/время)",
            "АйПонт 2000+ proEvolution(+4реп/время)",        "Самсука Галакси S6(+6реп/время)" };

    /**
     * Indexed by main.weapon, valid 0 to 5.
     */
    String[] weapon = {               "Нет",                "Кастет(+1реп/время)",
            "Заточка(+2реп/время)", "ПМ, он же Макарова(+3реп/время)",
            "Калаш(+4реп/время и решает разные проблемы)",        "Калаш GT+ (+5реп/время и решает всё)" };

    /**
     * Indexed by main.kotly, valid 0 to 5.
     */
    String[] kotly = {         "Нет",                "Китайские САСИО(+1реп/время)",
            "Обычные часы(+2реп/время)","Четкие Пелоты нашего производства(+3реп/время)",
            "Забугорские золотые котлы(+4реп/время)",        "Rolix(+5реп/время)" };

    /**
     * Read once in onCreateView, so a dialog that resumes again keeps showing the strength from
     * when it was created.
     */
    int silos;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;

        View v = inflater.inflate(R.layout.fragment_menu_2, container, false);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;

        // определяем кнопку
        btn_exit = (Button) v.findViewById(R.id.back);

            name = (TextView) v.findViewById(R.id.textViewLOL1);
            lave = (TextView) v.findViewById(R.id.textViewLOL2);
            resp = (TextView) v.findViewById(R.id.textViewLOL3);
            hp = (TextView) v.findViewById(R.id.textViewLOL4);
            fooda = (TextView) v.findViewById(R.id.textViewLOL5);
            buhl = (TextView) v.findViewById(R.id.textViewLOL6);
            siga = (TextView) v.findViewById(R.id.textViewLOL7);
            weapona = (TextView) v.findViewById(R.id.textViewLOL8);
            kotlys = (TextView) v.findViewById(R.id.textViewLOL9);
            tacha = (TextView) v.findViewById(R.id.textViewLOL10);
            truba = (TextView) v.findViewById(R.id.textViewLOL11);

            rynks = (TextView) v.findViewById(R.id.textViewLOL12);
            hatka = (TextView) v.findViewById(R.id.textViewLOL13);
            band = (TextView) v.findViewById(R.id.textViewLOL14);




        btn_exit.setOnClickListener(this);
        // Built from main.contextActivity rather than getActivity; the connection stays open until
        // onDestroy.
        db = new DataBase(main.contextActivity);



        // открываем подключение
        db.open();

        silos = db.power();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        name.setText("Имя: " + main.namepocana);

        lave.setText("Лавэ: " + main.moneypocana);

        hp.setText(getString(R.string.label_health) + ": "  + main.healthpocana);

        fooda.setText(getString(R.string.label_eat) + ": " + main.eatpocana);

        buhl.setText(getString(R.string.label_alcohol) + ": " + main.alcopocana);

        band.setText("Банда: всего сила банды " + silos + " ед.");

        // sigipocana can be null, so that case gets its own text.
        if(main.sigipocana!=null) {
            siga.setText("Сигареты: " + main.sigipocana + ", курение убивает");
        }else {
            siga.setText("Сигареты: " + "нет, курение убивает");
        }


        // Re-syncs the int from the string; a non-numeric respectpocana throws
        // NumberFormatException here.
        main.respect = Integer.parseInt(main.respectpocana);

        // The tests run in order and each later match overwrites the text, so the highest
        // threshold passed wins. Example: 400 first sets lvl3 (>= 50), then lvl4 (> 350), and
        // stops there.
        if(main.respect < 50){resp.setText("Репутация: " + main.respectpocana + "("+getString(R.string.lvl2) +")");}
        if(main.respect >= 50) {resp.setText("Репутация: " + main.respectpocana + "("+getString(R.string.lvl3) +")");}
        if(main.respect >350) {resp.setText("Репутация: " + main.respectpocana + "("+getString(R.string.lvl4) +")");}
        if(main.respect >850) {resp.setText("Репутация: " + main.respectpocana + "("+getString(R.string.lvl5) +")");}
        if(main.respect>2000) {resp.setText("Репутация: " + main.respectpocana + "("+getString(R.string.lvl6) +")");}
        if(main.respect>3500) {resp.setText("Репутация: " + main.respectpocana + "("+getString(R.string.lvl7) +")");}
        if(main.respect>6500) {resp.setText("Репутация: " + main.respectpocana + "("+getString(R.string.lvl8) +")");}
        if(main.respect > 10000) {resp.setText("Репутация: " + main.respectpocana + "("+getString(R.string.lvl9) +")");}
        if(main.respect > 15000) {resp.setText("Репутация: " + main.respectpocana + "("+getString(R.string.lvl10) +")");}
        if(main.respect > 25000) {resp.setText("Репутация: " + main.respectpocana + "("+getString(R.string.lvl11) +")");}
        if(main.respect > 150000) {resp.setText("Репутация:" + main.respectpocana + "("+getString(R.string.lvl12) +")");}
        if(main.respect > 500000) {resp.setText("Репутация:" + main.respectpocana + "("+getString(R.string.lvl13) +")");}




        weapona.setText("Оружие: ");
        kotlys.setText("Часы: ");
        truba.setText("Труба: ");
        tacha.setText("Авто: ");

        // Each index must fall inside its array's range, given next to the arrays above.
        kotlys.setText("Часы: "+ kotly[main.kotly]);
        truba.setText("Труба: "+ trub[main.truba]);
        tacha.setText("Авто: " + tach[main.tachka]);
        weapona.setText("Оружие: "+ weapon[main.weapon]);
        hatka.setText("Жилье: "+ hatk[main.hata]);



        // Zero or a negative count shows the no-markets text.
        if(main.rynok>0){rynks.setText("Рынки: Ты крышуешь рынков:" + Integer.toString(main.rynok));}else {
            rynks.setText("Рынки: Ты не крышуешь рынки");
        }


    }

    /**
     * Only btn_exit is given this listener, so a tap on it closes the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }


    @Override
    public void onDestroy() {
        // Closes the connection opened in onCreateView; the null check covers the case where
        // onCreateView never reached it.
        super.onDestroy();
        //ПРоверка на открытие базы при ошибке
        if(db!=null){
            db.close();
        }


    }
}
