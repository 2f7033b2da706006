/*
 * Supplies the fixed data of one song: tempo, timed notes, two lyric forms, the two backing tracks
 * a key change moves between, colour palettes and the labels of its list row. Every getter returns
 * constants except two: the availability flag, which callers set, and getFreq, which builds an
 * empty array sized to the rows. Lyric tokens, notes and top-lyrics lines must stay aligned one to
 * one, and the sharp notes are spelled with # everywhere except in the track names.
 */
package one.free.ahmednaeem.pitchbender.songs;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import one.free.ahmednaeem.pitchbender.R;

/**
 * Data for "Despacito" behind ISongData, locked at first like ImYoursData.
 * <p>
 * The melody (getSongNotes) and the words (getSongLyrics, getTopLyrics) are PLACEHOLDERS: a short
 * plain tune of four lines from C#3 up to C#4 sung on neutral syllables, not the published song's
 * melody or lyrics. They are kept in step: one syllable token per note, and each top-lyrics line
 * is exactly the letters of its tokens, so DrawView.calculateColorIndex never runs past a line.
 */
public class DespacitoData implements ISongData {

    /**
     * Returned as is by getKeyChanges(). One entry, paired with the one entry of
     * getHalfStepChanges().
     */
    private final ArrayList<String> keyChanges = new ArrayList<>(Arrays.asList("C#"));
    /**
     * Locked until a rewarded ad or a purchase unlocks it.
     */
    private Boolean isSongAvailable = false;

    @Override
    public Double getBPM() {
        // At 89 beats per minute, one beat of getSongNotes() lasts 60/89 ≈ 0.67 s.
        return 89.0;
    }

    /**
     * One token per note. A trailing "-" joins the syllable to the next token, a trailing backtick
     * ends the top-lyrics line.
     */
    @Override
    public String[] getSongLyrics() {
        // Splitting on spaces gives 25 tokens in lines of 6, 6, 7 and 6, one per note. For
        // example, "oh-" and "-oh" are two notes shown as "ohoh" above.
        return ("na na oh- -oh la la`" +
                " la na la na- -na oh`" +
                " oh oh na na la- -la oh`" +
                " la- -la na na oh oh`").split(" ");
    }

    /**
     * One line per backtick of getSongLyrics(), with the joined syllables written together.
     */
    @Override
    public String[] getTopLyrics() {
        // The pattern also accepts \r\n line ends; the four lines match the four backticks.
        return ("na na ohoh la la\n" +
                "la na la nana oh\n" +
                "oh oh na na lala oh\n" +
                "lala na na oh oh").split("\\r?\\n");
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
     * C#3 and C#4 ("s" for sharp, as ImYoursData writes them), one octave apart as
     * getHalfStepChanges() says. The backing tracks are despacito_c3s and despacito_c4s.
     */
    @Override
    public String[] getMp3Files() {
        // PlayerManager turns these into "C#3" and "C#4" before comparing them with the user's
        // lowest pitch.
        return new String[]{"C3s", "C4s"};
    }

    /**
     * Reuses the Rolling in the Deep palette: 13 colours for the 13 rows shown.
     */
    @Override
    public int[] getMainColours(Context context) {
        return context.getResources().getIntArray(R.array.colorsMainRitd);
    }

    @Override
    public int[] getSecColours(Context context) {
        return context.getResources().getIntArray(R.array.colorsSecRitd);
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
        // The 12 half steps from C#3 to C#4 are the only gap, read for moves in both directions.
        return new int[]{12};
    }

    @Override
    public String getKey() {
        // Written with #, like getLowestPitch, unlike the track names.
        return "C#";
    }

    /**
     * The lowest note of getSongNotes().
     */
    @Override
    public String getLowestPitch() {
        return "C#3";
    }

    /**
     * C#3 up to C#4, the highest note of getSongNotes(), is 13 rows.
     */
    @Override
    public int getNumNotesDisplay() {
        // Counted with both ends: C#, D, D#, E, F, F#, G, G#, A, A#, B, C, C#.
        return 13;
    }

    @Override
    public String getSongName() {
        // Lower case, like the track resources despacito_c3s and despacito_c4s.
        return "despacito";
    }

    /**
     * Placeholder melody: "note start end" records separated by "` ", four lines of 6, 6, 7 and
     * 6 notes with a two-beat rest after each line. Each end sits 1/24 beat before the next start.
     */
    @Override
    public String getSongNotes() {
        // Only the third line reaches C#4, the top row. Each line ends on a note held about two
        // beats, and line four closes on C#3, the bottom row.
        return "C#3 4.0 4.958333333333333` D#3 5.0 5.958333333333333` F3 6.0 6.958333333333333` " +
                "F3 7.0 7.458333333333333` D#3 7.5 7.958333333333333` C#3 8.0 9.958333333333334` " +
                "F3 12.0 12.958333333333334` G#3 13.0 13.958333333333334` A#3 14.0 14.958333333333334` " +
                "A#3 15.0 15.458333333333334` G#3 15.5 15.958333333333334` F3 16.0 17.958333333333332` " +
                "G#3 20.0 20.458333333333332` A#3 20.5 20.958333333333332` C#4 21.0 21.958333333333332` " +
                "A#3 22.0 22.958333333333332` G#3 23.0 23.958333333333332` F3 24.0 24.958333333333332` " +
                "D#3 25.0 26.958333333333332` " +
                "D#3 29.0 29.958333333333332` F3 30.0 30.958333333333332` D#3 31.0 31.958333333333332` " +
                "C#3 32.0 32.458333333333336` D#3 32.5 32.958333333333336` C#3 33.0 34.958333333333336";
    }

    @Override
    public boolean rectLyricsOnByDefault() {
        return true;
    }

    @Override
    public String r_v_artistName() {
        return "Luis Fonsi";
    }

    @Override
    public int r_v_drawableId() {
        // Shown as the row picture by RecyclerAdapter, next to r_v_songName and r_v_artistName.
        return R.drawable.despacito;
    }

    @Override
    public String r_v_productId() {
        return "product_buy_song_despacito";
    }

    @Override
    public String r_v_songName() {
        return "Despacito";
    }
}
