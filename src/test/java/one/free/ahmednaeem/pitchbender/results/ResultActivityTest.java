/*
 * Checks the results screen and the drawing of a sung attempt. The first test feeds ResultActivity
 * a score and song name, gives the shadow media player a 3-second recording at the expected path,
 * and walks through play, pause, leaving and returning, download, and the three ways off the
 * screen. The second shows that a recording that fails to load disables playback. The third puts a
 * Song and a pitch history into SongHolder's static fields, which ResultDrawActivity reads, and
 * checks the measured width and what onDraw draws through a recording Canvas.
 */
package one.free.ahmednaeem.pitchbender.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import one.free.ahmednaeem.pitchbender.MainActivity;
import one.free.ahmednaeem.pitchbender.R;
import one.free.ahmednaeem.pitchbender.Song;
import one.free.ahmednaeem.pitchbender.songs.SongHolder;

/** The results screen and the result drawing. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Test
    public void resultsPlayTheRecordingSaveItRestartTheSongAndGoHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file is written so the recording path exists; the shadow player is told its duration
        // is 3000 ms, and the second argument sets no preparation delay.
        String path = app.getFilesDir() + "/Apologize.wav";
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[44]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent intent = new Intent(app, ResultActivity.class).putExtra("Score", "87").putExtra("songName", "Apologize");
        ActivityController<ResultActivity> screen = Robolectric.buildActivity(ResultActivity.class, intent).setup();
        ResultActivity activity = screen.get();

        assertEquals("87%", ((TextView) activity.findViewById(R.id.txtScore)).getText().toString());
        Button play = activity.findViewById(R.id.btnPlayRecording);
        SeekBar seekBar = activity.findViewById(R.id.seekBarResult);
        // The seek bar's maximum is taken from the recording's duration.
        assertEquals(3000, seekBar.getMax());
        play.performClick();
        assertEquals("Pause Recording", play.getText().toString());
        // One simulated second of main-looper time must move the bar by at least 500 ms of
        // progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        int progress = seekBar.getProgress();
        assertTrue(progress >= 500);
        play.performClick();
        assertEquals("Start Recording", play.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // While paused the bar must not move.
        assertEquals(progress, seekBar.getProgress());
        // Leaving the screen while it plays pauses the recording; back on it, play resumes it and
        // the bar follows again.
        play.performClick();
        // Leaving and returning while playing pauses playback and resets the label; playing again
        // must resume from the earlier position and keep the bar moving.
        screen.pause().stop().restart().start().resume();
        assertEquals("Start Recording", play.getText().toString());
        play.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(seekBar.getProgress() >= progress + 500);

        // Saving the recording must end in one completed download.
        activity.downloadRecord(null);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getCompletedDownloadsCount());

        activity.showDrawResults(null);
        assertEquals(ResultDrawActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Returning home only finishes the screen; no new activity is started for it.
        activity.returnHome(null);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.restartSong(null);
        // Restarting passes the same song name to MainActivity.
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("Apologize", restart.getStringExtra("songName"));
    }

    @Test
    public void aMissingRecordingLeavesNothingToPlay() {
        Application app = RuntimeEnvironment.getApplication();
        // Opening this path throws, as if the recording were missing, so the play button must come
        // up disabled.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app.getFilesDir() + "/Despacito.wav"),
                new FileNotFoundException());
        Intent intent = new Intent(app, ResultActivity.class).putExtra("Score", "40").putExtra("songName", "Despacito");
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        assertEquals("40%", ((TextView) activity.findViewById(R.id.txtScore)).getText().toString());
        assertFalse(activity.findViewById(R.id.btnPlayRecording).isEnabled());
    }

    @Test
    public void resultDrawingSpansAllNotesAndDraws() {
        Song song = new Song("Complicated", RuntimeEnvironment.getApplication());
        // Notes and lyrics are laid out before the Song is handed to the drawing screen, which
        // takes the song and history from these static holders.
        song.generateNotes(20, 10);
        song.generateLyrics(new Paint());
        SongHolder.setStaticSong(song);
        List<List<Pair>> history = new ArrayList<>();
        // One sung line with two points, each holding an x position and a pitch value.
        history.add(new ArrayList<>(Arrays.asList(new Pair<>(0f, 50f), new Pair<>(400f, 70f))));
        SongHolder.setMasterHistory(history);

        ResultDrawActivity activity = Robolectric.buildActivity(ResultDrawActivity.class).setup().get();
        ViewGroup scroll = activity.findViewById(android.R.id.content);
        // The drawing view sits inside the scroll container that fills the content area.
        ResultDrawView view = (ResultDrawView) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0);
        Rect first = song.rectNotes.get(0), last = song.rectNotes.get(song.rectNotes.size() - 1);
        // Width runs from 100 px before the first note to the last note's right edge, plus a 100
        // px margin: last.right − first.left + 200.
        assertEquals(last.right - (first.left - 100) + 100, view.getMeasuredWidth());

        // Every note is shifted by the same amount, the first to 100 px, and the sung line is
        // drawn once.
        List<Float> rectLefts = new ArrayList<>();
        int[] lines = {0};
        // The Canvas subclass totals every translate, so each recorded rectangle left is where it
        // lands on screen; drawRect records without drawing, and drawLine only counts.
        view.onDraw(new Canvas(Bitmap.createBitmap(last.right + 1, 400, Bitmap.Config.ARGB_8888)) {
            float dx;

            @Override
            public void translate(float x, float y) {
                dx += x;
                super.translate(x, y);
            }

            @Override
            public void drawRect(Rect r, Paint paint) {
                rectLefts.add(r.left + dx);
            }

            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines[0]++;
            }
        });
        for (int i = 0; i < song.rectNotes.size(); i++)
            assertEquals(song.rectNotes.get(i).left - first.left + 100, rectLefts.get(i), 0);
        // Two history points give one segment, so exactly one line is drawn.
        assertEquals(1, lines[0]);
    }
}
