/*
 * Runs a three-reel fruit-machine dialog. The stavka button takes a 50 stake from main.money and
 * unlocks the palka lever, and the lever drops the reels. When each reel's drop animation ends, a
 * random symbol is drawn, and the third reel's end also checks all three symbols against an
 * ordered payout table. Two int flags keep the calls in order: schet blocks a new bet while a game
 * runs, and schet_palka blocks the lever until a bet is placed, so play runs bet, pull, reel-three
 * result, delayed reset. Timer threads post back to the main thread through a Handler: myTimer2
 * recolours the logo each second during a game, and myTimer3 clears the table three seconds after
 * the result. Three MediaPlayer fields hold the looping background track (player2), the one-shot
 * action and win sounds (player1) and the symbol sound (player3), while winnings go straight into
 * main.money and main.moneypocana.
 */
package com.dalvovex.simulatorpoc;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvovex.simulatorpoc.leaderboard.dialog_komb;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The class is its own listener in three roles: click listener for the stavka and palka views,
 * completion listener for the players it creates, and animation listener for reelDropAnim5, whose
 * end settles the third reel and pays out. Reels one and two use the separate listener fields
 * reel1Listener and reel2Listener instead.
 */
public class avtomat extends DialogFragment implements
        View.OnClickListener, MediaPlayer.OnCompletionListener, Animation.AnimationListener {
    /**
     * Holds the dialog opened from image5, and each click replaces it with a new instance. The
     * field has the same name as the imported class; inside a new expression that name refers to
     * the class, not the field.
     */
    DialogFragment dialog_komb;
    /**
     * Game-in-progress flag. It is 0 when the stavka branch may accept a bet and set to 1 when a
     * bet is taken. The reset runnable of myTimer3 or onCancel clears it, and while it is 1
     * pressing stavka only shows a toast.
     */
    int schet;
    /**
     * Lever lock: the lever branch runs only while this is 0. It starts at 1, the bet branch sets
     * it to 0 and the lever branch sets it back to 1, which gives one pull per bet; onCancel also
     * sets it to 0.
     */
    int schet_palka;
    /**
     * Looping background track, public and static. onPause and onCancel release it and set it to
     * null, and onResume relies on that null to know it must build a new one.
     */
    public static MediaPlayer player2;
    /**
     * player1 carries one sound at a time (bet, lever, then win) and is released before each
     * replacement or by the third reel's end. player3 carries the symbol sound played as each reel
     * settles.
     */
    MediaPlayer player1, player3;
    /**
     * Static bet counter that decides when the interstitial ad is shown. onCreateView sets it back
     * to 0, and nothing in this class lowers it after that.
     */
    public static int ad_schet;
    /**
     * myTimer2 drives the logo colour cycle during a game and myTimer3 the delayed reset after the
     * result. Both are static, so onCancel, onPause and onDestroy reach whichever timers were
     * created last.
     */
    public static Timer myTimer2, myTimer3;
    /**
     * Symbol index chosen for each reel in the current game: 0 to 6 into reelSymbols, or -1 while
     * that reel has not settled. The payout chain in onAnimationEnd reads all three.
     */
    int reel1Index, reel2Index, reel3Index;

    /**
     * loho carries the blink and the colour cycle during a game, and win shows the result text;
     * stav and loho only get the shared font here.
     */
    TextView loho, win, stav, lead_name;
    /**
     * Reels one to three show the drawn symbols and are hidden between games. Reels four to six
     * only ever show the cherry set by the bet and share the drop animations with the first three.
     */
    ImageView reelImage1, reelImage2, reelImage3;
    ImageView reelImage4, reelImage5, reelImage6;
    /**
     * palka is the lever view that receives clicks. lotokFull is the full-tray picture shown with
     * a fade-in on a win and hidden again by the reset, the lever branch and onCancel.
     */
    ImageView palka, lotok, lotokFull;
    ImageButton stavka;
    Button image5;
    Animation lohoBlinkAnim, rotateAnim;
    Animation lotokFadeInAnim, lotokFadeOutAnim;
    /**
     * Start animations play on reels one to three after a bet; stop animations play when the reset
     * runnable hides those reels.
     */
    Animation reelStartAnim1, reelStopAnim1;
    Animation reelStartAnim2, reelStopAnim2;
    Animation reelStartAnim3, reelStopAnim3;
    /**
     * Drop animations start on a lever pull, and the listeners attached to them in the lever
     * branch pick the symbols.
     */
    Animation reelDropAnim1, reelDropAnim4, reelDropAnim5;
    /**
     * Seven drawables indexed 0 to 6, matching Random.nextInt(7) in the three reel listeners. The
     * payout chain refers to symbols only by these indices, so reordering the array changes which
     * picture earns which prize; for example index 4, R.drawable.seven, carries the largest triple
     * prize of 1500.
     */
    private int[] reelSymbols = {R.drawable.apple, R.drawable.cherry,
            R.drawable.melon, R.drawable.orange,
            R.drawable.seven, R.drawable.plum,
            R.drawable.lemon};

/**
 * Builds the dialog view, binds the views and click listeners, and loads every animation once. It
 * then starts the background track and puts the game into its idle state: no game running, lever
 * locked, reels unsettled.
 */
@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	 {
	      // Window features have to be requested before the dialog's content is attached, which
	      // DialogFragment does after this method returns, so the title bar is removed here.
	      getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
	      // Applies the R.style.Dialog window animations to this dialog's window.
	      getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;

	        View v = inflater.inflate(R.layout.automata, null);
	        // Lets the back button cancel the dialog. Cancellation reaches onCancel below, which
	        // tears the game down.
	        setCancelable(true);
  
          loho = (TextView) v.findViewById(R.id.lohoho);
          palka = (ImageView) v.findViewById(R.id.palka);
          stavka = (ImageButton) v.findViewById(R.id.knopka);
	      lotok = (ImageView) v.findViewById(R.id.lotok);
          lotokFull = (ImageView) v.findViewById(R.id.lotokFull);
          reelImage1 = (ImageView) v.findViewById(R.id.img1);
          reelImage2 = (ImageView) v.findViewById(R.id.img2);
          reelImage3 = (ImageView) v.findViewById(R.id.img3);
          reelImage4 = (ImageView) v.findViewById(R.id.img4);
          reelImage5 = (ImageView) v.findViewById(R.id.img5);
          reelImage6 = (ImageView) v.findViewById(R.id.img6);
          image5 = (Button) v.findViewById(R.id.imageView5);
	      win = (TextView) v.findViewById(R.id.textView9);
          stav = (TextView) v.findViewById(R.id.textView7);
          // Both views route to onClick, which tells them apart by view id.
          stavka.setOnClickListener(this);
          palka.setOnClickListener(this);
          image5.setOnClickListener(new View.OnClickListener()
              {
                  public void onClick(View view)
                  {


                      // A new dialog_komb is created and shown on every click of image5, through
                      // the activity's fragment manager under the tag "Dialog_komb".
                      dialog_komb =  new dialog_komb();
                      dialog_komb.show(getActivity().getFragmentManager(), "Dialog_komb");
                  }
              }
          );


          // Blink played on loho from a bet until the reset runnable or onCancel clears it.
          lohoBlinkAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.avtomat);

        // Lever swing played on palka on every accepted pull.
        rotateAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);

          // Three instances of the same resource, one per reel view, so each reel runs its own
          // animation object.
          reelStartAnim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.tr_avt2);
          reelStartAnim2 = AnimationUtils.loadAnimation(getActivity(), R.anim.tr_avt2);
          reelStartAnim3 = AnimationUtils.loadAnimation(getActivity(), R.anim.tr_avt2);
          // Played on reels one to three by the reset runnable just before it hides them.
          reelStopAnim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.tr_avt2l);
          reelStopAnim2 = AnimationUtils.loadAnimation(getActivity(), R.anim.tr_avt2l);
          reelStopAnim3 = AnimationUtils.loadAnimation(getActivity(), R.anim.tr_avt2l);



          // In the lever branch each drop animation is started on two views: reelImage4 with
          // reelImage1, reelImage5 with reelImage2, and reelImage6 with reelImage3. Each also
          // carries the listener that picks that reel's symbol.
          reelDropAnim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.tr_avtdown1);
          reelDropAnim4 = AnimationUtils.loadAnimation(getActivity(), R.anim.tr_avtdown4);
          reelDropAnim5 = AnimationUtils.loadAnimation(getActivity(), R.anim.tr_avtdown5);

          // lotokFadeInAnim is played on lotokFull whenever a win shows the full tray.
          lotokFadeInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.alpavtup);
          lotokFadeOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.alpavtdow);

          // Idle state: no game running (schet 0) and lever locked (schet_palka 1) until the first
          // bet.
          schet = 0;
          schet_palka = 1;
          // Starts the looping background track at 0.3 volume on both channels. It keeps playing
          // until onPause, onCancel or onDestroy releases it.
          player2 = MediaPlayer.create(getActivity(), R.raw.fon);
          player2.setLooping(true);
          player2.setVolume(0.3f, 0.3f);
          // Registers the class's empty onCompletion handler.
          player2.setOnCompletionListener(this);
          player2.start();
          // Stops main.musicPlayer while this dialog plays its own track; onCancel calls its play
          // method again.
          main.musicPlayer.stop();

          // Applies the shared static font SplashScreenActivity.mFont1 to the four text views.
          loho.setTypeface(SplashScreenActivity.mFont1);
          stav.setTypeface(SplashScreenActivity.mFont1);
          win.setTypeface(SplashScreenActivity.mFont1);
          image5.setTypeface(SplashScreenActivity.mFont1);

          // -1 marks each reel as not yet settled. No == test in the payout chain matches it,
          // though the not-equal tests treat it as a differing symbol.
          reel1Index = -1;
          reel2Index = -1;
          reel3Index = -1;
          // Restarts the static ad counter each time the view is built, so the ad threshold in the
          // bet branch counts only bets made since then.
          ad_schet = 0;

	      return v;
	     }
	 
	 /**
	  * Handles the two game controls by view id: R.id.palka pulls the lever and R.id.knopka places
	  * a bet. Each branch first checks its flag and, when the move is not allowed, shows a toast
	  * through the shared main.toast.
	  */
	 public void onClick(View v) {
	    	switch (v.getId()) {
	    	
 
 case R.id.palka:
	 
	   
	// Locked lever: schet_palka is 1 from creation and after every pull, so a pull without a fresh
	// bet only shows a toast.
	if (schet_palka > 0) 
	  {
		// main.toast is one shared Toast whose text is replaced before each show.
		main.toast.setText("Одна ставка - одна игра!");
        main.toast.show();

	  }
	else 
	    {
          // Starts the lever swing as soon as the pull is accepted.
          palka.startAnimation(rotateAnim);

	    // The listeners are attached again on every pull because onCancel detaches all three.
	    // reelDropAnim5 reports to this class, whose onAnimationEnd also settles the payout.
	    reelDropAnim1.setAnimationListener(reel1Listener);
	    reelDropAnim4.setAnimationListener(reel2Listener);
	    reelDropAnim5.setAnimationListener(this);

          // Hides a full tray that may still be showing before the new drop begins.
          lotokFull.setVisibility(View.INVISIBLE);

          // Stops the start animations the bet began on reels one to three, so the drop animations
          // can take their place.
          reelImage1.clearAnimation();
          reelImage2.clearAnimation();
          reelImage3.clearAnimation();

        // Locks the lever again; the next pull needs another bet, which resets this to 0.
        schet_palka = 1;
	    // The same drop animation object goes on two views. Images four to six keep the cherry set
	    // by the bet, while the reel listeners set the drawn symbol only on images one to three.
	    reelImage4.startAnimation(reelDropAnim1);
	    reelImage5.startAnimation(reelDropAnim4);
        reelImage6.startAnimation(reelDropAnim5);
        reelImage1.startAnimation(reelDropAnim1);
        reelImage2.startAnimation(reelDropAnim4);
        reelImage3.startAnimation(reelDropAnim5);
        // player1 is stopped without a null check. It is expected to hold the bet sound created by
        // the bet branch, since that branch is what set schet_palka to 0.
        player1.stop();
        player1.release();
        player1 = null;

        // The lever sound stays in player1 until the third reel's listener stops and releases it.
        player1 = MediaPlayer.create(getActivity(), R.raw.palka);
        player1.setLooping(false);
        player1.setVolume(0.8f, 0.8f);
        player1.setOnCompletionListener(this);
        player1.start();


	    }


	            
	   break;
	  
		 // Bet: accepted only when no game is running and main.money holds at least the 50 stake.
		 case R.id.knopka:

        // A game is running from the accepted bet until the reset runnable or onCancel sets schet
        // back to 0.
        if (schet > 0)
        {
            // A second bet during a game is refused with a toast, and nothing else changes.
            main.toast.setText("Дергай рычаг " + "или жди окончания игры, пацан..");
            main.toast.show();
        }
        else
        {
            // The test is strict, so a balance of exactly 50 is accepted and drops to 0 at the end
            // of this branch.
            if(main.money < 50)
            {
                // A refused bet leaves the balance, both flags and the ad counter unchanged.
                main.toast.setText("Нарой бабла,паря...");
                main.toast.show();
            }
            else
            {
                // Unlocks the lever for exactly one pull.
                schet_palka = 0;

                // Clears the previous game's symbols, so the payout chain only sees reels settled
                // in this game.
                reel1Index = -1;
                reel2Index = -1;
                reel3Index = -1;
                // With ad_schet starting at 0, the sixth bet is the first to make ad_schet > 5
                // true. Because the counter is not reset here, every later bet also shows the
                // interstitial whenever main.interstitial reports it is loaded.
                ad_schet++;

                if (main.interstitial.isLoaded() && ad_schet > 5)
                {
                main.interstitial.show();
            }
            // The logo blinks for the whole game until the reset runnable or onCancel clears it.
            loho.startAnimation(lohoBlinkAnim);


            // Frees the previous player1 before the field is overwritten, so the old native player
            // is not left without a reference that could release it. After a losing game player1
            // is already null, because the third reel's listener nulled it and the zero branch
            // plays no win sound.
            if (player1 != null) {
                player1.stop();
                player1.release();
                player1 = null;
            }
            // Bet sound at 0.8 volume; the lever branch stops and replaces it.
            player1 = MediaPlayer.create(getActivity(), R.raw.priemnik);
            player1.setLooping(false);
            player1.setVolume(0.8f, 0.8f);
            player1.setOnCompletionListener(this);
            player1.start();

            // Releases the last symbol sound; no new one starts until the reels settle.
            if (player3 != null) {
                player3.stop();
                player3.release();
                player3 = null;
            }

            // Reels one to three were hidden by the reset runnable or onCancel, so they are shown
            // again for the new game.
            reelImage1.setVisibility(View.VISIBLE);
            reelImage2.setVisibility(View.VISIBLE);
            reelImage3.setVisibility(View.VISIBLE);

            // All six reel images go back to the cherry drawable, so no symbol from the last game
            // shows while the reels spin.
            reelImage1.setImageResource(R.drawable.cherry);
            reelImage2.setImageResource(R.drawable.cherry);
            reelImage3.setImageResource(R.drawable.cherry);
            reelImage4.setImageResource(R.drawable.cherry);
            reelImage5.setImageResource(R.drawable.cherry);
            reelImage6.setImageResource(R.drawable.cherry);


            // Each reel runs its own start animation until the lever branch clears it.
            reelImage1.startAnimation(reelStartAnim1);
            reelImage2.startAnimation(reelStartAnim2);
            reelImage3.startAnimation(reelStartAnim3);

            // Clears the previous result text.
            win.setText("");
            // A bet is only taken when schet is 0, so the last reset has already run once.
            // Cancelling myTimer3 stops its 200-second repeat from running that reset again in the
            // middle of this game.
            if (myTimer3 != null)
            {
                myTimer3.cancel();
            }
            // A fresh timer is needed for each bet because the reset runnable cancelled the
            // previous myTimer2, and a cancelled Timer cannot take new tasks.
            myTimer2 = new Timer();
            // The Handler is created here on the main thread, where onClick runs. The TimerTask
            // runs on the Timer's own thread and posts to this Handler, so loho is only touched on
            // the main thread.
            final Handler uiHandler = new Handler();
            // Runs at once and then about every second until the reset runnable, onCancel, onPause
            // or onDestroy cancels myTimer2.
            myTimer2.schedule(new TimerTask() {
                public void run() {
                    uiHandler.post(new Runnable() {
                        public void run() {
                            // nextInt(6) + 1 gives 1 to 6, one value per colour below. The draw is
                            // stored in the static dialogaction_high.cuberes, overwriting whatever
                            // that field held; for example, a draw of 4 paints loho red.
                            dialogaction_high.cuberes = new Random().nextInt(6) + 1;


                            // The six tests cover every value from 1 to 6, so exactly one colour
                            // is applied on each tick.
                            if (dialogaction_high.cuberes == 1) {

                                loho.setTextColor(getResources()
                                        .getColor(R.color.White));
                            }
                            if (dialogaction_high.cuberes == 2) {

                                loho.setTextColor(getResources()
                                        .getColor(R.color.Yellow));
                            }
                            if (dialogaction_high.cuberes == 3) {

                                loho.setTextColor(getResources()
                                        .getColor(R.color.Blue));
                            }
                            if (dialogaction_high.cuberes == 4) {

                                loho.setTextColor(getResources().getColor(
                                        R.color.Red));
                            }
                            if (dialogaction_high.cuberes == 5) {

                                loho.setTextColor(getResources()
                                        .getColor(R.color.Green));
                            }
                            if (dialogaction_high.cuberes == 6) {

                                loho.setTextColor(getResources().getColor(
                                        R.color.Pink));
                            }
                        }
                    });

                }
            }, 0L, 1 * 1000);


                // The stake is taken after the game has started. For example, a balance of 120
                // becomes 70 and main.moneypocana becomes "70", which keeps the string copy in
                // step with the number.
                main.money = main.money - 50;
                main.moneypocana = Integer.toString(main.money);
                // Marks the game as running; further stavka presses only show the toast until the
                // reset.
                schet = 1;

            }
        }

        break;

          }
	    }	  
	  
	  /**
	   * Cancelling the dialog ends any game in progress. It silences and releases all three
	   * players, cancels both timers so no reset or colour tick runs later, restores the idle
	   * display and gives the music back to main.musicPlayer.
	   */
	  @Override
      public void onCancel (DialogInterface dialog) {
		  super.onCancel(dialog);
		  	  
		  // Clears the game flag so no running game is left recorded.
		  schet = 0;
			// The third reel's listener and the zero branch can leave player1 null, hence the
			// check.
			if (player1 != null) {
				player1.stop();
				player1.release();
				player1 = null;
			}
              // loho goes back to white because myTimer2 may have left it in any of its six
              // colours.
              loho.setTextColor(getResources()
                      .getColor(R.color.White));
              lotokFull.setVisibility(View.INVISIBLE);
              loho.clearAnimation();
		  // Both timers are cancelled because their runnables touch this dialog's views.
		  if( myTimer2 != null)
		  {  
		  myTimer2.cancel();
		  }
          if( myTimer3 != null)
          {
              myTimer3.cancel();
          }
          // Restarts main.musicPlayer, which onCreateView stopped.
          main.musicPlayer.play(getActivity(), 1);
          // Sets the lever flag to 0.
          schet_palka = 0;
            // Releasing player2 and setting it to null also lets onResume build a new background
            // track if it runs again.
            if (player2 != null) {
                player2.stop();
                player2.release();
                player2 = null;
            }
		  if(player3 != null)
		  {
			player3.stop();
		  	player3.release();
			player3 = null;
		  }

          // Hides the reels, as the reset runnable would.
          reelImage1.setVisibility(View.INVISIBLE);
          reelImage2.setVisibility(View.INVISIBLE);
          reelImage3.setVisibility(View.INVISIBLE);
          // A cleared drop still reports its end; without listeners it settles and pays nothing.
          reelDropAnim1.setAnimationListener(null);
          reelDropAnim4.setAnimationListener(null);
          reelDropAnim5.setAnimationListener(null);
          reelImage1.clearAnimation();
          reelImage2.clearAnimation();
          reelImage3.clearAnimation();


          // Sets the static reference spend_money.dialogAvt to null.
          spend_money.dialogAvt = null;

          // Resets the result text and reel indices, so a later game starts from the unsettled
          // state.
          win.setText("");
          reel1Index = -1;
          reel2Index = -1;
          reel3Index = -1;
	  }

    /**
     * Empty handler, registered on player2 and on each bet, lever and background player1 sound. A
     * looping MediaPlayer such as player2 does not report completion, and for the others finishing
     * triggers nothing.
     */
    @Override
    public void onCompletion (MediaPlayer mp)
    {
    }

    /**
     * Part of the AnimationListener role for reelDropAnim5; only the end of that animation is
     * used.
     */
    @Override
    public void onAnimationStart(Animation animation){}

    /**
     * Settles reel one when reelDropAnim1 ends: it draws a symbol, shows it on reelImage1, records
     * it in reel1Index and plays the symbol sound in player3.
     */
    Animation.AnimationListener reel1Listener = new Animation.AnimationListener(){
        public void onAnimationStart(Animation animation){}

        public void onAnimationEnd(Animation animation){

            // nextInt(7) yields 0 to 6, one index per reelSymbols entry, and the value passes
            // through the static dialogaction_high.cuberes.
            dialogaction_high.cuberes = new Random().nextInt(7);
            // The seven branches cover 0 to 6, so exactly one runs. For example, a draw of 2 shows
            // reelSymbols[2], R.drawable.melon, and sets reel1Index to 2.
            if (dialogaction_high.cuberes == 0) {
                reelImage1.setImageResource(reelSymbols[0]);
                reel1Index = 0;
                player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
                player3.setLooping(false);
                player3.setVolume(0.8f, 0.8f);
                player3.start();
            }
            if (dialogaction_high.cuberes == 1) {
                reelImage1.setImageResource(reelSymbols[1]);
                reel1Index = 1;
                player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
                player3.setLooping(false);
                player3.setVolume(0.8f, 0.8f);
                player3.start();
            }
            if (dialogaction_high.cuberes == 2) {
                reelImage1.setImageResource(reelSymbols[2]);
                reel1Index = 2;
                player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
                player3.setLooping(false);
                player3.setVolume(0.8f, 0.8f);
                player3.start();
            }
            if (dialogaction_high.cuberes == 3) {
                reelImage1.setImageResource(reelSymbols[3]);
                reel1Index = 3;

                player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
                player3.setLooping(false);
                player3.setVolume(0.8f, 0.8f);
                player3.start();
            }
            if (dialogaction_high.cuberes == 4) {
                reelImage1.setImageResource(reelSymbols[4]);

                reel1Index = 4;

                player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
                player3.setLooping(false);
                player3.setVolume(0.8f, 0.8f);
                player3.start();
            }
            if (dialogaction_high.cuberes == 5) {
                reelImage1.setImageResource(reelSymbols[5]);
                reel1Index = 5;

                player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
                player3.setLooping(false);
                player3.setVolume(0.8f, 0.8f);
                player3.start();
            }
            if (dialogaction_high.cuberes == 6) {
                reelImage1.setImageResource(reelSymbols[6]);
                reel1Index = 6;

                player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
                player3.setLooping(false);
                player3.setVolume(0.8f, 0.8f);
                player3.start();
            }






        }

        // Empty; only the end of the drop is used.
        public void onAnimationRepeat(Animation animation){}

    };


    /**
     * Settles reel two when reelDropAnim4 ends, the same way reel1Listener settles reel one. It
     * first releases the symbol sound reel one started, so only one symbol sound plays at a time.
     */
    Animation.AnimationListener reel2Listener = new Animation.AnimationListener() {
        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {


            // Same 0 to 6 draw as reel one, made independently, so reel two matches reel one with
            // probability 1 in 7.
            dialogaction_high.cuberes = new Random().nextInt(7);
            if (dialogaction_high.cuberes == 0) {
                reelImage2.setImageResource(reelSymbols[0]);
                reel2Index = 0;

                // Stops and frees reel one's symbol sound before player3 is overwritten; without
                // this, that player would lose its last reference unreleased.
                if (player3 != null) {
                    player3.stop();
                    player3.release();
                    player3 = null;
                }
                player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
                player3.setLooping(false);
                player3.setVolume(0.8f, 0.8f);
                player3.start();
            }
            if (dialogaction_high.cuberes == 1) {
                reelImage2.setImageResource(reelSymbols[1]);
                reel2Index = 1;

                if (player3 != null) {
                    player3.stop();
                    player3.release();
                    player3 = null;
                }
                player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
                player3.setLooping(false);
                player3.setVolume(0.8f, 0.8f);
                player3.start();
            }
            if (dialogaction_high.cuberes == 2) {
                reelImage2.setImageResource(reelSymbols[2]);
                reel2Index = 2;

                if (player3 != null) {
                    player3.stop();
                    player3.release();
                    player3 = null;
                }
                player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
                player3.setLooping(false);
                player3.setVolume(0.8f, 0.8f);
                player3.start();
            }
            if (dialogaction_high.cuberes == 3) {
                reelImage2.setImageResource(reelSymbols[3]);
                reel2Index = 3;

                if (player3 != null) {
                    player3.stop();
                    player3.release();
                    player3 = null;
                }
                player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
                player3.setLooping(false);
                player3.setVolume(0.8f, 0.8f);
                player3.start();
            }
            if (dialogaction_high.cuberes == 4) {
                reelImage2.setImageResource(reelSymbols[4]);
                reel2Index = 4;

                if (player3 != null) {
                    player3.stop();
                    player3.release();
                    player3 = null;
                }
                player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
                player3.setLooping(false);
                player3.setVolume(0.8f, 0.8f);
                player3.start();
            }
            if (dialogaction_high.cuberes == 5) {
                reelImage2.setImageResource(reelSymbols[5]);
                reel2Index = 5;

                if (player3 != null) {
                    player3.stop();
                    player3.release();
                    player3 = null;
                }
                player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
                player3.setLooping(false);
                player3.setVolume(0.8f, 0.8f);
                player3.start();
            }
            // Last of the seven branches: a draw of 6 shows R.drawable.lemon.
            if (dialogaction_high.cuberes == 6) {
                reelImage2.setImageResource(reelSymbols[6]);
                reel2Index = 6;

                if (player3 != null) {
                    player3.stop();
                    player3.release();
                    player3 = null;
                }
                player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
                player3.setLooping(false);
                player3.setVolume(0.8f, 0.8f);
                player3.start();
            }

        }

        public void onAnimationRepeat(Animation animation) {
        }

    };


              /**
               * Settles reel three when reelDropAnim5 ends, then pays the game out. The prize is
               * computed from whatever reels one and two have recorded at this moment, and a reel
               * still at -1 matches no symbol in the == tests.
               */
              @Override
              public void onAnimationEnd(Animation animation){

              // Independent 0 to 6 draw for the third reel. Across all three reels any particular
              // triple has probability 1/343, and any triple at all 7/343 = 1/49.
              dialogaction_high.cuberes = new Random().nextInt(7);
              if (dialogaction_high.cuberes == 0) {
			reelImage3.setImageResource(reelSymbols[0]);
              reel3Index = 0;

                  // Frees reel two's symbol sound before replacing it.
                  if (player3 != null) {
                      player3.stop();
                      player3.release();
                      player3 = null;
                  }
              player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
			player3.setLooping(false);
			player3.setVolume(0.8f, 0.8f);
				player3.start();
				// The lever sound is stopped and freed here, so player1 is null when the payout
				// below runs. A winning branch then fills it with the win sound, and the zero
				// branch leaves it null.
				player1.stop();
				player1.release();
				player1 = null;
			}
              if (dialogaction_high.cuberes == 1) {
			reelImage3.setImageResource(reelSymbols[1]);
                  reel3Index = 1;

                  if (player3 != null) {
                      player3.stop();
                      player3.release();
                      player3 = null;
                  }
              player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
			player3.setLooping(false);
			player3.setVolume(0.8f, 0.8f);
				player3.start();
				player1.stop();
				player1.release();
				player1 = null;
			}
              if (dialogaction_high.cuberes == 2) {
			reelImage3.setImageResource(reelSymbols[2]);

                  reel3Index = 2;

                  if (player3 != null) {
                      player3.stop();
                      player3.release();
                      player3 = null;
                  }
              player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
			player3.setLooping(false);
			player3.setVolume(0.8f, 0.8f);
				player3.start();
				player1.stop();
				player1.release();
				player1 = null;
			}
              if (dialogaction_high.cuberes == 3) {
			reelImage3.setImageResource(reelSymbols[3]);

                  reel3Index = 3;

                  if (player3 != null) {
                      player3.stop();
                      player3.release();
                      player3 = null;
                  }
              player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
			player3.setLooping(false);
			player3.setVolume(0.8f, 0.8f);
				player3.start();
				player1.stop();
				player1.release();
				player1 = null;
			}
              if (dialogaction_high.cuberes == 4) {
			reelImage3.setImageResource(reelSymbols[4]);

                  reel3Index = 4;

                  if (player3 != null) {
                      player3.stop();
                      player3.release();
                      player3 = null;
                  }
              player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
			player3.setLooping(false);
			player3.setVolume(0.8f, 0.8f);
				player3.start();
				player1.stop();
				player1.release();
				player1 = null;
			}
              if (dialogaction_high.cuberes == 5) {
			reelImage3.setImageResource(reelSymbols[5]);

                  reel3Index = 5;

                  if (player3 != null) {
                      player3.stop();
                      player3.release();
                      player3 = null;
                  }
              player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
			player3.setLooping(false);
			player3.setVolume(0.8f, 0.8f);
				player3.start();
				player1.stop();
				player1.release();
				player1 = null;
			}
              if (dialogaction_high.cuberes == 6) {
			reelImage3.setImageResource(reelSymbols[6]);

                  reel3Index = 6;

                  if (player3 != null) {
                      player3.stop();
                      player3.release();
                      player3 = null;
                  }
              player3 = MediaPlayer.create(getActivity(), R.raw.znaki);
			player3.setLooping(false);
			player3.setVolume(0.8f, 0.8f);
				player3.start();
				player1.stop();
				player1.release();
				player1 = null;
			}



              // Payout table for the symbols on the three reels
              if(reel1Index == 0 && reel2Index == 0 && reel3Index == 0)
              {
                  // First match wins in this chain: triples, then a seven pair on reels one and
                  // two, a lone seven on reel one, other pairs on reels one and two, pairs on
                  // reels one and three, pairs on reels two and three, and last sevens on reels
                  // one and three. Three apples (index 0) pay 400; for example, a balance of 70
                  // becomes 470.
                  main.money = main.money + 400;
                  main.moneypocana = Integer.toString(main.money);
                  // The win sound goes into player1, which the reel-three branch above has just
                  // released and nulled.
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 400р");
                  // Shows the full tray with its fade-in; the reset runnable hides it again.
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  // Delayed reset: first run after 3000 ms, then every 200 000 ms until the next
                  // bet, onCancel or onDestroy cancels myTimer3. Its runnable, posted to the main
                  // thread, whitens the logo, stops the blink and the colour timer, clears the
                  // text, animates the reels out and hides them, and sets schet to 0 so the next
                  // bet is accepted.
                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  // Ends the once-a-second colour cycle that the bet started.
                                  myTimer2.cancel();
                                  win.setText("");
                                  // The stop animations start just before the views are hidden. A
                                  // parent ViewGroup still draws a child whose animation is
                                  // running, so each reel plays its stop animation and then
                                  // disappears.
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  // Reopens betting; until this runs, every stavka press only
                                  // shows the toast.
                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else

              if(reel1Index == 1 && reel2Index == 1 && reel3Index == 1)
              {
                  // Three cherries (index 1) pay 500; for example, 70 becomes 570.
                  main.money = main.money + 500;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 500р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else

              if(reel1Index == 2 && reel2Index == 2 && reel3Index == 2)
              {
                  // Three melons (index 2) pay 280, less than three apples. Each prize is fixed by
                  // its branch, not by the symbol's position in the array.
                  main.money = main.money + 280;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 280р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else

              if(reel1Index == 3 && reel2Index == 3 && reel3Index == 3)
              {
                  // Three oranges (index 3) pay 550.
                  main.money = main.money + 550;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 550р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else

              if(reel1Index == 4 && reel2Index == 4 && reel3Index == 4)
              {
                  // Three sevens (index 4) pay 1500, the largest prize in the chain; for example,
                  // 70 becomes 1570.
                  main.money = main.money + 1500;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 1500р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else

              if(reel1Index == 5 && reel2Index == 5 && reel3Index == 5)
              {
                  // Three plums (index 5) pay 330.
                  main.money = main.money + 330;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 330р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else

              if(reel1Index == 6 && reel2Index == 6 && reel3Index == 6)
              {
                  // Three lemons (index 6) pay 700.
                  main.money = main.money + 700;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 700р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if(reel1Index == 4 && reel2Index == 4 && (reel3Index < 4 || reel3Index > 4))
              {
                  // Sevens on reels one and two with anything else on reel three pay 400.
                  // (reel3Index < 4 || reel3Index > 4) is simply reel3Index != 4.
                  main.money = main.money + 400;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 400р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if(reel1Index == 4 && (reel2Index < 4 || reel2Index > 4) && (reel3Index < 4 || reel3Index > 4) )
              {
                  // A seven on reel one with no seven on reels two or three pays 200. This branch
                  // is tested before the other pairs, so (4, 2, 2) pays 200 here and never reaches
                  // the 150 branch for two melons on reels two and three.
                  main.money = main.money + 200;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 200р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if(reel1Index == 0 && reel2Index == 0 && (reel3Index < 0 || reel3Index > 0))
              {
                  // Two apples on reels one and two with a different third reel pay 150. The
                  // not-equal test also holds for -1, so an unsettled third reel counts as a
                  // different symbol here.
                  main.money = main.money + 150;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 150р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if(reel1Index == 1 && reel2Index == 1 && (reel3Index < 1 || reel3Index > 1))
              {
                  // The same 150 pair rule for cherries (index 1) on reels one and two; for
                  // example, (1, 1, 3) pays 150.
                  main.money = main.money + 150;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 150р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if(reel1Index == 2 && reel2Index == 2 && (reel3Index < 2 || reel3Index > 2))
              {
                  // A melon pair (index 2) on reels one and two pays 150.
                  main.money = main.money + 150;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 150р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if(reel1Index == 3 && reel2Index == 3 && (reel3Index < 3 || reel3Index > 3))
              {
                  // An orange pair (index 3) on reels one and two pays 150.
                  main.money = main.money + 150;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 150р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if(reel1Index == 5 && reel2Index == 5 && (reel3Index < 5 || reel3Index > 5))
              {
                  // A plum pair (index 5) on reels one and two pays 150. Index 4 has no branch in
                  // this run because the seven pair was paid 400 further up.
                  main.money = main.money + 150;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 150р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if(reel1Index == 6 && reel2Index == 6 && (reel3Index < 6 || reel3Index > 6))
              {
                  // A lemon pair (index 6) on reels one and two pays 150, the last of the
                  // reels-one-and-two pairs.
                  main.money = main.money + 150;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 150р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if(reel1Index == 0 && (reel2Index < 0 || reel2Index > 0) && reel3Index == 0)
              {
                  // Matching symbols on reels one and three with a different middle reel pay 170,
                  // more than the 150 for a pair on adjacent reels. This run starts with apples,
                  // for example (0, 5, 0).
                  main.money = main.money + 170;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 170р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if(reel1Index == 1 && (reel2Index < 1 || reel2Index > 1) && reel3Index == 1)
              {
                  // A cherry pair on reels one and three pays 170, for example (1, 3, 1).
                  main.money = main.money + 170;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 170р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if(reel1Index == 2 && (reel2Index < 2 || reel2Index > 2) && reel3Index == 2)
              {
                  // A melon pair on reels one and three pays 170, for example (2, 6, 2).
                  main.money = main.money + 170;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 170р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if(reel1Index == 3 && (reel2Index < 3 || reel2Index > 3) && reel3Index == 3)
              {
                  // An orange pair on reels one and three pays 170.
                  main.money = main.money + 170;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 170р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if(reel1Index == 5 && (reel2Index < 5 || reel2Index > 5) && reel3Index == 5)
              {
                  // A plum pair on reels one and three pays 170; the seven version of this pattern
                  // is the last branch of the chain and pays 250.
                  main.money = main.money + 170;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 170р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if(reel1Index == 6 && (reel2Index < 6 || reel2Index > 6) && reel3Index == 6)
              {
                  // A lemon pair on reels one and three pays 170.
                  main.money = main.money + 170;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 170р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if((reel1Index < 0 || reel1Index > 0) && reel2Index == 0 && reel3Index == 0)
              {
                  // A pair on reels two and three with a different first reel pays 150; for
                  // example, (3, 0, 0) pays 150. A first reel of 4 never arrives here because the
                  // lone-seven branch already paid it 200.
                  main.money = main.money + 150;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 150р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if((reel1Index < 1 || reel1Index > 1) && reel2Index == 1 && reel3Index == 1)
              {
                  // A cherry pair on reels two and three pays 150, for example (6, 1, 1).
                  main.money = main.money + 150;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 150р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if((reel1Index < 2 || reel1Index > 2) && reel2Index == 2 && reel3Index == 2)
              {
                  // A melon pair on reels two and three pays 150.
                  main.money = main.money + 150;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 150р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if((reel1Index < 3 || reel1Index > 3) && reel2Index == 3 && reel3Index == 3)
              {
                  // An orange pair on reels two and three pays 150.
                  main.money = main.money + 150;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 150р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if((reel1Index < 5 || reel1Index > 5) && reel2Index == 5 && reel3Index == 5)
              {
                  // A plum pair on reels two and three pays 150. No branch tests a seven pair on
                  // these two reels, so (0, 4, 4) matches nothing and ends in the zero result.
                  main.money = main.money + 150;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 150р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if((reel1Index < 6 || reel1Index > 6) && reel2Index == 6 && reel3Index == 6)
              {
                  // A lemon pair on reels two and three pays 150, the last of this run.
                  main.money = main.money + 150;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 150р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              if(reel1Index == 4 && (reel2Index < 4 || reel2Index > 4) && reel3Index == 4)
              {
                  // Sevens on reels one and three around a different middle symbol pay 250. The
                  // earlier lone-seven test requires reel three to differ from 4, so (4, 0, 4)
                  // does not match it and is paid here.
                  main.money = main.money + 250;
                  main.moneypocana = Integer.toString(main.money);
                  player1 = MediaPlayer.create(getActivity(), R.raw.win);
                  player1.setLooping(false);
                  player1.setVolume(0.8f, 0.8f);
                  player1.start();
                  win.setText("Ты выиграл: 250р");
                  lotokFull.setVisibility(View.VISIBLE);
                  lotokFull.startAnimation(lotokFadeInAnim);

                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }else
              {
                  // No branch matched, so there is no money and no win sound, and the tray stays
                  // hidden. Examples that land here are (0, 1, 2), with three different symbols,
                  // and (0, 4, 4).
                  win.setText("Ты выиграл: ЗЕРО");

                  // The reset timer still starts after a losing game, because it is what sets
                  // schet back to 0 and lets the next bet through.
                  myTimer3 = new Timer();
                  final Handler uiHandler = new Handler();
                  myTimer3.schedule(new TimerTask() {
                      public void run() {
                          uiHandler.post(new Runnable() {
                              public void run() {
                                  loho.setTextColor(getResources()
                                          .getColor(R.color.White));

                                  loho.clearAnimation();
                                  myTimer2.cancel();
                                  win.setText("");
                                  reelImage1.startAnimation(reelStopAnim1);
                                  reelImage2.startAnimation(reelStopAnim2);
                                  reelImage3.startAnimation(reelStopAnim3);
                                  reelImage1.setVisibility(View.INVISIBLE);
                                  reelImage2.setVisibility(View.INVISIBLE);
                                  reelImage3.setVisibility(View.INVISIBLE);

                                  schet = 0;
                                  lotokFull.setVisibility(View.INVISIBLE);
                              }
                          });
                      }
                  }, 3000L, 200 * 1000);
              }
          }

          /**
           * Empty; only the end of reelDropAnim5 is used.
           */
          @Override
          public void onAnimationRepeat(Animation animation){}

      @Override
      public void onPause() {
          // The looping background track is released while paused and rebuilt in onResume. The
          // logo timer is cancelled and not rebuilt until the next bet; a pending reset (myTimer3)
          // still runs, so the next bet is accepted after it.
          super.onPause();
          // Setting the static field to null, not just releasing the player, is what lets
          // onResume's null check tell that a new player is needed.
          if (player2 != null) {
              player2.stop();
              player2.release();
              player2 = null;
          }
          if (myTimer2 != null) {
              myTimer2.cancel();
          }

      }

      @Override
      public void onResume() {
          super.onResume();

          // On the first resume after onCreateView the track already exists, so this check keeps a
          // second copy from starting. After onPause the field is null, and a new looping player
          // is built with the same settings as in onCreateView.
          if (player2 == null) {
              player2 = MediaPlayer.create(getActivity(), R.raw.fon);
              player2.setLooping(true);
              player2.setVolume(0.3f, 0.3f);
              player2.setOnCompletionListener(this);
              player2.start();
          }
          // Cancelling an already cancelled Timer has no effect, so this call is harmless after
          // onPause. A pending reset is left to run.
          if (myTimer2 != null) {
              myTimer2.cancel();
          }
      }

      /**
       * Cancels both timers so neither schedules further colour ticks or resets. It then stops and
       * releases every player still held, setting each field to null.
       */
      @Override
      public void onDestroy() {
          super.onDestroy();
          if (myTimer2 != null) {
              myTimer2.cancel();
          }
          if (myTimer3 != null) {
              myTimer3.cancel();
          }
          if (player1 != null) {
              player1.stop();
              player1.release();
              player1 = null;
          }
          if (player2 != null) {
              player2.stop();
              player2.release();
              player2 = null;
          }
          if(player3 != null)
          {
          player3.stop();
          player3.release();
          player3 = null;
          }
      }
}
