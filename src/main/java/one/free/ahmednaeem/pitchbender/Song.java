/*
 * Builds a note layout for one song, transposed to the user's saved lowest pitch. The constructor
 * picks an ISongData by exact title and copies its settings. It then shifts every note by the gap
 * between the song's lowest pitch and a chosen mp3 sample pitch. A view must call generateNotes
 * next, which turns the shifted notes into pixel rectangles, and only then generateLyrics, which
 * reads those rectangles and the lyric rows built alongside them. qNoteLen and the context are
 * static, so the Song built most recently sets them for every instance.
 */
package one.free.ahmednaeem.pitchbender;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import one.free.ahmednaeem.pitchbender.songs.ApologizeData;
import one.free.ahmednaeem.pitchbender.songs.BreakingTheHabitData;
import one.free.ahmednaeem.pitchbender.songs.ComplicatedData;
import one.free.ahmednaeem.pitchbender.songs.DespacitoData;
import one.free.ahmednaeem.pitchbender.songs.ISongData;
import one.free.ahmednaeem.pitchbender.songs.ImYoursData;
import one.free.ahmednaeem.pitchbender.songs.RITDData;
import one.free.ahmednaeem.pitchbender.util.Utility;

public class Song implements Serializable {
    /**
     * Width in pixels of a quarter note
     */
    public static int qNoteLen;
    /**
     * Static, so the colour getters use the context of whichever Song was constructed last.
     */
    private static Context mainActivityContext;
    /**
     * Holds separate Rect objects with the same bounds as allNotes, so moving one list's
     * rectangles leaves the other list's unchanged.
     */
    public ArrayList<Rect> rectNotes = new ArrayList<>();
    public int noteHeight;
    private double BPM;
    private int numNoteDisplay;
    /**
     * Starts at the vertical_line dimension and is added to both the left and right edge of every
     * rectangle.
     */
    private int positionCounter;                    // horizontal offset of the vertical line
    private ISongData songData;
    private ArrayList<Rect> allNotes = new ArrayList<>();
    /**
     * One entry per translated note whose name is found in allNotez, holding userLowestPitchIndex
     * minus that note's index. 0 means the bottom display row.
     */
    private ArrayList<Integer> rectIndex = new ArrayList<>();
    private ArrayList<Integer> lyricIndex = new ArrayList<>();
    /**
     * newSongNotes is built by translateNotes as "note start end, " entries and parsed again by
     * generateNotes.
     */
    private String key, keyRef, newSongNotes = "", songLowestPitch, userLowestPitch;
    private String[] allNotez = Utility.allNotez;
    /**
     * Both indices keep the default 0 when their pitch name matches no entry in allNotez.
     */
    private int songLowestPitchIndex, userLowestPitchIndex;
    private List<String> translatedNotes = new ArrayList<>();
    private ArrayList<String> keyChanges;
    private String[] songLyrics;
    private String[] topLyrics;
    private String songNotes;
    private String beat;
    private boolean areRectLyricsOnByDefault;
    /**
     * Null until generateNotes copies lyricIndex into it; generateLyrics then adjusts this copy
     * only.
     */
    private ArrayList<Integer> finalLyricIndex;

    /**
     * initVar must come first, since translateNotes reads songData, the song's notes, its lowest
     * pitch and the static context that initVar sets.
     */
    public Song(String songName, Context context) {
        initVar(songName, context);
        translateNotes();
    }

    // *************************************************** public ************************************************************

