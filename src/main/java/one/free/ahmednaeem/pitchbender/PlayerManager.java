/*
 * Holds all backing tracks of a song at once and plays one at a time. The current index picks the
 * player that start, pause, seekTo and the speed act on. Key changes go through switchTo, which
 * carries the playback position over, and every player shares one completion listener.
 */
package one.free.ahmednaeem.pitchbender;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;

import one.free.ahmednaeem.pitchbender.util.MediaPlayerUtils;

/**
 * One MediaPlayer per backing track of the song (one per key, in getMp3Files order), each made
 * from the raw resource named lowercase(songName + "_" + mp3 name). Starts on the track of the key
 * Song chose for the user's pitch.
 */
public class PlayerManager {

    private final MediaPlayer[] players;
    private int curIndex;
    private float speed = 1f;

    public PlayerManager(Context context, Song song) {
        String[] mp3Files = song.getMp3Files();
        players = new MediaPlayer[mp3Files.length];
        for (int i = 0; i < mp3Files.length; i++) {
            // Example: song "complicated" and track "F2" give the raw resource name
            // complicated_f2.
            String name = (song.getSongName() + "_" + mp3Files[i]).toLowerCase();
            int resId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
            players[i] = MediaPlayer.create(context, resId);

            // Song spells a three-character name such as "D2s" as "D#2" when it picks the key.
            String note = mp3Files[i].length() == 3 ? mp3Files[i].charAt(0) + "#" + mp3Files[i].charAt(1) : mp3Files[i];
            if (note.equals(song.getUserLowestPitch()))
                curIndex = i;
        }
    }

    public MediaPlayer getCurPlayer() {
        return players[curIndex];
    }

    public int getCurIndex() {
        return curIndex;
    }

    public int getPlayerCount() {
        return players.length;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        for (MediaPlayer player : players)
            player.setOnCompletionListener(listener);
    }

    public void start() {
        getCurPlayer().start();
        // Each start reapplies the stored speed, which also covers a track just switched to.
        applySpeed();
    }

    public void pause() {
        MediaPlayerUtils.pause(getCurPlayer());
    }

    public void seekTo(int msec) {
        getCurPlayer().seekTo(msec);
    }

    /**
     * Makes the track at index current, at the position the current one has reached; it plays on
     * if the current one was playing.
     */
    public void switchTo(int index) {
        MediaPlayer old = getCurPlayer();
        boolean playing = old.isPlaying();
        // The position is read before pausing and the new track is sought to it, so the song goes
        // on from the same moment in the new key.
        int position = MediaPlayerUtils.getCurPlayerPosition(old);
        pause();
        curIndex = index;
        getCurPlayer().seekTo(position);
        if (playing)
            start();
    }

    /**
     * Playback speed of the tracks, 1 being the song's own tempo. Applied now if playing, else at
     * the next start (setting a speed starts a paused player).
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (getCurPlayer().isPlaying())
            applySpeed();
    }

    private void applySpeed() {
        // Below API 23 (M) no speed is set, so there the tempo buttons change only the metronome.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            getCurPlayer().setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    public void release() {
        for (MediaPlayer player : players)
            player.release();
    }
}
