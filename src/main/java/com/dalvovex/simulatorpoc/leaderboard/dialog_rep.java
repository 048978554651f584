/*
 * A dialog that lets the player spend in-game money on reputation points at 50 money per point.
 * onCreateView shows the current balance from main.money and makes the dialog non-cancelable.
 * onClick checks the typed count and whether the player can afford it. On success it deducts the
 * cost, adds the points to main.respect, refreshes the activity's money label and closes. All game
 * state is shared through static fields on main.
 */
package com.dalvovex.simulatorpoc.leaderboard;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvovex.simulatorpoc.R;
import com.dalvovex.simulatorpoc.main;

public class dialog_rep extends DialogFragment implements View.OnClickListener
{
    Button btnok;
    Button btnno;
    TextView textRep;
    /**
     * Field where the player types how many points to buy; onClick reads it.
     */
    EditText reput;


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.dialog_rep, null);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Applies the Dialog style's animations to this dialog's window.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;

        btnok = (Button) v.findViewById(R.id.button_ok_repa);
        btnok.setOnClickListener(this);

        btnno = (Button) v.findViewById(R.id.button_no_repa);
        btnno.setOnClickListener(this);


        textRep = (TextView) v.findViewById(R.id.textView_repa);

        reput = (EditText) v.findViewById(R.id.editText);


        // The balance is read once here, so this text does not change while the dialog stays open.
        String str = "Здесь ты можешь купить очки репутации за игровые деньги. 1 ед. репутации = 50р. На твоем счете, пацан," + main.money+" руб. Дерзай!";
        textRep.setText(str);

        // Back presses and outside taps are ignored, so only the two buttons close the dialog.
        setCancelable(false);
        return v;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.button_ok_repa:

                if (reput.getText().toString().equals("")) {
                    main.toast.setText("Пацан, введи число очков!");
                    main.toast.show();
                } else {
                    String pokupka = reput.getText().toString();
                    int points;
                    try {
                        points = Integer.parseInt(pokupka);
                    } catch (NumberFormatException e) {
                        main.toast.setText("Пацан, введи число очков!");
                        main.toast.show();
                        // Text that does not parse as an int, such as letters, shows the same
                        // prompt; break leaves the switch and the dialog stays open.
                        break;
                    }

                    // 1 reputation point costs 50 money
                    if (((long) points*50)>main.money) {
                        // Example: with 120 money, 3 points cost 150, which is more than 120, so
                        // this message shows and nothing is bought.
                        main.toast.setText("Пацан, у тебя не хватает бабла, возьми меньше очков!");
                        main.toast.show();
                    } else {


                        main.money-=points*50;
                        // The string copies in main are updated along with the ints.
                        main.moneypocana = Integer.toString(main.money);

                        // Looks up the money label in the host activity's layout and shows the new
                        // balance there.
                        TextView mon = (TextView) getActivity().findViewById(R.id.textMoney);
                        mon.setText(getString(R.string.money)+main.moneypocana);

                        main.toast.setText("Ништяк, ты купил "+points+" ед. репутации за "+points*50+"руб. Красава!");
                        main.toast.show();

                        main.respect+=points;
                        main.respectpocana = Integer.toString(main.respect);


                        dismiss();
                    }
                }
                break;
            case R.id.button_no_repa:
                dismiss();
                break;
        }
    }

}
