/*
 * Plays a looping raw sound and drives the device vibrator, sharing one cached helper through
 * getInstance. The mediaPlayer field is the shared state. playBeep(true) builds it only while it
 * is null and the ringer is in normal mode. playBeep(false) or close() stops it, releases it and
 * resets it to null, so a later play call builds a fresh player. Vibration is independent and runs
 * either as a repeating pattern, until cancelled, or as a single timed buzz.
 */
package com.android.elab.or;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Vibrator;

import java.io.Closeable;
import java.io.IOException;

public class BeepAndVibrateHelper implements MediaPlayer.OnErrorListener, Closeable {

    /**
     * Created by the first getInstance call; later calls reuse it and ignore their context
     * argument.
     */
    private static BeepAndVibrateHelper instance;
    private MediaPlayer mediaPlayer = null;

    private Context mContext;
    private boolean mPlayBeep;
    private static final float BEEP_VOLUME = 0.10f;

    public BeepAndVibrateHelper(Context context) {
        mContext = context;
    }

    public static BeepAndVibrateHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BeepAndVibrateHelper(context);
        }

        return instance;
    }


    public void playBeepSoundAndVibrate(boolean beep, boolean vibrate) {
        if (beep) {
            playBeep(beep,R.raw.ring);
        }

        if (vibrate) {
            playVibrator(vibrate);
        }
    }

    public void playBeep(boolean play,int ringId) {
        if (play) {
            // Skips when the ringer is silent or on vibrate, or when a player already exists, so
            // repeated calls never stack players.
            if (shouldBeep(this.mContext) && this.mediaPlayer == null) {
                this.mediaPlayer = buildMediaPlayer(this.mContext,ringId);
                this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                this.mediaPlayer.setOnPreparedListener(player -> {
                    mediaPlayer.start();
                    mediaPlayer.setVolume(1.0f, 1.0f);
                });
            }
        } else {
            // Nulling the field after release lets the next play call rebuild the player.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

    }



    public void playVibrator(boolean vibrate) {

        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (!vibrator.hasVibrator()) return;

        if (vibrate) {
            // Pattern in milliseconds: wait 500, vibrate 10, wait 400, vibrate 600. Repeat index 0
            // loops the whole pattern until cancel() is called.
            vibrator.vibrate(new long[]{500, 10, 400, 600}, 0);
        } else {
            vibrator.cancel();
        }
    }

    public void playVibrator(int interval) {

        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (!vibrator.hasVibrator()) return;

        // One-shot vibration lasting interval milliseconds, with no repeat.
        vibrator.vibrate(interval);
    }


    private MediaPlayer buildMediaPlayer(Context context,int ringId) {
        MediaPlayer mediaPlayer = null;
        try {
            // Above N, the player is built by hand from a file descriptor so it loops at
            // BEEP_VOLUME and is prepared synchronously. Otherwise MediaPlayer.create is used with
            // its defaults.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                mediaPlayer = new MediaPlayer();
                // try-with-resources closes the descriptor once setDataSource has read it.
                try (AssetFileDescriptor file = context.getResources().openRawResourceFd(ringId)) {
                    mediaPlayer.setDataSource(file);
                }
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            }else {
                mediaPlayer = MediaPlayer.create(context, ringId);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return mediaPlayer;
    }


    private boolean shouldBeep(Context context) {
        boolean shouldPlayBeep = true;
        AudioManager audioService = (AudioManager) context.getSystemService(
                Context.AUDIO_SERVICE);
        // Only RINGER_MODE_NORMAL permits the beep.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            shouldPlayBeep = false;
        }
        return shouldPlayBeep;
    }

    @Override
    public void close() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

}
