package host;

import android.content.Intent;

import com.prilaria.manager.fileindexing.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Paths;

/**
 * Starts the app as a phone does (see README): copies the folder named by -Dstart.files onto the
 * device's storage, launches MainActivity with ACTION_MAIN, prints the texts on the screen and
 * writes a PNG of it to -Dstart.png (target/start.png by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Host.prepare(true);
        String files = System.getProperty("start.files", "");
        if (!files.isEmpty() && !files.startsWith("${")) {
            Host.copyToDevice(Paths.get(files));
        }
        MainActivity activity = Host.launch(Intent.ACTION_MAIN).get();
        System.out.println("== screen texts ==");
        for (String text : Host.texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        String png = System.getProperty("start.png", "");
        File out = new File(png.isEmpty() || png.startsWith("${") ? "target/start.png" : png);
        Host.screenshot(activity, out);
        System.out.println("== screenshot: " + out.getAbsolutePath() + " ==");
    }
}
