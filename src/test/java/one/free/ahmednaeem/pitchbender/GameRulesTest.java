/*
 * Tests DrawView and Metronome directly, on a plain Activity given the game layout rather than on
 * MainActivity. It covers how notes move with track position and stored latency, how hits are
 * counted and the score text updated, and how the top lyric line is coloured word by word.
 * drawView() writes the preferences first and then builds Song, Metronome, PlayerManager and
 * DrawView in that order. Instead of feeding audio, the tests set DrawView fields such as curRect,
 * startY and noteCounter by hand.
 */
package one.free.ahmednaeem.pitchbender;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** The rules of the first commit the game screen rests on: note offset, scoring, lyric colouring. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    /**
     * Replaced by every drawView() call, so a second call in one test points these at the new
     * objects.
     */
    private Activity activity;
    private PlayerManager players;

    /** A DrawView on the game screen's layout for Complicated (78 BPM), sung from F2. */
    private DrawView drawView(Integer latency) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_main);
        // Committed synchronously so the values are stored before Song and Metronome are built.
        SharedPreferences.Editor prefs = activity.getSharedPreferences(activity.getString(R.string.myPref),
                Context.MODE_PRIVATE).edit().putString("LowestPitchString", "F2");
        // A null latency leaves the key unset, so the default applies.
        if (latency != null)
            prefs.putInt("Latency", latency);
        prefs.commit();
        Song song = new Song("Complicated", activity);
        Metronome metronome = new Metronome(4, song, activity);
        // Every media source reports a 30 s duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        players = new PlayerManager(activity, song);
        metronome.setPlayerManager(players);
        DrawView drawView = new DrawView(activity, metronome, activity);
        drawView.noteHeight = 10;
        drawView.setSong(song);
        return drawView;
    }

    @Test
    public void notesFollowTheTrackPlusTwiceTheStoredLatency() {
        // With no stored latency and the track not started, the note offset is 0.
        assertEquals(0, drawView(null).metronome.moveNote());

        Metronome metronome = drawView(50).metronome;
        // dx is pixels per millisecond: a quarter note's width in pixels over the 769 ms one beat
        // lasts at 78 BPM.
        double dx = activity.getResources().getDimensionPixelSize(R.dimen.qNoteLen) / (60000 / 78.0);
        assertEquals(dx, Metronome.getDx(), 1e-9);
        // A latency of 50 ms shifts the notes right by twice that, 100 ms times dx, truncated to
        // an int.
        assertEquals((int) (50 * dx * 2), metronome.moveNote());

        players.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // After 1 s of play the track term moves the notes left by 1000 * dx; each term is
        // truncated on its own, and the expected value does the same.
        assertEquals(-(int) (1000 * dx) + (int) (50 * dx * 2), metronome.moveNote());
        metronome.setOffset(-20);
        assertEquals(-(int) (1000 * dx) + (int) (-20 * dx * 2), metronome.moveNote());
        // While paused, moveNote gives 0, but moveNoteToReset still gives the full offset for the
        // current position.
        metronome.paused = true;
        assertEquals(0, metronome.moveNote());
        assertEquals(-(int) (1000 * dx) + (int) (-20 * dx * 2), metronome.moveNoteToReset());
    }

    @Test
    public void aNoteCountsOnceWhenTheLineCrossesItInItsRow() {
        DrawView drawView = drawView(0);
        TextView score = activity.findViewById(R.id.btmTvScore);
        int line = drawView.getVerticalLine();
        // Sung inside note 0 while it crosses the line, then it passes: 1 of 1 notes hit.
        cross(drawView, 0, line, drawView.song.getAllNotes().get(0).centerY());
        assertEquals(1, drawView.noteCounter);
        assertEquals("100", score.getText().toString());
        // Note 1 sung a row too high: 1 of 2.
        cross(drawView, 1, line, drawView.song.getAllNotes().get(1).top - 5);
        assertEquals("50", score.getText().toString());
        // A note with no timed frames changes nothing.
        drawView.calculateAccuracy(drawView.song.getAllNotes().get(2), 0, 0);
        assertEquals("50", score.getText().toString());
    }

    /** Puts note i across the line for three frames with the pitch at y, then past it. */
    private static void cross(DrawView drawView, int i, int line, float y) {
        // The note is first placed one pixel left of the line, so the line crosses it for three
        // frames; it is then moved so its right edge lies two pixels short of the line, which
        // makes it count as passed.
        Rect note = drawView.song.getAllNotes().get(i);
        note.offsetTo(line - 1, note.top);
        drawView.startY = y;
        drawView.curRect = note;
        for (int frame = 0; frame < 3; frame++)
            drawView.calculateMetrics(System.currentTimeMillis() - 33);
        note.offsetTo(line - 2 - note.width(), note.top);
        drawView.calculateMetrics(System.currentTimeMillis() - 33);
    }

    @Test
    public void topLyricsColourWordByWordAndMoveToTheNextLine() {
        DrawView drawView = drawView(0);
        assertEquals(3, drawView.calculateColorIndex("hel-"));
        assertEquals(3, drawView.calculateColorIndex("lo"));
        assertEquals(3, drawView.calculateColorIndex("end`"));
        // A fresh DrawView, so the colour index starts over from the calls above.
        drawView = drawView(0);
        TextView tvLyrics = activity.findViewById(R.id.tvLyrics);
        // Line 1 "la la lala na na" is sung as "la la la- -la na na`"; each passed note colours
        // the next word's letters (and the space after a whole word).
        int[] coloured = {3, 5, 8, 11, 13};
        for (int i = 1; i <= 5; i++) {
            drawView.noteCounter = i;
            drawView.updateTopLyric();
            Spanned text = (Spanned) tvLyrics.getText();
            assertEquals("la la lala na na", text.toString());
            // Only the first colour span is checked, by where it ends.
            assertEquals(coloured[i - 1], text.getSpanEnd(text.getSpans(0, 1, ForegroundColorSpan.class)[0]));
        }
        // The backtick ended the line: the next word colours line 2.
        assertEquals(1, drawView.verseIndex);
        assertEquals(0, drawView.colorIndex);
        drawView.noteCounter = 6;
        drawView.updateTopLyric();
        assertEquals(drawView.song.getTopLyrics()[1], tvLyrics.getText().toString());

        // Once the last note has passed the line, nothing more is coloured.
        Rect last = drawView.song.getAllNotes().get(drawView.song.getAllNotes().size() - 1);
        // Its right edge lands one pixel left of the line, so the last note has fully passed.
        last.offsetTo(drawView.getVerticalLine() - last.width() - 1, last.top);
        drawView.noteCounter = 7;
        drawView.updateTopLyric();
        assertEquals(3, drawView.colorIndex);
    }
}
