package one.free.ahmednaeem.pitchbender;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import one.free.ahmednaeem.pitchbender.util.MediaPlayerUtils;

public class Metronome {

	private double beatLengthMillis;
	private int measure;
	private double bpm;
	/**
	 * Static, so every instance and getDx share the value set by the most recently constructed
	 * Metronome.
	 */
	private static double dx;
	private Song song;
	private final int qNoteLen = Song.qNoteLen;
	private PlayerManager playerManager;
	public boolean paused = false;
	private double offset = 0;
	private Context context;
	public final String TAG = this.getClass().getSimpleName();


	/**
	 * Handles the transformation of measures/beats to milliseconds
	 * Scrolls the notes across the screen while song plays
	 * Also handles offset input
	 * 
	 * @param measure
	 *            - the measure value
	 * @param song
	 *            - the loaded song
	 * @param context
	 *            - used to read the stored latency preference
	 */
	public Metronome(int measure, Song song, Context context) {
		bpm = song.getBPM();
		this.measure = measure;
		beatLengthMillis = 60.0 / bpm * 1000.0;
		// Pixels per millisecond: a qNoteLen of 100 at 120 bpm (500 ms beats) gives 0.2.
		dx = qNoteLen / beatLengthMillis;
		this.song = song;
		this.context = context;
		// Must run after dx is set, since the offset is scaled by it.
		loadOffset();
	}

	/**
	 * Dx multiplier
	 * 
	 * @return double Dx multiplier
	 */
	public static double getDx() {
		return dx;
	}

	/**
	 * Sets the note offset to the latency stored in prefs
	 */
	private void loadOffset() {

		SharedPreferences pref = context.getSharedPreferences(context.getResources().getString(R.string.myPref),
				Context.MODE_PRIVATE);
		int latency = pref.getInt("Latency", 0);
		// Latency in ms becomes pixels, doubled; 50 ms at dx 0.2 gives 20. Missing pref gives 0.
		offset = latency * dx * 2;
		Log.d(TAG, "Latency offset = " + offset);
	}

	/**
	 * Sets the note offset to a given value
	 * 
	 * @param latency
	 *            the latency to compensate for
	 */
	public void setOffset(int latency) {
		offset = latency * dx * 2;
	}

	/**
	 * Beat length in milliseconds
	 * 
	 * @return length of one beat in milliseconds
	 */
	public double getBeatLengthMillis() {
		return beatLengthMillis;
	}

	public int getMeasure() {
		return measure;
	}

	public void setMeasure(int measure) {
		this.measure = measure;
	}

	public double getBpm() {
		return bpm;
	}

	/**
	 * Only bpm changes; beat length and dx keep their constructor values.
	 */
	public void setBpm(double bpm) {
		this.bpm = bpm;
	}

	/**
	 * Scrolls the notes 
	 * Shifts the beats 'by dx pixels' to make up for the time elapsed in
	 * current media player's position 
	 * Adds the offset required for fixing latency
	 * 
	 * @return Number of pixels to move the beats by
	 */
	public int moveNote() {
		
		// Position is truncated to whole pixels before the drawn shift is subtracted; the result
		// is negated, then offset added.
		if(!paused)
		return ((int) (MediaPlayerUtils.getCurPlayerPosition(playerManager.getCurPlayer()) * dx) - (DrawView.lastRectStart - DrawView.lastRect.left))
				* -1 + (int) offset;
		else
 return 0;
	}
	
	/**
	 * Same as moveNote but without paused check
	 * 
	 * @return Number of pixels to move the beats by
	 */
	public int moveNoteToReset() {
		return ((int) (MediaPlayerUtils.getCurPlayerPosition(playerManager.getCurPlayer()) * dx) - (DrawView.lastRectStart - DrawView.lastRect.left))
				* -1 + (int) offset;

	}

	/**
	 * Must be called before moveNote, moveNoteToReset or getCurTime.
	 */
	public void setPlayerManager(PlayerManager playerManager) {
		this.playerManager = playerManager;
	}
	
	public float getCurTime() {
		return MediaPlayerUtils.getCurPlayerPosition(playerManager.getCurPlayer());
	}
}
