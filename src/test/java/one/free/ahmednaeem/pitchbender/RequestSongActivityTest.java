/*
 * Checks the song-request screen: the entered title, artist and comments go out as a mailto send
 * intent when some app answers it, and otherwise a fallback toast appears. In both cases the
 * screen closes. A shared helper fills the form and presses send, and each test then inspects the
 * started intent and the last toast.
 */
package one.free.ahmednaeem.pitchbender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** A song request goes to the mail app, or the fallback toast shows when none answers. */
@RunWith(RobolectricTestRunner.class)
public class RequestSongActivityTest {

    /**
     * Calls the send handler directly with no view, after typing the three fields the request is
     * built from.
     */
    private RequestSongActivity fillAndSend() {
        RequestSongActivity activity = Robolectric.buildActivity(RequestSongActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etReqSongName)).setText("Hallelujah");
        ((EditText) activity.findViewById(R.id.etReqArtist)).setText("Leonard Cohen");
        ((EditText) activity.findViewById(R.id.etReqComments)).setText("please");
        activity.requestSong(null);
        return activity;
    }

    @Test
    public void aMailAppGetsTheRequest() {
        // Registers one activity whose filter takes SENDTO with the mailto scheme in the default
        // category, so the request intent resolves to it.
        ComponentName mailApp = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(mailApp);
        packages.addIntentFilterForActivity(mailApp, filter);

        RequestSongActivity activity = fillAndSend();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        // Subject is the fixed prefix plus "title by artist"; the body repeats that line, a blank
        // line, then the comments.
        assertEquals("Vibrato Song Request: Hallelujah by Leonard Cohen", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hallelujah by Leonard Cohen\n\nplease", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.req_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAMailAppTheFallbackToastShows() {
        // With no activity registered nothing resolves, so no intent starts, yet the screen still
        // finishes.
        RequestSongActivity activity = fillAndSend();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unable to send request"));
        assertTrue(activity.isFinishing());
    }
}
