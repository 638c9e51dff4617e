package com.eldero.android.complat.widget.audioRecoder;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * The one audio player of the app; callers set its source and start it.
 */
public class Player {

    private static Player instance;

    public MediaPlayer mediaPlayer;

    private Player() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
    }

    public static synchronized Player getInstance() {
        if (instance == null) {
            instance = new Player();
        }
        return instance;
    }
}
