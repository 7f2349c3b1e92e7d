package epic.spanish.dictionary;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the stored flag that removes the ads: getvalue() is false until it is set.
 */
public class PrefManager {
    private final SharedPreferences preferences;

    public PrefManager(Context context) {
        preferences = context.getSharedPreferences("epic_pref", Context.MODE_PRIVATE);
    }

    public boolean getvalue() {
        return preferences.getBoolean("remove_ads", false);
    }
}
