/*
 * Queries the bundled VT_DB_3 database, which SQLiteAssetHelper installs from assets. It serves
 * prefix suggestions from ENGLISH_HINDI, full entries from ENGLISH, and one random row from
 * EXAMPLE. Each query opens the readable database itself, and the two list readers close it
 * afterwards. isAlpha and the static filter and bearing helpers use no database.
 */
package epic.spanish.dictionary.DataBaseFile;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import epic.spanish.dictionary.Model.CursorModel;
import epic.spanish.dictionary.Model.DicitionaryModel;
import epic.spanish.dictionary.Model.Word;

import java.util.ArrayList;

public class DBHelper extends SQLiteAssetHelper {

    @SuppressWarnings("unused")
    private final Context context;

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "VT_DB_3";
    private final static float ALPHA = 0.20f;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public CursorModel getSuggestion(CharSequence constraint) {
        CursorModel cm = null;
        CursorModel.CursorType type = CursorModel.CursorType.ENGLISH;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor c;

            // The constraint becomes a prefix pattern, so "ap" searches "ap%", capped at 800 rows.
            c = db.rawQuery("SELECT * FROM ENGLISH_HINDI WHERE ENGLISH LIKE ? LIMIT 800", new String[]{constraint + "%"});
            if (c.getCount() == 0) {
                c.close();
                // The hindi column is tried only when the English prefix finds nothing.
                c = db.rawQuery("SELECT * FROM ENGLISH_HINDI WHERE hindi LIKE ? LIMIT 800", new String[]{constraint + "%"});
                // The type switches to HINDI only if this second query finds rows. When both miss,
                // the model wraps an empty cursor with type ENGLISH.
                if (c.getCount() > 0) {
                    type = CursorModel.CursorType.HINDI;
                }
            }
            // The cursor is left open inside the CursorModel, and any exception makes the method
            // return null instead of a model.
            cm = new CursorModel(c, type);

        } catch (Exception ex) {

        }
        return cm;
    }

    public ArrayList<DicitionaryModel> getEnglishToEnglish(String strWord) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<DicitionaryModel> arrModels = new ArrayList<>();

        // Each matching row becomes one DicitionaryModel, with columns read by position in the
        // order selected; no match gives an empty list.
        Cursor c = db.rawQuery("select type,synonym,antonym,example,meaning,similar from ENGLISH WHERE WORD LIKE ?", new String[]{String.valueOf(strWord)});
        if (c.moveToFirst()) {
            do {
                DicitionaryModel dm = new DicitionaryModel();
                dm.setType(c.getString(0));
                dm.setSynonym(c.getString(1));
                dm.setAntonym(c.getString(2));
                dm.setExample(c.getString(3));
                dm.setMeaning(c.getString(4));
                dm.setSimilar(c.getString(5));
                arrModels.add(dm);
            } while (c.moveToNext());
        }

        try {
            c.close();
        } catch (Exception ex) {

        }
        try {
            // Closing the helper's database here means the next call's getReadableDatabase opens
            // it again.
            db.close();
        } catch (Exception ex) {

        }
        return arrModels;
    }

    public Word getWordOfTheDay() {
        SQLiteDatabase db = this.getReadableDatabase();
        Word wm = new Word();
        try {
            // ORDER BY RANDOM() LIMIT 1 picks one row at random. Its HINDI column is stored as the
            // Word's example.
            Cursor c = db.rawQuery("SELECT ENGLISH,HINDI FROM EXAMPLE ORDER BY RANDOM() LIMIT 1", null);
            if (c.moveToFirst()) {
                wm.setWord(c.getString(0));
                wm.setExample(c.getString(1));
                c.close();
            } else {
                c.close();
                // An empty EXAMPLE table gives a blank Word, not null; only an exception reaches
                // the final return null.
                return wm;
            }
            return wm;
        } catch (Exception ex) {

        }
        return null;

    }

    public boolean isAlpha(String name) {
        // A null name throws NullPointerException here.
        char[] chars = name.toCharArray();

        // Character.isLetter accepts letters from any script, so "é" passes while a space, digit
        // or hyphen returns false. An empty string has no chars and returns true.
        for (char c : chars) {
            if (!Character.isLetter(c)) {
                return false;
            }
        }

        return true;
    }

    // Low-pass filter: moves each prev value toward its input by ALPHA
    public static float[] filter(float[] input, float[] prev) {
        if (null == input || null == prev)
            throw new NullPointerException("input and prev float arrays must be non-NULL");
        if (input.length != prev.length)
            throw new IllegalArgumentException("input and prev must be the same length");

        for (int i = 0; i < input.length; i++) {
            // Example: prev 1 and input 0 give 1 - 0.2 = 0.8.
            prev[i] = prev[i] + ALPHA * (input[i] - prev[i]);
        }
        return prev;
    }

    public static String getDirectionFromBearing( double currBearing) {

        // Example: 300 / 22.5 = 13.3 truncates to 13, which is "NW".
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
        return (int) (360 - currBearing);
    }

}
