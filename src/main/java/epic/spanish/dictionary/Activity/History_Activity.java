/*
 * Shows the history words from SaveDBHelper as inflated rows, with an optional banner ad, a
 * clear-history button and a back button. onCreate styles the status bar, logs an analytics event,
 * adds the ad, wires the buttons and calls loadTask. loadTask stores the activity and runs
 * GetHisData, which reads the words into the shared contents field on a background thread and
 * rebuilds the rows on the UI thread. clearHistory deletes all history rows and reruns the same
 * task. Each row opens DicitionaryResultActivity for its word, and its share icon sends the word
 * and example as plain text.
 */
package epic.spanish.dictionary.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import epic.spanish.dictionary.DataBaseFile.SaveDBHelper;
import epic.spanish.dictionary.Epic_const;
import epic.spanish.dictionary.Model.Word;
import epic.spanish.dictionary.PrefManager;
import epic.spanish.dictionary.R;

import java.util.ArrayList;

public class History_Activity extends AppCompatActivity {
    LinearLayout ll_back,lin_clear_hist ;
    String meaning = "", word = "";
    private Activity activity;
    View progressImage;
    LinearLayout root;
    private static final float ALPHA = 0.2f;
    PrefManager prefManager;
    FirebaseAnalytics mFirebaseAnalytics;
    RelativeLayout layout;
    /**
     * Replaced wholesale by each background run and read by onPostExecute; it starts empty, so the
     * size checks never see null.
     */
    private ArrayList<Word> contents = new ArrayList<Word>();

    /**
     * Converts the screen width from pixels to dp for the adaptive banner, e.g. 720 px at density
     * 2.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.color4));
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle b = new Bundle();
        b.putInt("ENSPTransOpenDictHisScreenId",6);
        mFirebaseAnalytics.logEvent("ENSPTransOpenDictHisScreen", b);
        prefManager = new PrefManager(this);
        layout = findViewById(R.id.adView);
        // The banner is added only when prefManager.getvalue() is false and
        // Epic_const.isActive_adMob is true.
        if (!prefManager.getvalue() && Epic_const.isActive_adMob) {
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(getAdSize());
            mAdView.setAdUnitId(Epic_const.BANNER_AD_PUB_ID);
            layout.addView(mAdView);
            mAdView.loadAd(new AdRequest.Builder().build());
        }
        root = findViewById(R.id.ll_Root);
        // The progress view is removed from root after the first load, so later child counts of
        // root count only word rows.
        progressImage = root.findViewById(R.id.progress);
        ll_back = findViewById(R.id.llBack);
        lin_clear_hist = findViewById(R.id.lin_clear_hist);
        lin_clear_hist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearHistory();
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                History_Activity.this.onBackPressed();
            }
        });
        loadTask();

    }

    /**
     * Sets activity before the task runs, because doInBackground builds its SaveDBHelper from it;
     * clearHistory depends on this having run in onCreate.
     */
    public void loadTask() {

        activity = this;
        new GetHisData().execute();
    }

    /**
     * The delete runs synchronously on the UI thread before the reload starts, so the reload sees
     * an empty table and clears every row.
     */
    public void clearHistory() {
        new SaveDBHelper(this).delteAllHistoryWord();
        new GetHisData().execute();
    }

    /**
     * Moves each element of prev 20% toward input, in place, and returns prev; e.g. prev 0 and
     * input 5 give 1.
     */
    public static float[] filter(float[] input, float[] prev) {
        if (input == null || prev == null) {
            throw new NullPointerException("input and prev float arrays must be non-NULL");
        }
        if (input.length != prev.length) {
            throw new IllegalArgumentException("input and prev must be the same length");
        }
        for (int i = 0; i < input.length; i++) {
            prev[i] += ALPHA * (input[i] - prev[i]);
        }
        return prev;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }


    /**
     * Maps 22.5° sectors in pairs to eight compass points, e.g. 200 / 22.5 = 8.9 → 8 → "S";
     * sectors outside 0 to 15 return "".
     */
    public static String getDirectionFromBearing(double bearing) {
        String s = "";
        int direction = (int) (bearing / 22.5);
        switch (direction) {
            case 0:
            case 15:
                s = "N";
                break;
            case 1:
            case 2:
                s = "NE";
                break;
            case 3:
            case 4:
                s = "E";
                break;
            case 5:
            case 6:
                s = "SE";
                break;
            case 7:
            case 8:
                s = "S";
                break;
            case 9:
            case 10:
                s = "SW";
                break;
            case 11:
            case 12:
                s = "W";
                break;
            case 13:
            case 14:
                s = "NW";
                break;


        }
        return s;
    }

    /**
     * E.g. bearing 45 gives 315; bearings above 360 give negative values.
     */
    public static int getRotationDegreesFromBearing(double bearing) {
        return (int) (360 - bearing);
    }

    class GetHisData extends AsyncTask {
        @Override
        protected void onPreExecute() {
            if (progressImage != null) {
                progressImage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs on the worker thread; the result is used only after onPostExecute runs on the
            // UI thread.
            contents = new SaveDBHelper(activity).getHistoryWords();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            if (progressImage != null) {
                progressImage.setVisibility(View.GONE);
                root.removeView(progressImage);
            }
            // The ad container is visible only while history has entries.
            if (contents.size()>0){
                layout.setVisibility(View.VISIBLE);
            }else{
                layout.setVisibility(View.GONE);
            }

            // Leaves the rows alone when their count already equals the word count; an empty list
            // always falls through, so cleared history removes the old rows.
            if (contents.size() == root.getChildCount() && contents.size() != 0) {
                return;
            }
            root.removeAllViews();

            LayoutInflater inflater = activity.getLayoutInflater();

            // Iterates from the end of the list, so its last element is shown first.
            for (int i = contents.size() - 1; i >= 0; i--) {
                final Word content = contents.get(i);
                View view = inflater.inflate(R.layout.item_history_fragment, null);
                TextView tv_item_spelling = view.findViewById(R.id.item_spellig);
                TextView tv_item_meaning = view.findViewById(R.id.item_meaning);
                TextView date = view.findViewById(R.id.date);
                word = content.getWord();
                tv_item_spelling.setText(word);
                tv_item_meaning.setText(content.getExample());
                // Takes the first 10 characters of the stored date, which must be at least that
                // long or substring throws.
                date.setText(content.getDate().substring(0, 10));

                view.findViewById(R.id.a).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(History_Activity.this, DicitionaryResultActivity.class);
                        // Unlike the favourites screen, no flag extra is sent.
                        i.putExtra("word", content.getWord());
                        startActivity(i);
                    }
                });

                // Built once per row so each share button sends its own word and example.
                final String shareBody = content.getWord() + "\n" + content.getExample();
                view.findViewById(R.id.shareIm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_SUBJECT, "English Spanish Translator");
                        i.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(i, "Share Via"));
                    }
                });

                root.addView(view);

            }

        }
    }

}
