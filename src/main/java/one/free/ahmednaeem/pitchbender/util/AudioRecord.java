package one.free.ahmednaeem.pitchbender.util;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.Log;

import java.io.IOException;

public class AudioRecord {
    public static String fileName;

    public static final String LOG_TAG = "AudioRecord";

    private MediaRecorder recorder = null;

    /**
     * Resume point in ms for startPlaying. Only pausePlaying and reset change it.
     */
    private int playerPosition = 0;
    private MediaPlayer player = null;
    private int songPosition;

    /**
     * Every construction overwrites the static fileName shared by all instances: user_records.3gp
     * in the external storage root.
     */
    public AudioRecord()
    {
        fileName = Environment.getExternalStorageDirectory().getAbsolutePath();
        fileName += "/user_records.3gp";
        Log.d("AudioRecord", "fileName = " +fileName);
    }

    public void onRecord(boolean start) {
        if (start) {
            startRecording();
        } else {
            stopRecording();
        }
    }

    /**
     * A new MediaRecorder is made per call. The source, format, file and encoder setters must all
     * run before prepare(). On failure the error is logged and the recorder released.
     */
    private void startRecording() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile(fileName);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            Log.e(LOG_TAG, "prepare() failed");
            Log.e(LOG_TAG, "" + e);
            onStopMain();
        }  catch (IllegalStateException e) {
            Log.e(LOG_TAG, "start failed");
            Log.e(LOG_TAG, "msg = " + e);
            onStopMain();
        }
    }

    /**
     * Does nothing when recording did not start. Nulling it after release makes onStopMain skip
     * it.
     */
    private void stopRecording() {
        if (recorder == null) return;
        recorder.stop();
        recorder.release();
        recorder = null;
    }

    /**
     * Only the stop case acts; true does nothing.
     */
    public void onPlay(boolean playing) {
        if (!playing) {
            stopPlaying();
        }
    }

    /**
     * Creates and synchronously prepares a new player each call. Returns false on IOException,
     * when the player stays assigned but unprepared: nothing may then be played.
     */
    public boolean prepareRecord(String file) {

        player = new MediaPlayer();
        try {
            player.setDataSource(file);
            player.prepare();
            return true;
        }
        catch (IOException e) {
            Log.e(LOG_TAG, "prepare() failed: " + e);
            return false;
        }
    }

    public void startPlaying() {
        player.seekTo(playerPosition);
        player.start();
    }

    public void pausePlaying() {
        playerPosition = player.getCurrentPosition();
        player.pause();
    }

    public int getDuration() {
        return player.getDuration();
    }

    public int getPlayerPosition() {
        return player.getCurrentPosition();
    }

    public void seekTo(int p) {
        player.seekTo(p);
    }

    private void stopPlaying() {
            player.release();
            player = null;
    }

    /**
     * Clears playerPosition as well as seeking, so the next startPlaying starts at 0 instead of
     * the last pause point.
     */
    public void reset() {
        player.pause();
        playerPosition = 0;
        player.seekTo(0);
    }

    public MediaPlayer getPlayer()
    {
        return player;
    }

    /**
     * The null check makes repeated calls no-ops.
     */
    public void onStopMain()
    {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    public void onStopResults()
    {
        if (player != null) {
            player.release();
            player = null;
        }
    }

}
