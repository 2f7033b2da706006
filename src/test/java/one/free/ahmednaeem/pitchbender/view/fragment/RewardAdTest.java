/*
 * Robolectric test that a tap on a locked song unlocks it and starts that song's next screen. The
 * class also holds helpers the other tests reuse. launchHome allows the microphone first, so
 * HomeActivity2 starts with it already granted. songList forces a layout of the Songs
 * RecyclerView, and locked tells whether a row's lock label is visible. IM_YOURS, COMPLICATED and
 * DESPACITO are the indexes of the three rows that start locked.
 */
package one.free.ahmednaeem.pitchbender.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import one.free.ahmednaeem.pitchbender.MainActivity;
import one.free.ahmednaeem.pitchbender.PitchRange;
import one.free.ahmednaeem.pitchbender.R;
import one.free.ahmednaeem.pitchbender.view.HomeActivity2;

/** A locked song plays its rewarded ad; the reward unlocks it and the ad's close starts it. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdTest {

    /** Row order of Utility.getAllSongz(). */
    static final int IM_YOURS = 3, COMPLICATED = 4, DESPACITO = 5;

    public static HomeActivity2 launchHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeActivity2 activity = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The Songs tab's rows, laid out (again) so they show the current data. */
    static RecyclerView songList(HomeActivity2 activity) {
        RecyclerView list = activity.findViewById(R.id.fragment_list_view);
        // At 480 by 2000 px all six rows are bound and none is scrolled off, so the child index
        // equals the list position. Laying out again on every call picks up rows whose data has
        // changed.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    static boolean locked(HomeActivity2 activity, int row) {
        return songList(activity).getChildAt(row).findViewById(R.id.tvLocked).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aLockedSongPlaysItsOwnAdWhoseRewardUnlocksItAndWhoseCloseStartsIt() {
        HomeActivity2 activity = launchHome();
        assertTrue(locked(activity, COMPLICATED));
        // No idle follows the click, so the ad's reward and its close must both happen before
        // performClick returns.
        songList(activity).getChildAt(COMPLICATED).performClick();
        assertFalse(locked(activity, COMPLICATED));
        // Only the tapped song is unlocked.
        assertTrue(locked(activity, DESPACITO));
        // No pitch range saved yet: PitchRange opens first, for this song.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PitchRange.class.getName(), next.getComponent().getClassName());
        assertEquals("Complicated", next.getStringExtra("songName"));

        // Once a lowest pitch is stored, a tap opens MainActivity instead of PitchRange.
        activity.getSharedPreferences(activity.getString(R.string.myPref), Context.MODE_PRIVATE)
                .edit().putString("LowestPitchString", "C3").commit();
        int[] rows = {IM_YOURS, DESPACITO};
        String[] titles = {"I'm Yours", "Despacito"};
        // Each remaining locked song unlocks on its own tap and starts with its own title.
        for (int i = 0; i < 2; i++) {
            songList(activity).getChildAt(rows[i]).performClick();
            assertFalse(locked(activity, rows[i]));
            next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(titles[i], next.getStringExtra("songName"));
        }
    }
}
