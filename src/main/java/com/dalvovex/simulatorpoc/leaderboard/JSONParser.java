/*
 * Form-encodes the pairs, POSTs them with a fixed length, buffers the whole answer and parses it
 * as one JSON object. Every I/O or parse failure is printed and gives null, and the connection is
 * disconnected in finally on every path.
 */
package com.dalvovex.simulatorpoc.leaderboard;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Sends a form to the leaderboard server and reads its JSON answer.
 */
public class JSONParser {

    // POSTs params form-encoded to url; returns the answer's JSON object, or null on any failure
    public JSONObject getJSONFromUrl(String url, List<NameValuePair> params) {
        // Declared outside try so finally can disconnect it; it stays null if the URL fails before
        // a connection is opened.
        HttpURLConnection conn = null;
        try {
            StringBuilder form = new StringBuilder();
            for (NameValuePair p : params) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=');
                // A null value still sends its name: the pairs (a, 1) and (b, null) give a=1&b=.
                if (p.getValue() != null) form.append(URLEncoder.encode(p.getValue(), "UTF-8"));
            }
            byte[] body = form.toString().getBytes("UTF-8");
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Counted in bytes of the UTF-8 body, not in characters, so the declared length
            // matches what is written.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) != -1; ) answer.write(buf, 0, n);
            in.close();
            // An answer that is a JSON array, or not JSON at all, throws JSONException and ends as
            // null.
            return new JSONObject(answer.toString("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
        return null;
    }
}
