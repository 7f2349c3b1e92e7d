/*
 * Keeps two user word lists in the bundled "save" database: saved words in SAVE and looked-up
 * history in HIST. Each insert first deletes existing rows with the same word, so a word appears
 * once per list with a fresh created timestamp. Every write opens the database, changes it and
 * closes it, and swallows any exception. The two readers return Word objects built from word,
 * meaning and created.
 */
package epic.spanish.dictionary.DataBaseFile;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import epic.spanish.dictionary.Model.Word;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SaveDBHelper extends SQLiteAssetHelper {

    @SuppressWarnings("unused")
    private final Context context;

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "save";
    private final static float ALPHA = 0.20f;

    public SaveDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

    }

    /**
     * Formats local time as text, for example year-month-day then hours:minutes:seconds with zero
     * padding. This is the value stored in the created column.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    public void insertHistory(Word wm) {
        // The delete runs first and closes the database, so the insert below reopens it.
        deleteHistoryWord(wm.getWord());
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            ContentValues cvr = new ContentValues();
            cvr.put("word", wm.getWord());
            // The Word's example text is what goes into the meaning column.
            cvr.put("meaning", wm.getExample());
            cvr.put("created", getDateTime());
            db.insert("HIST", null, cvr);
            // Any insert failure is swallowed, so the caller gets no sign that the row was not
            // written.
            cvr.clear();
        } catch (Exception ex) {

        }
        try {
            db.close();
        } catch (Exception ex) {

        }
    }

    public void insertFav(Word wordModel) {
        // Same delete-then-insert order as history, which keeps one SAVE row per word.
        delteSavedWord(wordModel.getWord());
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            ContentValues cvr = new ContentValues();
            cvr.put("word", wordModel.getWord());
            cvr.put("meaning", wordModel.getExample());
            cvr.put("created", getDateTime());

            db.insert("SAVE", null, cvr);
            cvr.clear();
        } catch (Exception ex) {

        }
        try {
            db.close();
        } catch (Exception ex) {

        }
    }

    public void delteSavedWord(String word) {

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            // String.valueOf turns a null word into "null", so a null argument deletes only rows
            // whose word is that literal text.
            db.execSQL("delete from SAVE where word=?", new Object[]{String.valueOf(word)});
            db.close();
        } catch (Exception ex) {

        }
    }

    public void deleteHistoryWord(String word) {
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            db.execSQL("delete from HIST where word=?", new Object[]{String.valueOf(word)});
            db.close();
        } catch (Exception ex) {

        }
    }

    public void delteAllHistoryWord() {
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            // Removes every HIST row.
            db.execSQL("delete from HIST");
            db.close();
        } catch (Exception ex) {

        }
    }

    public void delteAllSavedWord(String word) {

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            // Despite its name, this removes only the SAVE rows for the given word, the same as
            // delteSavedWord.
            db.execSQL("delete from SAVE where word=?", new Object[]{String.valueOf(word)});
            db.close();
        } catch (Exception ex) {

        }
    }

    public void delteAllSavedWord1() {
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            // Removes every SAVE row.
            db.execSQL("delete from SAVE");
            db.close();
        } catch (Exception ex) {

        }
    }

    public ArrayList<Word> getSavedWords() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Word> words = new ArrayList<>();

        // There is no ORDER BY, so rows come back in whatever order SQLite scans them.
        Cursor c = db.rawQuery("SELECT word, meaning,created FROM SAVE", null);

        if (c.moveToFirst()) {
            do {
                // The constructor receives word, meaning and created in the order they are
                // selected.
                words.add(new Word(c.getString(0), c.getString(1), c.getString(2)));
            } while (c.moveToNext());
        }
        try {
            c.close();
        } catch (Exception ex) {

        }
        return words;
    }

    public ArrayList<Word> getHistoryWords() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Word> words = new ArrayList<>();

        // Reads history the same way as the saved list, again without ORDER BY.
        Cursor c = db.rawQuery("SELECT word, meaning,created FROM HIST", null);

        if (c.moveToFirst()) {
            do {
                words.add(new Word(c.getString(0), c.getString(1), c.getString(2)));
            } while (c.moveToNext());
        }

        try {
            c.close();
        } catch (Exception ex) {

        }
        return words;
    }

    // Low-pass filter: moves each prev value toward its input by ALPHA
    public static float[] filter(float[] input, float[] prev) {
        if (null == input || null == prev)
            throw new NullPointerException("input and prev float arrays must be non-NULL");
        if (input.length != prev.length)
            throw new IllegalArgumentException("input and prev must be the same length");

        for (int i = 0; i < input.length; i++) {
            // Example: prev 50 and input 0 give 50 - 10 = 40.
            prev[i] = prev[i] + ALPHA * (input[i] - prev[i]);
        }
        return prev;
    }

    public static String getDirectionFromBearing(double currBearing) {

        // Example: 22.4 gives sector 0 ("N") and 22.5 gives sector 1 ("NE").
        int sector = (int) (currBearing / 22.5);


        switch (sector) {

            case 0:
            case 15:
                return "N";

            case 1:
            case 2:
                return "NE";

            case 3:
            case 4:
                return "E";

            case 5:
            case 6:
                return "SE";

            case 7:
            case 8:
                return "S";

            case 9:
            case 10:
                return "SW";

            case 11:
            case 12:
                return "W";

            case 13:
            case 14:
                return "NW";

            default:
                return "";

        }

    }

    public static int getRotationDegreesFromBearing(double currBearing) {
        // Example: 359.5 gives (int) 0.5, which is 0.
        return (int) (360 - currBearing);
    }
}
