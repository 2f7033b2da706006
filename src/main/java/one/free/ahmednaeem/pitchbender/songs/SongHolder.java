/*
 * Keeps one Song and one history list in static fields, so every caller in the process reads and
 * replaces the same values.
 */
package one.free.ahmednaeem.pitchbender.songs;

import androidx.core.util.Pair;

import java.util.List;

import one.free.ahmednaeem.pitchbender.Song;

public class SongHolder {
    private static Song song;
    /**
     * The setter stores the caller's list itself, so later edits to it show through the getter.
     */
    private static List<List<Pair>> masterHistory;

    public static Song getStaticSong(){
        return song;
    }
    public static List<List<Pair>> getMasterHistory(){
        return masterHistory;
    }

    public static void setStaticSong(Song s){
        song = s;
    }
    public static void setMasterHistory(List<List<Pair>> masterHistory) {
        SongHolder.masterHistory = masterHistory;
    }
}
