/*
 * Scrolls a song's note rectangles past a fixed vertical play line, draws the sung pitch trace
 * over coloured pitch bands, and scores each note. startMetronome posts a runnable every
 * frameDelay ms that records startY, shifts all notes by the metronome's offset, ages the trace
 * and calls calculateMetrics. That method adds up correct and incorrect time while the current
 * note crosses the line; once the note has passed, it scores it and advances noteCounter and the
 * highlighted top lyric. noteHeight and startHeight must be set before setSong, and setSong must
 * run before the first frame or draw.
 */
package one.free.ahmednaeem.pitchbender;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import one.free.ahmednaeem.pitchbender.util.TutorialHelper;

@SuppressLint("ViewConstructor")
public class DrawView extends View {

    /**
     * Static, so every DrawView shares it; setSong sets it to the song's final note.
     */
    public static Rect lastRect;
    public static int lastRectStart;
    Runnable runnable;
    public Activity activity;
    public Song song;
    public Metronome metronome;
    public String[] freq;
    /**
     * Parallel lists of the pitch trace, where index i pairs an x with a y; both grow together
     * each frame and are removed together, and updatePitchHistory and onDraw rely on equal
     * lengths.
     */
    public ArrayList<Float> yVals = new ArrayList<>();
    public ArrayList<Float> xVals = new ArrayList<>();
    public Paint paint = new Paint();
    public Paint paintText = new Paint();
    public Paint paintLine = new Paint();
    /**
     * 33 ms per frame is about 30 frames a second.
     */
    public final int frameDelay = 33;
    public int noteCounter = 0;
    public int correctTime = 0;
    public int incorrectTime = 0;
    public int correctBeatHit = 0;
    public boolean hitBeat = false;
    public int sumPitch = 0;
    public TextView btmTvScore;
    public TextView noteScoreTxt;
    public int metricTiming;
    public int metricPitch;
    public int noteHeight;
    public int startHeight;
    public long metricTime;
    /**
     * Current pitch height; each frame appends it to the trace and tests it against curRect's
     * vertical span.
     */
    public float startY;
    public float stopY;
    public float topBorder;
    public float bottomBorder;
    private int[] colours;
    private int hitPitch = 0;
    private int correctPitchHit = 0;
    Handler handler;
    public long startTime;
    public Rect curRect;
    public boolean isPaused = false;
    private final int verticalLine;
    private final int octaveStart;
    private final int octaveEnd;
    private final int octHorizonStart;
    private final int octHorizonEnd;
    private final int octTextStart;
    public boolean showLyrics = true;
    private int[] secColours;

    /**
     * Each frame adds a (metronome time, startY) pair to singleHistory; masterHistoryChange files
     * that list into masterHistory and starts a new one.
     */
    List<List<Pair>> masterHistory = new ArrayList<>();
    List<Pair> singleHistory = new ArrayList<>();
    public boolean songStarted = false;

    private TextView tvLyrics;

    //variables for spannable
    final int NEWLINE_CHAR = 1;
    /**
     * SPACE_CHAR is the one extra character counted for the space after a completed word in
     * calculateColorIndex.
     */
    final int SPACE_CHAR = 1;
    public boolean endOfVerse = false;
    public int verseIndex = 0;
    public int colorIndex = 0;
    /**
     * One span object is reused; each update sets it on a fresh SpannableString.
     */
    ForegroundColorSpan fgs = new ForegroundColorSpan(Color.RED);

    /**
     * The pixel sizes are read before init, and init looks up tvLyrics and btmTvScore in the
     * activity, so that activity's layout must already contain both views.
     */
    public DrawView(Context context, Metronome m, Activity mainActivity) {
        super(context);
        verticalLine = getResources().getDimensionPixelSize(R.dimen.vertical_line);
        octaveStart = getResources().getDimensionPixelSize(R.dimen.octave_start);
        octaveEnd = getResources().getDimensionPixelSize(R.dimen.octave_end);
        octHorizonStart = getResources().getDimensionPixelSize(R.dimen.octave_horizontal_start);
        octHorizonEnd = getResources().getDimensionPixelSize(R.dimen.octave_horizontal_end);
        octTextStart = getResources().getDimensionPixelSize(R.dimen.octave_text_start);
        metronome = m;
        activity = mainActivity;
        init();
    }

