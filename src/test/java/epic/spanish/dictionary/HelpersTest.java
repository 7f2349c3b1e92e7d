/*
 * Checks static helpers on DBAdapter with fixed numbers, and two DBHelper methods against the
 * shipped dictionary: the word of the day must match one row of the EXAMPLE table, and isAlpha
 * must accept letters only.
 */
package epic.spanish.dictionary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import epic.spanish.dictionary.DataBaseFile.DBAdapter;
import epic.spanish.dictionary.DataBaseFile.DBHelper;
import epic.spanish.dictionary.Model.Word;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void staticHelpersComputeAsWritten() {
        float[] prev = {10f, 50f};
        // filter updates and returns the same prev array, moving each value a fifth of the way
        // toward the input: 10 toward 20 gives 12, and 50 toward 0 gives 40.
        assertSame(prev, DBAdapter.filter(new float[] {20f, 0f}, prev));
        assertArrayEquals(new float[] {12f, 40f}, prev, 1e-5f);
        // Arrays of different lengths throw IllegalArgumentException, and a null input throws
        // NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> DBAdapter.filter(new float[1], new float[2]));
        assertThrows(NullPointerException.class, () -> DBAdapter.filter(null, new float[1]));

        assertEquals("N", DBAdapter.getDirectionFromBearing(10));
        assertEquals("E", DBAdapter.getDirectionFromBearing(100));
        assertEquals("S", DBAdapter.getDirectionFromBearing(200));
        assertEquals("N", DBAdapter.getDirectionFromBearing(350));
        // 350 still maps to N, while 360 and -30 fall outside and give an empty string.
        assertEquals("", DBAdapter.getDirectionFromBearing(360));
        assertEquals("", DBAdapter.getDirectionFromBearing(-30));

        // The results fit 360 minus the bearing, truncated: 360 - 90.7 = 269.3 gives 269, and 0
        // gives 360 rather than 0.
        assertEquals(269, DBAdapter.getRotationDegreesFromBearing(90.7));
        assertEquals(360, DBAdapter.getRotationDegreesFromBearing(0));
    }

    @Test
    public void wordOfTheDayIsAnExampleRowAndIsAlphaTakesLettersOnly() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        Word word = db.getWordOfTheDay();
        try (Cursor row = db.getReadableDatabase().rawQuery("SELECT 1 FROM EXAMPLE WHERE ENGLISH = ? AND HINDI = ?",
                new String[] {word.getWord(), word.getExample()})) {
            assertEquals(1, row.getCount());
        }
        // Accented letters count as letters and the empty string passes, while a hyphen or a digit
        // fails.
        assertTrue(db.isAlpha("niño"));
        assertTrue(db.isAlpha(""));
        assertFalse(db.isAlpha("ice-cream"));
        assertFalse(db.isAlpha("route66"));
    }
}
