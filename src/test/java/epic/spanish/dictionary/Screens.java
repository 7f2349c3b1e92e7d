package epic.spanish.dictionary;

import static epic.spanish.dictionary.DicitionaryResultActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: start a screen as the app does, and wait for its background work. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper until the condition holds; background work runs on real threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Asserts that a Favourites or History list shows dog over house, both stored today; returns the top row. */
    public static View dogOverHouse(Activity list) {
        LinearLayout root = list.findViewById(R.id.ll_Root);
        assertEquals(2, root.getChildCount());
        View top = root.getChildAt(0);
        assertEquals("dog", text(top, R.id.item_spellig));
        assertEquals("perro", text(top, R.id.item_meaning));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(top, R.id.date));
        assertEquals("house", text(root.getChildAt(1), R.id.item_spellig));
        return top;
    }
}
