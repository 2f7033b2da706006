/*
 * Starts the app in Robolectric rather than on a device: grants the microphone permission, builds
 * and shows the home screen, lets its posted work run, then renders the window into a bitmap and
 * writes it out as a PNG. Native graphics mode is what makes the drawing produce real pixels.
 */
package one.free.ahmednaeem.pitchbender;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import one.free.ahmednaeem.pitchbender.view.HomeActivity2;

/**
 * The app's start here: launches HomeActivity2 under Robolectric with the microphone granted and
 * writes a picture of its first screen to target/home.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Granted before the home screen is built, so a permission request does not get in the way
        // of starting it.
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        HomeActivity2 activity = Robolectric.buildActivity(HomeActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so it holds the whole window, including
        // the system bars area.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; FileOutputStream throws if the target
        // directory is missing.
        File picture = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the first screen: " + picture.getAbsolutePath());
    }
}
