/*
 * Wraps a single looping MediaPlayer at low volume: play creates and starts it, stop releases it,
 * and pause and start suspend and resume it, doing nothing when no player exists.
 */
package com.dalvovex.simulatorpoc;

import android.content.Context;
import android.media.MediaPlayer;

public class MusicPlayer {

    MediaPlayer player;

    public void play(Context ctx, int track) {
        // Every track value loads the same raw resource. If a player already exists it is released
        // first and play recurses, so at most one player is held.
        if (player == null) {
            switch (track) {
                case 0:
                    player = MediaPlayer.create(ctx, R.raw.music);
                    break;
                case 1:
                    player = MediaPlayer.create(ctx, R.raw.music);
                    break;
                case 2:
                    player = MediaPlayer.create(ctx, R.raw.music);
                    break;

                default:
                    player = MediaPlayer.create(ctx, R.raw.music);
                    break;
            }
            try {
                player.setLooping(true);
                player.setVolume(0.1f, 0.1f);
                player.start();
            } catch (NullPointerException ex) {
                player = MediaPlayer.create(ctx, R.raw.music);
                player.setLooping(true);// Set looping
                player.setVolume(0.1f, 0.1f);
                player.start();
            }
        } else {
            stop();
            play(ctx, track);
        }
    }

    public void stop() {
        if (player != null) {
            player.pause();
            player.stop();
            try {
                player.release();
                // Cleared after release so later play, pause and start calls treat the player as
                // absent.
                player = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }
}
