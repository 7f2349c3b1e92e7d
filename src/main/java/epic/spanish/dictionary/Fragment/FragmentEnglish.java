/*
 * Shows every English-English entry for one word. onCreateView calls loadTask, which takes the
 * word from the activity intent and runs Task. Task loads the entries through
 * DBHelper.getEnglishToEnglish off the UI thread into contents. onPostExecute then adds one row
 * per entry to root with the type, the meaning and any synonyms, antonyms, examples and similar
 * words. contents passes from the background step to onPostExecute, which reads it only after that
 * step has set it.
 */
package epic.spanish.dictionary.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import epic.spanish.dictionary.DataBaseFile.DBHelper;
import epic.spanish.dictionary.Model.DicitionaryModel;
import epic.spanish.dictionary.R;

import java.util.ArrayList;

public class FragmentEnglish extends Fragment {

    private static final float ALPHA = .2f;
    private Activity activity;
    /**
     * Entries for word, set by the background step and read by onPostExecute.
     */
    private ArrayList<DicitionaryModel> contents;
    String meaning = "", word = "";

    LinearLayout root;
    View progressImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, null);
        root = view.findViewById(R.id.ll_Root);
        progressImage = root.findViewById(R.id.progress);
        loadTask();
        return view;
    }

    /**
     * reads the word from the intent and starts loading its entries.
     */
    public void loadTask() {
        // init task
        activity = getActivity();
        // With no intent, word keeps its current value when Task runs.
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                word = intent.getStringExtra("word");
            }
            new Task().execute();
        } else {
            loadTask();
        }
    }

    /**
     * Smoothing step, done in place: each element moves 0.2 of the way toward input; e.g. prev 1
     * with input 6 gives 2.
     */
    public static float[] filter(float[] input, float[] prev) {
        if (null == input || null == prev)
            throw new NullPointerException("input and prev float arrays must be non-NULL");
        if (input.length != prev.length)
            throw new IllegalArgumentException("input and prev must be the same length");

        for (int i = 0; i < input.length; i++) {
            prev[i] = prev[i] + ALPHA * (input[i] - prev[i]);
        }
        return prev;
    }

    /**
     * Uses 22.5-degree slots, two per label; e.g. 45 gives slot 2 ("NE"), exactly 22.5 gives slot
     * 1 (also "NE"), and any value of 360 or more gives "".
     */
    public static String getDirectionFromBearing(double deg) {
        String dir = "";
        int bearing = (int) (deg / 22.5);

        switch (bearing) {
            case 15:
            case 0:
                dir = "N";
                break;
            case 1:
            case 2:
                dir = "NE";
                break;
            case 3:
            case 4:
                dir = "E";
                break;
            case 5:
            case 6:
                dir = "SE";
                break;
            case 7:
            case 8:
                dir = "S";
                break;
            case 9:
            case 10:
                dir = "SW";
                break;
            case 11:
            case 12:
                dir = "W";
                break;
            case 13:
            case 14:
                dir = "NW";
                break;
        }
        return dir;
    }

    /**
     * Returns 360 minus the bearing, truncated; e.g. 180 gives 180.
     */
    public static int getRotationDegreesFromBearing(double bearing) {
        return (int) (360 - bearing);
    }

    //  Inner  Class to fetch data from Database
    class Task extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            // get contents
            contents = new DBHelper(activity).getEnglishToEnglish(word);
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the UI thread once contents is set; the spinner is hidden before the rows
            // are added.
            if (progressImage != null) {
                progressImage.setVisibility(View.GONE);
            }
            // inflate word's meaning
            LayoutInflater inflater = activity.getLayoutInflater();

            // set word's meaning
            for (DicitionaryModel content : contents) {
                // set view
                View view = inflater.inflate(R.layout.item_search_en_en, null);
                // get text view
                TextView item_meaning = view.findViewById(R.id.item_meaning);
                // get text view
                TextView item_spellig = view.findViewById(R.id.item_spellig);
                // set item content
                item_spellig.setText(word + "(" + content.getType() + ")");
                // The header joins word and type, e.g. "run" with type "verb" gives "run(verb)".
                item_meaning.setText(content.getMeaning());

                // get text view
                String synonyms = content.getSynonym();
                // Adds a space after each comma, e.g. "big,large" becomes "big, large". An empty
                // string stays empty, so the length check still detects a missing list.
                synonyms = synonyms.replaceAll(",", ", ");
                // An empty list leaves the layout's own text in the view; antonyms, examples and
                // similar words below follow the same rule.
                if(synonyms.length()!=0) {
                    TextView item_synonyms = view.findViewById(R.id.item_synonyms);
                    item_synonyms.setText(synonyms);
                }
                // get text view
                String antonyms = content.getAntonym();
                antonyms = antonyms.replaceAll(",", ", ");
                if(antonyms.length() != 0) {
                    TextView item_antonyms = view.findViewById(R.id.item_antonyms);
                    item_antonyms.setText(antonyms);
                }
                // get text view
                String examples = content.getExample();
                examples = examples.replaceAll(",", ", ");
                if(examples.length() != 0) {
                    TextView item_examples = view.findViewById(R.id.item_examples);
                    item_examples.setText(examples);
                }
                // get text view
                String similar = content.getSimilar();
                similar = similar.replaceAll(",", ", ");
                if(similar.length()!=0) {
                    TextView item_similar = view.findViewById(R.id.item_similar);
                    item_similar.setText(similar);
                }
                // add view
                root.addView(view);
            }
        }
    }
}
