/*
 * Checks AppRater's launch counting and its rate dialog. Each case seeds the launch count and
 * first-launch time in the app preferences, then either builds the home screen or calls
 * app_launched directly. The count goes up by one per launch, and the dialog appears once the
 * count reaches 3 and two days have passed. Each button is then checked for the flag it leaves in
 * the preferences.
 */
package one.free.ahmednaeem.pitchbender.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import one.free.ahmednaeem.pitchbender.R;
import one.free.ahmednaeem.pitchbender.view.HomeActivity2;

/** The rate prompt after 3 launches and 2 days, and what its buttons store. */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    /**
     * One day in milliseconds, used to backdate the first launch.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Seeds the stored count and sets the first launch daysAgo days before now; commit writes
     * before the next launch reads them.
     */
    private static SharedPreferences prefs(Context context, long launches, long daysAgo) {
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.myPref), Context.MODE_PRIVATE);
        prefs.edit().putLong("launch_count", launches)
                .putLong("date_firstlaunch", System.currentTimeMillis() - daysAgo * DAY).commit();
        return prefs;
    }

    /** Clicks the dialog's button with this text (the title may carry the same words). */
    private static void click(Dialog dialog, String text) {
        // Text matching is a case-insensitive substring search, so the dialog title can match too;
        // only a Button is clicked, and the test fails if none matched.
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button) {
                view.performClick();
                return;
            }
        }
        fail("no button " + text);
    }

    @Test
    public void thirdLaunchAfterTwoDaysShowsTheRateDialogAndRateOpensTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Count 1, three days old: the first home launch only raises it to 2, and the next one
        // reaches 3 and shows the dialog.
        SharedPreferences prefs = prefs(app, 1, 3);
        Robolectric.buildActivity(HomeActivity2.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, prefs.getLong("launch_count", 0));
        assertNull(ShadowDialog.getLatestDialog());

        HomeActivity2 activity = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Rate sends the user to the store listing, closes the dialog and stops all later prompts.
        click(dialog, "Rate Vibrato");
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=one.free.ahmednaeem.pitchbender", store.getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("dontshowagain", false));
    }

    @Test
    public void launchAndDayThresholdsAndTheOtherButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // {1,3} reaches only 2 launches; {2,1} reaches 3 launches but only one day has passed, so
        // neither shows a dialog.
        long[][] cases = {{1, 3}, {2, 1}};  // third launch needed; two days needed
        for (long[] c : cases) {
            prefs(activity, c[0], c[1]);
            AppRater.app_launched(activity);
            assertNull(ShadowDialog.getLatestDialog());
        }
        // Two prior launches and two days: this launch makes 3 and shows the dialog.
        SharedPreferences prefs = prefs(activity, 2, 2);
        AppRater.app_launched(activity);
        assertEquals(3, prefs.getLong("launch_count", 0));
        // Remind me later leaves the flag unset, so the very next launch (count 4) prompts again.
        click(ShadowDialog.getLatestDialog(), "Remind me later");
        assertFalse(prefs.getBoolean("dontshowagain", false));

        AppRater.app_launched(activity);
        click(ShadowDialog.getLatestDialog(), "No, thanks");
        assertTrue(prefs.getBoolean("dontshowagain", false));
        // Once the flag is set, app_launched stops counting, so the count stays at 4.
        AppRater.app_launched(activity);
        assertEquals(4, prefs.getLong("launch_count", 0));  // no longer counted
    }
}
