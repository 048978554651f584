/*
 * Stand-in for the game's leaderboard server (Create_GScore.php at leaderboard.example and
 * gscore.example), which cannot be had here. It keeps the table in memory and answers the forms
 * the game sends (Nick_Name, Score, Act = Check, Add or Get). The game reaches it through Java's
 * proxy settings: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 * Start: java stubs/com/dalvovex/simulatorpoc/server/LeaderboardServer.java PORT
 */
package com.dalvovex.simulatorpoc.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardServer {

    private static HttpServer server;
    // name -> score, in the order the names were added
    private static final Map<String, Long> table = new LinkedHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = start(Integer.parseInt(args[0]));
        System.out.println("Leaderboard stand-in on 127.0.0.1:" + port);
    }

    // Starts the server on 127.0.0.1 (port 0 picks a free one) with an empty table; returns the port
    public static synchronized int start(int port) throws IOException {
        table.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", LeaderboardServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    private static void handle(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().endsWith("/Create_GScore.php")) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String answer = answer(form.get("Act"), form.get("Nick_Name"), form.get("Score"));
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static synchronized String answer(String act, String name, String score) {
        if ("Check".equals(act) && name != null) {
            return "{\"success\":" + (table.containsKey(name) ? 1 : 0) + "}";
        }
        if ("Add".equals(act) && name != null && score != null && score.trim().matches("-?\\d{1,18}")) {
            table.put(name, Long.parseLong(score.trim()));
            return "{\"success\":1}";
        }
        if ("Get".equals(act)) {
            List<Map.Entry<String, Long>> rows = new ArrayList<>(table.entrySet());
            rows.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            StringBuilder json = new StringBuilder("{\"success\":1,\"TableScore\":[");
            for (int i = 0; i < rows.size(); i++) {
                if (i > 0) json.append(',');
                json.append("{\"Nick_Name\":\"").append(escape(rows.get(i).getKey()))
                        .append("\",\"Score\":\"").append(rows.get(i).getValue()).append("\"}");
            }
            return json.append("]}").toString();
        }
        return "{\"success\":2}";
    }

    private static String escape(String s) {
        StringBuilder out = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') out.append('\\').append(c);
            else if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
            else out.append(c);
        }
        return out.toString();
    }
}
