/*
 * Shows a dialog listing gang members from DataBase, lets the player buy one for respect, and
 * plays a sound once. onCreateView opens the database and binds the list through a
 * SimpleCursorAdapter that starts with no cursor. It then starts a loader whose MyCursorLoader
 * runs getAllBand off the main thread, and onLoadFinished hands that cursor to the adapter. A row
 * tap sends its 1-based position and the current respect to getBand, and on success the list and
 * the gang power text are refreshed through the same connection. The player is released when the
 * sound ends or in onDestroy, and the connection is closed in onDestroy.
 */
package com.dalvovex.simulatorpoc;

import android.app.DialogFragment;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;

import static com.dalvovex.simulatorpoc.main.respect;
import static com.dalvovex.simulatorpoc.main.toast;

public class banda_dialog extends DialogFragment implements View.OnClickListener,
MediaPlayer.OnCompletionListener , LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener  {

	Button banda_but1;
	TextView banda_s;
	TextView view21;
	TextView cena;
	TextView names;
    
    /**
     * Opened in onCreateView and shared by the loader, the item handler and onDestroy.
     */
    DataBase db;
    SimpleCursorAdapter scAdapter;
    ListView listBanda;
	
	MediaPlayer player;
	

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Title removal has to happen before the dialog gets its content, which is why it comes
        // first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;
        View v = inflater.inflate(R.layout.banda_dial, null);
        // Back presses and outside taps don't close the dialog. The back_banda button is the only
        // dismiss path in this class.
        setCancelable(false);

		cena = (TextView) v.findViewById(R.id.banda_rp);
		names = (TextView) v.findViewById(R.id.banda_name);

		// проигрываем музон
		player = MediaPlayer.create(getActivity(), R.raw.bandity);
		player.setLooping(false);
		player.setVolume(0.6f, 0.6f);
		// The listener releases the player as soon as the single play-through ends.
		player.setOnCompletionListener(this);
		player.start();
		
		  // открываем подключение к БД
        db = new DataBase(main.contextActivity);
        // Must be open before initLoader below, since the loader queries through this same
        // instance.
        db.open();

        // формируем столбцы сопоставления
        String[] from = new String[] { "text", "cost", 
       		 "power", "lock"};
        int[] to = new int[] { R.id.banda_name, R.id.banda_rp, R.id.banda_sila, R.id.banda_sost };

        // создааем адаптер и настраиваем список
        scAdapter = new SimpleCursorAdapter(main.contextActivity, R.layout.item_banda, null, from, to, 0);
        // The adapter was built with a null cursor, so the list stays empty until the loader's
        // first result arrives.
        listBanda = (ListView) v.findViewById(R.id.listBanda);
        listBanda.setAdapter(scAdapter);
      
        listBanda.setOnItemClickListener(this);
        
        
		banda_but1 = (Button) v.findViewById(R.id.back_banda);
		view21 = (TextView) v.findViewById(R.id.textView21);
		
		banda_but1.setOnClickListener(this);

		banda_s = (TextView) v.findViewById(R.id.banda_sost);
	    
        // создаем лоадер для чтения данных
        getLoaderManager().initLoader(0, null, this);
      
		// Total gang power, shown against 14000 in the text below.
		int silos = db.power();
		
		view21.setText("Собирай пацанов, чтобы крышевать районы. Без них у тебя нифига не получится! Сила твоей банды: "+silos+" ед. из 14000. "
				+ "Покупка бандитов осуществляется за ед. репутации! Остаток твоей репутации равен: "+ respect +" ед.");
		
		return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        
        case R.id.back_banda:
			// закрываем диалог
			dismiss();
    	break;
   }
    }
    
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (player != null) {

            player.stop();
            player.release();
            // Nulling the field keeps onDestroy from releasing the same player a second time.
            player = null;
        }  
    }
    /**
     * Static, so the loader holds no reference to the dialog, only to the DataBase passed in.
     */
    static class MyCursorLoader extends CursorLoader {

        DataBase db;

        public MyCursorLoader(Context context, DataBase db) {
          super(context);
          this.db = db;
        }

        /**
         * Runs on a background thread, and the returned cursor goes to onLoadFinished.
         */
        @Override
        public Cursor loadInBackground() {
          Cursor cursor = db.getAllBand();
          return cursor;
        }

      }

      // создание лоадера
      @Override
      public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        return new MyCursorLoader(main.contextActivity, db);
      }

      @Override
      public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        scAdapter.swapCursor(cursor);
      }

      @Override
      public void onLoaderReset(Loader<Cursor> loader) {

      }
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	  // The row position is 0-based and the id sent to getBand is 1-based: the first row,
    	  // position 0, becomes id 1.
    	  int idNew=  position + 1;
    	
    	 // A false result gets one message, which covers both too little respect and a member who
    	 // is already owned.
    	 boolean pokupka = db.getBand(idNew, respect); 
    	  
    	if (pokupka==true) {
    		// The refresh here queries on the main thread directly rather than going through the
    		// loader.
    		Cursor cursor = db.getAllBand();
    		scAdapter.swapCursor(cursor);
    		toast.setText("Ништяк! Теперь он в твоей банде");
			toast.show();
			
			// Power is re-read so the text counts the new member, and respect is printed as it now
			// stands in main.
			int silos = db.power();
    		  view21.setText("Собирай пацанов, чтобы крышевать районы. Без них у тебя нифига не получится! Сила твоей банды: "+silos+" ед. из 14000. "
  					+ "Покупка бандитов осуществляется за ед. репутации! Остаток твоей репутации равен: "+ respect +" ед.");
    		
    		} else {
    		toast.setText("Ты недостаточно крут, паря, либо он уже в твоей банде");
			toast.show();
    	}
    	
      }

      @Override
      public void onDestroy() {
          super.onDestroy();

          // Closes the connection opened in onCreateView, and the sound if it is still playing.
          if (db != null) {
              db.close();
          }
          if (player != null) {
              player.release();
              player = null;
          }
      }
}
