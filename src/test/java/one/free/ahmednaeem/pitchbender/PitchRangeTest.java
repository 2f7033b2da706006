/*
 * Checks the pitch-range screen and the detector behind it, with a scripted microphone in place of
 * real audio. setUp swaps every AudioRecord's input for a generator driven by toneHz and level, so
 * each test steers the input just by assigning those fields. The detector reads on its own thread,
 * so waitFor polls the on-screen text or the collected readings and runs the main looper between
 * polls. tearDown pauses the screen and stops any detector before clearing the source, so no
 * reader outlives the test that started it.
 */
package one.free.ahmednaeem.pitchbender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import one.free.ahmednaeem.pitchbender.util.PitchDetector;
import one.free.ahmednaeem.pitchbender.view.HomeActivity2;
import one.free.ahmednaeem.pitchbender.view.fragment.SongFragment;

/** The lowest note sung is saved for Song, and a song chosen before starts next. */
@RunWith(RobolectricTestRunner.class)
public class PitchRangeTest {

    /** What the microphone hears: a sine of toneHz, silence at 0, noise below 0; at this level. */
    private volatile double toneHz, level = 8000;
    /**
     * Built per test instance, so prefs() and the intents all share this one application context.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept in a field only so tearDown can pause whichever screen the test built.
     */
    private ActivityController<PitchRange> range;
    private PitchDetector detector;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The seed is fixed, so the noise case produces the same samples on every run; phase
        // carries over between reads, so the sine has no jump at buffer edges.
        ShadowAudioRecord.AudioRecordSource microphone = new ShadowAudioRecord.AudioRecordSource() {
            final Random random = new Random(1);
            double phase;

            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // Negative toneHz gives Gaussian noise scaled by level, zero gives silence,
                    // anything else a sine of amplitude level; the cast to short assumes level
                    // stays within the 16-bit range.
                    buffer[offset + i] = (short) (toneHz < 0 ? level * random.nextGaussian()
                            : toneHz == 0 ? 0 : level * Math.sin(phase));
                    // Each sample advances the angle by 2π·toneHz/SAMPLE_RATE, so the sine
                    // completes toneHz cycles per second of samples at the detector's rate.
                    phase += 2 * Math.PI * toneHz / PitchDetector.SAMPLE_RATE;
                }
                return size;
            }
        };
        // Every recorder gets the same source object, so its phase and random state are shared by
        // whoever records.
        ShadowAudioRecord.setSourceProvider(record -> microphone);
    }

    @After
    public void tearDown() {
        if (range != null)
            range.pause();
        if (detector != null)
            detector.stop();
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void lowestNoteSungIsSavedAndTheChosenSongStarts() throws Exception {
        // Opened as SongFragment opens it when no range is saved yet.
        Intent intent = new Intent(app, PitchRange.class).putExtra(SongFragment.SONG_NAME, "Apologize");
        range = Robolectric.buildActivity(PitchRange.class, intent).setup();
        TextView tvSing = range.get().findViewById(R.id.tvSing);

        // 110 Hz reads as A2; silence then clears "Singing" but keeps the lowest; 98 Hz (G2) is
        // lower and replaces it.
        toneHz = 110;
        waitFor(() -> tvSing.getText().toString().equals("Singing: A2\nLowest: A2"));
        toneHz = 0;
        waitFor(() -> tvSing.getText().toString().equals("Singing: -\nLowest: A2"));
        toneHz = 98;
        waitFor(() -> tvSing.getText().toString().equals("Singing: G2\nLowest: G2"));

        // Finish stores the lowest note's name and forwards the song name given at launch to
        // MainActivity.
        range.get().findViewById(R.id.btnFinish).performClick();
        assertEquals("G2", prefs().getString("LowestPitchString", null));
        assertTrue(range.get().isFinishing());
        Intent next = shadowOf(range.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Apologize", next.getStringExtra(SongFragment.SONG_NAME));
    }

    @Test
    public void afterResetFinishWithNothingSungKeepsTheScreenOpen() throws Exception {
        // Idling the looper runs work the home screen posts during setup before its button is
        // clicked.
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.btnSetPitchRange).performClick();
        // The intent the home button fired is replayed to build the range screen, so this test
        // follows the real route there.
        range = Robolectric.buildActivity(PitchRange.class, shadowOf(home).getNextStartedActivity()).setup();
        TextView tvSing = range.get().findViewById(R.id.tvSing);

        toneHz = 98;
        waitFor(() -> tvSing.getText().toString().endsWith("Lowest: G2"));
        toneHz = 0;
        waitFor(() -> tvSing.getText().toString().startsWith("Singing: -"));
        // Reset forgets G2 even though it was heard; finishing afterwards must refuse, toast, save
        // nothing and start nothing.
        range.get().findViewById(R.id.btnReset).performClick();
        assertEquals("Singing: -\nLowest: -", tvSing.getText().toString());

        range.get().findViewById(R.id.btnFinish).performClick();
        assertFalse(range.get().isFinishing());
        assertEquals("Sing your lowest note first.", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("LowestPitchString"));
        assertNull(shadowOf(range.get()).getNextStartedActivity());
    }

    @Test
    public void detectionRules() throws Exception {
        assertEquals("C1", PitchDetector.noteName(32.7f));
        assertEquals("C#4", PitchDetector.noteName(277.2f));
        assertEquals("A4", PitchDetector.noteName(440f));
        assertEquals("B6", PitchDetector.noteName(1975.5f));
        // Halfway (in cents) between G2, row 52, and G#2, row 51.
        assertEquals(51.5f, PitchDetector.noteIndex((float) Math.sqrt(98.0 * 103.83)), 0.01f);
        // Pitches beyond the note table, and the no-pitch marker, have no name.
        assertNull(PitchDetector.noteName(3000f));
        assertNull(PitchDetector.noteName(PitchDetector.NO_PITCH));

        // A tone is measured to within a hertz; loud noise and a faint tone have no pitch.
        List<Float> heard = new ArrayList<>();
        // The callback runs on the detector's thread and only records the pitch it was given.
        detector = new PitchDetector((hz, pcm, length) -> heard.add(hz));
        toneHz = 261.63;
        detector.start();
        waitFor(() -> heard.size() > 0);
        assertEquals(261.63, heard.get(0), 1);
        toneHz = -1;
        heard.clear();
        // The third reading after the switch is checked, so buffers captured before the input
        // changed cannot decide the result.
        waitFor(() -> heard.size() > 2);
        assertEquals(PitchDetector.NO_PITCH, heard.get(2), 0);
        toneHz = 261.63;
        // Same tone at amplitude 100 instead of 8000 must count as too faint to give a pitch.
        level = 100;
        heard.clear();
        waitFor(() -> heard.size() > 2);
        assertEquals(PitchDetector.NO_PITCH, heard.get(2), 0);
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(app.getString(R.string.myPref), Context.MODE_PRIVATE);
    }

    /** The microphone is read on its own thread in real time. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper so UI
        // updates posted from the reader thread get applied; the last check fails the test if the
        // condition never held.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }
}
