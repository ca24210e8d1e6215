/*
 * Process-wide singleton that keeps one MediaPlayer per sound name; play replaces any player
 * already stored under that name, and stop releases it.
 */
package com.telnono.arch.utils;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays the app's raw sounds by name (res/raw/<name>), looping until stopped.
 */
public final class SoundUtils {

    private static final SoundUtils INSTANCE = new SoundUtils();

    private final Map<String, MediaPlayer> mPlayers = new HashMap<>();

    private SoundUtils() {
    }

    public static SoundUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void play(String name) {
        // Stopping first releases any earlier player for this name instead of leaving it running
        // untracked.
        stop(name);
        Context app = Utils.getApp();
        // getIdentifier returns 0 when no raw resource has this name, and then nothing plays.
        int resId = app.getResources().getIdentifier(name, "raw", app.getPackageName());
        // create returns null when the sound cannot be opened
        MediaPlayer player = resId == 0 ? null : MediaPlayer.create(app, resId);
        if (player == null) {
            return;
        }
        player.setLooping(true);
        player.start();
        mPlayers.put(name, player);
    }

    public synchronized void stop(String name) {
        MediaPlayer player = mPlayers.remove(name);
        if (player != null) {
            player.stop();
            // release frees the player; the map no longer holds it, so it is never reused.
            player.release();
        }
    }
}
