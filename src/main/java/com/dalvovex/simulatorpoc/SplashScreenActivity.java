/*
 * Shows a fullscreen splash with an animated logo and a one-shot start sound, then after
 * SPLASH_SCREEN_TIMEOUT opens main and finishes itself. It also loads two asset fonts into static
 * fields, which stay readable after this activity ends, and opens a store page when the second
 * text view is tapped. The sound player is created in onCreate, started in onResume and released
 * in onPause or when playback completes, so its field is null whenever no sound is pending.
 */
package com.dalvovex.simulatorpoc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class SplashScreenActivity extends Activity implements MediaPlayer.OnCompletionListener {
    /**
     * Splash duration in milliseconds: main opens 4500 ms after onCreate.
     */
    private static int SPLASH_SCREEN_TIMEOUT = 4500;
    MediaPlayer player;
    public View logoView;
    public static Typeface mFont;
    public static Typeface mFont1;
    Context ctx;
    TextView tv;
    Handler handler = new Handler();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_screen);

        Animation logo = AnimationUtils.loadAnimation(this, R.anim.logo);

        logoView = findViewById(R.id.view1);
        logoView.startAnimation(logo);

        TextView textView5 = (TextView)findViewById(R.id.textView5);
        mFont = Typeface.createFromAsset(getAssets(), "roboto.ttf");
        mFont1 = Typeface.createFromAsset(getAssets(), "lomba.ttf");
        textView5.setTypeface(mFont);
        ctx = this;
        tv=(TextView) findViewById(R.id.textView6);

        tv.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View view) {
                        Uri address=Uri.parse("https://play.google.com/store/apps/details?id=com.example.pacanisback");
                        Intent full=new Intent(Intent.ACTION_VIEW,address);
                        startActivity(full);
                    }
                }
        );


        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent i= new Intent(SplashScreenActivity.this,main.class);
                startActivity(i);

                finish();
            }
        }, SPLASH_SCREEN_TIMEOUT);
        // Created here but started in onResume, which always follows onCreate.
        player = MediaPlayer.create(ctx, R.raw.start);

    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Whenever the system hands this activity a configuration change, the orientation is
        // locked to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // After onPause or onCompletion has released the player, the field is null, so the first
        // call throws and the catch creates and starts a new player; returning to the splash
        // therefore plays the sound again.
        try {
            player.setLooping(false);
            player.setOnCompletionListener(this);
            player.setVolume(0.3f, 0.3f);
            player.start();
        } catch (NullPointerException ex) {
            player = MediaPlayer.create(ctx, R.raw.start);
            try {
                player.setLooping(false);
                player.setOnCompletionListener(this);
                player.setVolume(0.3f, 0.3f);
                player.start();
            } catch (NullPointerException ex1){ex1.printStackTrace();}
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
        if(player != null)
        {
            player.stop();
            player.release();
            player = null;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the delay ends (Back) does not open main afterwards.
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Looping is off, so this runs once after the sound ends and frees the player right away
        // instead of waiting for onPause.
        if(player != null)
        {
            player.stop();
            player.release();
            player = null;
        }
    }
}
