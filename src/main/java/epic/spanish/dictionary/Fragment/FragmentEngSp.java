/*
 * Shows one word's Spanish-English meaning. onCreateView reads the favourite flag from the intent
 * and calls loadTask, which takes the word from the intent and runs Task. Task looks the meaning
 * up off the UI thread and records a found meaning in history, then builds a row with the word,
 * the meaning, a favourite toggle and a share button. The background step writes the word and
 * meaning fields, and onPostExecute and the click handlers read them.
 */
package epic.spanish.dictionary.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import epic.spanish.dictionary.DataBaseFile.DBAdapter;
import epic.spanish.dictionary.DataBaseFile.SaveDBHelper;
import epic.spanish.dictionary.Model.Word;
import epic.spanish.dictionary.R;

public class FragmentEngSp extends Fragment {

    private static final float ALPHA = .2f;
    /** Placeholder text shown in place of a meaning; never saved as a favourite. */
    private static final String MEANING_NOT_FOUND = "Meaning not found";
    private Activity activity;
    /**
     * Filled by loadTask and Task; meaning becomes MEANING_NOT_FOUND when the lookup returns null.
     */
    String meaning = "",word="";
    LinearLayout root;
    View progressImage;
    ImageView img_favorite;
    /**
     * Favourite state of the shown word: 1 means saved and 0 means not saved. It starts from the
     * intent and flips on each favourite tap.
     */
    int flag;
    SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, null);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        root = view.findViewById(R.id.ll_Root);
        progressImage = root.findViewById(R.id.progress);
        // Bundle.getInt yields 0 when "flag" is absent, so a missing flag shows the word as not
        // saved.
        flag=getActivity().getIntent().getExtras().getInt("flag");
        loadTask();

        return view;
    }

    /**
     * Takes "word" from the activity intent before starting Task, because the background step
     * reads the word field.
     */
    public void loadTask(){
        // init task
        activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                word = intent.getStringExtra("word");
            }
            new Task().execute();
        }
        else{
            loadTask();
        }
    }

    /**
     * Uses 22.5-degree slots, two per label; e.g. 300 gives slot 13, "NW", and any value of 360 or
     * more gives "".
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
     * Returns 360 minus the bearing, truncated; e.g. 10.5 gives 349.
     */
    public static int getRotationDegreesFromBearing(double bearing) {
        return (int) (360 - bearing);
    }

    /**
     * Smoothing step prev[i] += 0.2 * (input[i] - prev[i]), done in place; e.g. prev 4 with input
     * 14 gives 6.
     */
    public static float[] filter(float[] input, float[] prev) {
        if ( null == input || null == prev)
            throw new NullPointerException("input and prev float arrays must be non-NULL");
        if ( input.length != prev.length )
            throw new IllegalArgumentException("input and prev must be the same length");

        for ( int i = 0; i < input.length; i++ ) {
            prev[i] = prev[i] + ALPHA * (input[i] - prev[i]);
        }
        return prev;
    }

    //  Inner  Class to fetch data from Database
    class Task extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            // get contents
            meaning = new DBAdapter(activity).getspanishEnglishMeaning(word);
            // Only a found meaning is added to history; a null result is replaced by the
            // placeholder so the row always has text.
            if (meaning != null) {
                new SaveDBHelper(activity).insertHistory(new Word( word, meaning));
            } else {
                meaning = MEANING_NOT_FOUND;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the UI thread after the lookup: it hides the spinner, then builds and adds
            // the row only when root exists.
            if (progressImage != null) {
                progressImage.setVisibility(View.GONE);
            }
            if (root != null) {
                // inflate word's meaning
                LayoutInflater inflater = activity.getLayoutInflater();
                // set view
                View view = inflater.inflate(R.layout.list_item, null);
                // get text view
                TextView item_spellig = view
                        .findViewById(R.id.item_spellig);
                // get text view
                TextView item_meaning = view
                        .findViewById(R.id.item_meaning);
                TextView typeofmeaning = view
                        .findViewById(R.id.typeofmeaning);
                typeofmeaning.setText("MEANING");
                // set item content
                item_spellig.setText(word);
                item_meaning.setText(meaning);

                root.addView(view);
                Intent intent = activity.getIntent();
                if (intent != null && !MEANING_NOT_FOUND.equals(meaning)) {
                    // Stores a found meaning in the intent so the favourite handler can read it
                    // back; the placeholder is left out, so it is never saved as a favourite.
                    intent.putExtra("meaning", meaning);
                }

                img_favorite=view.findViewById(R.id.img_favorite);

                // A word already saved starts with the filled icon; otherwise the layout's own
                // icon stays.
                if (flag == 1){
                    img_favorite.setImageResource(R.drawable.favourite_icon);}

                img_favorite.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Refreshes activity from getActivity at tap time before reading the
                        // intent.
                        activity = getActivity();
                        Intent intent = activity.getIntent();
                        // A tap with flag 0 saves the word as a favourite and sets flag 1; a tap
                        // with flag 1 removes it through delteAllSavedWord and sets flag 0. The
                        // icon and flag change even when the intent holds no meaning, but the
                        // database is touched only when the meaning is non-empty.
                        if (flag==0){
                            img_favorite.setImageResource(R.drawable.favourite_icon);
                            if (intent!=null)
                            {
                                String word = intent.getStringExtra("word");
                                String meaning = intent.getStringExtra("meaning");
                                if (meaning!=null && meaning.length() != 0) {
                                    new SaveDBHelper(getActivity()).insertFav(new Word(word, meaning));}
                            }
                            flag=1;}
                        else if (flag==1){
                            img_favorite.setImageResource(R.drawable.unfavourote_icon);
                            if (intent!=null)
                            {
                                String word = intent.getStringExtra("word");
                                String meaning = intent.getStringExtra("meaning");
                                if (meaning!=null && meaning.length() != 0) {
                                    new SaveDBHelper(getActivity()).delteAllSavedWord(word);
                                }
                            }
                            flag=0;}
                    }
                });

                // set share listener
                view.findViewById(R.id.shareIm).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Shares the word and meaning on two lines as plain text through the
                        // system chooser; when the lookup found nothing, the placeholder text is
                        // shared.
                        String content = word + "\n" + meaning;
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "English Spanish Translator");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, content);
                        startActivity(Intent.createChooser(sendIntent, "Share Via"));
                    }
                });
            }
        }
    }
}
