/*
 * Builds the launcher: a DictionarySearchList is bound to this activity, and the suggestion the
 * user taps is sent as the "word" extra to DicitionaryResultActivity. Three buttons each start
 * another screen with no extras. All wiring happens once in onCreate, after setContentView,
 * because both the search list and openOnClick look up views in the inflated layout.
 */
package epic.spanish.dictionary.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import epic.spanish.dictionary.DictSearchFile.DictionarySearchList;
import epic.spanish.dictionary.R;

/**
 * The launcher screen: the search box with its suggestion list, whose tapped word opens the
 * result screen, and the ways to Favourites, History and Word of the day.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        DictionarySearchList dictionarySearchList = new DictionarySearchList();
        dictionarySearchList.init(this);
        dictionarySearchList.setOnListItemClickListener(new DictionarySearchList.OnListItemClickListener() {
            @Override
            public void onListItemClick(String selectedItem) {
                // No "flag" extra is added, so the result screen opens without the favourite mark.
                Intent i = new Intent(MainActivity.this, DicitionaryResultActivity.class);
                i.putExtra("word", selectedItem);
                startActivity(i);
            }
        });

        openOnClick(R.id.btnFavourite, FavouriteActivity.class);
        openOnClick(R.id.btnHistory, History_Activity.class);
        openOnClick(R.id.btnWordOfTheDay, WordAndSentenceActivity.class);
    }

    /**
     * screen is final so the anonymous listener can capture it, and each click builds a fresh
     * Intent from it.
     */
    private void openOnClick(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
