/*
 * Shows the saved words from SaveDBHelper as inflated rows, with an optional banner ad, a
 * delete-all button and a back button. onCreate styles the status bar, logs an analytics event,
 * adds the ad, wires the buttons and calls loadTask. loadTask stores the activity and runs
 * GetFavData, which reads the words into the shared contents field on a background thread and
 * rebuilds the rows on the UI thread. Delete-all clears the table and reruns the same task. Each
 * row opens DicitionaryResultActivity for its word, and its share icon sends the word and example
 * as plain text.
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

public class FavouriteActivity extends AppCompatActivity {
    LinearLayout ll_back, ll_delete, ll_main;
    RelativeLayout rel_a;
    /**
     * word and w are overwritten with each row's word while the list is rebuilt, so after a
     * rebuild they hold the word of the last row added.
     */
    String meaning = "", word = "";
    private Activity activity;
    View progressImage;
    LinearLayout root;
    private static final float ALPHA = 0.2f;
    String w;
    PrefManager prefManager;
    FirebaseAnalytics mFirebaseAnalytics;
    RelativeLayout layout;
    /**
     * Replaced wholesale by each background run and read by onPostExecute; it starts empty, so the
     * size checks never see null.
     */
    private ArrayList<Word> contents = new ArrayList<Word>();

    /**
     * Converts the screen width from pixels to dp for the adaptive banner, e.g. 1080 px at density
     * 2.625 gives (int) 411.4 = 411 dp.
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
        setContentView(R.layout.activity_favourite);
        // setStatusBarColor exists only from API 21, and the colour shows only with system bar
        // backgrounds drawn and translucent status cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.status));
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle b = new Bundle();
        b.putInt("ENSPTransOpenDictFavScreenId", 5);
        mFirebaseAnalytics.logEvent("ENSPTransOpenDictFavScreen", b);

        prefManager = new PrefManager(this);

        layout = findViewById(R.id.adView);
        // The banner is created only when prefManager.getvalue() is false and
        // Epic_const.isActive_adMob is true; otherwise the adView container stays empty.
        if (!prefManager.getvalue() && Epic_const.isActive_adMob) {
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(getAdSize());
            mAdView.setAdUnitId(Epic_const.BANNER_AD_PUB_ID);
            layout.addView(mAdView);
            mAdView.loadAd(new AdRequest.Builder().build());
        }

        root = findViewById(R.id.ll_Root);
        // The progress view is found inside root and removed from it after the first load, so
        // later child counts of root count only word rows.
        progressImage = root.findViewById(R.id.progress);
        ll_main = findViewById(R.id.ll_Main);
        ll_delete = findViewById(R.id.ll_Delete);
        layout = findViewById(R.id.adView);
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete runs synchronously before the reload starts, so GetFavData reads the
                // emptied table and clears the old rows.
                new SaveDBHelper(FavouriteActivity.this).delteAllSavedWord1();
                new GetFavData().execute();

            }
        });
        ll_back = findViewById(R.id.llBack);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FavouriteActivity.this.onBackPressed();

            }
        });
        loadTask();


    }


    /**
     * activity must be set before any GetFavData runs, because doInBackground builds its
     * SaveDBHelper from it; the delete button relies on this call from onCreate having happened
     * first.
     */
    public void loadTask() {

        activity = this;
        new GetFavData().execute();
    }

    /**
     * Moves each element of prev 20% of the way toward input, in place, and returns prev itself;
     * e.g. prev 10 and input 20 give 10 + 0.2 × 10 = 12.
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
     * Splits the bearing into 22.5° sectors and pairs them into eight compass points, e.g. 100 /
     * 22.5 = 4.44 → 4 → "E" and 350 → 15 → "N". Sectors outside 0 to 15, such as 360 → 16 or -30 →
     * -1, match no case and return "".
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
     * Mirrors the bearing into a rotation, e.g. bearing 90 gives 270; the result is truncated
     * toward zero and goes negative for bearings above 360.
     */
    public static int getRotationDegreesFromBearing(double bearing) {
        return (int) (360 - bearing);
    }


    /**
     * Raw AsyncTask: onPreExecute and onPostExecute run on the UI thread, doInBackground on a
     * worker thread.
     */
    class GetFavData extends AsyncTask {
        @Override
        protected void onPreExecute() {
            if (progressImage != null) {
                progressImage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            contents = new SaveDBHelper(activity).getSavedWords();
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            if (progressImage != null) {
                progressImage.setVisibility(View.GONE);
                root.removeView(progressImage);
            }
            // The ad container is shown only while there are saved words.
            if (contents.size() > 0) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }

            // Skips the rebuild when the row count already matches, e.g. 3 words and 3 rows. An
            // empty result never returns here, so deleting all still clears the rows.
            if (contents.size() == root.getChildCount() && contents.size() != 0) {
                return;
            }
            root.removeAllViews();
            // ll_main is shown after clearing and hidden again as soon as any row is added, so it
            // stays visible only when contents is empty.
            ll_main.setVisibility(View.VISIBLE);

            LayoutInflater inflater = activity.getLayoutInflater();

            // Rows are added from the last list element to the first, so the list's last entry
            // appears at the top.
            for (int i = contents.size() - 1; i >= 0; i--) {
                final Word content = contents.get(i);
                View view = inflater.inflate(R.layout.item_favorite_fragment, null);
                TextView tv_item_spelling = view.findViewById(R.id.item_spellig);
                TextView tv_item_meaning = view.findViewById(R.id.item_meaning);
                rel_a = view.findViewById(R.id.a);
                TextView date = view.findViewById(R.id.date);
                w = content.getWord();
                ll_main.setVisibility(View.GONE);
                word = w;
                tv_item_spelling.setText(w);
                w = w.toUpperCase();
                tv_item_meaning.setText(content.getExample());
                // Shows the first 10 characters of the stored date; a date shorter than 10
                // characters throws StringIndexOutOfBoundsException.
                date.setText(content.getDate().substring(0, 10));
                rel_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(FavouriteActivity.this, DicitionaryResultActivity.class);
                        i.putExtra("word", content.getWord());
                        // The history screen opens the same activity without this flag, so flag 1
                        // marks a launch from favourites.
                        i.putExtra("flag", 1);
                        startActivity(i);

                    }
                });
                view.findViewById(R.id.a).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(FavouriteActivity.this, DicitionaryResultActivity.class);
                        i.putExtra("word", content.getWord());
                        i.putExtra("flag", 1);
                        startActivity(i);
                    }
                });
                // Captured per row so each share button sends its own word and example.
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
