/*
 * Holds at most one MediaPlayer at a time. play releases the previous player first, and the
 * completion listener releases the current one when its sound ends, so a player is released once.
 */
package ru.melritra.pan.pandorabt.helper;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays short bundled sounds, such as the button press feedback. A new sound stops the one still
 * playing.
 */
public class AudioPlayer {

    private final Context context;
    private MediaPlayer mediaPlayer;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    public void play(int rawResId) {
        stop();
        mediaPlayer = MediaPlayer.create(context, rawResId);
        // MediaPlayer.create gives null when the resource cannot be prepared, and the sound is
        // then skipped.
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setOnCompletionListener(player -> stop());
        mediaPlayer.start();
    }

    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
