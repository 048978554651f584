/*
 * Base for tests that use the leaderboard. server() starts LeaderboardServer on a free port and
 * seeds it, stopServer() shuts it down after every test, and await() waits for the game's
 * background requests. The game's HTTP calls reach this server because the JVM-wide proxy
 * properties point at it, so the host in the request URL never has to resolve.
 */
package com.dalvovex.simulatorpoc;

import static org.junit.Assert.assertTrue;

import com.dalvovex.simulatorpoc.leaderboard.JSONParser;
import com.dalvovex.simulatorpoc.server.LeaderboardServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** A game whose leaderboard server is the stand-in on this machine. */
public abstract class OnlineGameTest extends GameTest {

    /** Starts the server holding these names and scores, and points the game at it. */
    protected static void server(Object... namesAndScores) throws Exception {
        // Port 0 asks for any free port, and the port returned is the one the proxy settings then
        // use.
        int port = LeaderboardServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(port));
        // Arguments come as name and score pairs, and each pair is posted with the Add action; an
        // odd count fails when it reads the missing score.
        for (int i = 0; i < namesAndScores.length; i += 2) {
            new JSONParser().getJSONFromUrl("http://leaderboard.example/gscore/Create_GScore.php", Arrays.<NameValuePair>asList(
                    new BasicNameValuePair("Nick_Name", (String) namesAndScores[i]),
                    new BasicNameValuePair("Score", namesAndScores[i + 1].toString()),
                    new BasicNameValuePair("Act", "Add")));
        }
    }

    @After
    public void stopServer() {
        // The proxy properties apply to the whole JVM, so they are cleared here; otherwise later
        // tests would send their HTTP requests to a closed port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        LeaderboardServer.stop();
    }

    /** Lets the game's background requests answer until the condition holds (at most 5 s). */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 50 ms for the background thread, then runs the main looper so that
        // results posted to it reach the views.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertTrue(done.getAsBoolean());
        // A last idle(0) runs anything posted by the step that made the condition true.
        idle(0);
    }
}
