/*
 * Checks that the one shared Player's MediaPlayer can play two sources in turn, using
 * Robolectric's ShadowMediaPlayer. Each source is registered with a length, played through the
 * helper, and the reported length is checked in whole seconds. A reset between the two sources
 * returns the player to a state that accepts a new source.
 */
package com.eldero.android.complat.widget.audioRecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Playback as VoiceModule.startPlay / stopPlay drive the shared player: set the source, prepare
 * asynchronously, start when prepared and report the length in seconds; reset makes it ready for
 * the next source.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerTest {

    private static final String FIRST = "/sdcard/Music/20261217032700000-7.mp3";
    private static final String SECOND = "https://example.org/voice/2.mp3";

    /**
     * The listener is set after prepareAsync yet still fires, because the shadow only delivers the
     * prepared callback when the main looper is idled below. The returned list therefore holds
     * exactly one length once idle() has run.
     */
    private List<Long> play(Player player, String path) throws Exception {
        List<Long> reported = new ArrayList<>();
        player.mediaPlayer.setDataSource(path);
        player.mediaPlayer.prepareAsync();
        player.mediaPlayer.setOnPreparedListener(mp -> {
            player.mediaPlayer.start();
            reported.add(AudioTimeUtils.convertMilliSecondToSecond(player.mediaPlayer.getDuration()));
        });
        shadowOf(Looper.getMainLooper()).idle();
        return reported;
    }

    @Test
    public void sharedPlayer_playsOneSourceAfterAnother() throws Exception {
        // The shadow needs a MediaInfo for each data source, or preparing it fails. The 2600 ms
        // source must report 3 s and the 59,400 ms source 59 s, a pair of results that neither
        // truncation nor rounding up would give.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(FIRST), new ShadowMediaPlayer.MediaInfo(2600, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SECOND), new ShadowMediaPlayer.MediaInfo(59_400, 0));
        Player player = Player.getInstance();
        // getInstance hands back the same object each time, so both plays below run on one
        // MediaPlayer.
        assertSame(player, Player.getInstance());

        assertEquals(List.of(3L), play(player, FIRST));
        assertTrue(player.mediaPlayer.isPlaying());

        // MediaPlayer rejects setDataSource unless it is idle, so the second play depends on this
        // reset.
        player.mediaPlayer.reset();
        assertEquals(List.of(59L), play(player, SECOND));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player.mediaPlayer).getState());
    }
}
