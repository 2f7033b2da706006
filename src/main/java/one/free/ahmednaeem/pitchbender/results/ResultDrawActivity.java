/*
 * Hosts a ResultDrawView inside a HorizontalScrollView, so the note drawing, which can be wider
 * than the screen, scrolls sideways over a blue background.
 */
package one.free.ahmednaeem.pitchbender.results;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.HorizontalScrollView;

import androidx.appcompat.app.AppCompatActivity;

public class ResultDrawActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity is passed as well so the view can post its history drawing through
        // runOnUiThread.
        ResultDrawView drawView = new ResultDrawView(this,this);
        drawView.setBackgroundColor(Color.BLUE);

        HorizontalScrollView scrollView = new HorizontalScrollView(this);
        scrollView.addView(drawView);

        setContentView(scrollView);
    }
}
