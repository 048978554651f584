/*
 * Shows the leaderboard as a dialog: a list bound to rows of the local DataBase table, refreshed
 * from a web endpoint and searchable by nickname to report a 1-based place. On open, a loader
 * fills the list from the local table. When a Wi-Fi or mobile network is connected,
 * GetTableFromInet asks the server for the whole table and rewrites the local one; offline, the
 * user's own place is looked up locally. The share button runs CheckAndSend, first a name check
 * and then an add, and the reply decides whether a name dialog opens, the add is retried or the
 * table is fetched again. Both tasks post the same Nick_Name, Score and Act form fields and share
 * the progress dialog, the db handle and the check flag.
 */
package com.dalvovex.simulatorpoc;

import android.app.DialogFragment;
import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;
import com.dalvovex.simulatorpoc.leaderboard.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Leaderboard extends DialogFragment implements
        AdapterView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor>{
    CheckAndSend spareCheckAndSendTask;
    DataBase db;
    GetTableFromInet getTab;
    DialogFragment getname;

    View loading;
    Context ctx;
    TextView place;
    /**
     * True while the pending CheckAndSend carries a Check request and false for an Add; its
     * onPostExecute reads this to tell a taken name from a finished add.
     */
    boolean check;
    /**
     * One dialog shared by both tasks: shown from their progress callbacks and cancelled in their
     * post-execute callbacks.
     */
    ProgressDialog progress;
    ListView lv;

    Button btnshare;
    Button btnsearch;

    EditText edtSearch;

    SimpleCursorAdapter scAdapter;
    CheckAndSend checkAndSendTask;
    JSONParser jsonParser = new JSONParser();
    Button btnback;


    public static String searchSQL = "SELECT _id, text, points FROM mytab WHERE text=";


    /**
     * Returns true as soon as any network reported as WIFI or MOBILE is connected; a missing
     * ConnectivityManager, a null network list or no connected entry all give false.
     */
    public boolean hasConnection(Context ctx){
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {

            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (NetworkInfo ni : netInfo) {
                    if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                        if (ni.isConnected())
                            return true;
                    if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                        if (ni.isConnected())
                            return true;
                }
                return false;
            }
        }
        return false;
    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;
        View v = inflater.inflate(R.layout.activity_leaderboard, container, false);

        ctx = getActivity();

        progress = new ProgressDialog(ctx);
        // Back presses and outside touches do not close the dialog, so it closes through the back
        // button's dismiss.
        this.setCancelable(false);
        loading = v.findViewById(R.id.load_lead);
        edtSearch = (EditText) v.findViewById(R.id.search_place);
        place = (TextView) v.findViewById(R.id.place);
        btnback = (Button) v.findViewById(R.id.btnleadBack);
        btnsearch = (Button) v.findViewById(R.id.btnsearch);
        btnshare = (Button) v.findViewById(R.id.btnsend);
        btnshare.setOnClickListener(share);
        btnsearch.setOnClickListener(search);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The database is opened before initLoader because the loader's background query reads
        // this same handle; onDestroy closes it.
        db = new DataBase(main.contextActivity);
        db.open();



        String[] from = new String[] {"text",
                "points" };

        int[] to = new int[] { R.id.lead_name, R.id.lead_resp };


        // Starts with no cursor; the loader callback or a finished table download swaps one in,
        // mapping the text and points columns onto the two row views.
        scAdapter = new SimpleCursorAdapter(main.contextActivity, R.layout.item_list, null, from, to, 0);


        lv = (ListView) v.findViewById(R.id.lb_lv);
        lv.setAdapter(scAdapter);
        lv.setOnItemClickListener(this);

        getLoaderManager().initLoader(0, null, Leaderboard.this);
        checkAndSendTask = new CheckAndSend();
        spareCheckAndSendTask = new CheckAndSend();
        getTab = new GetTableFromInet();
        // Online, the Get action with an empty nick and score requests the full table; offline,
        // searchP(null) reports the user's own place from the table already stored.
        if (hasConnection(main.contextActivity)){
            getTab.execute("","","Get");
        }
        else{
            main.toast = Toast.makeText(main.contextActivity, "Пацан, инет есть?", Toast.LENGTH_SHORT);
            main.toast.show();

            searchP(null);

        }

        return v;



    }
    @Override
    public void onDestroy() {
        super.onDestroy();

        db.close();
    }

    View.OnClickListener share = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // With no earlier share, the name is checked first with a placeholder score of 1;
            // after a successful share the current score is added directly. A new task is built
            // each time because an AsyncTask can execute only once.
            if (hasConnection(main.contextActivity)){


                if (!main.shared){
                    check = true;
                    checkAndSendTask = new CheckAndSend();
                    checkAndSendTask.execute(main.namepocana,"1","Check");

                }
                else {
                    check = false;
                    checkAndSendTask = new CheckAndSend();
                    checkAndSendTask.execute(main.namepocana,main.respectpocana,"Add");

                }
            }else {
                main.toast = Toast.makeText(main.contextActivity, "Пацан, инет есть?", Toast.LENGTH_SHORT);
                main.toast.show();
            }

        }
    };


    View.OnClickListener search = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Empty input is ignored, so searchP never gets an empty string from here, and its
            // null case stays reserved for the user's own name.
            if (!edtSearch.getText().toString().equals(""))
            searchP(edtSearch.getText().toString());

        }
    };

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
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

        // List positions are 0-based and places 1-based: tapping the first row (position 0) shows
        // place 1.
        int place1 = position+1;
        place.setText("Типок на "+Integer.toString(place1)+" месте");
    }
    /**
     * Static, so it keeps no reference to the fragment; it receives the database handle and
     * returns db.getAllData() on the loader's background thread instead of running a content
     * provider query.
     */
    static class MyCursorLoader extends CursorLoader {

        DataBase db;

        public MyCursorLoader(Context context, DataBase db) {
            super(context);
            this.db = db;

        }

        @Override
        public Cursor loadInBackground() {

            Cursor cursor = db.getAllData();
            return cursor;
        }

    }
    /**
     * Scans db.getAllData() from the first row and takes the first row whose text column equals
     * searchText exactly; its cursor position plus one is the place, so a match in the third row
     * shows place 3. A null searchText means the user's own name, and that name also picks the
     * wording of the message.
     */
    public void searchP(String searchText){
        if (searchText == null){
            searchText = main.namepocana;
        }

        Cursor cursor = db.getAllData();
        cursor.moveToFirst();
        String placeNumber;

        Boolean searchend1 = false;
        // Every non-matching row sets the not-found message, which a later match overwrites; an
        // empty table leaves the place text unchanged. On a match the flag ends the loop, so
        // continue can skip moveToNext without looping forever.
        while(searchend1!= true && !cursor.isAfterLast()){
            final int posit = cursor.getPosition();
            String nick = cursor.getString(cursor.getColumnIndex("text"));
            if(nick.equals(searchText)){
                searchend1 = true;
                place.setVisibility(View.VISIBLE);
                placeNumber = Integer.toString(posit+1);
                if (searchText .equals(main.namepocana)){
                    place.setText("Ты на "+placeNumber+" месте");
                }
                else{
                    place.setText("Типок на "+placeNumber+" месте");}

                // The selection is posted to the list so it runs after the current UI work, such
                // as a cursor that was just swapped in, rather than in the middle of it.
                lv.post(new Runnable() {
                    @Override
                    public void run() {
                        lv.requestFocusFromTouch();
                        lv.setSelection(posit);
                    }
                });
                continue;
            }
            if(searchText.equals(main.namepocana)){
                place.setText("Ты походу еще не поделился успехами");
            }
            else{place.setText("Нет тут такого парня");}


            cursor.moveToNext();

        }
        cursor.close();

    }
    private class GetTableFromInet extends AsyncTask<String, String, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... args) {
            // publishProgress with no values only brings onProgressUpdate onto the UI thread,
            // which shows the progress dialog before the network call.
            this.publishProgress();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("Nick_Name", args[0]));
            params.add(new BasicNameValuePair("Score", args[1]));
            params.add(new BasicNameValuePair("Act", args[2]));
            JSONObject json;


            // Blocking request made on the background thread; its result goes to onPostExecute,
            // where a null result ends up in the NullPointerException branch.
            json = jsonParser.getJSONFromUrl("http://leaderboard.example/gscore/Create_GScore.php", params);

            return json;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            progress.setCancelable(false);
            progress.setMessage("Получаем новую таблицу рекордов. Ждите, все ок!");
            progress.show();

        }

        /**
         * Replaces the local table with the received one and dismisses the progress dialog. When
         * no table came, the local one stays and the toast asks for the network.
         * **/
        @Override
        protected void onPostExecute(JSONObject stat) {
            super.onPostExecute(stat);
            try {
                JSONArray gamers= stat.getJSONArray("TableScore");
                // Old rows are deleted and the counter reset only after TableScore was found, so a
                // reply without it keeps the local table; an entry that fails to read later leaves
                // the rows added so far.
                db.delRec();
                db.resetTableCounter();
                int score = 0;



                for (int i=0; i<gamers.length(); i++){
                    JSONObject gamer = gamers.getJSONObject(i);


                    String Nick = gamer.getString("Nick_Name");


                    String gScore = gamer.getString("Score");

                    score =Integer.parseInt(gScore);


                    db.addRec(Nick, score);


                }

                // A new cursor over the rebuilt table replaces the loader's cursor; after a share,
                // the user's own place is shown as well.
                Cursor cursor = db.getAllData();
                scAdapter.swapCursor(cursor);
                if (main.shared) searchP(null);




            } catch (JSONException e) {

                e.printStackTrace();
            } catch (SQLiteException e){

                e.printStackTrace();
            }
            catch (NullPointerException e){
                e.printStackTrace();
                main.toast.setText("Пацан, инет есть?");
                main.toast.show();
            }

            // Reached after every caught error too, so the progress dialog closes whatever the
            // reply was.
            progress.setCancelable(true);

            progress.cancel();

        }
    }
    private class CheckAndSend extends AsyncTask<String, String, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("Nick_Name", args[0]));
            params.add(new BasicNameValuePair("Score", args[1]));
            params.add(new BasicNameValuePair("Act", args[2]));
            JSONObject json;
            // Brings onProgressUpdate onto the UI thread so the name-check dialog shows while the
            // request runs.
            this.publishProgress();

            json = jsonParser.getJSONFromUrl("http://leaderboard.example/gscore/Create_GScore.php", params);

            return json;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            progress.setCancelable(false);
            progress.setMessage("Проверяем имя");
            progress.show();


        }

        @Override
        protected void onPostExecute(JSONObject json) {
            super.onPostExecute(json);
            progress.setCancelable(true);
            progress.cancel();
            String reqStatus = null;
            // Starts at 2 so a reply that never sets success counts as the error case. When json
            // is null or lacks success, reqStatus stays null and the else branch below shows the
            // error toast, replacing any text the catch set.
            int success = 2;


            try {

                success = json.getInt("success");
                // A 1 reply has two meanings. During a Check (check true) the name is taken, so
                // main.nameTaken is set and the name dialog opens. During an Add it marks the
                // score as shared and fetches the table again.
                if ((success == 1)&& check) {

                    reqStatus = "Такой пацан уже есть";
                    main.nameTaken = 1;

                    getname = new dialogname();
                    getname.show(getFragmentManager(), "Dialogname");

                } else if (success == 1) {
                    main.shared = true;
                    reqStatus = "Подождите.";

                    getTab = new GetTableFromInet();
                    getTab.execute("","","Get");

                } else if (success == 0) {
                    reqStatus = "Идет обновление таблицы, жди";

                } else if (success == 2) {

                    reqStatus = "Ошибка, ну да не старшно";

                }
            } catch (JSONException e) {

                e.printStackTrace();
            }
            catch (NullPointerException e) {
                main.toast.setText("Что-то пошло не так(NPExeption)");
                main.toast.show();
            }
            if (reqStatus != null) {
                main.toast.setText(reqStatus);
                main.toast.show();
                // A 0 reply is followed by an Add of the current score with check cleared, so the
                // next 1 reply is read as a finished add rather than a taken name.
                if (success == 0) {
                    check = false;
                    checkAndSendTask = new CheckAndSend();
                    checkAndSendTask.execute(main.namepocana,main.respectpocana,"Add");
                }


            } else {
                Log.e("Ебал рот:", "проверка");

                main.toast.setText("Ошибка, ну да не старшно");
                main.toast.show();
            }
        }
    }
}