    //Init
    private void init() {
        //Initialize paint
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.paint_stroke));

        paintText.setColor(Color.BLACK);
        paintText.setTextSize(getResources().getDimensionPixelSize(R.dimen.paint_text_size));
        paintText.setStyle(Paint.Style.STROKE);
        // This FILL style replaces the STROKE set just above, so text is drawn filled.
        paintText.setStyle(Paint.Style.FILL);
        paintText.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.paint_text_stroke));

        paintLine.setColor(Color.BLACK);
        paintLine.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.paint_line_stroke));

        tvLyrics = activity.findViewById(R.id.tvLyrics);
        btmTvScore = activity.findViewById(R.id.btmTvScore);
    }

    //Init Rect data
    public void setSong(Song newSong) {

        // Notes are generated from noteHeight and startHeight, so those must be set first; the
        // get(index - 1) below throws if the song has no notes.
        song = newSong;
        freq = song.getFreq();
        song.generateNotes(noteHeight, startHeight);
        song.generateLyrics(paintText);
        showLyrics = song.areRectLyricsOnByDefault();
        int index = song.getAllNotes().size();
        lastRect = song.getAllNotes().get(index - 1);
        lastRectStart = lastRect.left;
        colours = song.getMainColors();
        secColours = song.getSecColors();
    }

    // Update the history of pitch values
    public void updatePitchHistory(int diffX) {
        // Shifts each trace point by diffX and drops any whose x falls below 0; the i-- makes the
        // loop revisit the slot the next point slides into. With xVals [5, 100] and diffX -10, the
        // first point becomes -5 and is removed, then the second becomes 90.
        for (int i = 0; i < yVals.size(); i++) {
            xVals.set(i, xVals.get(i) + diffX);
            if (xVals.get(i) < 0) {
                xVals.remove(i);
                yVals.remove(i);
                i--;
            }
        }
    }

    public void calculateMetrics(long startIn) {
        // While the current note's right edge is at or past the line, a frame counts as correct
        // only if startY is strictly inside the note's top and bottom and the note straddles the
        // line. The ms since startIn goes to correctTime or incorrectTime, and the trace turns
        // green or red.
        if (curRect.right >= verticalLine) {
            if (startY > curRect.top && startY < curRect.bottom && curRect.left < verticalLine && curRect.right > verticalLine) {
                paintLine.setColor(Color.GREEN);
                correctTime += System.currentTimeMillis() - startIn;
                hitPitch++;
                // The first matching frame of a note is not counted, so a note matched in three
                // frames adds 2 to correctPitchHit.
                if (hitPitch > 1) correctPitchHit++;
                // hitBeat limits beat credit to once per note; it and hitPitch reset when the note
                // advances.
                if (!hitBeat) {
                    correctBeatHit++;
                    hitBeat = true;
                }
            } else {
                paintLine.setColor(Color.RED);
                incorrectTime += System.currentTimeMillis() - startIn;
            }
        } else {
            // Once the note has passed the line, it is scored and the next note becomes current;
            // noteCounter never goes past the last note, so it stays a valid index.
            if (noteCounter < song.getAllNotes().size() - 1) {
                calculateAccuracy(curRect, incorrectTime, correctTime);
                incorrectTime = 0;
                correctTime = 0;
                noteCounter++;
                updateTopLyric();
                Log.d("NoteCounter = ", "" + noteCounter);
                hitBeat = false;
                hitPitch = 0;
                correctPitchHit = 0;
            } else if (noteCounter < song.getAllNotes().size() - 1) {
                song.getSongLyrics()[noteCounter + 1] = " ";
            }
        }
    }

    /**
     * metricTime is reset after every frame, so calculateMetrics is credited with the time since
     * the previous frame.
     */
    public void startMetronome() throws InterruptedException {
        metricTime = System.currentTimeMillis();
        runnable = new Runnable() {
            @Override
            public void run() {
                if (!isPaused) {
                    if (!songStarted) {
                        startTime = System.currentTimeMillis();
                        songStarted = true;
                    }
                    yVals.add(startY);
                    xVals.add((float) verticalLine);
                    singleHistory.add(new Pair<>((float) metronome.getCurTime(), startY));
                    // curRect is read before the shift so metrics test the note's position after
                    // this frame's move.
                    curRect = song.getAllNotes().get(noteCounter);
                    int diffX = metronome.moveNote();
                    for (Rect rect : song.getAllNotes()) {
                        rect.offset(diffX, 0);
                    }
                    invalidate();
                    updatePitchHistory(diffX);
                    calculateMetrics(metricTime);
                    metricTime = System.currentTimeMillis();
                }
                // Reposts even while paused, so the loop keeps ticking and only the work inside is
                // skipped.
                handler.postDelayed(this, frameDelay);
            }
        };
        // The no-argument Handler binds to the calling thread's Looper, and the runnable calls
        // invalidate, so this must be called on the UI thread.
        handler = new Handler();
        handler.postDelayed(runnable, 0);
    }

    //Move notes by the metronome's reset offset
    public void moveNotes() {
        // Jumps all notes by the metronome's reset offset in one step, without touching the trace,
        // history or metrics.
        curRect = song.getAllNotes().get(noteCounter);
        final int diffX = metronome.moveNoteToReset();
        for (Rect rect : song.getAllNotes()) {
            rect.offset(diffX, 0);
        }
        invalidate();
    }

    //Task is run every period
    public void metronomeMethod() {
        // A one-frame version of the runnable body; since elapsed time is measured from this
        // call's own start, calculateMetrics credits only the few ms spent here, and no
        // singleHistory pair is recorded.
        long start = System.currentTimeMillis();
        startTime = System.currentTimeMillis();

        yVals.add(startY);
        xVals.add((float) verticalLine);
        curRect = song.getAllNotes().get(noteCounter);
        final int diffX = metronome.moveNote();
        for (Rect rect : song.getAllNotes()) {
            rect.offset(diffX, 0);
        }

        invalidate();
        updatePitchHistory(diffX);
        calculateMetrics(start);
    }

    //Update accuracy metrics and the score display
    @SuppressLint("SetTextI18n")
    public void calculateAccuracy(Rect r, int inTime, int cTime) {
        // The total check avoids dividing by zero when no time was measured. All results are
        // integer percentages: cTime 300 and inTime 100 add 75 to sumPitch, and 3 beat hits with
        // noteCounter 3 (4 notes scored, since this runs before the increment) give metricTiming
        // 300 / 4 = 75, the only value shown.
        int total = inTime + cTime;
        if (total != 0) {
            sumPitch += (cTime * 100 / (inTime + cTime));
            metricPitch = (correctPitchHit * 100) / (noteCounter + 1);
            metricTiming = (correctBeatHit * 100) / (noteCounter + 1);
            btmTvScore.setText(String.valueOf(metricTiming));
        }
    }

    //Draw notes
    @Override
    public void onDraw(Canvas c) {
        //Draw Horizontal line
        c.drawLine(octHorizonStart, startY, octHorizonEnd, startY, paintLine);

        //Draw pitch history
        if (xVals.size() == 0) {
            // With no trace yet, draws a vertical segment from startY to stopY at the play line.
            c.drawLine(verticalLine, startY, verticalLine, stopY, paintLine);
        } else {
            // Joins each point to the next, only for points left of the play line; the size() - 1
            // bound keeps i + 1 in range.
            for (int i = 0; i < yVals.size() - 1; i++) {
                if (xVals.get(i) < verticalLine) {
                    c.drawLine(xVals.get(i), yVals.get(i), xVals.get(i + 1), yVals.get(i + 1), paintLine);
                }
            }
        }

        // Pitch bands are hidden while the tutorial is showing.
        if (!TutorialHelper.isShowing) {
            //Draw Octaves
            for (int j = 0; j < song.getNumNoteDisplay(); j++) {
                paint.setColor(colours[j]);
                paintText.setColor(secColours[j]);
                // Band j spans from startHeight + j * noteHeight down one noteHeight; with
                // startHeight 100, noteHeight 40 and j 2 it covers 180 to 220, and its label
                // baseline sits 20% up from the bottom at 212.
                topBorder = startHeight + j * noteHeight;
                bottomBorder = startHeight + noteHeight + j * noteHeight;
                c.drawRect(octaveStart, topBorder, octaveEnd, bottomBorder, paint);
                c.drawText(freq[j], octTextStart, bottomBorder - (bottomBorder - topBorder) * 0.2f, paintText);
                paint.setColor(secColours[j]);
                c.drawLine(verticalLine, topBorder, verticalLine, bottomBorder, paint);
            }
        }


        //Rectangles
        paint.setColor(Color.BLACK);
        paintText.setColor(Color.BLACK);
        // The loop runs over the lyrics array but indexes the notes and rect indices with the same
        // i, so those lists must be at least as long as the lyrics; colours are taken from the end
        // of the arrays, so rect index 0 uses the last colour.
        for (int i = 0; i < song.getSongLyrics().length; i++) {
            Rect noteRect = song.getAllNotes().get(i);
            paint.setColor(colours[colours.length - 1 - song.getRectIndex().get(i)]);
            paintText.setColor(secColours[secColours.length - 1 - song.getRectIndex().get(i)]);
            c.drawRect(noteRect, paint);
            // Only notes still reaching the play line get lyrics; passed notes are drawn
            // transparent.
            if (noteRect.right > verticalLine) {
                if (showLyrics) {
                    float measureText = paintText.measureText(song.getSongLyrics()[i]);
                    float diffInSpace = noteRect.width() - measureText;
                    int yOffset = 0;
                    // A word that doesn't fit its note and whose lyric index differs from the
                    // final index moves two noteHeights, down when the lyric index is the larger
                    // and up otherwise; with noteHeight 40 that is 80 px.
                    if ((diffInSpace <= 0) && (song.getLyricIndex().get(i) != song.getFinalLyricIndex().get(i))) {
                        if (song.getLyricIndex().get(i) > song.getFinalLyricIndex().get(i))
                            yOffset = noteHeight;
                        else
                            yOffset = -1 * noteHeight;
                    }
                    // Uses topBorder and bottomBorder left over from the band loop, which are 0 if
                    // no band has been drawn yet.
                    float textPadding = (bottomBorder - topBorder) * 0.2f;
                    // Half of diffInSpace centres the word; when it is negative the text starts
                    // left of the note.
                    c.drawText(song.getSongLyrics()[i], (diffInSpace / 2) + noteRect.left, (noteRect.bottom) - textPadding + 2 * yOffset, paintText);
                }
            } else {
                paint.setColor(Color.TRANSPARENT);
                c.drawRect(noteRect, paint);
                c.drawText(song.getSongLyrics()[i],
                        0,
                        0,
                        0f,
                        0f,
                        paint);
            }
        }
    }

    public int getVerticalLine() {
        return verticalLine;
    }

    public void masterHistoryChange() {
        // The old list stays in masterHistory, which is why a new one is allocated rather than
        // cleared.
        masterHistory.add(singleHistory);
        singleHistory = new ArrayList<>();
    }

    public void updateTopLyric() {
        int index = song.getAllNotes().size();
        Rect r = song.getAllNotes().get(index - 1);
        // Runs only while the last note hasn't passed the line, and after noteCounter has
        // advanced, so the word added is the note now reaching the line.
        if (r.right >= verticalLine) {
            String verse = song.getTopLyrics()[verseIndex];
            Log.d("UUY", "verse = " + verse);
            Log.d("UUY", "verseIndex = " + verseIndex);
            String word = song.getSongLyrics()[noteCounter];
            Log.d("UUY", "word = " + word);
            colorIndex += calculateColorIndex(word);
            Spannable wordtoSpan = new SpannableString(verse);
            Log.d("UUY", "verse = " + verse.substring(0, colorIndex));
            Log.d("UUY", "cIndex = " + colorIndex);
            // Colours the verse from its start up to colorIndex, which must not exceed the verse
            // length or the substring and setSpan calls throw.
            wordtoSpan.setSpan(fgs, 0, colorIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvLyrics.setText(wordtoSpan);
            // After a verse-ending syllable, the next verse starts uncoloured; on the final verse
            // the index stays put.
            if (endOfVerse && verseIndex < song.getTopLyrics().length - 1) {
                verseIndex++;
                colorIndex = 0;
                endOfVerse = false;
            }
        }
    }

    public int countDash(String lyric){
        int numOfDash = 0;
        for (int i = 0; i < lyric.length(); i++) {
            Log.d("UUY-c",""+lyric.charAt(i));
            if (lyric.charAt(i) == '-') {
                numOfDash++;
            }
        }
        return numOfDash;
    }

    public boolean endOfWord(String lyric) {
        // An empty lyric throws here; a word ends unless its last character is a dash.
        return lyric.charAt(lyric.length() - 1) != '-';
    }

    public boolean endOfVerse(String lyric) {
        // A trailing backtick marks the last syllable of a verse.
        return lyric.charAt(lyric.length() - 1) == '`';
    }

    public int calculateColorIndex(String lyric) {
        // Returns how far the highlight moves for one syllable: "la-" gives 3 - 1 = 2, "la" gives
        // 2 + 1 = 3 to cover the following space, and "la`" gives 3 - 1 = 2 to drop the backtick,
        // and it also sets the endOfVerse flag that updateTopLyric checks.
        int dashCount = countDash(lyric);
        Log.d("UUY", "num of dash = " + dashCount);
        if (endOfVerse(lyric)) {
            endOfVerse = true;
            return lyric.length() - dashCount -1;
        }
        if (endOfWord(lyric)) {
            return (lyric.length() - dashCount + SPACE_CHAR);
        }
        return lyric.length() - dashCount;
    }
}
