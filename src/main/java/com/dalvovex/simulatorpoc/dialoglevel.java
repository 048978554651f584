/*
 * Shows a non-cancelable dialog with three buttons. One opens this app's store page through a
 * market intent and thanks the player, one opens a website in the browser, and one just closes the
 * dialog. Each button dismisses the dialog after its action.
 */
package com.dalvovex.simulatorpoc;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class dialoglevel extends DialogFragment implements OnClickListener {

    Button ocenka, site;
    TextView soobshenie;
    public Toast toast; // тост для вывода сообщений
    Button next;
    /**
     * Static, so it is loaded again from the roboto.ttf asset and replaced each time a view is
     * created.
     */
    public static Typeface mFont;

    public dialoglevel() {

    }

    /**
     * Inflates the layout, hides the title, applies the font to the message and the site button,
     * and wires all three buttons to onClick.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialoglevel, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog; // анимация вызова диалога
        ocenka = (Button) v.findViewById(R.id.ocenka);
        soobshenie = (TextView) v.findViewById(R.id.soobshenie);
        mFont = Typeface.createFromAsset(getActivity().getAssets(), "roboto.ttf");
        soobshenie.setTypeface(mFont);
        ocenka.setOnClickListener(this);
        next = (Button) v.findViewById(R.id.next);
        next.setOnClickListener(this);
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);
        site = (Button) v.findViewById(R.id.site);
        site.setOnClickListener(this);
        site.setTypeface(mFont);
        // Only the three buttons can close the dialog.
        setCancelable(false);
        return v;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onClick(View view) {
        switch (view.getId()) {
            // The thanks toast is shown only if startActivity returned without throwing.
            case R.id.ocenka:
                // переходим через маркет на страницу приложения для оценки
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.dalvovex.simulatorpoc"));
                try {
                    startActivity(intent);
                    Toast.makeText(getActivity(), "Спасибо, пацан!", Toast.LENGTH_SHORT).show(); // вывод благодарственного сообщения
                } catch (ActivityNotFoundException e) {
                    // No app on the device opens the market scheme; the dialog just closes.
                    e.printStackTrace();
                }
                // Runs whether or not a market app was found.
                dismiss();
                break;
            case R.id.site:
                // переходим на сайт

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://studio.example"));
                // Opens a fixed address through ACTION_VIEW, then closes the dialog.
                startActivity(browserIntent);
                dismiss();
                break;
            case R.id.next:
                dismiss(); // просто закрываем диалоговое окно
                break;
        }
    }
}
