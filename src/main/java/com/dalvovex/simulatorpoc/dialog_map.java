/*
 * Shows a progress map as a dialog, choosing a map image, a ratio text and a legend from the
 * static main.rai value. onCreateView removes the dialog title, applies the window animation style
 * and inflates the layout. It then fills the three views through a switch over values 0 to 7.
 * onClick is empty and no listener is registered here, so no view in this dialog reacts to taps
 * through this class.
 */
package com.dalvovex.simulatorpoc;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class dialog_map extends DialogFragment implements View.OnClickListener{

    TextView prib;
    Button dis1,dis2,dis3,dis4,dis5;
    TextView legend;
    ImageView map;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // This runs inside onCreateView, before the returned view becomes the dialog's content,
        // which is when the title feature can still be dropped.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;
        // The layout is inflated without a parent, so its root's layout parameters are not
        // resolved against a container.
        View v = inflater.inflate(R.layout.dialog_map, null);

        prib = (TextView) v.findViewById(R.id.pribyl);
        legend = (TextView) v.findViewById(R.id.legend);
        map = (ImageView) v.findViewById(R.id.map);

        // A value outside 0 to 7 matches no case, so the image and both texts keep whatever the
        // layout defines.
        switch (main.rai){
            case 0:
                map.setImageResource(R.drawable.map);
                // Case 0 leaves the legend untouched, so it shows the layout's own text.
                prib.setText("0/0");
                break;
            case 1:
                map.setImageResource(R.drawable.map1);
                prib.setText("5/30");
                // Each later case drops one more entry from this legend, until cases 6 and 7
                // replace the list with a single status line.
                legend.setText("Желтый - Шбутово(Чеснок) \n Коричневый - Сволокно(Назар) \n Зеленый - Укуркино\n Синий - Мурыновка(Ефрем) \n Черный - Воровской(Утюг) \n Красный - твой район");
                break;
            case 2:
                map.setImageResource(R.drawable.map2);
                prib.setText("10/45");
                legend.setText(" Коричневый - Сволокно(Назар) \n Зеленый - Укуркино(Бесик)\n Синий - Мурыновка(Ефрем) \n Черный - Воровской(Утюг) \n Красный - твой район");
                break;
            case 3:
                map.setImageResource(R.drawable.map3);
                prib.setText("20/80");
                legend.setText(" Зеленый - Укуркино(Бесик)\n Синий - Мурыновка(Ефрем)  \n Черный - Воровской(Утюг) \n Красный - твой район");
                break;
            case 4:
                map.setImageResource(R.drawable.map4);
                prib.setText("30/120");
                legend.setText(" Синий - Мурыновка(Ефрем) \n Черный - Воровской(Утюг) \n Красный - твой район");
                break;
            case 5:
                map.setImageResource(R.drawable.map5);
                prib.setText("40/260");
                legend.setText(" Черный - Воровской(Утюг)  \n Красный - твой район");
                break;
            case 6:
                map.setImageResource(R.drawable.map6);
                prib.setText("50/400");
                legend.setText("Осталось разобраться с городским смотрящим!");
                break;
            case 7:
                map.setImageResource(R.drawable.map7);
                prib.setText("80/600");
                legend.setText("Теперь ты смотрящий всего города!");
                break;
        }
        return v;
    }

    @Override
    public void onClick(View v) {
    }
}
