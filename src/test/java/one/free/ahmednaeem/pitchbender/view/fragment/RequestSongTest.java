/*
 * Robolectric tests of the song request form opened from the Settings tab. setUp starts a local
 * MailServer, points mailgun.url at it, makes AsyncTask work run inline, launches HomeActivity2
 * and opens RequestSongFragment. fill types a song and an artist and taps send, and send adds the
 * idle that delivers the reply. The tests check the mails received, the toast and whether the form
 * is still added, including when the reply arrives after the activity was recreated or its state
 * was saved.
 */
package one.free.ahmednaeem.pitchbender.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import one.free.ahmednaeem.pitchbender.R;
import one.free.ahmednaeem.pitchbender.standin.MailServer;
import one.free.ahmednaeem.pitchbender.view.HomeActivity2;

/** Settings' request button opens a form whose song and artist are mailed. */
@RunWith(RobolectricTestRunner.class)
public class RequestSongTest {

    private final MailServer server = new MailServer();
    private HomeActivity2 activity;
    private Fragment request;

    @Before
    public void setUp() throws Exception {
        server.start(0);
        System.setProperty("mailgun.url", server.url());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = RewardAdTest.launchHome();
        open();
    }

    /**
     * Looks the form up by its tag on every call. After a successful send has closed the form, a
     * test can reopen it, and request then points at the new fragment.
     */
    private void open() {
        activity.findViewById(R.id.btnRequestSong).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        request = activity.getSupportFragmentManager().findFragmentByTag("findRequestSongFragment");
        assertTrue(request instanceof RequestSongFragment);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("mailgun.url");
    }

    @Test
    public void songAndArtistAreMailed() throws Exception {
        send("Hallelujah", "Leonard Cohen");
        assertTrue(server.awaitMessages(1, 5000));
        MailServer.Message mail = server.messages().get(0);
        assertEquals("SONG REQUEST", mail.getSubject());
        assertTrue(mail.getText(), mail.getText().contains("Hallelujah") && mail.getText().contains("Leonard Cohen"));
        assertEquals(activity.getString(R.string.song_request_sent), ShadowToast.getTextOfLatestToast());
        assertFalse(request.isAdded());
    }

    @Test
    public void anEmptyFieldSendsNothingAndARefusalKeepsTheForm() {
        send("Hallelujah", "");
        // The empty artist is rejected inside the form, before any request is made.
        assertEquals("Fields cannot be empty", ShadowToast.getTextOfLatestToast());

        // The service answers 404 to an address that does not end in <domain>/messages.
        System.setProperty("mailgun.url", server.url() + "?");
        send("Hallelujah", "Leonard Cohen");
        assertEquals(activity.getString(R.string.song_request_error), ShadowToast.getTextOfLatestToast());
        assertTrue(server.messages().isEmpty());
        // The refused request keeps the form open for a retry and leaves nothing on the server.
        assertTrue(request.isAdded());
        // Sent again: one mail, to the one address.
        System.setProperty("mailgun.url", server.url());
        send("Hallelujah", "Leonard Cohen");
        assertEquals(activity.getString(R.string.song_request_sent), ShadowToast.getTextOfLatestToast());
        // There is exactly one message, because the refused attempt reached no mailbox and only
        // the retry did.
        assertEquals(1, server.messages().size());
        assertEquals("feedback@mail.example", server.messages().get(0).getTo());
        // A service that cannot be reached is an error too.
        open();
        // The successful retry closed the form, which open() above reopened. The server is stopped
        // only after that, so the form opens normally and only the send fails.
        server.stop();
        send("Hallelujah", "Leonard Cohen");
        assertEquals(activity.getString(R.string.song_request_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theResultStillShowsWhenTheScreenTurnsWhileSending() {
        List<Runnable> mails = sendLater();
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        mails.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.song_request_sent), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFormClosesWhenTheAppWasLeftWhileSending() {
        List<Runnable> mails = sendLater();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, new Bundle());
        mails.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.song_request_sent), ShadowToast.getTextOfLatestToast());
        assertFalse(request.isAdded());
    }

    /** Taps send on a complete form; the mail goes out when the returned task is run. */
    private List<Runnable> sendLater() {
        // This executor only records tasks, and no idle follows fill, so the request is still
        // pending when the test saves state or recreates the activity.
        List<Runnable> mails = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(mails::add);
        fill("Hallelujah", "Leonard Cohen");
        return mails;
    }

    /**
     * The idle delivers the reply posted by the finished task, so its toast can be checked.
     */
    private void send(String song, String artist) {
        fill(song, artist);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the form and taps send; the reply is handled at the next idle. */
    private void fill(String song, String artist) {
        // Reads the current request's view each time, so it also works on a form that open has
        // reopened.
        View form = request.getView();
        ((EditText) form.findViewById(R.id.et_song_name)).setText(song);
        ((EditText) form.findViewById(R.id.et_artist_name)).setText(artist);
        form.findViewById(R.id.btn_request_song).performClick();
    }
}
