/*
 * Collects a song title, artist and free-text comments from three text fields and passes them to
 * an email app as a prefilled request. onCreate has to run before requestSong, because requestSong
 * reads the fields that onCreate looks up. requestSong has the signature of a click handler, and
 * it closes the screen whether or not an email app was found.
 */
package one.free.ahmednaeem.pitchbender;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class RequestSongActivity extends AppCompatActivity {

    private final static String SEND_TO = "mailto:requests@songbox.example";

    private EditText etSongName, etArtistName, etComments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_request_song);

        etSongName = findViewById(R.id.etReqSongName);
        etArtistName = findViewById(R.id.etReqArtist);
        etComments = findViewById(R.id.etReqComments);
    }

    public void requestSong(View view) {
        String songName = etSongName.getText().toString().trim();
        String artistName = etArtistName.getText().toString().trim();
        String comments = etComments.getText().toString().trim();
        // Empty fields are not rejected. With both the song and artist fields blank, the subject
        // ends in just " by ".
        String songAndArtist = songName + " by " + artistName;

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Vibrato Song Request: " + songAndArtist);
        intent.putExtra(Intent.EXTRA_TEXT, songAndArtist + "\n\n" + comments);
        // With ACTION_SENDTO, the mailto URI limits the matching apps to ones that handle email
        // addresses; the subject and body travel as extras.
        intent.setData(Uri.parse(SEND_TO));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no installed app handles the intent, and in that case
        // startActivity would throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
            Toast.makeText(RequestSongActivity.this, getString(R.string.req_sent), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(RequestSongActivity.this, "Unable to send request. Email us directly at requests@songbox.example"
                    , Toast.LENGTH_LONG).show();
        }

        // Runs on both branches, so the screen closes even when no request was sent.
        finish();
    }
}
