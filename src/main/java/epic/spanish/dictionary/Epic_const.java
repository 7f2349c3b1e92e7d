package epic.spanish.dictionary;

/**
 * App-wide switches: whether AdMob ads are shown, and the ad units they load.
 */
public class Epic_const {
    public static final boolean isActive_adMob = true;
    public static final String BANNER_AD_PUB_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String RECTANGLE_BANNER_AD_PUB_ID = "ca-app-pub-3940256099942544/6300978111";
}
