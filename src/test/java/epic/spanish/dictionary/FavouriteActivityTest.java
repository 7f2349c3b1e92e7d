/*
 * Tests the Favourites screen reached from the launcher. Words are first starred through the
 * result screen, then Favourites is opened and polled until its progress view is gone. The checks
 * cover row order and content, sharing and reopening a row, deleting all rows, the banner and
 * empty-state views, and a second SaveDBHelper kept in the databases package.
 */
package epic.spanish.dictionary;

import static epic.spanish.dictionary.DicitionaryResultActivityTest.open;
import static epic.spanish.dictionary.DicitionaryResultActivityTest.sharedText;
import static epic.spanish.dictionary.DicitionaryResultActivityTest.translation;
import static epic.spanish.dictionary.DicitionaryResultActivityTest.words;
import static epic.spanish.dictionary.Screens.follow;
import static epic.spanish.dictionary.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import epic.spanish.dictionary.Activity.DicitionaryResultActivity;
import epic.spanish.dictionary.Activity.FavouriteActivity;
import epic.spanish.dictionary.Activity.MainActivity;
import epic.spanish.dictionary.DataBaseFile.SaveDBHelper;
import epic.spanish.dictionary.Model.Word;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest {

    /** Opens Favourites from the launcher and waits until its list is loaded. */
    private static FavouriteActivity openFavourites() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.click(main, R.id.btnFavourite);
        FavouriteActivity favourites = follow(main, FavouriteActivity.class);
        // Loading counts as done only when findViewById returns null for progress, so the list is
        // read after that view has left the hierarchy.
        waitFor(() -> favourites.findViewById(R.id.progress) == null);
        return favourites;
    }

    private static void markFavourite(String word) {
        // One click on a word not yet saved stars it; a second click would remove it again, as the
        // result-screen test shows.
        translation(open(word, null)).findViewById(R.id.img_favorite).performClick();
    }

    @Test
    public void listsFavouritesLastMarkedOnTopAndOpensThemMarked() {
        markFavourite("house");
        markFavourite("dog");
        FavouriteActivity favourites = openFavourites();
        View top = Screens.dogOverHouse(favourites);
        // ll_Main is hidden when there are favourites and visible when there are none, as the
        // banner test checks.
        assertEquals(View.GONE, favourites.findViewById(R.id.ll_Main).getVisibility());

        top.findViewById(R.id.shareIm).performClick();
        assertEquals("dog\nperro", sharedText(favourites));
        top.performClick();
        DicitionaryResultActivity result = follow(favourites, DicitionaryResultActivity.class);
        assertEquals("dog", result.getIntent().getStringExtra("word"));
        // Unlike History, a row here reopens the word with flag 1, so the result screen starts
        // with the star filled.
        assertEquals(1, result.getIntent().getIntExtra("flag", 0));
    }

    @Test
    public void deleteAllEmptiesTheList() {
        markFavourite("house");
        FavouriteActivity favourites = openFavourites();
        LinearLayout root = favourites.findViewById(R.id.ll_Root);
        assertEquals(1, root.getChildCount());
        Screens.click(favourites, R.id.ll_Delete);
        waitFor(() -> root.getChildCount() == 0);
        assertEquals(0, new SaveDBHelper(favourites).getSavedWords().size());
        // Emptying the list also hides the banner container.
        assertEquals(View.GONE, favourites.findViewById(R.id.adView).getVisibility());
        Screens.click(favourites, R.id.llBack);
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void bannerShowsWhileAdsAreNotRemovedAndHidesWithNoFavourites() {
        FavouriteActivity favourites = openFavourites();
        RelativeLayout adView = favourites.findViewById(R.id.adView);
        assertTrue(adView.getChildAt(0) instanceof AdView);
        // With no favourites, the AdView is still added to the container, but the container is
        // GONE.
        assertEquals(View.GONE, adView.getVisibility());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.ll_Main).getVisibility());
    }

    @Test
    public void savedWordsHelperOfTheOtherVersionDeletesOneWord() {
        epic.spanish.dictionary.databases.SaveDBHelper saved =
                new epic.spanish.dictionary.databases.SaveDBHelper(RuntimeEnvironment.getApplication());
        saved.insertFav(new Word("house", "casa"));
        saved.insertFav(new Word("dog", "perro"));
        // delteAllSavedWord("dog") removes only the dog row, and house=casa remains.
        saved.delteAllSavedWord("dog");
        assertEquals(List.of("house=casa"), words(saved.getSavedWords()));
    }
}
