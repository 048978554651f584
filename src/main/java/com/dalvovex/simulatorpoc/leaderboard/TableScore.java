/*
 * Sends a nickname, score and action as form parameters to a remote score script through
 * AsyncTasks that share one JSONParser. getTable sends the action "Get" with the getting task and
 * returns the parsed reply unchanged. sendScore sends a caller-chosen action with the Sending task
 * and reduces the reply to a status string. Both start their task and then block on get(), so each
 * returns its result to the caller directly.
 */
package com.dalvovex.simulatorpoc.leaderboard;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dalvovex.simulatorpoc.main;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class TableScore {

    /**
     * One parser instance serves both inner task classes, which reach it through the outer
     * instance.
     */
    JSONParser jsonParser = new JSONParser();
    private ProgressDialog pDialog;
    private ProgressDialog pDialog1;
    public static ProgressDialog prDialog;

    // Downloading Data
    public JSONObject getTable(String Nick_Name, String GScore, Context context) {
        // Stays null if the wait below is interrupted or the task throws, so callers must handle a
        // null reply.
        JSONObject json = null;
        getting task = new getting();
        pDialog = new ProgressDialog(main.contextActivity);
        pDialog.setMessage("Downloading...");
        pDialog.setCancelable(false);
        // Argument order matters: doInBackground reads nickname, score and action from positions
        // 0, 1 and 2.
        task.execute(Nick_Name, GScore, "Get");
        try {
            // get() blocks the calling thread until doInBackground returns its JSON.
            json = task.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return json;
    }

    // Sending Data
    public String sendScore(String Nick_Name, String GScore, String Act, Context context) {
        String status = null;
        Sending task = new Sending();
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        // Sending.onPostExecute is the only place in this class that dismisses this dialog.
        pDialog.show();
        task.execute(Nick_Name, GScore, Act);
        try {
            // Waits for the status string, which is Ok, No or Err, or stays null if the wait
            // itself fails.
            status = task.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Posts the three parameters and hands back the parsed reply without inspecting it; its pre
     * and post hooks only call the superclass.
     */
    class getting extends AsyncTask<String, String, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected JSONObject doInBackground(String... args) {
            String Nick_Name;
            String GScore;
            String Act2;
            // request parameters
            List<NameValuePair> params = new
                    ArrayList<NameValuePair>();
            Nick_Name = args[0];
            params.add(new
                    BasicNameValuePair("Nick_Name", Nick_Name));
            GScore = args[1];
            params.add(new
                    BasicNameValuePair("Score", GScore));
            Act2 = args[2];
            params.add(new
                    BasicNameValuePair("Act", Act2));

            JSONObject json = jsonParser.getJSONFromUrl("http://gscore.example/gscore/Create_GScore.php", params);
            return json;
        }

        @Override
        protected void onPostExecute(JSONObject stat) {
            super.onPostExecute(stat);
        }
    }

    /**
     * Maps the reply's success field to a short status: 1 gives Ok and 0 gives No, while any other
     * number or a missing or unreadable field leaves the default Err.
     */
    class Sending extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... args) {
            String Nick_Name;
            String GScore;
            String Act2;
            int success;
            // request status
            String reqStatus = "Err";
            // request parameters
            List<NameValuePair> params = new
                    ArrayList<>();
            Nick_Name = args[0];
            params.add(new
                    BasicNameValuePair("Nick_Name", Nick_Name));
            GScore = args[1];
            params.add(new
                    BasicNameValuePair("Score", GScore));
            Act2 = args[2];
            params.add(new
                    BasicNameValuePair("Act", Act2));

            // Same endpoint and parameters as getting; only the handling of the reply differs.
            JSONObject json = jsonParser.getJSONFromUrl("http://gscore.example/gscore/Create_GScore.php", params);
            try {
                success = json.getInt("success");
                if (success == 1) {
                    reqStatus = "Ok";
                }
                if (success == 0) {
                    reqStatus = "No";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return reqStatus;
        }

        @Override
        protected void onPostExecute(String stat) {
            super.onPostExecute(stat);
            // Closes the dialog that sendScore showed before it started this task.
            pDialog.dismiss();
        }
    }
}
