/*
 * Robolectric tests of the feedback form opened from the Settings tab. setUp starts a local
 * MailServer, points the mailgun.url system property at it and makes AsyncTask work run inline. It
 * then launches HomeActivity2 with the microphone allowed, opens CritiqueForumFragment and fills
 * its three text fields. The tests set a rating, tap send, and check the mail the server received,
 * the latest toast and whether the fragment is still added. Two tests instead hold the send task
 * back, so that a recreation or a state save can happen between the tap and the reply.
 */
package one.free.ahmednaeem.pitchbender.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import one.free.ahmednaeem.pitchbender.view.fragment.RewardAdTest;

/** Settings' review button opens the feedback form, which is mailed when complete. */
@RunWith(RobolectricTestRunner.class)
public class CritiqueForumTest {

    /**
     * JUnit creates a new test instance for every test, so each test gets its own server, started
     * in setUp and stopped in tearDown.
     */
    private final MailServer server = new MailServer();
    private HomeActivity2 activity;
    private Fragment critique;
    private View form;

    @Before
    public void setUp() throws Exception {
        server.start(0);
        // The app reads this property at send time; this is why the refusal test can change it
        // after setUp and still have the new value take effect.
        System.setProperty("mailgun.url", server.url());
        // Runs each AsyncTask's background work inline on the calling thread; its completion is
        // posted to the main looper and handled at the next idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = RewardAdTest.launchHome();
        activity.findViewById(R.id.btnSendReview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        critique = fragments().findFragmentByTag("findCritiqueFragment");
        assertTrue(critique instanceof CritiqueForumFragment);
        form = critique.getView();
        type(R.id.et_why_download, "to sing");
        type(R.id.et_expectation_experince, "yes");
        type(R.id.et_additional_feedback, "more songs");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("mailgun.url");
    }

    @Test
    public void aCompleteFormIsMailedAndTheFirstRatingAsksForAStoreRating() throws Exception {
        // A rating of 4 is the form's first rating and opens the store rating dialog tagged test.
        // Once that dialog is dismissed, a rating of 5 opens none, so only the first rating asks.
        rate(4);
        DialogFragment storeRating = (DialogFragment) fragments().findFragmentByTag("test");
        assertTrue(storeRating instanceof PlayStoreRatingFragment);
        storeRating.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        rate(5);
        assertNull(fragments().findFragmentByTag("test"));

        send();
        assertTrue(server.awaitMessages(1, 5000));
        MailServer.Message mail = server.messages().get(0);
        assertEquals("FEEDBACK", mail.getSubject());
        for (String part : new String[]{"Rating: 5.0", "to sing", "yes", "more songs"})
            assertTrue(mail.getText(), mail.getText().contains(part));
        assertEquals(activity.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
        assertFalse(critique.isAdded());
    }

    @Test
    public void withoutARatingNothingIsSent() {
        send();
        assertEquals(activity.getString(R.string.incomplete_critique), ShadowToast.getTextOfLatestToast());
        assertTrue(server.messages().isEmpty());
    }

    @Test
    public void aRefusalByTheServiceShowsTheErrorAndKeepsTheForm() {
        // The service answers 404 to an address that does not end in <domain>/messages.
        System.setProperty("mailgun.url", server.url() + "?");
        rate(3);
        send();
        assertEquals(activity.getString(R.string.feedback_error), ShadowToast.getTextOfLatestToast());
        assertTrue(server.messages().isEmpty());
        assertTrue(critique.isAdded());
        // So does a service that cannot be reached.
        server.stop();
        // Clears the earlier error toast, so the assertion below proves that the unreachable
        // server produced a new one.
        ShadowToast.reset();
        send();
        assertEquals(activity.getString(R.string.feedback_error), ShadowToast.getTextOfLatestToast());
        assertTrue(critique.isAdded());
    }

    @Test
    public void theResultStillShowsWhenTheScreenTurnsWhileSending() {
        // The send is queued but not run. Running it only after recreate checks that the reply
        // still reaches the new activity, shows the sent toast and stores critique as 1.
        List<Runnable> mails = sendLater();
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        mails.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.getSharedPreferences(activity.getString(R.string.myPref), Context.MODE_PRIVATE)
                .getInt("critique", 0));
    }

    @Test
    public void theFormClosesWhenTheAppWasLeftWhileSending() {
        List<Runnable> mails = sendLater();
        // Saves state as happens when the app is left. After this, committing an ordinary fragment
        // transaction throws, yet the reply must still remove the form.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, new Bundle());
        mails.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
        assertFalse(critique.isAdded());
    }

    /** Taps send on a complete form; the mail goes out when the returned task is run. */
    private List<Runnable> sendLater() {
        // This executor only records tasks, so nothing is sent until the test runs the task.
        // rate(4) is the form's first rating here, so it also opens the store rating dialog, which
        // stays open.
        List<Runnable> mails = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(mails::add);
        rate(4);
        form.findViewById(R.id.btn_send_feedback).performClick();
        return mails;
    }

    private FragmentManager fragments() {
        return activity.getSupportFragmentManager();
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private void rate(float stars) {
        ((RatingBar) form.findViewById(R.id.ratingBar)).setRating(stars);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send() {
        form.findViewById(R.id.btn_send_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
