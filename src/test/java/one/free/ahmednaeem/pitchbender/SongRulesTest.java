/*
 * Checks Song's rules against the song data classes. Song reads the saved lowest pitch when it is
 * built, picks one backing track from it and shifts every note by the distance from the song's
 * lowest note to that track. Those shifted rows, together with the beat positions, set the note
 * rectangles generateNotes lays out. Indexes into Utility.allNotez compare notes, and rows there
 * count down as pitch rises, so a higher index means a lower note. The placeholder songs' lyrics
 * are also checked against DrawView's colouring count.
 */
package one.free.ahmednaeem.pitchbender;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import one.free.ahmednaeem.pitchbender.songs.ApologizeData;
import one.free.ahmednaeem.pitchbender.songs.ComplicatedData;
import one.free.ahmednaeem.pitchbender.songs.DespacitoData;
import one.free.ahmednaeem.pitchbender.songs.ISongData;
import one.free.ahmednaeem.pitchbender.util.Utility;

/** Song's rules: backing track for the saved lowest pitch, transposition, note rectangles. */
@RunWith(RobolectricTestRunner.class)
public class SongRulesTest {

    /**
     * The pitch is saved before the Song is built, since the constructor is what reads it; commit
     * writes at once so that read sees it.
     */
    private static Song songFor(String title, String savedLowest) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getString(R.string.myPref), Context.MODE_PRIVATE)
                .edit().putString("LowestPitchString", savedLowest).commit();
        return new Song(title, context);
    }

    /**
     * Returns -1 for a name not in the table, which would make any comparison that uses it fail.
     */
    private static int index(String note) {
        return Arrays.asList(Utility.allNotez).indexOf(note);
    }

    @Test
    public void backingTrackIsTheFirstAtOrAboveTheSavedPitchOrElseTheLast() {
        // {title, saved lowest pitch ("Z" = none saved), chosen track note, keyRef}
        String[][] cases = {
                {"I'm Yours", "Z", "F#4", "F#"},          // F2s F3s F4s
                {"I'm Yours", "E3", "F#3", "F#"},
                {"I'm Yours", "C2", "F#2", "F#"},
                {"Apologize", "G2", "A#2", "A#"},         // D2s A2s D3s
                {"Rolling in the Deep", "Z", "F4", "F"},  // F2 F3 F4
                {"Rolling in the Deep", "A2", "F3", "F"},
                {"Rolling in the Deep", "F2", "F2", "F"}};
        for (String[] c : cases) {
            Song song = songFor(c[0], c[1]);
            // The title and saved pitch go in the failure message, so a failing row can be
            // identified.
            assertEquals(c[0] + " " + c[1], c[2], song.getUserLowestPitch());
            assertEquals(index(c[2]), song.getUserLowestPitchIndex());
            assertEquals(c[3], song.getKeyRef());
        }
    }

    @Test
    public void everyPairOfNeighbouringTracksHasItsHalfStepChange() {
        // MainActivity.changeKey moves the row labels by these, so they must span each pair.
        for (ISongData data : Utility.getAllSongz()) {
            // There is one change between each neighbouring pair of tracks, so there is one fewer
            // than tracks; for Apologize, D#2 to A#2 is 7 half steps, and since rows fall as pitch
            // rises, index(D#2) − index(A#2) = 7.
            String[] tracks = data.getMp3Files();
            int[] steps = data.getHalfStepChanges();
            assertEquals(data.getSongName(), tracks.length, steps.length + 1);
            for (int i = 0; i < steps.length; i++)
                assertEquals(data.getSongName() + " " + i, index(note(tracks[i])) - index(note(tracks[i + 1])), steps[i]);
        }
    }

    /**
     * A three-character track name such as "F2s" becomes "F#2"; two-character names are already
     * note names.
     */
    private static String note(String track) {
        return track.length() == 3 ? track.charAt(0) + "#" + track.charAt(1) : track;
    }

    @Test
    public void notesMoveSoTheSongsLowestLandsOnTheChosenTrack() {
        // Apologize: lowest D#2, saved G2 -> track A#2, so every note goes up 7 half steps.
        List<String> notes = songFor("Apologize", "G2").getTranslatedNotes();
        // D#2 moved to A#2 is +7, so the first notes come out as D3, G3, F3, G3.
        assertEquals(Arrays.asList("D3", "G3", "F3", "G3"), notes.subList(0, 4));
        // Note strings are separated by backticks with optional spaces around them; shifting must
        // keep exactly one output note per input note.
        assertEquals(new ApologizeData().getSongNotes().split("\\s*`\\s*").length, notes.size());
        int lowest = 0;
        // The largest index is the lowest note, which must be the chosen track itself.
        for (String note : notes) lowest = Math.max(lowest, index(note));
        assertEquals("A#2", Utility.allNotez[lowest]);
    }

    @Test
    public void noteRectanglesComeFromBeatsAndRows() {
        Context context = RuntimeEnvironment.getApplication();
        int qNoteLen = context.getResources().getDimensionPixelSize(R.dimen.qNoteLen);
        int line = context.getResources().getDimensionPixelSize(R.dimen.vertical_line);
        Song song = songFor("Complicated", "F2");  // track F2 = the song's lowest: no shift
        // Rows are 10 px high with a 5 px offset; the horizontal edges are beat × qNoteLen plus
        // the line width.
        song.generateNotes(10, 5);

        assertEquals(25, song.getAllNotes().size());
        // First note F2 4.0-4.958: bottom row of 13 -> top = 12 * 10 + 5.
        assertEquals(new Rect((int) (4.0f * qNoteLen + line), 125,
                (int) (4.958333333333333f * qNoteLen + line), 135), song.getAllNotes().get(0));
        // F3 at 23.0 is 12 rows up.
        assertEquals(12, (int) song.getRectIndex().get(15));
        assertEquals(5, song.getAllNotes().get(15).top);
    }

    @Test
    public void placeholderSongsKeepOneWordPerNoteAndTopLinesInStep() {
        // DrawView needs a real activity; only its per-word colour count is used.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DrawView drawView = new DrawView(activity, null, activity);
        for (ISongData data : new ISongData[]{new ComplicatedData(), new DespacitoData()}) {
            String[] words = data.getSongLyrics();
            assertEquals(data.getSongNotes().split("` ").length, words.length);
            String[] lines = data.getTopLyrics();
            int line = 0, coloured = 0;
            for (String word : words) {
                // A word ending in a backtick closes a lyric line; the coloured counts since the
                // previous close must equal that top line's length, and every top line must be
                // used exactly once.
                coloured += drawView.calculateColorIndex(word);
                if (word.endsWith("`")) {
                    assertEquals(lines[line++].length(), coloured);
                    coloured = 0;
                }
            }
            assertEquals(lines.length, line);
        }
    }
}
