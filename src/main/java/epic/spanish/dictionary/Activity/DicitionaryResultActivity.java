package epic.spanish.dictionary.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import epic.spanish.dictionary.R;

/**
 * Shows the word of the "word" extra: its translation (FragmentEngSp) above its English
 * definitions (FragmentEnglish). A "flag" of 1 starts the word marked as a favourite.
 */
public class DicitionaryResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dicitionary_result);
    }
}
