/*
 * Draws the finished song as coloured note rectangles with lyrics and overlays the sung pitch
 * trace; both come from SongHolder's static song and master history. The constructor derives
 * layout offsets from the first note. onMeasure makes the view wide enough to reach from that
 * offset to the last note's right edge plus padding. onDraw shifts the canvas by the offset, then
 * draws each note and its lyric before the history lines. Each history entry is a list of Pairs
 * whose first value, scaled by Metronome.getDx(), gives x and whose second gives y, joined point
 * to point.
 */
package one.free.ahmednaeem.pitchbender.results;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import one.free.ahmednaeem.pitchbender.Metronome;
import one.free.ahmednaeem.pitchbender.R;
import one.free.ahmednaeem.pitchbender.Song;
import one.free.ahmednaeem.pitchbender.songs.SongHolder;

public class ResultDrawView extends View {

    private Context mContext;
    private Paint paint = new Paint(),paintText = new Paint(),paintHistory=new Paint();
    private Song song;
    private ArrayList<Rect> notes;
    private int[] colours,secColours;
    private int[] paintColours;
    private int LEFT_PADDING;
    private final int PADDING=100;
    /**
     * One polyline per inner list; consecutive Pairs are joined, so a list with fewer than two
     * points draws nothing.
     */
    private List<List<Pair>> masterHistory;
    float btmAdjust;
    Activity activity;

    public ResultDrawView(Context context,Activity activity) {
        super(context);
        this.activity=activity;

        Log.d("BBB", "2");
        masterHistory=SongHolder.getMasterHistory();
        Log.d("YYY","master-size: "+masterHistory.size());

        song = SongHolder.getStaticSong();

        notes=song.rectNotes;
        // Lyrics sit 20% of the first note's height above each note's bottom; a 50 px tall note
        // gives a 10 px lift. Needs at least one note.
        btmAdjust=0.2f*(notes.get(0).bottom-notes.get(0).top);
        // With the first note's left edge at 600 and PADDING 100, this is 500, the distance onDraw
        // shifts the canvas left.
        LEFT_PADDING=notes.get(0).left-PADDING;

        colours = song.getMainColors();
        secColours = song.getSecColors();

        //drawing color
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        // line width
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.paint_stroke));

        paintText.setColor(Color.BLACK);
        paintText.setTextSize(getResources().getDimensionPixelSize(R.dimen.paint_text_size));
        paintText.setStyle(Paint.Style.STROKE);
        paintText.setStyle(Paint.Style.FILL);
        paintText.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.paint_text_stroke));

        paintHistory.setColor(Color.BLACK);
        paintHistory.setStyle(Paint.Style.STROKE);
        paintHistory.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.paint_stroke));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the last note's right edge minus LEFT_PADDING plus PADDING, which leaves
        // PADDING px after the last note once shifted; a right edge of 3000 with LEFT_PADDING 500
        // gives 2600. Height is taken from the parent's spec.
        setMeasuredDimension(MeasureSpec.getSize(notes.get(notes.size()-1).right-LEFT_PADDING+PADDING),MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // The whole drawing is shifted LEFT_PADDING to the left, so the first note starts PADDING
        // px from the left edge.
        canvas.save();
        canvas.translate(LEFT_PADDING*-1, 0);
        for(int i=0;i<notes.size();i++){
            final Rect rect=notes.get(i);
            // Colours are picked from the end of each array by the note's rect index, so index 0
            // takes the last colour; the index must be below the array length.
            paint.setColor(colours[colours.length-1-song.getRectIndex().get(i)]);
            paintText.setColor(secColours[secColours.length-1-song.getRectIndex().get(i)]);
            // Zero or negative when the lyric is at least as wide as its note; half of it centres
            // the text, so a 120 px note with an 80 px lyric starts the text 20 px in.
            float txtRectDiff=rect.width()-paintText.measureText(song.getSongLyrics()[i]);
            int yOffset=0;

            // lyric wider than its note: shift it up or down toward the next lyric's position
            if(txtRectDiff<=0&&(song.getLyricIndex().get(i)!=song.getFinalLyricIndex().get(i))) {
                yOffset = (song.getLyricIndex().get(i) > song.getFinalLyricIndex().get(i) ?
                        song.noteHeight : song.noteHeight * -1);
            }
            // yOffset*2 moves the text two note heights: down when the lyric index is above its
            // final index, up when it is below.
            canvas.drawText(song.getSongLyrics()[i],rect.left+txtRectDiff/2, rect.bottom-btmAdjust+yOffset*2,paintText);

            // The outline is drawn after the lyric, so it lies on top of any overlapping text.
            canvas.drawRect(rect, paint);
        }
        drawHistory(canvas);
        canvas.restore();
    }

    private void drawHistory(final Canvas canvas){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for(int i=0;i<masterHistory.size();i++){
                    for(int j=1;j<masterHistory.get(i).size();j++){
                        // x is the stored first value times Metronome.getDx() and y is the stored
                        // second value unchanged; both are drawn in the same shifted coordinates
                        // as the notes.
                        canvas.drawLine((float)((masterHistory.get(i).get(j-1)).first)*(float)(Metronome.getDx())
                                , (float)((masterHistory.get(i).get(j-1)).second)
                                , (float)((masterHistory.get(i).get(j)).first)*(float)(Metronome.getDx())
                                , (float)((masterHistory.get(i).get(j)).second), paintHistory);
                    }
                }
            }
        });
    }
}
