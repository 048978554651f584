/*
 * Asks the player for a name and checks it against an online leaderboard before closing. If a name
 * is already known and main.saved is set, the stored name is loaded from the local DataBase and a
 * non-empty result dismisses the dialog at once. Otherwise a button tap validates the field and
 * shows the name on the host screen. If Wi-Fi or mobile data is connected, it then runs the
 * Sending task, whose reply decides whether the dialog closes. Without a connection the dialog
 * closes, clears main.shared and opens the menu_1 dialog.
 */
package com.dalvovex.simulatorpoc;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvovex.simulatorpoc.leaderboard.DataBase;
import com.dalvovex.simulatorpoc.leaderboard.JSONParser;
import com.dalvovex.simulatorpoc.leaderboard.TableScore;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class dialogname extends DialogFragment implements android.view.View.OnClickListener {
    public EditText editText;
    /**
     * Used by Sending to post the name and read back a JSON reply.
     */
    JSONParser jsonParser = new JSONParser();
    TableScore table = new TableScore();
    /**
     * Spinner shown on the UI thread while the name check runs; it is built in onCreateView from
     * the host activity.
     */
    ProgressDialog progress;
    String status;
    Context ctx;
    /**
     * Set only on the saved-name path in onCreateView.
     */
    DataBase db;
    Sending sending;
    DialogFragment spravka;

    /**
     * Returns true as soon as any network of type WIFI or MOBILE reports connected; other network
     * types, a missing service or a null list all give false.
     */
    public boolean hasConnection(final Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null)
        {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null)
            {
                for (NetworkInfo ni : netInfo)
                {
                    if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                        if (ni.isConnected())
                            return true;
                    if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                        if (ni.isConnected())
                            return true;
                }
            }
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog;
        View v = inflater.inflate(R.layout.name_dialog, null);
        v.findViewById(R.id.button_namedialog).setOnClickListener(this);
        status = null;
        editText = (EditText)v.findViewById(R.id.editText_namedialog);
        // Saved path: the name is replaced by the text column of the first row of the local save,
        // and a non-empty value closes the dialog without asking.
        if (main.namepocana != null && !main.namepocana.matches("") && main.saved) {
            db = new DataBase(main.contextActivity);
            db.open();
            Cursor cursor = db.getSave();
            cursor.moveToFirst();
            main.namepocana = cursor.getString(cursor.getColumnIndex("text"));
            cursor.close();
            if (!main.namepocana.equals("")) {
                dismiss();
            }
        }
        // ctx and progress are set even when dismiss() was called above.
        ctx = this.getActivity();
        progress = new ProgressDialog(ctx);
        setCancelable(false);
        return v;
    }

    @Override
    public void onClick(View view)
    {
        main.namepocana = editText.getText().toString();
        // Empty input shows a toast and keeps the dialog open for another try.
        if (main.namepocana.matches("") || editText.getText().toString().equals("")) {
            Toast.makeText(getActivity(), "А погоняло где?", Toast.LENGTH_SHORT).show();
        }
        else {
            ((TextView) getActivity().findViewById(R.id.namefield)).setText(getString(R.string.name_default) + editText.getText().toString());
            if (hasConnection(main.contextActivity)) {
                sending = new Sending();
                // The arguments become Nick_Name, Score and Act in that order; with act Check, the
                // reply's success code is read in onPostExecute.
                sending.execute(main.namepocana, "1", "Check");
            } else {
                // Offline the name is not checked: the dialog closes and main.shared is set to
                // false before menu_1 is shown.
                dismiss();
                main.shared = false;
                spravka = new menu_1();
                spravka.show(getFragmentManager(), "Dialogspravka");
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // db is null unless the saved-name path opened it.
        if (db != null) db.close();
    }

    /**
     * Runs the request off the UI thread; the progress display and result handling run back on the
     * UI thread.
     */
    private class Sending extends AsyncTask<String, String, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... args){
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("Nick_Name", args[0]));
            params.add(new BasicNameValuePair("Score", args[1]));
            params.add(new BasicNameValuePair("Act", args[2]));
            // publishProgress with no values makes onProgressUpdate show the spinner on the UI
            // thread before the blocking request starts.
            publishProgress();
            return jsonParser.getJSONFromUrl("http://leaderboard.example/gscore/Create_GScore.php", params);
        }

        @Override
        protected void onProgressUpdate(String... values)
        {
            super.onProgressUpdate(values);
            progress.setCancelable(false);
            progress.setMessage("Проверяем имя");
            progress.show();
        }

        /**
         * Success code 1 keeps the dialog open so another name can be entered. Code 0 accepts the
         * name and closes the dialog. Code 2, any other code or a failed reply shows an error
         * toast and keeps the dialog open.
         */
        @Override
        protected void onPostExecute(JSONObject json){
            super.onPostExecute(json);
            progress.setCancelable(true);
            progress.cancel();
            String reqStatus = null;
            // The default of 2 is replaced by the reply; if getInt throws, reqStatus stays null
            // and the error branch below runs.
            int success = 2;
            try {
                success = json.getInt("success");
                if (success == 1) {
                    reqStatus = "Такой пацан уже есть";
                } else if (success == 0) {
                    reqStatus = "Чётко!";
                }
                else if (success == 2) {
                    reqStatus = "Ошибка, ну да не старшно";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            catch (NullPointerException e) {
                // A null reply lands here through json.getInt; reqStatus stays null, so the
                // generic error toast follows as well.
                main.toast.setText("Что-то пошло не так(NPExeption)");
                main.toast.show();
            }
            if (reqStatus != null) {
                Log.e("Success = ", reqStatus);
                main.toast.setText(reqStatus);
                main.toast.show();
                if (success == 0) {
                    // The help dialog is shown only when main.nameTaken is 0.
                    if (main.nameTaken == 0) {
                        try {
                            spravka = new menu_1();
                            spravka.show(getFragmentManager(), "Dialogspravka");
                        }
                        catch (NullPointerException e) {
                            main.toast.setText("Ознакомьтесь со справкой");
                        }
                    }
                    // The dialog is dismissed only for success 0, whether or not the help dialog
                    // could be shown.
                    dismiss();
                }
            }
            else {
                main.toast.setText("Ошибка, ну да не старшно");
                main.toast.show();
            }
        }
    }
}
