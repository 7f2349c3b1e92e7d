package epic.spanish.dictionary.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the zipped dictionary was unpacked: getCheckDatabase() is 0 until it is set.
 */
public class SharePreferenceUtils {
    private final SharedPreferences preferences;

    public SharePreferenceUtils(Context context) {
        preferences = context.getSharedPreferences("epic_pref", Context.MODE_PRIVATE);
    }

    public int getCheckDatabase() {
        return preferences.getInt("check_database", 0);
    }

    public void setCheckDatabase(int value) {
        preferences.edit().putInt("check_database", value).apply();
    }
}
