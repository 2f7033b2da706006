/*
 * Null-tolerant MediaPlayer helpers that catch any Exception and log it as a warning instead of
 * throwing.
 */
package one.free.ahmednaeem.pitchbender.util;

import android.media.MediaPlayer;
import android.util.Log;

public class MediaPlayerUtils {

    public static void pause(MediaPlayer mediaPlayer) {
        try {
            // isPlaying is checked first, so a paused or stopped player is left alone.
            if( (mediaPlayer != null) && (mediaPlayer.isPlaying()) ) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            Log.w(MediaPlayerUtils.class.getName(), String.format("Failed to pause media player: %s", e));
        }
    }

    public static int getCurPlayerPosition(MediaPlayer mediaPlayer) {
        try {
            // Null gives 0 without a call; an exception is logged and falls through to the final
            // return of 0.
            return (mediaPlayer != null) ? mediaPlayer.getCurrentPosition() : 0;
        } catch (Exception e) {
            Log.w(MediaPlayerUtils.class.getName(), String.format("Failed to get media player current position: %s", e));
        }

        return 0;
    }
}
