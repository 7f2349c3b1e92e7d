/*
 * Tests the launcher on one activity built per test: its search views, its three buttons that each
 * start one screen, the suggestion list that follows the typed text, and a tapped suggestion that
 * opens the result screen. type sets the text, idles the main looper so the suggestion update
 * finishes, then reads every adapter row.
 */
package epic.spanish.dictionary;

import static epic.spanish.dictionary.Screens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import epic.spanish.dictionary.Activity.DicitionaryResultActivity;
import epic.spanish.dictionary.Activity.FavouriteActivity;
import epic.spanish.dictionary.Activity.History_Activity;
import epic.spanish.dictionary.Activity.MainActivity;
import epic.spanish.dictionary.Activity.WordAndSentenceActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private List<String> type(String text) {
        ((AutoCompleteTextView) main.findViewById(R.id.autoCompleteView)).setText(text);
        // Idling the main looper lets the suggestion update finish before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = main.findViewById(R.id.listViewSuggetion);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView word = row.findViewById(R.id.item_spellig);
            TextView circle = row.findViewById(R.id.circleView);
            // Each row's circle must show the word's first letter in upper case, e.g. H for house.
            assertEquals(word.getText().toString().substring(0, 1).toUpperCase(), circle.getText().toString());
            words.add(word.getText().toString());
        }
        return words;
    }

    @Test
    public void startShowsSearchAndOpensTheOtherScreens() {
        assertNotNull(main.findViewById(R.id.autoCompleteView));
        assertNotNull(main.findViewById(R.id.listViewSuggetion));
        assertNotNull(main.findViewById(R.id.img_Mic));
        // follow checks the started intent and then builds that screen, so each button must both
        // fire and lead to the expected activity.
        Screens.click(main, R.id.btnFavourite);
        follow(main, FavouriteActivity.class);
        Screens.click(main, R.id.btnHistory);
        follow(main, History_Activity.class);
        Screens.click(main, R.id.btnWordOfTheDay);
        follow(main, WordAndSentenceActivity.class);
    }

    @Test
    public void suggestionsListEnglishThenSpanishWordsAndEmptyTextClears() {
        // ho matches English words; hog matches none, so the list switches to the Spanish column
        // and shows hogar.
        assertEquals(Arrays.asList("home", "hope", "horse", "hot", "hour", "house"), type("ho"));
        assertEquals(Arrays.asList("escribir", "escuela", "esperanza", "esperar"), type("es"));
        assertEquals(Arrays.asList("hogar"), type("hog"));
        // Empty text leaves no suggestions rather than listing every word.
        assertEquals(Arrays.asList(), type(""));
    }

    @Test
    public void tappingASuggestionOpensItsResult() {
        type("ho");
        ListView list = main.findViewById(R.id.listViewSuggetion);
        // Position 5 is the sixth ho suggestion, house.
        list.performItemClick(null, 5, 5);
        assertEquals("house", follow(main, DicitionaryResultActivity.class).getIntent().getStringExtra("word"));
    }
}
