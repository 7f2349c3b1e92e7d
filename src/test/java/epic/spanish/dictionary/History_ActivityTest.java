/*
 * Tests the History screen. Each word is looked up through the result screen, then History is
 * opened from the launcher and polled until its progress view is removed. The checks cover the
 * order with the last word looked up on top, sharing a row, reopening a word without the favourite
 * flag, clearing all rows and going back.
 */
package epic.spanish.dictionary;

import static epic.spanish.dictionary.DicitionaryResultActivityTest.open;
import static epic.spanish.dictionary.DicitionaryResultActivityTest.sharedText;
import static epic.spanish.dictionary.Screens.follow;
import static epic.spanish.dictionary.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import epic.spanish.dictionary.Activity.DicitionaryResultActivity;
import epic.spanish.dictionary.Activity.History_Activity;
import epic.spanish.dictionary.Activity.MainActivity;
import epic.spanish.dictionary.DataBaseFile.SaveDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class History_ActivityTest {

    /** Looks the words up, then opens History from the launcher and waits until its list is loaded. */
    private static History_Activity openHistoryAfter(String... words) {
        for (String word : words) {
            // Each lookup of a word with a meaning adds it to history, so the order of the words
            // here sets the order of the list.
            open(word, null);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(main, R.id.btnHistory);
        History_Activity history = follow(main, History_Activity.class);
        waitFor(() -> history.findViewById(R.id.progress) == null);
        return history;
    }

    @Test
    public void listsLookedUpWordsLastOnTopAndOpensTheirResult() {
        History_Activity history = openHistoryAfter("house", "dog");
        View top = Screens.dogOverHouse(history);

        top.findViewById(R.id.shareIm).performClick();
        assertEquals("dog\nperro", sharedText(history));
        top.performClick();
        DicitionaryResultActivity result = follow(history, DicitionaryResultActivity.class);
        assertEquals("dog", result.getIntent().getStringExtra("word"));
        // History reopens a word with no flag extra at all, unlike Favourites, which passes 1.
        assertFalse(result.getIntent().hasExtra("flag"));
    }

    @Test
    public void clearEmptiesTheHistory() {
        History_Activity history = openHistoryAfter("house");
        LinearLayout root = history.findViewById(R.id.ll_Root);
        assertEquals(1, root.getChildCount());
        Screens.click(history, R.id.lin_clear_hist);
        waitFor(() -> root.getChildCount() == 0);
        // Clearing empties the stored history as well as the shown rows.
        assertEquals(0, new SaveDBHelper(history).getHistoryWords().size());
        Screens.click(history, R.id.llBack);
        // llBack finishes the screen instead of starting another one.
        assertTrue(history.isFinishing());
    }
}
