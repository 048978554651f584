/*
 * Shows a fullscreen screen with animated text and image views and plays the lose sound once. The
 * views and animations are kept in public static fields so they can be reached through the class.
 * The screen closes on a back press or on the second tap of the image.
 */
package com.dalvovex.simulatorpoc;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

public class podoh2 extends Activity implements View.OnClickListener {
	main ma;
	MediaPlayer player;
	/**
	 * Counts taps on the image, which is the only view given this listener.
	 */
	int count=0;
	public static Animation scaleIn;
	public static Animation slideInLeft;
	public static Animation slideInRight;
	public static Animation enlarge;
	public static TextView perez;
	public static TextView podoh;
	public static ImageView podoh1;
	public static TextView exit;
	
	   @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
		        WindowManager.LayoutParams.FLAG_FULLSCREEN,
		        WindowManager.LayoutParams.FLAG_FULLSCREEN);

						
		setContentView(R.layout.podoh2);
		scaleIn = AnimationUtils.loadAnimation(this, R.anim.podoh);
        slideInLeft = AnimationUtils.loadAnimation(this, R.anim.translate_l);
        slideInRight = AnimationUtils.loadAnimation(this, R.anim.translate_r);
        enlarge = AnimationUtils.loadAnimation(this, R.anim.enlarge);
		perez=(TextView)findViewById(R.id.perez);
		podoh=(TextView)findViewById(R.id.podoh);
		podoh1=(ImageView)findViewById(R.id.podoh1);
		exit=(TextView)findViewById(R.id.exit);
		
		   podoh1.startAnimation(scaleIn);
		   podoh.startAnimation(slideInLeft);
		// The typeface comes from the static mFont field of SplashScreenActivity.
		perez.setTypeface(SplashScreenActivity.mFont);
		perez.startAnimation(slideInRight);
		perez.startAnimation(enlarge);
		podoh1.setOnClickListener(this);
		
		
		exit.setTypeface(SplashScreenActivity.mFont);
		exit.startAnimation(slideInRight);
		exit.startAnimation(enlarge);
		
		// The player is created and started on each create, is set not to loop, and plays at 30
		// percent volume on both channels.
		player = MediaPlayer.create(this, R.raw.lose);
        player.setLooping(false);
        player.setVolume(0.3f, 0.3f);
        player.start();
		
	 }
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the player created in onCreate when the activity is destroyed.
		player.release();
	}
		
			
			@Override
		protected void onPause() {
		super.onPause();
		}

	@Override
	public void onBackPressed() {
	    this.finish();
		// Called right after finish, this sets the enter and exit animations for leaving the
		// screen.
		overridePendingTransition(R.anim.up, R.anim.down);
	    
	}
	@Override
	public void onClick(View v) {
		// закрытие со второго нажатия
		count++;
			// The first tap only raises count to 1; the second makes it 2 and closes the screen.
			if(count>=2)	finish();
				
	}
	
	
}
