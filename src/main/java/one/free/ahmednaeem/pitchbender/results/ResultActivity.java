/*
 * Shows the score passed in by the launching Intent, plays back the take stored as songName plus
 * ".wav" in app-private storage, and offers replay, drawing and download actions. onCreate
 * prepares an AudioRecord player for that file. playRecord toggles playback and starts a 500 ms
 * Handler timer that copies the player position onto the SeekBar, while dragging the bar seeks the
 * player. The play flag, the timer flag and the button label are shared by playRecord, the
 * completion listener and onStop, and both of the latter stop the timer and clear its flag. Ads
 * load only when Utility reports no pro purchase.
 */
package one.free.ahmednaeem.pitchbender.results;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

import javax.activation.MimetypesFileTypeMap;

import one.free.ahmednaeem.pitchbender.MainActivity;
import one.free.ahmednaeem.pitchbender.R;
import one.free.ahmednaeem.pitchbender.util.AudioRecord;
import one.free.ahmednaeem.pitchbender.util.Utility;

public class ResultActivity extends AppCompatActivity {
    private AudioRecord audioRecord=new AudioRecord();
    /**
     * True while playback runs; playRecord flips it, so its value decides whether the next tap
     * starts or pauses.
     */
    private boolean play=false;
    private Button btnPlayRecording;
    private boolean hasHandlerStarted=false;
    private Handler handler=new Handler();
    private SeekBar seekBar;
    private String songName;
    private String TAG;
    String filePath;
    private AdView mAdview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TAG=getLocalClassName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        Intent intent = getIntent();
        String score = intent.getStringExtra("Score");
        songName=intent.getStringExtra("songName");
        Log.d(TAG, "songName = " + songName);
        TextView txtScore=findViewById(R.id.txtScore);
        txtScore.setText(score+"%");
        btnPlayRecording=findViewById(R.id.btnPlayRecording);

        // The name comes straight from the songName extra; if that extra is absent, string
        // concatenation makes the path end in "null.wav".
        filePath=(getFilesDir()+"/"+songName+".wav");
        boolean recorded = audioRecord.prepareRecord(filePath);
        // On playback end this undoes everything playRecord set up, so the next tap starts from
        // the beginning with a fresh timer post. The listener reads seekBar, which is only
        // assigned below, but it cannot fire until a tap has started playback after onCreate.
        audioRecord.getPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                audioRecord.reset();
                play = false;
                btnPlayRecording.setText("Start Recording");
                seekBar.setProgress(0);
                handler.removeCallbacks(timerRunnable);
                hasHandlerStarted = false;
            }
        });

        seekBar=findViewById(R.id.seekBarResult);
        // The bar's range comes from getDuration(), so the timer's getPlayerPosition() values must
        // be on the same scale to fill it.
        // Without a recording there is nothing to play or seek.
        btnPlayRecording.setEnabled(recorded);
        seekBar.setEnabled(recorded);
        if (recorded) seekBar.setMax(audioRecord.getDuration());

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.setProgress(progress);
                if(fromUser){
                    // Only user drags seek the player; the timer's setProgress calls also arrive
                    // here with fromUser false, so they never trigger a seek.
                    audioRecord.seekTo(progress);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Pro users skip both the ad SDK initialisation and the banner, which stays in its layout
        // visibility.
        if (!Utility.hasUserPurchasedPro(this)) {
            MobileAds.initialize(this, getResources().getString(R.string.resultsBanner));
            mAdview = findViewById(R.id.resultAd);
            mAdview.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdview.loadAd(adRequest);
        }
    }

    public void returnHome(View view) {
        finish();
    }

    /**
     * Relaunches MainActivity with the same songName and finishes this screen, so Back does not
     * come back to these results.
     */
    public void restartSong(View view) {
        Log.d(TAG, "Restart Song Button Pressed");
        Intent mIntent = new Intent(ResultActivity.this,MainActivity.class);
        mIntent.putExtra("songName", songName);
        startActivity(mIntent);
        finish();
    }

    /**
     * No extras are passed; the drawing view reads the song and pitch history from SongHolder
     * itself.
     */
    public void showDrawResults(View view){
        Intent mIntent = new Intent(ResultActivity.this,ResultDrawActivity.class);
        startActivity(mIntent);
    }

    public void playRecord(View view){
        // The flag stops repeated taps from stacking extra timer posts. Pausing leaves the timer
        // running; only completion or onStop removes it, and clears the flag.
        if(!hasHandlerStarted){
            handler.postDelayed(timerRunnable, 500);
        }

        // Set after the check, so only the first tap since the last completion or onStop posts the
        // timer.
        hasHandlerStarted=true;
        play=!play;
        if(play) {
            audioRecord.startPlaying();
            btnPlayRecording.setText("Pause Recording");
        }
        else {
            audioRecord.pausePlaying();
            btnPlayRecording.setText("Start Recording");
        }
    }

    /**
     * Copies the player position onto the bar every 500 ms and reposts itself, so it keeps
     * running, even while paused, until removeCallbacks is called.
     */
    Runnable timerRunnable=new Runnable() {
        @Override
        public void run() {
            seekBar.setProgress(audioRecord.getPlayerPosition());
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses the recording and stops the timer while the activity is not visible; the next
        // tap on play resumes both.
        if (play) playRecord(btnPlayRecording);
        handler.removeCallbacks(timerRunnable);
        hasHandlerStarted = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onStop only pauses, so the AudioRecord's end-of-life call is left to this point, once
        // the activity is being destroyed.
        audioRecord.onStopResults();
    }

    public void downloadRecord(View v){
        File myFile = new File(filePath);
        Log.d("WQW", "fileName: "+myFile.getName());
        Log.d("WQW", "path: "+myFile.getAbsolutePath());
        Log.d("WQW", "size: "+myFile.length());
        // The looked-up MIME type is only logged; the download entry below uses the fixed type
        // audio/x-wav.
        MimetypesFileTypeMap mimetypesFileTypeMap=new MimetypesFileTypeMap();
        Log.d("WQW", "mimeType: "+mimetypesFileTypeMap.getContentType(myFile));
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Registers the already-written file in the system Downloads list under the song name,
        // marked as scannable by the media scanner and with a notification shown; the size comes
        // from the file as it is now.
        manager.addCompletedDownload(songName, "Vibrato Singing App",true,"audio/x-wav",myFile.getAbsolutePath(),myFile.length(),true);
    }
}
