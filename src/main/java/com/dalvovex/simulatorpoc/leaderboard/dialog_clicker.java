/*
 * Runs a tap-counting minigame in a dialog that the back button cannot close, stopping the main
 * music and playing a looping track while the player taps the animated X. Each tap raises click
 * and the static ad_schet and updates the text. From the 100th tap, whenever main.interstitial is
 * loaded, it is shown and main.respect goes up by one. The no button dismisses the dialog and adds
 * money scaled by the tap count. onPause and onResume pause and restart the static player, and
 * onDestroy releases it, resumes main music and resets the counters.
 */
package com.dalvovex.simulatorpoc.leaderboard;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalvovex.simulatorpoc.R;
import com.dalvovex.simulatorpoc.main;
import com.dalvovex.simulatorpoc.spend_money;

public class dialog_clicker extends DialogFragment implements View.OnClickListener {

    TextView textclick;
    /**
     * Static, so it is not tied to one view and keeps counting until onDestroy sets it back to 0.
     */
    public static int ad_schet = 0;

    int click = 0;
    /**
     * Set equal to click on every tap, so the test in onClick always sees click one greater.
     */
    int click_old = 0;

    Button btnok, btnno;                  //Присватваем кнопку
    ImageButton xPlay;
    public static Animation enlarge;

    /**
     * Static player shared by the lifecycle methods; null means no player exists, which onResume
     * checks before creating one.
     */
    public static MediaPlayer player5;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.clicker_dialog, null);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); //Убираем заголовок диалога
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;

        enlarge = AnimationUtils.loadAnimation(getActivity(), R.anim.enlarge); //Подключаем анимацию

        btnok = (Button) v.findViewById(R.id.button_ok_click);
        btnok.setOnClickListener(this);
        btnno = (Button) v.findViewById(R.id.button_no_click);
        btnno.setOnClickListener(this);
        xPlay = (ImageButton) v.findViewById(R.id.click);
        xPlay.startAnimation(enlarge);
        xPlay.setOnClickListener(this);

        textclick = (TextView) v.findViewById(R.id.textView_click);

        // Main music is stopped here and restarted in onDestroy.
        main.musicPlayer.stop();

        //-------Музычка----------
        player5 = MediaPlayer.create(getActivity(), R.raw.loop);
        player5.setLooping(true);
        player5.setVolume(0.5f, 0.5f);
        player5.start();
        //-------------------------



            textclick.setText("Колоти бабло, пацан. Все, что нужно - просто жать на X. Больше нажатий - выше оплата. Дерзай! Ссылка на оригинальную игру внизу!");


            // Back cannot close the dialog, so leaving goes through the no button, which is also
            // where the reward is paid.
            setCancelable(false);


        return v;
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.click:
                click += 1;
                ad_schet++;
                // Always true after the increment above; if it failed, the break inside would be
                // skipped and control would fall into the market case below.
                if (click > click_old) {
                    click_old = click;
                    textclick.setText("Колоти бабло и репутацию, пацан. Все, что нужно - просто жать на X. Больше нажатий - выше оплата. Дерзай! Ссылка на оригинальную игру внизу! Ты уже нажал раз: " + click);
                    // ad_schet is not reset after the interstitial is shown, so past 100 every
                    // further tap shows it again whenever one is loaded.
                    if (main.interstitial.isLoaded() && ad_schet >= 100) {
                        main.interstitial.show();
                        main.respect++;
                        main.respectpocana = Integer.toString(main.respect);
                        TextView rexpect = (TextView) getActivity().findViewById(R.id.rexpecttext);
                        rexpect.setText(getString(R.string.reputation) + main.respectpocana);
                    }
                    break;
                }
            case R.id.button_ok_click:
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("market://details?id=com.example.pressxtowin"));
                try {
                    // The thanks toast appears only if the market intent starts; with no handler
                    // the exception is just printed.
                    startActivity(goToMarket);
                    main.toast.setText("Спасибо, пацан");
                    main.toast.show();
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.button_no_click:
                dismiss();
                // Reward tiers: under 1000 taps pays half, rounded down by the int cast (999 gives
                // 499); 1000 to 9999 pays one per tap; 10000 or more pays double (10000 gives
                // 20000).
                if (click < 1000) {

                    int half = (int) (click * 0.5);
                    main.money += half;
                    main.moneypocana = Integer.toString(main.money);
                    main.toast.setText("Ништяк, ты заработал " + half + " руб. и немного репутации!");
                    main.toast.show();
                } else if (click >= 1000 && click < 10000) {
                    main.money += click;
                    main.moneypocana = Integer.toString(main.money);
                    main.toast.setText("Ништяк, ты заработал " + click + " руб. и немного репутации!");
                    main.toast.show();
                } else if (click >= 10000) {
                    main.money += (click * 2);
                    main.moneypocana = Integer.toString((main.money));
                    main.toast.setText("Ништяк, ты заработал " + (2 * click) + " руб. и немного репутации!");
                    main.toast.show();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player5 != null)
            player5.pause();

    }

    @Override
    public void onResume() {
        super.onResume();

        // player5 is normally still set from onCreateView, so only start() runs; after onDestroy
        // has nulled it, a new player is built from R.raw.fon rather than R.raw.loop.
        if (player5 == null) {
            player5 = MediaPlayer.create(getActivity(), R.raw.fon);
            player5.setLooping(true);
            player5.setVolume(0.5f, 0.5f);
            player5.start();
        } else
            player5.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Restarts the main music player that onCreateView stopped.
        main.musicPlayer.play(getActivity(), 1);

        if (player5 != null) {
            player5.stop();
            player5.release();
            // Nulling the static player tells onResume that it must create a new one.
            player5 = null;
        }
        click = 0;
        xPlay.clearAnimation();
         spend_money.dialog_click = null;
        // Resetting the static counter makes the 100-tap threshold start over in the next dialog.
        ad_schet = 0;
    }


}
