/*
 * Robolectric tests of HomeActivity2's first launch while the microphone is not yet allowed.
 * launch builds and resumes the activity and drains the main looper. The activity is then expected
 * to have asked for RECORD_AUDIO, and each test answers that request itself through
 * onRequestPermissionsResult. On a grant, the test expects a saved latency of 50, a launch count
 * of 1 and a FancyShowCaseView tutorial, which findShowCase locates in the decor view; clicking
 * through the tutorial's four steps stores HOME_TUTORIAL. On a denial, the activity must finish.
 */
package one.free.ahmednaeem.pitchbender.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import me.toptas.fancyshowcase.FancyShowCaseView;
import one.free.ahmednaeem.pitchbender.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * setup() runs create, start, post-create, resume and visible; the idle then runs whatever the
     * activity posted to the main looper during those steps, so the assertions see its settled
     * state.
     */
    private HomeActivity2 launch() {
        HomeActivity2 activity = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Walks the tree depth-first and returns the first FancyShowCaseView in child order, or null
     * when none is attached. It is called again after every click instead of keeping a reference,
     * so each click goes to the step that is showing at that moment.
     */
    private static FancyShowCaseView findShowCase(View view) {
        if (view instanceof FancyShowCaseView) return (FancyShowCaseView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FancyShowCaseView found = findShowCase(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** On the 1080x1920, 420 dpi screen TutorialHelper's comments work through. */
    @Test
    @Config(qualifiers = "w411dp-h731dp-420dpi")
    public void launchShowsTabsAsksForTheMicrophoneAndOnGrantStartsTheTutorial() {
        HomeActivity2 activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Songs", tabs.getTabAt(0).getText().toString());
        assertEquals("Settings", tabs.getTabAt(1).getText().toString());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Robolectric records the permission request but never answers it, so the result is
        // delivered by hand; the idle then runs what the activity posts in response.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences prefs = activity.getSharedPreferences(activity.getString(R.string.myPref), Context.MODE_PRIVATE);
        assertEquals(50, prefs.getInt("Latency", 0));
        assertEquals(1, prefs.getLong("launch_count", 0));
        assertNotNull(findShowCase(activity.getWindow().getDecorView()));

        // Four steps; the welcome step turns to the Settings tab and the latency step back.
        for (int step = 0; step < 4; step++) {
            findShowCase(activity.getWindow().getDecorView()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if (step == 0) {
                // The pitch range step outlines a band a fifth of the screen high, centred above the
                // 50dp (131 px) banner: the button is inside it.
                int height = activity.getResources().getDisplayMetrics().heightPixels, centre = (height - 131) / 2;
                View button = activity.findViewById(R.id.btnSetPitchRange);
                int[] location = new int[2];
                button.getLocationOnScreen(location);
                assertTrue(location[1] >= centre - height / 10);
                assertTrue(location[1] + button.getHeight() <= centre + height / 10);
            }
        }
        assertEquals(1, prefs.getInt("HOME_TUTORIAL", 0));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void denyingTheMicrophoneClosesTheApp() {
        HomeActivity2 activity = launch();
        // No idle follows, so the activity must call finish inside the callback itself for
        // isFinishing to be true.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }
}
