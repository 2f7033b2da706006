/*
 * Finds the user's lowest sung note. The microphone runs only while the screen is in the
 * foreground, and each buffer's note is shown. A note counts toward the lowest only after two
 * buffers in a row agree. Finish stores the lowest as a note name and, when a song name came in,
 * opens that song; Reset clears the search.
 */
package one.free.ahmednaeem.pitchbender;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import one.free.ahmednaeem.pitchbender.util.PitchDetector;
import one.free.ahmednaeem.pitchbender.util.TutorialHelper;
import one.free.ahmednaeem.pitchbender.util.Utility;
import one.free.ahmednaeem.pitchbender.view.fragment.SongFragment;

/**
 * The user sings down to their lowest note; Finish saves it as "LowestPitchString", which Song
 * reads to move every song into the user's range. Opened with a song name, that song starts next.
 */
public class PitchRange extends AppCompatActivity implements PitchDetector.Listener {

    /**
     * Set when this screen starts its tutorial; the main tutorial's completion clears it.
     */
    public static boolean tutorialStarted = false;

    private TextView tvSing;
    private PitchDetector pitchDetector;
    private SharedPreferences prefs;

    /**
     * Index in Utility.allNotez of the lowest note sung so far (the highest index), -1 for none.
     */
    private int lowestIndex = -1;
    /**
     * The note of the previous buffer: a note counts only when two buffers in a row agree, so a
     * single mistaken buffer cannot become the lowest note.
     */
    private String lastNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pitch_range);

        tvSing = findViewById(R.id.tvSing);
        findViewById(R.id.btnReset).setOnClickListener(view -> {
            lowestIndex = -1;
            lastNote = null;
            showNotes(null);
        });
        findViewById(R.id.btnFinish).setOnClickListener(view -> finishRange());

        pitchDetector = new PitchDetector(this);
        prefs = getSharedPreferences(getString(R.string.myPref), MODE_PRIVATE);

        // The tutorial shows until the pref is 1, which this class never writes itself.
        if (prefs.getInt("pitchRangeTutorial", 0) != 1) {
            tutorialStarted = true;
            TutorialHelper.getPitchRangeTutorial(this).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started here and stopped in onPause, so returning to the screen resumes listening with
        // the same detector.
        pitchDetector.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pitchDetector.stop();
    }

    @Override
    public void onPitch(float hz, short[] pcm, int length) {
        String note = PitchDetector.noteName(hz);
        // A null note (no pitch) never counts. Example: buffers E2, E2 count E2, but E2, C2, E2
        // never count C2. Because a higher index is a lower note, max keeps the lowest, and
        // rounding takes the nearest note.
        if (note != null && note.equals(lastNote))
            lowestIndex = Math.max(lowestIndex, Math.round(PitchDetector.noteIndex(hz)));
        // Updated even for null, so silence breaks a run of agreeing buffers.
        lastNote = note;
        showNotes(note);
    }

    private void showNotes(String note) {
        tvSing.setText("Singing: " + (note == null ? "-" : note)
                + "\nLowest: " + (lowestIndex < 0 ? "-" : Utility.allNotez[lowestIndex]));
    }

    private void finishRange() {
        // -1 means no note has counted yet, for example right after Reset.
        if (lowestIndex < 0) {
            Toast.makeText(this, "Sing your lowest note first.", Toast.LENGTH_SHORT).show();
            return;
        }
        prefs.edit().putString("LowestPitchString", Utility.allNotez[lowestIndex]).apply();

        // Opened from the song list, the chosen song starts now that the range is set.
        String songName = getIntent().getStringExtra(SongFragment.SONG_NAME);
        if (songName != null) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(SongFragment.SONG_NAME, songName);
            startActivity(intent);
        }
        // The range screen closes either way, so pressing back from the song skips it.
        finish();
    }
}
