/*
 * Shows a full-screen feedback form with three text fields and a rating bar, and mails the answers
 * in the background. The first rating change also opens a PlayStoreRatingFragment, once per
 * fragment instance. Send goes ahead only when all three fields are filled and a rating exists; it
 * then disables the button and hands the four values to SendMailAsync. The task's result shows a
 * toast and stores a critique flag in the app's private preferences, 1 on success or 2 on error.
 * On success the dialog is removed; on error the button is enabled again.
 */
package one.free.ahmednaeem.pitchbender.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import one.free.ahmednaeem.pitchbender.R;
import one.free.ahmednaeem.pitchbender.mail.Mail;
import one.free.ahmednaeem.pitchbender.util.Utility;

public class CritiqueForumFragment extends DialogFragment {

    private EditText whyDownload;
    private EditText expectationAndExperience;
    private EditText additionalFeedback;
    public View mView;
    private Button btnSend;
    private RatingBar ratingBar;
    private CritiqueForumFragment frag = this;
    /**
     * -1 marks that no rating has been chosen yet; the send check compares against it, so any
     * other value the bar reports counts as a rating.
     */
    private float _rating = -1;

    /**
     * Set on the first rating change, so later changes only update _rating and never reopen the
     * rating dialog.
     */
    private boolean pressedOnce = false;


    public static CritiqueForumFragment newInstance(String title) {
        return new CritiqueForumFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.dialog_critique_forum, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        whyDownload = view.findViewById(R.id.et_why_download);
        expectationAndExperience = view.findViewById(R.id.et_expectation_experince);
        additionalFeedback = view.findViewById(R.id.et_additional_feedback);

        ratingBar = view.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Every change updates the stored rating, whether or not it came from the user;
                // fromUser plays no part.
                _rating = rating;
                if (!pressedOnce) {
                    pressedOnce = true;
                    DialogFragment ratingDialog = new PlayStoreRatingFragment();
                    ratingDialog.show(getFragmentManager(), "test");
                }
            }
        });

        btnSend = view.findViewById(R.id.btn_send_feedback);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View mView) {
                // The clicked view is kept so that onPostExecute can reach a Context through it
                // after the task finishes.
                CritiqueForumFragment.this.mView = mView;
                String why = whyDownload.getText().toString();
                String expectation = expectationAndExperience.getText().toString();
                String additional = additionalFeedback.getText().toString();

                // Whitespace-only text passes isEmpty, so only truly empty fields block the send.
                if (!why.isEmpty() && !expectation.isEmpty() && !additional.isEmpty() &&
                        _rating != -1) {

                    Toast.makeText(view.getContext(), R.string.feedback_sending, Toast.LENGTH_SHORT).show();
                    Utility.hideKeyboard(getContext(), mView);
                    // One mail at a time: the button comes back only if this one fails.
                    btnSend.setEnabled(false);
                    // Argument order matters: doInBackground reads the values by index as why,
                    // expectation, additional and the rating as text, so a rating of 4.5 arrives
                    // as "4.5".
                    new SendMailAsync().execute(why, expectation, additional,
                            Float.toString(_rating));

                } else {
                    Toast.makeText(view.getContext(), R.string.incomplete_critique, Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog window fills the screen with a transparent background, so only the
            // layout's own drawing shows.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Focus goes to the first field, and the window asks for the soft keyboard to be shown
            // when the dialog starts.
            whyDownload.requestFocus();
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        }
    }

    private class SendMailAsync extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            // Runs off the main thread; "FEEDBACK" is passed as a fifth argument after the four
            // form values.
            String response = Mail.Companion.sendMail(strings[0], strings[1], strings[2], strings[3], "FEEDBACK");
            Log.d("Mail Response: ", response + "");
            // Only this exact reply text counts as success; any other reply, including an empty
            // one, maps to "Error".
            if (response.equals("Queued. Thank you.")) {
                return "Success";
            }
            return "Error";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Opens the same private preference file, named by R.string.myPref, that HomeActivity2
            // uses for Latency.
            final SharedPreferences.Editor editor = mView.getContext()
                    .getSharedPreferences(mView.getContext().getString(R.string.myPref), Context.MODE_PRIVATE)
                    .edit();

            if (s.equals("Success")) {
                Toast.makeText(mView.getContext(), R.string.feedback_sent, Toast.LENGTH_LONG).show();
                // Once the screen has turned, this instance is no longer added; once the app is
                // left, its state is already saved.
                if (isAdded()) getFragmentManager().beginTransaction().remove(frag).commitAllowingStateLoss();
                // critique is 1 after a successful send.
                editor.putInt("critique", 1).apply();
            } else {
                Toast.makeText(mView.getContext(), R.string.feedback_error, Toast.LENGTH_LONG).show();
                btnSend.setEnabled(true);
                // critique is 2 after a failed send, and the user can press Send again.
                editor.putInt("critique", 2).apply();
            }
        }

    }
}
