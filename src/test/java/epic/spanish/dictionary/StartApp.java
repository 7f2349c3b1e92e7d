/*
 * Builds the launcher in Robolectric with native graphics, draws its decor view into a bitmap of
 * the same size and writes it as a PNG under target.
 */
package epic.spanish.dictionary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import epic.spanish.dictionary.Activity.MainActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start command (README): runs the launcher activity in Robolectric and saves its screen to target/launcher.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // createBitmap throws if the width or height is zero, so this relies on setup having given
        // the decor view its size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target directory does not exist; PNG output ignores the
        // quality value 100.
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved the launcher screen to target/launcher.png");
    }
}
