/*
 * Robolectric test of the Songs tab. With the microphone allowed, it launches HomeActivity2 and
 * lays out the song RecyclerView at 480 by 2000 px so that every row is bound. It checks each
 * row's title, artist and lock label against a table, then taps rows to see which activity starts
 * before and after a pitch range is saved.
 */
package one.free.ahmednaeem.pitchbender.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import one.free.ahmednaeem.pitchbender.MainActivity;
import one.free.ahmednaeem.pitchbender.PitchRange;
import one.free.ahmednaeem.pitchbender.R;
import one.free.ahmednaeem.pitchbender.view.HomeActivity2;

/** The Songs tab lists the six songs with their locks; a tap starts PitchRange or the song. */
@RunWith(RobolectricTestRunner.class)
public class SongListTest {

    @Test
    public void listShowsTheSixSongsAndATapStartsPitchRangeThenTheSong() {
        // The permission is granted before the activity is built, so the launch finds the
        // microphone already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeActivity2 activity = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.fragment_list_view);
        // A layout 2000 px tall binds all six rows with none scrolled off, so child i is song i.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        String[][] rows = {{"Apologize", "OneRepublic", "gone"}, {"Rolling in the Deep", "Adele", "gone"},
                {"Breaking the Habit", "Linkin Park", "gone"}, {"I'm Yours", "Jason Mraz", "shown"},
                {"Complicated", "Avril Lavigne", "shown"}, {"Despacito", "Luis Fonsi", "shown"}};
        assertEquals(rows.length, list.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.tvSongName)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.tvArtistName)).getText().toString());
            // Any visibility other than VISIBLE, INVISIBLE included, counts as gone.
            assertEquals(rows[i][2], row.findViewById(R.id.tvLocked).getVisibility() == View.VISIBLE ? "shown" : "gone");
        }

        // No pitch range saved yet: PitchRange opens first, with the song's title.
        list.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // second start.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PitchRange.class.getName(), next.getComponent().getClassName());
        assertEquals("Apologize", next.getStringExtra("songName"));
        assertEquals("Please set your pitch range.", ShadowToast.getTextOfLatestToast());

        activity.getSharedPreferences(activity.getString(R.string.myPref), Context.MODE_PRIVATE)
                .edit().putString("LowestPitchString", "C3").commit();
        // Row 1 is free, so once a pitch range is stored the tap goes straight to MainActivity.
        list.getChildAt(1).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Rolling in the Deep", next.getStringExtra("songName"));
    }
}
