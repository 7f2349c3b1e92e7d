/*
 * Shows a word with two example sentences in English and Spanish, plus today's date, all taken
 * from one pipe-separated line that FileHandler.getLineFromFile returns. onCreate colours the
 * status bar, logs an analytics event, sets up a toolbar with an up button, and adds a
 * medium-rectangle banner only when the preference check allows it. Up and back navigation both
 * end the activity. The static filter and bearing helpers read only the ALPHA constant and their
 * arguments.
 */
package epic.spanish.dictionary.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import epic.spanish.dictionary.Epic_const;
import epic.spanish.dictionary.PrefManager;
import epic.spanish.dictionary.R;
import epic.spanish.dictionary.wordoftheday.FileHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WordAndSentenceActivity extends AppCompatActivity {


    private Context context;
    private final static float ALPHA = 0.20f;
    RelativeLayout layout;
    /**
     * These four fields are static, so they outlive the activity: if parsing fails, the views show
     * whatever an earlier successful parse stored, or null if there was none.
     */
    private static String StrWord_En;
    private static String StrWord_Sp;
    private static String StrSentence_En;
    private static String StrSentence_Sp ;
    Toolbar toolbar;
    PrefManager prefManager;
    FirebaseAnalytics mFirebaseAnalytics;
    TextView txtWord_En, txtWord_Sp, txtSentence_En, txtSentence_Sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            Window w=getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(getResources().getColor(R.color.status));
        }

        setContentView(R.layout.wordandsentenceactivity);


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle mfirebaseBundle = new Bundle();
        mfirebaseBundle.putInt("ENSPTransOpenWODScreenId", 9);
        mFirebaseAnalytics.logEvent("ENSPTransOpenWODScreen", mfirebaseBundle);


        toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        context = this;
        prefManager = new PrefManager(WordAndSentenceActivity.this);

        layout = findViewById(R.id.adView);

        // The braceless second if is the whole body of this one, so the banner is added only when
        // prefManager.getvalue() is false and Epic_const.isActive_adMob is true.
        if(!prefManager.getvalue())
        if (Epic_const.isActive_adMob) {
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
            mAdView.setAdUnitId(Epic_const.RECTANGLE_BANNER_AD_PUB_ID);
            layout.addView(mAdView);
            mAdView.loadAd(new AdRequest.Builder().build());
        }

        txtWord_En = findViewById(R.id.txtword_en);
        txtWord_Sp = findViewById(R.id.txtword_sp);
        txtSentence_Sp = findViewById(R.id.txtst_sp);
        txtSentence_En = findViewById(R.id.txtst_en);
        // The pattern has no explicit locale, so the month abbreviation follows the device's
        // default locale.
        String strDate = new SimpleDateFormat("d MMM yyyy").format(new Date());

        try {
            String strWS = FileHandler.getLineFromFile(this);
            // The pipe is escaped because split takes a regex, where a bare | means alternation.
            // Index 1 is the Spanish word, 2 the English word, 4 the Spanish sentence and 5 the
            // English one; 0 and 3 are ignored. With only four fields, both words are stored and
            // then arrSp[4] throws, so the sentences keep their old values.
            String[] arrSp = strWS.split("\\|");
            StrWord_En = arrSp[2];
            StrWord_Sp = arrSp[1];
            StrSentence_Sp = arrSp[4];
            StrSentence_En = arrSp[5];
            Log.v("WordWidget",  "line:" +  strWS);
        } catch (Exception e) {
            // This also catches a null line, where split throws NullPointerException, so the
            // screen still opens.
            Log.e("WordWidget",  "Exception", e);
        }

        ((TextView)findViewById(R.id.txtdate)).setText(" "+strDate);
        txtWord_En.setText(StrWord_En);
        txtWord_Sp.setText(StrWord_Sp);
        txtSentence_Sp.setText(StrSentence_Sp);
        txtSentence_En.setText(StrSentence_En);

    }

    // Low-pass filter: moves each prev value toward its input by ALPHA
    public static float[] filter(float[] input, float[] prev) {
        if (null == input || null == prev)
            throw new NullPointerException("input and prev float arrays must be non-NULL");
        if (input.length != prev.length)
            throw new IllegalArgumentException("input and prev must be the same length");

        for (int i = 0; i < input.length; i++) {
            // Each element moves 20% of the way toward its input; for example prev 10 and input 20
            // give 10 + 0.2 * 10 = 12. The prev array is changed in place and that same array is
            // returned.
            prev[i] = prev[i] + ALPHA * (input[i] - prev[i]);
        }
        return prev;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow takes the same path as the back key, and returning true marks the
        // event as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public static String getDirectionFromBearing( double currBearing) {

        // The cast truncates toward zero, giving 22.5° sectors. For example, 100 / 22.5 = 4.44
        // gives 4, which is "E", and 350 gives 15, which is "N". A value of -10 truncates to 0
        // ("N"), while 360 or more lands in default and returns "".
        int sector = (int) (currBearing / 22.5)   ;


        switch (sector){

            case 0 :
            case 15:
                return "N";

            case 1 :
            case 2 :
                return "NE";

            case 3 :
            case 4 :
                return "E";

            case 5 :
            case 6 :
                return "SE";

            case 7 :
            case 8 :
                return "S";

            case 9 :
            case 10 :
                return "SW";

            case 11 :
            case 12 :
                return "W";

            case  13:
            case 14 :
                return "NW";

            default :
                return "";

        }

    }

    public static int getRotationDegreesFromBearing(double currBearing){
        // The bearing is mirrored against 360 and any fraction is dropped; for example 90 gives
        // 270 and 0 gives 360.
        return (int) (360 - currBearing);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Dividing pixels by density gives a width in dp; for example 1080 px at density 3.0 gives
        // an ad width of 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
