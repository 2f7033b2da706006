/*
 * Supplies the fixed data of one song: tempo, timed notes, two lyric forms, the two backing tracks
 * a key change moves between, colour palettes and the labels of its list row. Every getter returns
 * constants except two: the availability flag, which callers set, and getFreq, which builds an
 * empty array sized to the rows. Lyric tokens, notes and top-lyrics lines must stay aligned one to
 * one.
 */
package one.free.ahmednaeem.pitchbender.songs;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import one.free.ahmednaeem.pitchbender.R;

/**
 * Data for "Complicated" behind ISongData, locked at first like ImYoursData.
 * <p>
 * The melody (getSongNotes) and the words (getSongLyrics, getTopLyrics) are PLACEHOLDERS: a short
 * plain tune of four lines from F2 up to F3 sung on neutral syllables, not the published song's
 * melody or lyrics. They are kept in step: one syllable token per note, and each top-lyrics line
 * is exactly the letters of its tokens, so DrawView.calculateColorIndex never runs past a line.
 */
public class ComplicatedData implements ISongData {

    /**
     * Returned as is by getKeyChanges(). One entry, paired with the one entry of
     * getHalfStepChanges().
     */
    private final ArrayList<String> keyChanges = new ArrayList<>(Arrays.asList("F"));
    /**
     * Locked until a rewarded ad or a purchase unlocks it.
     */
    private Boolean isSongAvailable = false;

    @Override
    public Double getBPM() {
        // At 78 beats per minute, one beat of getSongNotes() lasts 60/78 ≈ 0.77 s.
        return 78.0;
    }

    /**
     * One token per note. A trailing "-" joins the syllable to the next token, a trailing backtick
     * ends the top-lyrics line.
     */
    @Override
    public String[] getSongLyrics() {
        // Splitting on spaces gives 25 tokens in lines of 6, 6, 7 and 6, the same as the notes.
        // For example, "la-" and "-la" are two notes written as "lala" above.
        return ("la la la- -la na na`" +
                " oh oh na na- -na oh`" +
                " la la la na- -na la la`" +
                " oh- -oh la la na na`").split(" ");
    }

    /**
     * One line per backtick of getSongLyrics(), with the joined syllables written together.
     */
    @Override
    public String[] getTopLyrics() {
        // The pattern also accepts \r\n line ends; the four lines match the four backticks.
        return ("la la lala na na\n" +
                "oh oh na nana oh\n" +
                "la la la nana la la\n" +
                "ohoh la la na na").split("\\r?\\n");
    }

    @Override
    public ArrayList<String> getKeyChanges() {
        return keyChanges;
    }

    /**
     * Sized by getNumNotesDisplay(); every entry is null until the caller fills it.
     */
    @Override
    public String[] getFreq() {
        // A new array on each call, so labels filled into one array do not appear in the next.
        return new String[getNumNotesDisplay()];
    }

    /**
     * F2 and F3, one octave apart as getHalfStepChanges() says. The backing tracks are
     * complicated_f2 and complicated_f3.
     */
    @Override
    public String[] getMp3Files() {
        return new String[]{"F2", "F3"};
    }

    /**
     * Reuses the Apologize palette (20 colours, more than the 13 rows shown).
     */
    @Override
    public int[] getMainColours(Context context) {
        return context.getResources().getIntArray(R.array.colorsMainApol);
    }

    @Override
    public int[] getSecColours(Context context) {
        return context.getResources().getIntArray(R.array.colorsSecApol);
    }

    @Override
    public void setIsSongAvailable(Boolean isSongAvailable) {
        this.isSongAvailable = isSongAvailable;
    }

    @Override
    public boolean isSongAvailable() {
        return isSongAvailable;
    }

    @Override
    public int[] getHalfStepChanges() {
        // The one gap, 12 half steps, lies between F2 and F3; MainActivity reads gap[0] for moves
        // both up and down between these two tracks.
        return new int[]{12};
    }

    @Override
    public String getKey() {
        // Matches the note letter of keyChanges and of the lowest pitch.
        return "F";
    }

    /**
     * The lowest note of getSongNotes().
     */
    @Override
    public String getLowestPitch() {
        return "F2";
    }

    /**
     * F2 up to F3, the highest note of getSongNotes(), is 13 rows.
     */
    @Override
    public int getNumNotesDisplay() {
        // Counted with both ends: F, F#, G, G#, A, A#, B, C, C#, D, D#, E, F.
        return 13;
    }

    @Override
    public String getSongName() {
        // Lower case, like the track resources complicated_f2 and complicated_f3.
        return "complicated";
    }

    /**
     * Placeholder melody: "note start end" records separated by "` ", four lines of 6, 6, 7 and
     * 6 notes with a two-beat rest after each line. Each end sits 1/24 beat before the next start.
     */
    @Override
    public String getSongNotes() {
        // The third line is the only one to reach F3, the top row; each line ends on a note held
        // about two beats.
        return "F2 4.0 4.958333333333333` G2 5.0 5.958333333333333` A2 6.0 6.958333333333333` " +
                "A2 7.0 7.458333333333333` G2 7.5 7.958333333333333` F2 8.0 9.958333333333334` " +
                "A2 12.0 12.958333333333334` A#2 13.0 13.958333333333334` C3 14.0 14.958333333333334` " +
                "C3 15.0 15.458333333333334` A#2 15.5 15.958333333333334` A2 16.0 17.958333333333332` " +
                "C3 20.0 20.958333333333332` D3 21.0 21.958333333333332` E3 22.0 22.958333333333332` " +
                "F3 23.0 23.958333333333332` E3 24.0 24.958333333333332` D3 25.0 25.958333333333332` " +
                "C3 26.0 27.958333333333332` " +
                "A#2 30.0 30.958333333333332` A2 31.0 31.958333333333332` G2 32.0 32.958333333333336` " +
                "G2 33.0 33.458333333333336` A2 33.5 33.958333333333336` F2 34.0 35.958333333333336";
    }

    @Override
    public boolean rectLyricsOnByDefault() {
        return true;
    }

    @Override
    public String r_v_artistName() {
        return "Avril Lavigne";
    }

    @Override
    public int r_v_drawableId() {
        // Shown as the row picture by RecyclerAdapter, next to r_v_songName and r_v_artistName.
        return R.drawable.complicated;
    }

    @Override
    public String r_v_productId() {
        return "product_buy_song_complicated";
    }

    @Override
    public String r_v_songName() {
        return "Complicated";
    }
}
