package one.free.ahmednaeem.pitchbender.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import one.free.ahmednaeem.pitchbender.R;
import one.free.ahmednaeem.pitchbender.mail.Mail;
import one.free.ahmednaeem.pitchbender.util.Utility;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link RequestSongFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RequestSongFragment extends DialogFragment {

    private EditText etSongName, etArtistName;
    private Button btnSend;
    /**
     * Holds the fragment itself so the inner AsyncTask can remove it; inside that class, `this` is
     * the task, not the fragment.
     */
    private RequestSongFragment frag=this;


    public RequestSongFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment RequestSongFragment.
     */
    public static RequestSongFragment newInstance() {
        return new RequestSongFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_request_song, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etSongName = view.findViewById(R.id.et_song_name);
        etArtistName = view.findViewById(R.id.et_artist_name);
        btnSend = view.findViewById(R.id.btn_request_song);

        btnSend.setOnClickListener(clickedView->{
            String songName= etSongName.getText().toString();
            String artistName=etArtistName.getText().toString();

            // A mail is sent only when both fields are non-empty; otherwise the user gets a toast
            // and the dialog stays open.
            if(!TextUtils.isEmpty(songName) && !TextUtils.isEmpty(artistName)){
                Utility.hideKeyboard(getContext(),clickedView);
                // One mail at a time: the button comes back only if this one fails.
                btnSend.setEnabled(false);
                // The mail is sent in the background. Song name must come first and artist second,
                // because doInBackground reads them by position.
                new SendMailAsync().execute(songName,artistName);
            }else{
                Toast.makeText(getContext(),"Fields cannot be empty",Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            // Makes the dialog fill the screen with a transparent background, so only the inflated
            // layout is drawn.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Shows the keyboard as soon as the dialog opens, so the user can type right away.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    private class SendMailAsync extends AsyncTask<String,String,String>{

        @Override
        protected String doInBackground(String... params) {
            // The result may be null or a failure, which read as text are no success either.
            String response = String.valueOf(Mail.Companion.sendSongRequestMail(params[0],params[1]));
            Log.d("Mail Response: ", "" + response);
            // Only this exact reply string counts as success. Any other text is reported as an
            // error.
            if(response.equals("Queued. Thank you.")){
                return "Success";
            }else{
                return "Error";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(result.equals("Success")){
                Toast.makeText(btnSend.getContext(),R.string.song_request_sent,Toast.LENGTH_LONG).show();
                // The dialog is removed only on success. On error it stays open with its text
                // kept, so the user can send again. Once the screen has turned, this instance is
                // no longer added; once the app is left, its state is already saved.
                if(isAdded()) getFragmentManager().beginTransaction().remove(frag).commitAllowingStateLoss();
            }else{
                Toast.makeText(btnSend.getContext(),R.string.song_request_error,Toast.LENGTH_LONG).show();
                btnSend.setEnabled(true);
            }


        }
    }
}
