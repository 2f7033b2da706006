/*
 * Static helpers used across the app. It provides the table of note names that the pitch code
 * indexes, fresh song data objects, a way to hide the soft keyboard, and flags kept in the app's
 * private preferences file, whose name comes from the myPref string resource. allNotez is filled
 * once when the class loads; every other method builds its result on each call.
 */
package one.free.ahmednaeem.pitchbender.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import one.free.ahmednaeem.pitchbender.R;
import one.free.ahmednaeem.pitchbender.songs.ApologizeData;
import one.free.ahmednaeem.pitchbender.songs.BreakingTheHabitData;
import one.free.ahmednaeem.pitchbender.songs.ComplicatedData;
import one.free.ahmednaeem.pitchbender.songs.DespacitoData;
import one.free.ahmednaeem.pitchbender.songs.ISongData;
import one.free.ahmednaeem.pitchbender.songs.ImYoursData;
import one.free.ahmednaeem.pitchbender.songs.RITDData;

public class Utility {

    /**
     * The letters run downward through one octave, so i % 12 gives the letter for row i.
     */
    private static final String[] NOTE_LETTERS = {"B", "A#", "A", "G#", "G", "F#", "F", "E", "D#", "D", "C#", "C"};

    /**
     * Note names from the highest (B6) down to the lowest (C1), sharp spelling: a lower index is a
     * higher note, twelve indices to the octave.
     */
    public static final String[] allNotez = new String[72];

    static {
        for (int i = 0; i < allNotez.length; i++) {
            // The octave number drops by one every twelve rows: i = 0 is B6, 11 is C6, 12 is B5,
            // 26 is A4 and 71 is C1.
            allNotez[i] = NOTE_LETTERS[i % NOTE_LETTERS.length] + (6 - i / NOTE_LETTERS.length);
        }
    }

    /**
     * A new list with one instance of each song, so availability can be changed in place.
     */
    public static List<ISongData> getAllSongz() {
        // Each call builds new song objects, so changes made to the songs of one list don't reach
        // another.
        return new ArrayList<>(Arrays.asList(new ApologizeData(), new RITDData(), new BreakingTheHabitData(),
                new ImYoursData(), new ComplicatedData(), new DespacitoData()));
    }

    public static ISongData getComplicatedSongData() {
        return new ComplicatedData();
    }

    public static ISongData getDespacitoSongData() {
        return new DespacitoData();
    }

    public static ISongData getImYoursSongData() {
        return new ImYoursData();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static SharedPreferences getPrefs(Context context) {
        // Every preference helper opens this one file, so its keys are shared with any other code
        // that opens myPref.
        return context.getSharedPreferences(context.getString(R.string.myPref), Context.MODE_PRIVATE);
    }

    /**
     * True once PitchRange has saved a lowest note under the key Song reads.
     */
    public static boolean isPitchRangeSet(Context context) {
        // Only the key's presence is tested; its stored value is not read.
        return getPrefs(context).contains("LowestPitchString");
    }

    public static void userPurchasedPro(Context context) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        getPrefs(context).edit().putBoolean("proVersion", true).apply();
    }

    public static boolean hasUserPurchasedPro(Context context) {
        // Gives false when the flag was never written.
        return getPrefs(context).getBoolean("proVersion", false);
    }
}
