/*
 * Declares what every song supplies: tempo, two lyric forms, a packed note string, key and pitch
 * details, colour arrays read through a Context, an availability flag with its setter, and listing
 * fields named with the r_v_ prefix.
 */
package one.free.ahmednaeem.pitchbender.songs;

import android.content.Context;

import java.util.ArrayList;

public interface ISongData {
    Double getBPM();

    String[] getSongLyrics();

    String[] getTopLyrics();

    ArrayList<String> getKeyChanges();

    String[] getFreq();

    String[] getMp3Files();

    int getNumNotesDisplay();

    int[] getMainColours(Context context);

    int[] getSecColours(Context context);

    void setIsSongAvailable(Boolean isSongAvailable);

    boolean isSongAvailable();

    int[] getHalfStepChanges();

    String getKey();

    String getLowestPitch();

    String getSongName();

    String getSongNotes();

    boolean rectLyricsOnByDefault();

    String r_v_artistName();

    int r_v_drawableId();

    String r_v_productId();

    String r_v_songName();
}
