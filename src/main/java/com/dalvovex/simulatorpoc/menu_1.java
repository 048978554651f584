/*
 * Shows a modal, untitled dialog with two buttons. Buy opens a store page through an ACTION_VIEW
 * intent, and back dismisses the dialog. Because the dialog is not cancelable, the back button in
 * the dialog is the way it closes.
 */
package com.dalvovex.simulatorpoc;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class menu_1 extends DialogFragment implements View.OnClickListener {
    Button btn_exit, btn_buy;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Applies the animation style to the dialog window's enter and exit.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;
        View v = inflater.inflate(R.layout.fragment_menu_1, container, false);

        btn_exit = (Button) v.findViewById(R.id.buttonBack);
        btn_buy = (Button) v.findViewById(R.id.buttonBuy);
        btn_exit.setOnClickListener(this);
        btn_buy.setOnClickListener(this);


        // Stops the system back key and outside touches from dismissing the dialog.
        setCancelable(false);


        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.buttonBuy:
                // ACTION_VIEW lets the system choose an app to open this address; the dialog stays
                // open afterwards.
                Uri address = Uri.parse("https://play.google.com/store/apps/details?id=com.example.fullversion");
                Intent openlink = new Intent(Intent.ACTION_VIEW, address);
                startActivity(openlink);


            break;
            case R.id.buttonBack:
                dismiss();
                break;
        }
    }
}
