/*
 * Runs one round of singing. onCreate builds Song, then Metronome and PlayerManager from it, then
 * DrawView from the metronome, and fits the note rows once the container has a size. Play moves
 * through three states: first start, pause and resume. While running, each microphone buffer from
 * PitchDetector arrives in onPitch, which records it and moves DrawView's pitch line. When the
 * track ends, onSongEnd either rewinds for another pass or hands the song and history to
 * SongHolder and opens the results. lowestIndex is shared by labelRows and onPitch, so a key
 * change keeps the row labels and the sung line aligned.
 */
package one.free.ahmednaeem.pitchbender;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import one.free.ahmednaeem.pitchbender.results.ResultActivity;
import one.free.ahmednaeem.pitchbender.songs.SongHolder;
import one.free.ahmednaeem.pitchbender.util.PitchDetector;
import one.free.ahmednaeem.pitchbender.util.TutorialHelper;
import one.free.ahmednaeem.pitchbender.util.Utility;
import one.free.ahmednaeem.pitchbender.util.WavWriter;
import one.free.ahmednaeem.pitchbender.view.fragment.SongFragment;

/**
 * The game screen: plays the song named by the "songName" extra. Song, Metronome, DrawView and
 * the backing tracks do the work; this screen joins them to the buttons and the microphone.
 */
public class MainActivity extends AppCompatActivity implements PitchDetector.Listener {

    private static final String TAG = "MainActivity";

    /**
     * Package-private so LatencyActivity, in the same package, can reach the metronome and
     * DrawView.
     */
    Song song;
    Metronome metronome;
    PlayerManager playerManager;
    DrawView drawView;
    private PitchDetector pitchDetector;
    private WavWriter wavWriter;
    private TextView tvLyrics, btmTvBPM;
    private ViewGroup root;
    private String songName;
    private double bpm;
    /**
     * allNotez index of the lowest row; moves with the key.
     */
    private int lowestIndex;
    /**
     * Set once by the first Play and never cleared, so later presses only pause or resume.
     */
    private boolean started = false;
    private boolean loop = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DrawView finds tvLyrics and btmTvScore in the activity, so the layout comes first.
        setContentView(R.layout.activity_main);
        root = findViewById(R.id.mainRoot);
        tvLyrics = findViewById(R.id.tvLyrics);
        btmTvBPM = findViewById(R.id.btmTvBPM);

