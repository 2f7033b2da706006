/*
 * Calibration screen: it reuses the whole game screen for a fixed song, shows the calibration bar
 * and lets four buttons shift the notes by an offset. Each click takes effect at once, without a
 * restart. Because the song is set here and Play skips the main tutorial, the screen works without
 * any intent extra.
 */
package one.free.ahmednaeem.pitchbender;

import android.os.Bundle;
import android.view.View;

import one.free.ahmednaeem.pitchbender.util.TutorialHelper;

/**
 * The game screen with a fixed song and four buttons that move the notes' latency. Each change
 * applies at once and is stored as "Latency", which Metronome reads when it is built.
 */
public class LatencyActivity extends MainActivity {

    private int latency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.calibrationBar).setVisibility(View.VISIBLE);
        latency = getPrefs().getInt("Latency", 0);
        setLatencyButton(R.id.btnCalDec20, -20);
        setLatencyButton(R.id.btnCalDec5, -5);
        setLatencyButton(R.id.btnCalInc5, 5);
        setLatencyButton(R.id.btnCalInc20, 20);
        // The song plays on while the user calibrates.
        setLoop(true);

        if (getPrefs().getInt("calTutorial", 0) != 1)
            TutorialHelper.getManualCalibrationTutorial(this).show();
    }

    /**
     * Always unlocked.
     */
    @Override
    protected String getSongName() {
        return "Apologize";
    }

    @Override
    protected boolean showsMainTutorial() {
        return false;
    }

    private void setLatencyButton(int id, final int change) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offsets add up from the stored value: starting at 0, pressing -20 then +5 gives
                // -15, which is both sent to the metronome and saved.
                latency += change;
                metronome.setOffset(latency);
                drawView.moveNotes();
                getPrefs().edit().putInt("Latency", latency).apply();
            }
        });
    }
}
