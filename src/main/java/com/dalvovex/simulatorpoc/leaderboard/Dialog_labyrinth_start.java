/*
 * Shows a start dialog for the labyrinth that has no title and cannot be dismissed by the user.
 * Its single button picks one of seven difficulty levels at random and stores it in a static
 * field, closes this dialog, then opens a LabyrinthActivity fragment.
 */
package com.dalvovex.simulatorpoc.leaderboard;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.dalvovex.simulatorpoc.R;

import java.util.Random;

public class Dialog_labyrinth_start extends DialogFragment{
  Button btn_lab1;
  final Random random = new Random();
  /**
   * The seven levels map one-to-one to the die values 1 to 7 rolled in the click handler.
   */
  public static enum DIFFICULTY { E1, E2, E3, E4, E5, E6, E7 };
    /**
     * The field is static so the chosen level can be read through the class without holding this
     * dialog.
     */
    public static DIFFICULTY currentDiff;
    DialogFragment labyrinth;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_start_labyrinth, container, false);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;
    	// With cancel disabled, back presses and outside taps do nothing, so the button is the
    	// only way forward.
    	setCancelable(false);
    	// A new fragment is built each time the view is created, so every show uses a fresh
    	// instance.
    	labyrinth = new LabyrinthActivity();
    	btn_lab1 = (Button) v.findViewById(R.id.labyrinth_button1);
    	btn_lab1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // случайный выбор сложности
				 int roll = random.nextInt(7) + 1;
				 // nextInt(7) yields 0 to 6, so roll is 1 to 7 and exactly one branch matches; a
				 // roll of 4 sets E4.
				 if (roll == 1) currentDiff = DIFFICULTY.E1;
	             if (roll == 2) currentDiff = DIFFICULTY.E2;
	             if (roll == 3) currentDiff = DIFFICULTY.E3;
	             if (roll == 4) currentDiff = DIFFICULTY.E4;
	             if (roll == 5) currentDiff = DIFFICULTY.E5;
	             if (roll == 6) currentDiff = DIFFICULTY.E6;
	             if (roll == 7) currentDiff = DIFFICULTY.E7;
	             Dialog_labyrinth_start.this.dismiss();
				
	             labyrinth.show(getFragmentManager(), "activity_main");
				
			}
    	});
    	return v;
	}
}
