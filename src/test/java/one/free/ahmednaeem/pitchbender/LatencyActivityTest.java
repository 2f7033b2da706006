/*
 * Runs LatencyActivity with microphone permission granted and a stored latency of 50, and walks
 * through its first-run tutorial. It then starts playback and presses +20 and -5, and checks both
 * the stored value and where the first note is drawn. It relies on MainActivityTest's helpers to
 * advance the main looper and dismiss tutorial steps.
 */
package one.free.ahmednaeem.pitchbender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The calibration buttons move the notes at once and store the latency. */
@RunWith(RobolectricTestRunner.class)
public class LatencyActivityTest {

    @Test
    public void plus20ThenMinus5StoresAndAppliesFifteenMore() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.myPref), Context.MODE_PRIVATE);
        prefs.edit().putInt("Latency", 50).commit();
        // Every track reports 210 s, longer than the test plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(210000, 0));

        ActivityController<LatencyActivity> controller = Robolectric.buildActivity(LatencyActivity.class).setup();
        LatencyActivity activity = controller.get();
        MainActivityTest.idle(0);
        // Nine tutorial steps, after which the flag that stops it showing again is stored.
        assertEquals(9, MainActivityTest.clickThroughTutorial(activity));
        assertEquals(1, prefs.getInt("calTutorial", 0));

        activity.findViewById(R.id.btnPlay).performClick();
        MainActivityTest.idle(2000);
        Rect first = activity.song.getAllNotes().get(0);
        int left = first.left;
        activity.findViewById(R.id.btnCalInc20).performClick();
        activity.findViewById(R.id.btnCalDec5).performClick();

        // 50 + 20 - 5.
        assertEquals(65, prefs.getInt("Latency", 0));
        // Notes sit where the track's position puts them, moved right by the new latency.
        int position = activity.playerManager.getCurPlayer().getCurrentPosition();
        double dx = Metronome.getDx();
        // The note's base left from rectNotes, minus the elapsed position times dx, plus twice the
        // new latency times dx, with each term truncated as in moveNote's formula.
        assertEquals(activity.song.rectNotes.get(0).left - (int) (position * dx) + (int) (65 * dx * 2), first.left);
        assertTrue(first.left > left);
        controller.pause().stop();
    }
}
