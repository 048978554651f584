/*
 * Runs six shop buttons that spend cigarettes or money and change the alcohol and health levels
 * held in static fields of main. Each tap first checks deathtrigger. While it is 1, the matching
 * case updates the number, writes its string copy back, and repaints the activity's bars and money
 * text, which it finds by id. When a case finds the health string at 0 or below after its damage
 * step, it runs the death sequence: clear deathtrigger, record the death through DataBase unless
 * saved is set, set smert to 1 and replace the activity with podoh2. Later taps land in the outer
 * else, which repeats that sequence only while smert is still 0 or less.
 */
package com.dalvovex.simulatorpoc;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;

import java.util.Random;

import static com.dalvovex.simulatorpoc.main.alcopocana;
import static com.dalvovex.simulatorpoc.main.deathtrigger;
import static com.dalvovex.simulatorpoc.main.healthLevel;
import static com.dalvovex.simulatorpoc.main.healthpocana;
import static com.dalvovex.simulatorpoc.main.money;
import static com.dalvovex.simulatorpoc.main.moneypocana;
import static com.dalvovex.simulatorpoc.main.namepocana;
import static com.dalvovex.simulatorpoc.main.saved;
import static com.dalvovex.simulatorpoc.main.sigi;
import static com.dalvovex.simulatorpoc.main.sigipocana;
import static com.dalvovex.simulatorpoc.main.smert;
import static com.dalvovex.simulatorpoc.main.toast;

/**
 * Fragment with six purchase buttons. Every action reads and writes shared game state held in
 * static fields of main, keeping each number and its string copy in step (money/moneypocana,
 * sigi/sigipocana, healthLevel/healthpocana).
 */
public class alco extends Fragment implements OnClickListener {
	 Button btn_alco1, btn_alco2, btn_alco3, btn_alco4, btn_alco5, btn_alco6;
	
	 /**
	  * Counts cigarettes smoked since the last health hit. As an instance field it starts at 0 for
	  * each new fragment, so the every-third count is not carried from one fragment instance to
	  * the next.
	  */
	 int sigicount=0;

