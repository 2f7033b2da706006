/*
 * Plays the Complicated song from start to finish in MainActivity, with the microphone replaced by
 * a generated sine wave and both key tracks given a 28 s duration. The test advances the main
 * looper by hand after each control is pressed. The pitch detector, though, runs on its own thread
 * in real time, so the test polls until its result has been handled. It ends by checking the
 * hand-off to ResultActivity and the header of the recorded WAV file. The static helpers here are
 * shared with LatencyActivityTest.
 */
package one.free.ahmednaeem.pitchbender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.concurrent.Callable;

import me.toptas.fancyshowcase.FancyShowCaseView;
import one.free.ahmednaeem.pitchbender.results.ResultActivity;
import one.free.ahmednaeem.pitchbender.songs.SongHolder;
import one.free.ahmednaeem.pitchbender.util.Utility;

/** A song sung from Play to its end on the game screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The tone the microphone hears, in Hz. */
    static volatile double toneHz;

    @Test
    public void aToneOnTheNotesIsScoredAndTheEndOpensTheResults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.myPref), Context.MODE_PRIVATE);
        // Song builds its rows up from this lowest note.
        prefs.edit().putString("LowestPitchString", "F2").commit();
        feedTone();
        final int trackMs = 28000;
        // The shadow player knows only the durations it is given, so each track's resource URI
        // gets 28 s.
        for (String track : new String[]{"complicated_f2", "complicated_f3"}) {
            int id = app.getResources().getIdentifier(track, "raw", app.getPackageName());
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(trackMs, 0));
        }

        Intent intent = new Intent(app, MainActivity.class).putExtra("songName", "Complicated");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(0);
        final DrawView drawView = activity.drawView;
        Song song = activity.song;
        TextView tvLyrics = activity.findViewById(R.id.tvLyrics), score = activity.findViewById(R.id.btmTvScore),
                bpm = activity.findViewById(R.id.btmTvBPM);
        assertEquals(song.getTopLyrics()[0], tvLyrics.getText().toString());
        assertEquals("78", bpm.getText().toString());
        int rows = song.getNumNoteDisplay();
        // The bottom row is the user's lowest note; the top row sits rows - 1 indices earlier in
        // allNotez, which is higher in pitch.
        assertEquals("F2", drawView.freq[rows - 1]);
        assertEquals(Utility.allNotez[song.getUserLowestPitchIndex() - rows + 1], drawView.freq[0]);

        // The first Play shows the main tutorial; once it is through, Play starts the song.
        activity.findViewById(R.id.btnPlay).performClick();
        // Sixteen steps, after which the flag is set so the next Play starts the song.
        assertEquals(16, clickThroughTutorial(activity));
        assertEquals(1, prefs.getInt("mainTutorial", 0));
        activity.findViewById(R.id.btnPlay).performClick();
        PlayerManager players = activity.playerManager;
        assertTrue(players.getCurPlayer().isPlaying());

        // The first note's pitch, held: the line sits in its row, and once it has passed, it counts.
        final android.graphics.Rect first = song.getAllNotes().get(0);
        toneHz = hz(song.getTranslatedNotes().get(0));
        // Waits until the pitch line sits inside the first note's row.
        waitFor(() -> drawView.startY > first.top && drawView.startY < first.bottom);
        int startLeft = song.rectNotes.get(0).left;
        idle(4000);
        int position = players.getCurPlayer().getCurrentPosition();
        // The note's left follows its start minus position * dx, to within one 33 ms frame of
        // movement plus a pixel of rounding.
        assertEquals(startLeft - position * Metronome.getDx(), first.left, 33 * Metronome.getDx() + 1);
        assertEquals(1, drawView.noteCounter);
        assertEquals("100", score.getText().toString());
        assertEquals(1, ((Spanned) tvLyrics.getText()).getSpans(0, 1, ForegroundColorSpan.class).length);

        // BPM: Metronome and the label follow.
        activity.findViewById(R.id.btnInc5BPM).performClick();
        activity.findViewById(R.id.btnDec1BPM).performClick();
        // 78 + 5 - 1.
        assertEquals(82, activity.metronome.getBpm(), 0);
        assertEquals("82", bpm.getText().toString());

        // Key up: the next track plays on from the same place, the rows are an octave higher.
        activity.findViewById(R.id.btnUp).performClick();
        idle(0);
        assertEquals(1, players.getCurIndex());
        assertTrue(players.getCurPlayer().isPlaying());
        assertEquals(position, players.getCurPlayer().getCurrentPosition());
        // Rows move up twelve indices in allNotez, so F2 becomes F3.
        assertEquals("F3", drawView.freq[rows - 1]);
        activity.findViewById(R.id.btnDown).performClick();
        assertEquals("F2", drawView.freq[rows - 1]);

        // Pause holds track and notes; Play resumes.
        activity.findViewById(R.id.btnPlay).performClick();
        int pausedLeft = first.left;
        idle(1000);
        assertFalse(players.getCurPlayer().isPlaying());
        assertEquals(pausedLeft, first.left);
        activity.findViewById(R.id.btnPlay).performClick();
        idle(100);
        assertNotEquals(pausedLeft, first.left);

        // Lyrics settings.
        activity.findViewById(R.id.settings).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // rdNotes puts the lyrics on the notes and hides the top line; rdTopLyrics shows the top
        // line again.
        popup.getContentView().findViewById(R.id.rdNotes).performClick();
        assertTrue(drawView.showLyrics);
        assertEquals(View.INVISIBLE, tvLyrics.getVisibility());
        popup.getContentView().findViewById(R.id.rdTopLyrics).performClick();
        assertFalse(drawView.showLyrics);
        assertEquals(View.VISIBLE, tvLyrics.getVisibility());
        popup.getContentView().findViewById(R.id.btn_popup).performClick();
        assertFalse(popup.isShowing());
        // Closing the popup shows the same 16 tutorial steps again.
        assertEquals(16, clickThroughTutorial(activity));

        // Loop: at the track's end the song starts again.
        activity.findViewById(R.id.btnLoop).performClick();
        // Runs 500 ms past the track's end. With loop on, the track restarts, the note count
        // resets, one finished run is kept in masterHistory and no activity is started.
        idle(trackMs - players.getCurPlayer().getCurrentPosition() + 500);
        assertTrue(players.getCurPlayer().getCurrentPosition() <= 500);
        assertEquals(0, drawView.noteCounter);
        assertEquals(1, drawView.masterHistory.size());
        assertTrue(players.getCurPlayer().isPlaying());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Loop off: the end hands the song to the results.
        activity.findViewById(R.id.btnLoop).performClick();
        idle(trackMs);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // With loop off, the end starts ResultActivity with the score text and song name, finishes
        // this activity, and leaves the song and two runs of history in SongHolder.
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(score.getText().toString(), next.getStringExtra("Score"));
        assertEquals("Complicated", next.getStringExtra("songName"));
        assertTrue(activity.isFinishing());
        assertEquals(song, SongHolder.getStaticSong());
        assertEquals(2, SongHolder.getMasterHistory().size());
        File wav = new File(app.getFilesDir(), "Complicated.wav");
        try (RandomAccessFile in = new RandomAccessFile(wav, "r")) {
            assertTrue(in.length() > 44);
            // Bytes 40 to 43 hold the data size, little-endian, while readInt reads big-endian,
            // hence the byte reversal; the size must equal the file length minus the 44-byte
            // header.
            in.seek(40);
            assertEquals(in.length() - 44, Integer.reverseBytes(in.readInt()));
        }
    }

    /** A sine of toneHz at the detector's rate. */
    static void feedTone() {
        // Each AudioRecord gets a source that keeps its own phase across reads, so consecutive
        // buffers join into one continuous sine of amplitude 8000, well above the detector's
        // silence level; a toneHz of 0 gives silence.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            double phase;

            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    buffer[offset + i] = (short) (toneHz == 0 ? 0 : 8000 * Math.sin(phase));
                    // The phase step per sample at 22050 Hz; toneHz is read for every sample, so a
                    // change takes effect mid-buffer.
                    phase += 2 * Math.PI * toneHz / 22050;
                }
                // The whole request is always filled at once, so the detector's loop paces itself
                // by sleeping.
                return size;
            }
        });
    }

    static double hz(String note) {
        // The inverse of PitchDetector.noteIndex: row 26 is 440 Hz and each row earlier is a
        // semitone higher. F2, at row 54, gives 440 * 2^(-28/12) ≈ 87.3 Hz, and an unknown name
        // throws.
        for (int i = 0; i < Utility.allNotez.length; i++)
            if (Utility.allNotez[i].equals(note))
                return 440 * Math.pow(2, (26 - i) / 12.0);
        throw new IllegalArgumentException(note);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The microphone runs on its own thread in real time. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 500 tries 10 ms apart, about 5 s, running posted main-thread work between tries;
        // the final assert reports a timeout.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(condition.call());
    }

    /** Dismisses the tutorial's steps one by one; returns how many there were. */
    static int clickThroughTutorial(MainActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int steps = 0;
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i) instanceof FancyShowCaseView) {
                decor.getChildAt(i).performClick();
                steps++;
                i = -1;
            }
        // Runs whatever the last click posted.
        idle(0);
        return steps;
    }
}
