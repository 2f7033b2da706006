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

import me.toptas.fancyshowcase.FancyShowCaseView;
import one.free.ahmednaeem.pitchbender.R;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity2 launch() {
        HomeActivity2 activity = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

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

    @Test
    public void launchShowsTabsAsksForTheMicrophoneAndOnGrantStartsTheTutorial() {
        HomeActivity2 activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Songs", tabs.getTabAt(0).getText().toString());
        assertEquals("Settings", tabs.getTabAt(1).getText().toString());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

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
        }
        assertEquals(1, prefs.getInt("HOME_TUTORIAL", 0));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void denyingTheMicrophoneClosesTheApp() {
        HomeActivity2 activity = launch();
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(activity.isFinishing());
    }
}
