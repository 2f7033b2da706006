/*
 * Steps through the pitch-range and main walkthroughs by clicking the showcase overlay currently
 * on the window, one click per step, and idling the looper so the next overlay can appear. The
 * static flags PitchRange.tutorialStarted and TutorialHelper.isShowing, along with a preference
 * counter for each walkthrough, show where a walkthrough stands and whether it is shown again. The
 * main walkthrough runs through a settings popup partway, and its end clears the pitch-range flag.
 */
package one.free.ahmednaeem.pitchbender.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import me.toptas.fancyshowcase.FancyShowCaseView;
import one.free.ahmednaeem.pitchbender.MainActivity;
import one.free.ahmednaeem.pitchbender.PitchRange;
import one.free.ahmednaeem.pitchbender.R;

/** The pitch range and main walkthroughs step by step; other tests cover the home and calibration ones. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both tests read and write this same preferences file through this handle.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.myPref), Context.MODE_PRIVATE);

    @Test
    public void pitchRangeTutorialShowsOnTheFirstOpeningOnly() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Without a stored counter, opening the screen starts the walkthrough and sets the static
        // flag.
        ActivityController<PitchRange> first = Robolectric.buildActivity(PitchRange.class).setup();
        assertTrue(PitchRange.tutorialStarted);
        for (int step = 0; step < 4; step++)
            step(first.get());
        // After four steps no overlay is left and the counter is stored as 1.
        assertNull(showCase(first.get()));
        assertEquals(1, prefs.getInt("pitchRangeTutorial", 0));
        first.pause();

        // A second opening sees the stored counter and shows no overlay.
        ActivityController<PitchRange> again = Robolectric.buildActivity(PitchRange.class).setup();
        assertNull(showCase(again.get()));
        again.pause();
    }

    @Test
    public void mainTutorialShowsTheSettingsPopupForItsStepsAndEndsThePitchRangeTutorial() {
        // A saved lowest pitch and a 28-second media duration let MainActivity load and play the
        // song; the flag is set as if the pitch-range walkthrough were still running.
        prefs.edit().putString("LowestPitchString", "F2").commit();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(28000, 0));
        PitchRange.tutorialStarted = true;
        Intent intent = new Intent(app, MainActivity.class).putExtra("songName", "Complicated");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The steps are taken after play is pressed.
        activity.findViewById(R.id.btnPlay).performClick();

        // The 11th step points at the settings button; dismissing it opens the popup.
        for (int step = 0; step < 11; step++)
            step(activity);
        assertTrue(TutorialHelper.isShowing);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Four steps run inside the popup, which closes after them; one more step ends the
        // walkthrough, clears both static flags and stores the counter.
        for (int step = 0; step < 4; step++)
            step(activity);
        assertFalse(popup.isShowing());
        assertTrue(TutorialHelper.isShowing);
        step(activity);
        assertFalse(TutorialHelper.isShowing);
        assertFalse(PitchRange.tutorialStarted);
        assertEquals(1, prefs.getInt("mainTutorial", 0));
    }

    private static void step(Activity activity) {
        // Throws if no overlay is present, which fails the test at the step that found none.
        showCase(activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View showCase(Activity activity) {
        // Only the decor view's direct children are searched; returns null when no
        // FancyShowCaseView is attached.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i) instanceof FancyShowCaseView)
                return decor.getChildAt(i);
        return null;
    }
}
