/*
 * Shows a fixed payout text in a titleless, animated dialog. Nothing in it is computed, so the
 * amounts are right only while they are kept equal by hand to the payouts they list.
 */
package com.dalvovex.simulatorpoc.leaderboard;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalvovex.simulatorpoc.R;

/**
 * Table of the slot machine's winning combinations for a bet of 50, as avtomat pays them;
 * the back button closes it.
 */
public class dialog_komb extends DialogFragment implements View.OnClickListener {
    Button btn_back;
    TextView komb_text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_komb, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;

        btn_back = (Button) v.findViewById(R.id.button_komb_back);
        // btn_back is the only view given this listener, so every onClick call is a press of back.
        btn_back.setOnClickListener(this);
        komb_text = (TextView) v.findViewById(R.id.textView_komb);

        // Same amounts as the payout branches in avtomat's onAnimationEnd.
        komb_text.setText("Выигрыш при ставке 50р:\n\n"
                + "Три одинаковых:\n"
                + "  семёрки - 1500р\n"
                + "  лимоны - 700р\n"
                + "  апельсины - 550р\n"
                + "  вишни - 500р\n"
                + "  яблоки - 400р\n"
                + "  сливы - 330р\n"
                + "  дыни - 280р\n\n"
                + "Семёрка, семёрка, другой - 400р\n"
                + "Семёрка, другой, семёрка - 250р\n"
                + "Семёрка только на первом барабане - 200р\n"
                + "Пара на 1 и 3 барабанах (не семёрки) - 170р\n"
                + "Пара на 1-2 или 2-3 барабанах (не семёрки) - 150р\n\n"
                + "Остальное - ЗЕРО");
        return v;
    }

    @Override
    public void onClick(View view) {
        // Any registered click closes the dialog without changing any state.
        dismiss();
    }
}
