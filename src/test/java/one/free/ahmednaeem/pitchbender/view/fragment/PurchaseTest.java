/*
 * Robolectric tests of what owned products change. Before launching, a test may add a purchase to
 * BillingClient's static test list, which queryPurchases then returns to the app; tearDown empties
 * that list. Each test checks song rows through RewardAdTest.locked, the ad views on both tabs,
 * the Pro button, Utility.hasUserPurchasedPro and the banner on the results screen.
 */
package one.free.ahmednaeem.pitchbender.view.fragment;

import static one.free.ahmednaeem.pitchbender.view.fragment.RewardAdTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;

import one.free.ahmednaeem.pitchbender.R;
import one.free.ahmednaeem.pitchbender.results.ResultActivity;
import one.free.ahmednaeem.pitchbender.util.Utility;
import one.free.ahmednaeem.pitchbender.view.HomeActivity2;

/** What the user owns, as the billing stand-in lists it, unlocks songs and removes ads. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The purchase list is static and shared by every client. Without clearing it, a Pro
        // purchase from one test would unlock songs in the next.
        BillingClient.clearTestPurchases();
    }

    @Test
    public void buyProLaunchesTheFlowOnceDetailsArriveAndBuysNothing() throws Exception {
        HomeActivity2 activity = launchHome();
        View pro = activity.findViewById(R.id.btnPro);
        pro.performClick();
        // An accepted launch is answered later (the user cancels), a refused one at once.
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
        shadowOf(Looper.getMainLooper()).idle();
        for (int row = IM_YOURS; row <= DESPACITO; row++)
            assertTrue(locked(activity, row));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.songActivityAd).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settingActivityAd).getVisibility());
        assertEquals(View.VISIBLE, pro.getVisibility());
        assertFalse(Utility.hasUserPurchasedPro(app));
        assertEquals(View.VISIBLE, resultBanner());
    }

    @Test
    public void proUnlocksEverySongAndHidesTheAds() throws Exception {
        BillingClient.addTestPurchase("product_pro_version");
        HomeActivity2 activity = launchHome();
        // Starting at row 0 covers the three free songs too: with Pro, no row shows a lock.
        for (int row = 0; row <= DESPACITO; row++)
            assertFalse(locked(activity, row));
        assertEquals(View.GONE, activity.findViewById(R.id.songActivityAd).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.settingActivityAd).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnPro).getVisibility());
        assertTrue(Utility.hasUserPurchasedPro(app));
        assertEquals(View.GONE, resultBanner());
    }

    @Test
    public void aSongPurchaseUnlocksOnlyThatSong() {
        BillingClient.addTestPurchase("product_buy_song_complicated");
        HomeActivity2 activity = launchHome();
        assertFalse(locked(activity, COMPLICATED));
        assertTrue(locked(activity, IM_YOURS));
        assertTrue(locked(activity, DESPACITO));
        assertFalse(Utility.hasUserPurchasedPro(app));
    }

    /** The results screen's banner, for a recording of one second. */
    private int resultBanner() throws Exception {
        // The results screen is given the song name Apologize. The test writes a small all-zero
        // file under that name and tells ShadowMediaPlayer that it lasts 1000 ms with no
        // preparation delay, because ShadowMediaPlayer rejects a data source that has no
        // registered MediaInfo.
        String path = app.getFilesDir() + "/Apologize.wav";
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[44]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent(app, ResultActivity.class).putExtra("Score", "90").putExtra("songName", "Apologize");
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get()
                .findViewById(R.id.resultAd).getVisibility();
    }
}
