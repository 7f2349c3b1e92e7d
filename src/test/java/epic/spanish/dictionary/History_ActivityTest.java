package epic.spanish.dictionary;

import static epic.spanish.dictionary.DicitionaryResultActivityTest.open;
import static epic.spanish.dictionary.DicitionaryResultActivityTest.sharedText;
import static epic.spanish.dictionary.DicitionaryResultActivityTest.text;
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

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class History_ActivityTest {

    /** Looks the words up, then opens History from the launcher and waits until its list is loaded. */
    private static History_Activity openHistoryAfter(String... words) {
        for (String word : words) {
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
        LinearLayout root = history.findViewById(R.id.ll_Root);
        assertEquals(2, root.getChildCount());
        View top = root.getChildAt(0);
        assertEquals("dog", text(top, R.id.item_spellig));
        assertEquals("perro", text(top, R.id.item_meaning));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(top, R.id.date));
        assertEquals("house", text(root.getChildAt(1), R.id.item_spellig));

        top.findViewById(R.id.shareIm).performClick();
        assertEquals("dog\nperro", sharedText(history));
        top.performClick();
        DicitionaryResultActivity result = follow(history, DicitionaryResultActivity.class);
        assertEquals("dog", result.getIntent().getStringExtra("word"));
        assertFalse(result.getIntent().hasExtra("flag"));
    }

    @Test
    public void clearEmptiesTheHistory() {
        History_Activity history = openHistoryAfter("house");
        LinearLayout root = history.findViewById(R.id.ll_Root);
        assertEquals(1, root.getChildCount());
        Screens.click(history, R.id.lin_clear_hist);
        waitFor(() -> root.getChildCount() == 0);
        assertEquals(0, new SaveDBHelper(history).getHistoryWords().size());
        Screens.click(history, R.id.llBack);
        assertTrue(history.isFinishing());
    }
}