	 /**
	  * Assigned only inside a death sequence, when a death is recorded, and closed by onDestroy if
	  * that happened.
	  */
	 DataBase db;
	 /**
	  * Last roll made by the alco_4 case, always in 0..99.
	  */
	 int  rand = 0;
	 /**
	  * These dialogs are created anew on each qualifying tap and shown through the activity's
	  * platform fragment manager, not the support manager this fragment belongs to.
	  */
	 DialogFragment dialogvodka;
	 DialogFragment dialogclub;
	 DialogFragment dialogsigi;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_alco, container, false);
	
		// All six buttons share this fragment as listener, and onClick tells them apart by view
		// id.
		btn_alco1 =  (Button) view.findViewById(R.id.alco_1);
		btn_alco1.setOnClickListener(this);
		
		btn_alco2 =  (Button) view.findViewById(R.id.alco_2);
		btn_alco2.setOnClickListener(this);
		
		btn_alco3 =  (Button) view.findViewById(R.id.alco_3);
		btn_alco3.setOnClickListener(this);
		
		btn_alco4 =  (Button) view.findViewById(R.id.alco_4);
		btn_alco4.setOnClickListener(this);
		
		btn_alco5 =  (Button) view.findViewById(R.id.alco_5);
		btn_alco5.setOnClickListener(this);
		
		btn_alco6 =  (Button) view.findViewById(R.id.alco_6);
		btn_alco6.setOnClickListener(this);

		return view;
	}
	/**
	 * The platform DialogFragment and getFragmentManager used below need API 11 (Honeycomb), and
	 * the annotation marks that requirement for lint.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onClick(View view) {
		// deathtrigger is 1 while the character lives. Any other value sends every tap to the else
		// branch at the end.
		if (deathtrigger==1) {
		switch (view.getId()) {
		
		// Smoking needs at least one cigarette in stock. With none, the dialogsigi prompt opens
		// and no stat changes.
		case R.id.alco_1: if (sigi>0) {
			// Example: with sigi = 5, three taps leave sigi = 2 and sigicount back at 0, and only
			// the third tap costs 3 health and adds 3 alcohol.
			sigicount++;
					
			   // каждая третья сигарета отнимает здоровье
			   if (sigicount == 3) {
				sigicount=0;
								
				// Health is re-read from its string copy, so healthpocana, not healthLevel, is the
				// value that counts here.
				healthLevel = Integer.parseInt(healthpocana);
				int damage = 3;
				healthLevel = healthLevel - damage;

				healthpocana = Integer.toString(healthLevel);
				ProgressBar pbh = (ProgressBar) getActivity().findViewById(
						R.id.healthBar);
				pbh.setProgress(healthLevel);

				toast.setText(R.string.Smoke_kills);
				toast.show();
				
				// Only healthLevel and the bar are clamped to 0. healthpocana keeps the negative
				// number, and that string is what later checks parse.
				if (Integer.parseInt(healthpocana) <= 0) {
					healthLevel = 0;
					ProgressBar pbhDeath = (ProgressBar) getActivity()
							.findViewById(R.id.healthBar);
					pbhDeath.setProgress(healthLevel);
					
					toast.setText(R.string.DEATH_sigi);
					toast.show();
					
					
					TextView nameDeath = (TextView) getActivity().findViewById(
							R.id.namefield);
					nameDeath.setText(getString(R.string.name_default));
					// Clearing deathtrigger sends every later tap to the outer else branch.
					deathtrigger=0;
					
					  if (smert <= 0) { //ЕСЛИ ЕЩЕ НЕ УМЕРЛО
				            if(!saved) { //если не умирали ранее и не сохранились
				        	namepocana=getString(R.string.name_default);
				            // Kept in the field so onDestroy can close the connection.
				            db = new DataBase(getActivity());
				        	db.open();
				        	db.death();
				            }     
				            smert = 1;
				            // finish() only asks the activity to close, so getActivity() still
				            // returns it for the Intent and the transition that follow.
				            getActivity().finish(); // убиваем активити
				        	Intent n = new Intent(getActivity(),
				            		podoh2.class);
				            		startActivity(n);
				            		getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);	
				        }                   

				}
				
				// Execution reaches this point even after the death branch, so alcohol and the
				// cigarette count below are still updated. This case adds 3 without the 50/100
				// checks the paid drinks use.
				int alcoalco = Integer.parseInt(alcopocana);
				alcoalco = alcoalco + 3;
				alcopocana = Integer.toString(alcoalco);
				ProgressBar pba = (ProgressBar) getActivity().findViewById(R.id.alcoBar);
				pba.setProgress(alcoalco);

			} 
				   
				// Every successful smoke uses one cigarette, whether or not it was the third.
				sigi--;
				sigipocana=Integer.toString(sigi);
				toast.setText("У тебя осталось " + sigipocana + "сигарет(а)");
				toast.show();
			   
		
		
		} else {
			dialogsigi = new dialogsigi();
			dialogsigi.show(getActivity().getFragmentManager(), "Dialogsigi");
		}
		
			break;
			
		// money > 49 means at least 50, so this price never takes money below 0.
		case R.id.alco_2: if (money > 49) {
			
			money = money - 50;
			moneypocana = Integer.toString(money);
			
			TextView tmnew = (TextView) getActivity().findViewById(
					R.id.textMoney);
			tmnew.setText(getString(R.string.money) + moneypocana);
			
			// Alcohol is parsed from its string copy and written back only after the range checks
			// below, so a reset to 70 is the value that gets stored.
			int alcoalco = Integer.parseInt(alcopocana);
			alcoalco = alcoalco + 10;

			

			
			// Example: alcohol 45 becomes 55, inside 51..99, so health drops by 5. The two ranges
			// don't overlap, so one tap costs 5 or 8 health, never both.
			if (((alcoalco > 50)) && (alcoalco<100)) {

				healthLevel = Integer.parseInt(healthpocana);
				int damage = 5;
				healthLevel = healthLevel - damage;

				healthpocana = Integer.toString(healthLevel);
				ProgressBar pbh = (ProgressBar) getActivity().findViewById(
						R.id.healthBar);
				pbh.setProgress(healthLevel);

				toast.setText(R.string.ERROREAThealth);
				toast.show();

			}
			// Reaching 100 drops alcohol back to 70 and costs 8 health. From 95, 95 + 10 = 105 is
			// stored as 70.
			if (alcoalco >= 100) {

				alcoalco=70;

				
				healthLevel = Integer.parseInt(healthpocana);
				int damage = 8;
				healthLevel = healthLevel - damage;
				ProgressBar pbnew = (ProgressBar) getActivity().findViewById(
						R.id.healthBar);
				pbnew.setProgress(healthLevel);

				healthpocana = Integer.toString(healthLevel);
				

				toast.setText(R.string.ERRORALCOhealthDAMAGE);
				toast.show();

			}
			// This check runs on every purchase, not only when damage was taken on this tap.
			if (Integer.parseInt(healthpocana) <= 0) {
				healthLevel = 0;
				ProgressBar pbhDeath = (ProgressBar) getActivity()
						.findViewById(R.id.healthBar);
				pbhDeath.setProgress(healthLevel);
				
				toast.setText(R.string.DEATH_alco_nasvai);
				toast.show();
				
				TextView nameDeath = (TextView) getActivity().findViewById(
						R.id.namefield);
				nameDeath.setText(getString(R.string.name_default));
				deathtrigger=0;
				
				  if (smert <= 0) { //ЕСЛИ ЕЩЕ НЕ УМЕРЛО
				            if(!saved) { //если не умирали ранее и не сохранились
				        	namepocana=getString(R.string.name_default);
				            db = new DataBase(getActivity());
				        	db.open();
				        	db.death();
				            }     
				            smert = 1;
				            getActivity().finish(); // убиваем активити
				        	Intent n = new Intent(getActivity(),
				            		podoh2.class);
				            		startActivity(n);
				            		getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);	
				        }                   

			}
			ProgressBar pba = (ProgressBar) getActivity().findViewById(
					R.id.alcoBar);
			
			pba.setProgress(alcoalco);

			alcopocana = Integer.toString(alcoalco);
			
			} else {

			toast.setText(R.string.ERROREAT);
			toast.show();
		}
		break;
			
		// Same flow as alco_2, with price 80, +22 alcohol, and 10 health lost when the total
		// reaches 100. From 80, 80 + 22 = 102 is stored as 70.
		case R.id.alco_3: if (money > 79) {
			money = money - 80;
			moneypocana = Integer.toString(money);

			TextView tm = (TextView) getActivity().findViewById(
					R.id.textMoney);
			tm.setText(getString(R.string.money) + moneypocana);

			int alcoalco = Integer.parseInt(alcopocana);
			alcoalco = alcoalco + 22;

			
			
			// Example: alcohol 40 becomes 62, so health drops by 5.
			if (((alcoalco > 50)) && (alcoalco<100)) {

				healthLevel = Integer.parseInt(healthpocana);
				int damage = 5;
				healthLevel = healthLevel - damage;

				healthpocana = Integer.toString(healthLevel);
				ProgressBar pbh = (ProgressBar) getActivity().findViewById(
						R.id.healthBar);
				pbh.setProgress(healthLevel);

				toast.setText(R.string.ERROREAThealth);
				toast.show();

			}
			if (alcoalco >= 100) {

				alcoalco=70;

				healthLevel = Integer.parseInt(healthpocana);
					int  damage = 10;
				healthLevel = healthLevel - damage;
				ProgressBar pbnew = (ProgressBar) getActivity().findViewById(
						R.id.healthBar);
				pbnew.setProgress(healthLevel);

				healthpocana = Integer.toString(healthLevel);
				

				toast.setText(R.string.ERRORALCOhealthDAMAGE);
				toast.show();

			}
			if (Integer.parseInt(healthpocana) <= 0){
				healthLevel = 0;
				ProgressBar pbhDeath = (ProgressBar) getActivity()
						.findViewById(R.id.healthBar);
				pbhDeath.setProgress(healthLevel);
				
				toast.setText(R.string.DEATH_alco);
				toast.show();

				TextView nameDeath = (TextView) getActivity().findViewById(
						R.id.namefield);
				nameDeath.setText(getString(R.string.name_default));
				deathtrigger=0;

				  if (smert <= 0) { //ЕСЛИ ЕЩЕ НЕ УМЕРЛО
		            if(!saved) { //если не умирали ранее и не сохранились
		        	namepocana=getString(R.string.name_default);
		            db = new DataBase(getActivity());
		        	db.open();
		        	db.death();
		            }     
		            smert = 1;
		            getActivity().finish(); // убиваем активити
		        	Intent n = new Intent(getActivity(),
		            		podoh2.class);
		            		startActivity(n);
		            		getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);	
		        }                   
				

			}
			ProgressBar pba = (ProgressBar) getActivity().findViewById(
					R.id.alcoBar);

			pba.setProgress(alcoalco);

			alcopocana = Integer.toString(alcoalco);
		
			} else {

			toast.setText(R.string.ERROREAT);
			toast.show();
		}
		break;	
		
		// Price 300 and +35 alcohol. This case has no 51..99 penalty, only the cap at 100, so 60 +
		// 35 = 95 costs no health, while 70 + 35 = 105 becomes 70 and costs 10.
		case R.id.alco_4: if (money > 299) {
			money = money - 300;
			moneypocana = Integer.toString(money);

			TextView tm = (TextView) getActivity().findViewById(
					R.id.textMoney);
			tm.setText(getString(R.string.money) + moneypocana);

			int alcoalco = Integer.parseInt(alcopocana);
			alcoalco = alcoalco + 35 ;
			
			
			if (alcoalco >= 100) {

				alcoalco=70;

				healthLevel = Integer.parseInt(healthpocana);
					int  damage = 10;
				healthLevel = healthLevel - damage;
				ProgressBar pbnew = (ProgressBar) getActivity().findViewById(
						R.id.healthBar);
				pbnew.setProgress(healthLevel);

				healthpocana = Integer.toString(healthLevel);
				

				toast.setText(R.string.ERRORALCOhealthDAMAGE);
				toast.show();

			}
			if (Integer.parseInt(healthpocana) <= 0){
				healthLevel = 0;
				ProgressBar pbhDeath = (ProgressBar) getActivity()
						.findViewById(R.id.healthBar);
				pbhDeath.setProgress(healthLevel);
				
				toast.setText(R.string.DEATH_alco);
				toast.show();

				TextView nameDeath = (TextView) getActivity().findViewById(
						R.id.namefield);
				nameDeath.setText(getString(R.string.name_default));
				deathtrigger=0;

				  if (smert <= 0) { //ЕСЛИ ЕЩЕ НЕ УМЕРЛО
		            if(!saved) { //если не умирали ранее и не сохранились
		        	namepocana=getString(R.string.name_default);
		            db = new DataBase(getActivity());
		        	db.open();
		        	db.death();
		            }     
		            smert = 1;
		            getActivity().finish(); // убиваем активити
		        	Intent n = new Intent(getActivity(),
		            		podoh2.class);
		            		startActivity(n);
		            		getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);	
		        }                   
				

			}
			ProgressBar pba = (ProgressBar) getActivity().findViewById(
					R.id.alcoBar);

			pba.setProgress(alcoalco);

			alcopocana = Integer.toString(alcoalco);
				
			// nextInt(100) returns 0..99 and only 71..99 pass, so dialogvodka opens on 29 of every
			// 100 rolls.
			Random random = new Random();
			rand = random.nextInt(100);
			
			if (rand > 70) {
				
				dialogvodka = new dialogvodka();
				dialogvodka.show(getActivity().getFragmentManager(), "Dialogvodka");
			}

			
			} else {

			toast.setText(R.string.ERROREAT);
			toast.show();
		}
		break;
		
		// Price 500 and +50 alcohol. Crossing the cap resets alcohol to 30, not 70, and costs 20
		// health, so 60 + 50 = 110 is stored as 30.
		case R.id.alco_5: if (money > 499) {
			money = money - 500;
			moneypocana = Integer.toString(money);

			TextView tm = (TextView) getActivity().findViewById(
					R.id.textMoney);
			tm.setText(getString(R.string.money) + moneypocana);

			int alcoalco = Integer.parseInt(alcopocana);
			alcoalco = alcoalco + 50;
			
			
			if (alcoalco >= 100) {

				alcoalco=30;

				healthLevel = Integer.parseInt(healthpocana);
					int  damage = 20;
				healthLevel = healthLevel - damage;
				ProgressBar pbnew = (ProgressBar) getActivity().findViewById(
						R.id.healthBar);
				pbnew.setProgress(healthLevel);

				healthpocana = Integer.toString(healthLevel);
				

				toast.setText(R.string.spice_error);
				toast.show();

			}
			if (Integer.parseInt(healthpocana) <= 0){
				healthLevel = 0;
				ProgressBar pbhDeath = (ProgressBar) getActivity()
						.findViewById(R.id.healthBar);
				pbhDeath.setProgress(healthLevel);
				
				toast.setText(R.string.spice_death);
				toast.show();

				TextView nameDeath = (TextView) getActivity().findViewById(
						R.id.namefield);
				nameDeath.setText(getString(R.string.name_default));
				deathtrigger=0;

				  if (smert <= 0) { //ЕСЛИ ЕЩЕ НЕ УМЕРЛО
		            if(!saved) { //если не умирали ранее и не сохранились
		        	namepocana=getString(R.string.name_default);
		            db = new DataBase(getActivity());
		        	db.open();
		        	db.death();
		            }     
		            smert = 1;
		            getActivity().finish(); // убиваем активити
		        	Intent n = new Intent(getActivity(),
		            		podoh2.class);
		            		startActivity(n);
		            		getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);	
		        }                   
				

			}
			ProgressBar pba = (ProgressBar) getActivity().findViewById(
					R.id.alcoBar);

			pba.setProgress(alcoalco);

			alcopocana = Integer.toString(alcoalco);
		
			} else {

			toast.setText(R.string.ERROREAT);
			toast.show();
		}
		break;
		
		// The most expensive button changes only money here, and everything after that is up to
		// dialogclub.
		case R.id.alco_6: if (money > 999) {
			money = money - 1000;
			moneypocana = Integer.toString(money);

			TextView tm = (TextView) getActivity().findViewById(
					R.id.textMoney);
			tm.setText(getString(R.string.money) + moneypocana);

			dialogclub = new dialogclub();
			dialogclub.show(getActivity().getFragmentManager(), "Dialogclub");
									
			} else {

			toast.setText(R.string.ERROREAT);
			toast.show();
		}
		break;
			} 
	} else {
		// Reached whenever deathtrigger isn't 1. The smert check limits the death record, the
		// activity finish and the podoh2 launch to a single run, so further taps only show the
		// toast.
		toast.setText(R.string.Death_message);
		toast.show();
		if (smert <= 0) { //ЕСЛИ ЕЩЕ НЕ УМЕРЛО
            if(!saved) { //если не умирали ранее и не сохранились
        	namepocana=getString(R.string.name_default);
            db = new DataBase(getActivity());
        	db.open();
        	db.death();
            }     
            smert = 1;
            getActivity().finish(); // убиваем активити
        	Intent n = new Intent(getActivity(),
            		podoh2.class);
            		startActivity(n);
            		getActivity().overridePendingTransition(R.anim.perehod, R.anim.abc_fade_out);	
        }                   
		
	}
		
	}
	 @Override
	    public void onDestroy() {
	        super.onDestroy();

	        // db is non-null only if a death sequence in this fragment created it.
	        if (db != null) {
	            db.close();
	        }
	    }
}
