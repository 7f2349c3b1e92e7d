/*
 * Drives the result screen through Robolectric the way the other screens start it. open builds an
 * intent with the "word" extra and an optional "flag", starts the activity and polls until the
 * translation fragment shows its meaning. The tests then read the fragments' views to check
 * two-way translation, the not-found text, the history and favourite rows in SaveDBHelper, the
 * share chooser and the English definition rows. The static helpers are shared with the Favourites
 * and History tests.
 */
package epic.spanish.dictionary;

import static epic.spanish.dictionary.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import epic.spanish.dictionary.Activity.DicitionaryResultActivity;
import epic.spanish.dictionary.DataBaseFile.SaveDBHelper;
import epic.spanish.dictionary.Model.Word;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DicitionaryResultActivityTest {

    /** Opens the result screen as Favourites, History and the launcher do, and waits for both fragments. */
    static DicitionaryResultActivity open(String word, Integer flag) {
        Intent intent = new Intent().putExtra("word", word);
        // A null flag leaves the extra absent rather than zero, matching how the launcher starts
        // the screen.
        if (flag != null) {
            intent.putExtra("flag", flag);
        }
        DicitionaryResultActivity result = Screens.start(DicitionaryResultActivity.class, intent);
        // The fragments fill in from background threads, so the main looper is idled until
        // item_meaning exists rather than read right after setup.
        waitFor(() -> translation(result).findViewById(R.id.item_meaning) != null);
        return result;
    }

    static View translation(DicitionaryResultActivity result) {
        // requireView throws if the fragment has no view yet, so callers use this only after open
        // has waited.
        return result.getSupportFragmentManager().findFragmentById(R.id.fragmentEngSp).requireView();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static List<String> words(List<Word> rows) {
        List<String> words = new ArrayList<>();
        for (Word row : rows) {
            // Joins word and example as "word=example", so one list comparison checks both, e.g.
            // "house=casa, hogar".
            words.add(row.getWord() + "=" + row.getExample());
        }
        return words;
    }

    static String sharedText(Activity activity) {
        // Takes the next intent the activity started; sharing must wrap its send intent in a
        // chooser, whose EXTRA_INTENT carries the text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void translationGoesBothWaysOrSaysNotFoundAndRecordsFoundWords() {
        assertEquals("casa, hogar", text(translation(open("house", null)), R.id.item_meaning));
        assertEquals("home, house", text(translation(open("casa", null)), R.id.item_meaning));
        // An unknown word still gets a meaning view, holding the fixed text instead of a
        // translation.
        assertEquals("Meaning not found", text(translation(open("xyzzy", null)), R.id.item_meaning));
        // Once unpacked, the dictionary is opened as it is, not unzipped again.
        File unpacked = new File("/data/data/epic.spanish.dictionary/databases/dict_en_es.zip.jpg");
        assertTrue(unpacked.setLastModified(0));
        open("house", null);
        assertEquals(0, unpacked.lastModified());
        // house was looked up twice yet appears once, and xyzzy, which had no meaning, is not
        // recorded.
        assertEquals(List.of("casa=home, house", "house=casa, hogar"),
                words(new SaveDBHelper(RuntimeEnvironment.getApplication()).getHistoryWords()));
    }

    @Test
    public void starTogglesTheFavouriteAndStartsMarkedFromFavourites() {
        DicitionaryResultActivity result = open("house", null);
        ImageView star = translation(result).findViewById(R.id.img_favorite);
        SaveDBHelper saved = new SaveDBHelper(result);
        star.performClick();
        // The star's drawable is identified by the resource it was created from; each click flips
        // it between the two icons and adds or removes the stored row.
        assertEquals(R.drawable.favourite_icon, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals(List.of("house=casa, hogar"), words(saved.getSavedWords()));
        star.performClick();
        assertEquals(R.drawable.unfavourote_icon, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals(List.of(), words(saved.getSavedWords()));
        // Starring a word that has no meaning stores nothing.
        translation(open("xyzzy", null)).findViewById(R.id.img_favorite).performClick();
        assertEquals(List.of(), words(saved.getSavedWords()));

        // flag 1 makes the star start filled without any click, as when Favourites reopens a word.
        ImageView marked = translation(open("dog", 1)).findViewById(R.id.img_favorite);
        assertEquals(R.drawable.favourite_icon, shadowOf(marked.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareSendsWordAndMeaning() {
        DicitionaryResultActivity result = open("house", null);
        translation(result).findViewById(R.id.shareIm).performClick();
        // The shared text is the word, a newline, then the meaning shown on screen.
        assertEquals("house\ncasa, hogar", sharedText(result));
    }

    @Test
    public void englishDefinitionsShowEveryEntryOfTheWord() {
        DicitionaryResultActivity result = open("house", null);
        // The fragment's view is its ll_Root, under the id of its <fragment> tag.
        LinearLayout root = (LinearLayout) result.getSupportFragmentManager().findFragmentById(R.id.fragmentEnglish)
                .requireView();
        // Child 0 is not a definition row; the two entries for house, noun then verb, fill
        // children 1 and 2, and the progress view is hidden once they load.
        waitFor(() -> root.getChildCount() == 3);
        assertEquals(View.GONE, root.findViewById(R.id.progress).getVisibility());
        View noun = root.getChildAt(1);
        assertEquals("house(noun)", text(noun, R.id.item_spellig));
        assertEquals("a building for people to live in", text(noun, R.id.item_meaning));
        assertEquals("home, residence, dwelling", text(noun, R.id.item_synonyms));
        assertEquals("-", text(noun, R.id.item_antonyms));
        assertEquals("a big house, they bought a house", text(noun, R.id.item_examples));
        assertEquals("building, flat", text(noun, R.id.item_similar));
        assertEquals("house(verb)", text(root.getChildAt(2), R.id.item_spellig));
        assertTrue(text(root.getChildAt(2), R.id.item_synonyms).startsWith("shelter"));
    }
}
