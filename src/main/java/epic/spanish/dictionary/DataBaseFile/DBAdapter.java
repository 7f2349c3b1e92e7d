/*
 * Translates a term through the dict_en_es table. It first looks the term up as English and, if
 * nothing matches, as Spanish. Each lookup opens the database through DBAdapterHelper and closes
 * it again before returning. The static filter and bearing helpers are independent of the
 * database.
 */
package epic.spanish.dictionary.DataBaseFile;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DBAdapter {

    private static final float ALPHA = 0.20f;
    protected DBAdapterHelper dbAdapterHelper;
    /**
     * Set by open() and replaced on every lookup; it holds nothing useful between calls because
     * getspanishEnglishMeaning closes it at the end.
     */
    protected SQLiteDatabase database;

    // constructor
    public DBAdapter(Context context) {
        this.dbAdapterHelper = new DBAdapterHelper(context);
    }


    /**
     * open the db
     *
     * @return this dbadapter
     * @throws SQLException on error
     */
    public synchronized DBAdapter open() throws SQLException {

        database = dbAdapterHelper.openDataBase();
        // Returning this lets a caller write new DBAdapter(ctx).open().
        return this; // return this to allow chaining
    }

    /**
     * close the db
     */
    public synchronized void close() {

        dbAdapterHelper.close();
    }


    public String getspanishEnglishMeaning(String strText) throws NullPointerException {
        String strMeaning = "";
        open();
        // group_concat without GROUP BY always yields exactly one row, whose value is null when no
        // en row matches. LIKE with no wildcard acts as a whole-value match, but any % or _ in
        // strText still acts as a wildcard. String.valueOf turns a null strText into the text
        // "null".
        Cursor cursor = database.rawQuery("SELECT group_concat(es, ', ') FROM  dict_en_es WHERE en LIKE ?", new String[]{String.valueOf(strText)});
        if (cursor.moveToFirst()) {
            do {
                strMeaning =cursor.getString(0);
            } while (cursor.moveToNext());
        }

        // A null value from the aggregate is the only trigger for the reverse Spanish-to-English
        // lookup. The method therefore returns the joined meanings, or null when neither direction
        // matches.
        if (strMeaning == null) {
            cursor.close();
            cursor  = database.rawQuery("select group_concat(en, ', ') from  dict_en_es WHERE es LIKE ?", new String[]{String.valueOf(strText)});
            if (cursor.moveToFirst()) {
                do {
                    strMeaning =cursor.getString(0);
                } while (cursor.moveToNext());
            }
        }
        try {
            cursor.close();
        } catch (Exception ex) {

        }
        try {
            // This closes the SQLiteDatabase itself rather than calling close(), so the next
            // lookup's open() reopens the file.
            database.close();
        } catch (Exception ex) {

        }

        return strMeaning;
    }

    // Low-pass filter: moves each prev value toward its input by ALPHA
    public static float[] filter(float[] input, float[] prev) {
        if (null == input || null == prev)
            throw new NullPointerException("input and prev float arrays must be non-NULL");
        if (input.length != prev.length)
            throw new IllegalArgumentException("input and prev must be the same length");

        for (int i = 0; i < input.length; i++) {
            // Same 20% step as the other copies: for example prev 0 and input 5 give 1.
            prev[i] = prev[i] + ALPHA * (input[i] - prev[i]);
        }
        return prev;
    }

    public static String getDirectionFromBearing( double currBearing) {

        // Same 22.5° truncation: for example 50 gives sector 2, which is "NE".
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
        // For example 45.9 gives (int) 314.1, which is 314.
        return (int) (360 - currBearing);
    }
}
