/*
 * Confirms a purchase. OK spends 40 money when the player has at least 40, sets main.sigi and its
 * text copy to 20 and refreshes the money label. With less money it shows an error toast instead.
 * Either button closes the dialog.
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

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class dialogsigi extends DialogFragment implements View.OnClickListener {

    /**
     * Both buttons use this fragment as their click listener and are told apart by view id in
     * onClick.
     */
    Button btnok, btnno;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v = inflater.inflate(R.layout.fragment_dialogsigi, null);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;
        btnok = (Button) v.findViewById(R.id.button_ok_sigi);
        btnok.setOnClickListener(this);
        btnno = (Button) v.findViewById(R.id.button_no_sigi);
        btnno.setOnClickListener(this);
        // Not cancelable, so it closes only through the two buttons.
        setCancelable(false);
        return v;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.button_ok_sigi:
                // For example, 100 becomes 60.
                if (main.money > 39){
                    main.money = main.money - 40;
                    main.moneypocana = Integer.toString(main.money);
                    ((TextView) getActivity().findViewById(R.id.textMoney)).setText(getString(R.string.money) + main.moneypocana);
                    // The count is set to 20 rather than added to.
                    main.sigi = 20;
                    main.sigipocana = "20";
                    dismiss();
                }
                else {
                    // With 39 or less nothing is charged, and the dialog still closes.
                    main.toast.setText(R.string.ERROREAT);
                    main.toast.show();
                    dismiss();
                }
                break;
            case R.id.button_no_sigi:
                dismiss();
                break;
            default:
                break;
        }
    }
}