        songName = getSongName();
        song = new Song(songName, this);
        metronome = new Metronome(4, song, this);
        playerManager = new PlayerManager(this, song);
        playerManager.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onSongEnd();
            }
        });
        metronome.setPlayerManager(playerManager);
        drawView = new DrawView(this, metronome, this);
        // lowestIndex and bpm start from Song's values and then change with the key and tempo
        // buttons.
        lowestIndex = song.getUserLowestPitchIndex();
        bpm = song.getBPM();

        tvLyrics.setText(song.getTopLyrics()[0]);
        btmTvBPM.setText(new DecimalFormat("0.#").format(bpm));

        // The rows are fitted to the space the layout leaves, known once it is laid out.
        final FrameLayout container = findViewById(R.id.drawContainer);
        container.post(new Runnable() {
            @Override
            public void run() {
                // Each row gets an equal share of the height, and startHeight centres the rows in
                // what that share leaves over. For example, if the share comes out as 76 px for
                // 1000 px over 13 rows, 12 px remain and 6 go above.
                drawView.noteHeight = container.getHeight() / song.getNumNoteDisplay();
                drawView.startHeight = (container.getHeight() - drawView.noteHeight * song.getNumNoteDisplay()) / 2;
                drawView.setSong(song);
                labelRows();
                // DrawView is added only after its sizes, song and row labels are set, so its
                // first draw already has them.
                container.addView(drawView);
            }
        });

        findViewById(R.id.btnPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play((Button) v);
            }
        });
        setBpmButton(R.id.btnDec5BPM, -5);
        setBpmButton(R.id.btnDec1BPM, -1);
        setBpmButton(R.id.btnInc1BPM, 1);
        setBpmButton(R.id.btnInc5BPM, 5);
        findViewById(R.id.btnUp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeKey(1);
            }
        });
        findViewById(R.id.btnDown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeKey(-1);
            }
        });
        findViewById(R.id.btnLoop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoop(!loop);
            }
        });
        findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettings();
            }
        });
    }

    /**
     * The title Song knows, as SongFragment passes it.
     */
    protected String getSongName() {
        return getIntent().getStringExtra(SongFragment.SONG_NAME);
    }

    /**
     * Whether Play shows the main tutorial instead of starting, until it has been seen.
     */
    protected boolean showsMainTutorial() {
        return getPrefs().getInt("mainTutorial", 0) != 1;
    }

    protected SharedPreferences getPrefs() {
        return getSharedPreferences(getString(R.string.myPref), Context.MODE_PRIVATE);
    }

    protected void setLoop(boolean loop) {
        this.loop = loop;
        ((Button) findViewById(R.id.btnLoop)).setText(loop ? "Loop on" : "Loop");
    }

    private void play(Button btnPlay) {
        // Until the main tutorial has been seen, Play does nothing else; LatencyActivity turns
        // this off.
        if (showsMainTutorial()) {
            showTutorial();
            return;
        }
        if (!started) {
            started = true;
            // A failure here is only logged; the microphone and the track still start below.
            try {
                wavWriter = new WavWriter(new File(getFilesDir(), songName + ".wav"), PitchDetector.SAMPLE_RATE);
                drawView.startMetronome();
            } catch (IOException | InterruptedException e) {
                Log.e(TAG, "start failed: " + e);
            }
            pitchDetector = new PitchDetector(this);
            pitchDetector.start();
            playerManager.start();
            btnPlay.setText("Pause");
        } else if (!drawView.isPaused) {
            drawView.isPaused = true;
            metronome.paused = true;
            playerManager.pause();
            btnPlay.setText("Play");
        } else {
            drawView.isPaused = false;
            metronome.paused = false;
            playerManager.start();
            btnPlay.setText("Pause");
        }
    }

    private void showTutorial() {
        TutorialHelper.getMainActivityTutorial(this, root, drawView).show();
    }

    private void setBpmButton(int id, final int change) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a song at 78 BPM raised by 5 gives 83, so the track plays at 83/78 ≈
                // 1.064 of its own speed.
                bpm += change;
                metronome.setBpm(bpm);
                // The notes follow the track's position, so the track's speed sets the tempo.
                playerManager.setSpeed((float) (bpm / song.getBPM()));
                btmTvBPM.setText(new DecimalFormat("0.#").format(bpm));
            }
        });
    }

    /**
     * Up (+1) or down (-1) to the neighbouring backing track; the notes keep their rows, the row
     * names move by the half steps between the tracks.
     */
    private void changeKey(int step) {
        // getHalfStepChanges()[i] is the gap between track i and track i+1, so going up uses the
        // current index and going down uses the target index.
        int cur = playerManager.getCurIndex(), next = cur + step;
        // Nothing happens past the first or last track; with two tracks only indexes 0 and 1
        // exist.
        if (next < 0 || next >= playerManager.getPlayerCount())
            return;
        // A lower allNotez index is a higher note.
        if (step > 0)
            lowestIndex -= song.getHalfStepChanges()[cur];
        else
            lowestIndex += song.getHalfStepChanges()[next];
        // Example with tracks F2 and F3 and a gap of 12: up from 0 subtracts 12 from lowestIndex,
        // and down from 1 adds gap[0] = 12 back, so the labels shift an octave while the notes
        // stay put.
        playerManager.switchTo(next);
        labelRows();
        drawView.invalidate();
    }

    private void labelRows() {
        int rows = song.getNumNoteDisplay();
        // Row 0 is the top and row rows-1 the bottom. With 13 rows, row 0 gets
        // allNotez[lowestIndex - 12] and row 12 gets allNotez[lowestIndex], so lowestIndex must be
        // at least rows-1.
        for (int j = 0; j < rows; j++)
            drawView.freq[j] = Utility.allNotez[lowestIndex - (rows - 1 - j)];
    }

    private void showSettings() {
        View view = getLayoutInflater().inflate(R.layout.popup_settings, null);
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final RadioButton rdTopLyrics = view.findViewById(R.id.rdTopLyrics),
                rdNotes = view.findViewById(R.id.rdNotes), rdBoth = view.findViewById(R.id.rdBoth);
        // The checked button is read back from the current display. No note lyrics means top
        // lyrics only, note lyrics with the top line shown means both, and anything else means
        // notes only.
        if (!drawView.showLyrics)
            rdTopLyrics.setChecked(true);
        else if (tvLyrics.getVisibility() == View.VISIBLE)
            rdBoth.setChecked(true);
        else
            rdNotes.setChecked(true);

        View.OnClickListener lyricsChoice = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Top lyrics only hides the lyrics on the notes; notes only hides the top line but
                // keeps its space (INVISIBLE, not GONE).
                drawView.showLyrics = v != rdTopLyrics;
                tvLyrics.setVisibility(v == rdNotes ? View.INVISIBLE : View.VISIBLE);
                drawView.invalidate();
            }
        };
        rdTopLyrics.setOnClickListener(lyricsChoice);
        rdNotes.setOnClickListener(lyricsChoice);
        rdBoth.setOnClickListener(lyricsChoice);
        view.findViewById(R.id.btn_popup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                showTutorial();
            }
        });
        popup.showAtLocation(root, Gravity.CENTER, 0, 0);
    }

    /**
     * The sung pitch moves DrawView's line to the row of its note (between rows for pitches
     * between notes, off the rows when there is none), and is recorded.
     */
    @Override
    public void onPitch(float hz, short[] pcm, int length) {
        // Buffers that arrive while paused are dropped, neither recorded nor drawn.
        if (drawView.isPaused)
            return;
        try {
            // Every buffer that gets past the pause check is written, with or without a pitch, so
            // silent stretches are recorded too.
            wavWriter.write(pcm, length);
        } catch (IOException e) {
            Log.e(TAG, "recording failed: " + e);
        }
        if (hz == PitchDetector.NO_PITCH) {
            drawView.startY = -1;
        } else {
            // Example with 13 rows: a pitch at lowestIndex lands on row 12 (the bottom) and one at
            // lowestIndex - 12 lands on row 0. A fractional note index falls between rows, and one
            // outside the range gives a row below 0 or above 12.
            float row = song.getNumNoteDisplay() - 1 - (lowestIndex - PitchDetector.noteIndex(hz));
            // The +0.5 puts the line through the middle of its row: row 12 with 76 px rows and
            // startHeight 6 gives 6 + 12.5 × 76 = 956.
            drawView.startY = drawView.startHeight + (row + 0.5f) * drawView.noteHeight;
        }
    }

    private void onSongEnd() {
        // Looping rewinds the track and resets DrawView's note, timing, verse and colour counters,
        // so the next pass starts from the first verse with nothing counted.
        if (loop) {
            playerManager.seekTo(0);
            drawView.noteCounter = 0;
            drawView.correctBeatHit = 0;
            drawView.correctTime = 0;
            drawView.incorrectTime = 0;
            drawView.hitBeat = false;
            drawView.verseIndex = 0;
            drawView.colorIndex = 0;
            drawView.endOfVerse = false;
            drawView.moveNotes();
            drawView.masterHistoryChange();
            tvLyrics.setText(song.getTopLyrics()[0]);
            playerManager.start();
            return;
        }
        // The last changes are folded into masterHistory before it and the song are stored in
        // SongHolder, ahead of opening ResultActivity.
        drawView.masterHistoryChange();
        SongHolder.setStaticSong(song);
        SongHolder.setMasterHistory(drawView.masterHistory);
        stopSinging();
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("Score", String.valueOf(drawView.metricTiming));
        intent.putExtra(SongFragment.SONG_NAME, songName);
        startActivity(intent);
        // finish() drops this screen from the back stack, so pressing back from the results does
        // not return to a finished song.
        finish();
    }

    /**
     * Stops the notes, the microphone and the recording.
     */
    private void stopSinging() {
        // Every step is guarded and nulls what it stopped, so the second call, from onStop after
        // onSongEnd, does nothing more.
        drawView.isPaused = true;
        if (drawView.handler != null)
            drawView.handler.removeCallbacks(drawView.runnable);
        if (pitchDetector != null) {
            pitchDetector.stop();
            pitchDetector = null;
        }
        if (wavWriter != null) {
            try {
                wavWriter.close();
            } catch (IOException e) {
                Log.e(TAG, "recording failed: " + e);
            }
            wavWriter = null;
        }
    }

    /**
     * The players are released, so the screen cannot go on: it closes.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopSinging();
        playerManager.release();
        finish();
    }
}