    public int getUserLowestPitchIndex() {
        return userLowestPitchIndex;
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers show up here. The same
     * holds for the other list getters.
     */
    public ArrayList<Integer> getRectIndex() {
        return rectIndex;
    }

    public ArrayList<Integer> getLyricIndex() {
        return lyricIndex;
    }

    public ArrayList<Integer> getFinalLyricIndex() {
        return finalLyricIndex;
    }

    public String getUserLowestPitch() {
        return userLowestPitch;
    }

    public String getKeyRef() {
        return keyRef;
    }

    public ArrayList<String> getKeyChanges() {
        return keyChanges;
    }

    public double getBPM() {
        return BPM;
    }

    public int getNumNoteDisplay() {
        return numNoteDisplay;
    }

    public String[] getFreq() {
        return songData.getFreq();
    }

    public ArrayList<Rect> getAllNotes() {
        return allNotes;
    }

    public String[] getSongLyrics() {
        return songLyrics;
    }

    public String[] getMp3Files() {
        return songData.getMp3Files();
    }

    public String getSongName() {
        return songData.getSongName();
    }

    public int[] getHalfStepChanges() {
        return songData.getHalfStepChanges();
    }

    public int[] getMainColors() {
        return songData.getMainColours(mainActivityContext);
    }

    public int[] getSecColors() {
        return songData.getSecColours(mainActivityContext);
    }

    public String[] getTopLyrics() {
        return topLyrics;
    }

    public boolean areRectLyricsOnByDefault() {
        return areRectLyricsOnByDefault;
    }

    public List<String> getTranslatedNotes() {
        return translatedNotes;
    }

    /**
     * Init all variables from the data of the selected song
     */
    private void initVar(String songName, Context mainActivityContext) {
        Log.d("POP2", songName);
        // A title not listed leaves songData null, so the first songData call below throws a
        // NullPointerException.
        switch (songName) {
            case "I'm Yours":
                songData = new ImYoursData();
                break;
            case "Apologize":
                songData = new ApologizeData();
                break;
            case "Rolling in the Deep":
                songData = new RITDData();
                break;
            case "Despacito":
                songData = new DespacitoData();
                break;
            case "Breaking the Habit":
                songData = new BreakingTheHabitData();
                break;
            case "Complicated":
                songData = new ComplicatedData();
                break;
        }
        // Stored before any preference or resource access, because getUserLowestPitchFromPref
        // reads this static field.
        Song.mainActivityContext = mainActivityContext;

        qNoteLen = mainActivityContext.getResources().getDimensionPixelSize(R.dimen.qNoteLen);
        positionCounter = mainActivityContext.getResources().getDimensionPixelSize(R.dimen.vertical_line);


        songLowestPitch = songData.getLowestPitch();
        key = songData.getKey();
        BPM = songData.getBPM();
        numNoteDisplay = songData.getNumNotesDisplay();
        songNotes = songData.getSongNotes();
        songLyrics = songData.getSongLyrics();
        topLyrics = songData.getTopLyrics();
        keyChanges = songData.getKeyChanges();
        areRectLyricsOnByDefault = songData.rectLyricsOnByDefault();
    }

    /**
     * Translates <b>songNotes</b> based on the user's lowest pitch and stores to <b>newSongNotes</b>.
     */
    private void translateNotes() {

        userLowestPitch = getUserLowestPitchFromPref();

        // No break is used, so if a name appears more than once in allNotez, the last match wins.
        for (int i = 0; i < allNotez.length; i++) {
            if (allNotez[i].equals(userLowestPitch))
                userLowestPitchIndex = i;
            if (allNotez[i].equals(songLowestPitch))
                songLowestPitchIndex = i;
        }

        // picks the first mp3 note at or below the user's lowest pitch, or the last mp3 note otherwise
        outerLoop:
        for (int i = 0; i < getMp3Files().length; i++) {
            String s = getMp3Files()[i];

            // Inserts "#" after the first character, so a three-character name abc is compared as
            // a#bc. Two-character names are compared unchanged.
            if (s.length() == 3)
                s = s.charAt(0) + "#" + s.charAt(1);

            for (int j = Utility.allNotez.length - 1; j >= 0; j--) {
                // Accepts the first mp3 in list order whose pitch index is at or below the user's
                // index. The last mp3 is accepted unconditionally. If no mp3 name matches allNotez
                // at all, keyRef stays null and the preference index is kept.
                if (Utility.allNotez[j].equals(s) && (j <= userLowestPitchIndex || i == getMp3Files().length - 1)) {
                    userLowestPitchIndex = j;

                    // The length is checked on the rewritten name. A plain two-character name
                    // gives its first letter, and a sharpened one gives the letter plus "#".
                    if (s.length() == 2)
                        keyRef = s.substring(0, 1);
                    else
                        keyRef = s.charAt(0) + "#";

                    Log.d("OOO", "keyRef = " + keyRef);
                    userLowestPitch = allNotez[userLowestPitchIndex].trim();

                    break outerLoop;
                }
            }
        }

        // Example: if the song's lowest pitch is at index 10 and the chosen user pitch is at 7,
        // the shift is 3, so a note at index 12 becomes allNotez[9]. A note shifted past either
        // end of allNotez throws ArrayIndexOutOfBoundsException.
        int index = songLowestPitchIndex - userLowestPitchIndex;

        // Entries are separated by backticks, and each entry needs at least three
        // whitespace-separated tokens. generateNotes uses the second and third tokens as the start
        // and end in quarter notes.
        for (String part : songNotes.split("\\s*`\\s*")) {
            String note = part.trim().split("\\s+")[0], beat = part.trim().split("\\s+")[1], length = part.trim().split("\\s+")[2];

            for (int i = 0; i < allNotez.length; i++) {
                // Note names not found in allNotez are dropped silently, so translatedNotes can be
                // shorter than the number of entries.
                if (allNotez[i].equals(note)) {
                    String newNote = allNotez[i - index];
                    newSongNotes += newNote + " " + beat + " " + length + ", ";
                    translatedNotes.add(newNote);
                    break;
                }
            }
        }
    }

    /**
     * Retrieved from the saved shared preferences key <b>LowestPitchString</b>
     *
     * @return the saved lowest pitch, or "Z" if none is saved
     */
    private String getUserLowestPitchFromPref() {

        // This is the same preference file, named by R.string.myPref, that AppRater uses for its
        // launch counters.
        SharedPreferences sharedpreferences = mainActivityContext.getSharedPreferences(
                mainActivityContext.getResources().getString(R.string.myPref), Context.MODE_PRIVATE);

        return sharedpreferences.getString("LowestPitchString", "Z");
    }

    /**
     * Generates the rectangles from the translated notes.
     *
     * @param heightNote represent the height corresponding to each note.
     * @param heightElse represent the vertical offset added to the top of each note.
     */
    public void generateNotes(int heightNote, int heightElse) {
        noteHeight = heightNote;

        // The trailing ", " left by translateNotes is trimmed first, so the split yields no empty
        // last entry.
        for (String note : newSongNotes.trim().split(",")) {
            note = note.trim();
            // Example: with start 2, end 3, qNoteLen 40 and positionCounter 100, the rectangle
            // spans x = 180 to 220.
            int left = (int) ((Float.parseFloat(note.split("\\s+")[1]) * qNoteLen) + positionCounter),
                    right = (int) ((Float.parseFloat(note.split("\\s+")[2]) * qNoteLen) + positionCounter), top = 0;

            for (int i = 0; i < allNotez.length; i++) {
                if (allNotez[i].equals(note.split("\\s+")[0].trim())) {
                    int p = userLowestPitchIndex - i;
                    rectIndex.add(p);
                    lyricIndex.add(p);
                    // Example: with numNoteDisplay 8, heightNote 30, heightElse 10 and p = 2, top
                    // = 7*30 + 10 - 60 = 160; p = 0 sits lowest, at 220. A name not found leaves
                    // top at 0.
                    top = ((numNoteDisplay - 1) * heightNote + heightElse) - (p * heightNote);
                    break;
                }
            }

            // A note named R gets no rectangle. If R is in allNotez, it still adds an entry to
            // rectIndex and lyricIndex, so those lists can be longer than allNotes.
            if (!note.split("\\s+")[0].equals("R")) {
                Rect rect = new Rect(left, top, right, top + noteHeight),
                        rectCp = new Rect(left, top, right, top + noteHeight);
                allNotes.add(rect);
                rectNotes.add(rectCp);

                Log.d("IIIbb", ((Float.parseFloat(note.split("\\s+")[2]) * qNoteLen) + positionCounter) + "");
            }
        }
        // Nothing is cleared first, so a second call appends to every list again.
        finalLyricIndex = new ArrayList<>(lyricIndex);
        Log.d("ALLNOTESSIZE", "val = " + allNotes.size());
    }

    /**
     * Every word should fit in one rect. This method checks if it fits and adjusts the <b>finalLyricIndex<b/> arraylist accordingly.
     */
    public void generateLyrics(Paint paint) {

        Log.d("UYT", "song lyrics length = " + songLyrics.length);
        Log.d("UYT", "all notes length = " + getAllNotes().size());

        // Lyric i is paired with rectangle i. Fewer rectangles than lyrics throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < songLyrics.length; i++) {
            float widthDiff = getAllNotes().get(i).width() - paint.measureText(songLyrics[i]);

            // A word at least as wide as its rectangle is moved off the note row.
            if (widthDiff <= 0) {
                int prevNote, raisedIndex;

                if (i == 0) {
                    prevNote = -1;
                    raisedIndex = finalLyricIndex.get(i) + 1;
                } else {
                    prevNote = finalLyricIndex.get(i - 1);
                    raisedIndex = finalLyricIndex.get(i) + 1;
                }

                // The word is raised one row, unless that would put it on the previous lyric's
                // row; in that case it drops one row below its note instead. Example: note row 4,
                // previous row 5 gives 3. The previous value is read after its own adjustment,
                // because the loop runs in order.
                if (raisedIndex == prevNote) {
                    finalLyricIndex.set(i, raisedIndex - 2);
                } else
                    finalLyricIndex.set(i, raisedIndex);
            }
        }
    }

}
