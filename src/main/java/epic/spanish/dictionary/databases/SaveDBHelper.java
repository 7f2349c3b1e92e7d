/*
 * Stores saved words, lookup history and words of the day in the SAVE, HIST and DAYS_WORD tables
 * of the "save" database that SQLiteAssetHelper opens. Each write method opens the database, runs
 * one statement and closes it; the read methods close only their cursor. Inserts into SAVE and
 * HIST first delete rows for the same word, so each word appears once with its newest timestamp.
 * Errors thrown by the insert and delete statements are caught and ignored.
 */
package epic.spanish.dictionary.databases;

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


    private static final String DATABASE_NAME = "save";
    private static final int DATABASE_VERSION = 1;

    // Context of the application using the database.
    private final Context context;


    public SaveDBHelper(Context context) {
        super(context,DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;


    }


    /**
     * Local time in the device's default time zone, as year-month-day hours:minutes:seconds on a
     * 24-hour clock; stored in the created columns.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Adds a DAYS_WORD row without removing earlier ones, so the same word can be stored more than
     * once.
     */
    public void insertDayWord(Word word) {

        SQLiteDatabase db = getReadableDatabase();

        try {

            ContentValues cv = new ContentValues();
            cv.put("WORD", word.getWord());
            cv.put("EXAMPLE", word.getExample());
            cv.put("CREATED", getDateTime());
            db.insert("DAYS_WORD", null, cv);
            cv.clear();

        } catch (Exception ex) {

        }


        try {
            db.close();
        } catch (Exception ex) {
        }


    }

    public void insertHistory(Word word) {

        // Deleting before the insert leaves one HIST row per word, carrying the current time.
        deleteHistoryWord(word.getWord());

        SQLiteDatabase db = getReadableDatabase();

        try {

            ContentValues cv = new ContentValues();
            cv.put("word", word.getWord());
            // The Word's example text is stored as the meaning column.
            cv.put("meaning", word.getExample());
            cv.put("created", getDateTime());
            db.insert("HIST", null, cv);
            cv.clear();

        } catch (Exception ex) {

        }


        try {
            db.close();
        } catch (Exception ex) {
        }


    }

    public void insertFav(Word word) {
        // Same delete-then-insert as insertHistory, keeping one SAVE row per word.
        delteSavedWord(word.getWord());
        SQLiteDatabase db = getReadableDatabase();
        try {
            ContentValues cv = new ContentValues();
            cv.put("word", word.getWord());
            cv.put("meaning", word.getExample());
            cv.put("created", getDateTime());
            db.insert("SAVE", null, cv);
            cv.clear();
        } catch (Exception ex) {

        }
        try {
            db.close();
        } catch (Exception ex) {
        }
    }

    public void delteSavedWord(String word) {

        SQLiteDatabase db = getReadableDatabase();

        try {
            // Removes only rows whose word equals the argument; no pattern matching as with LIKE.
            db.execSQL("delete from SAVE where word=?", new Object[]{word});
            db.close();
        } catch (Exception ex) {

        }
    }

    public void deleteWordDay(String word) {

        SQLiteDatabase db = getReadableDatabase();

        try {
            db.execSQL("delete from DAYS_WORD where word=?", new Object[]{word});
            db.close();
        } catch (Exception ex) {

        }
    }

    public void deleteHistoryWord(String word) {

        SQLiteDatabase db = getReadableDatabase();

        try {
            db.execSQL("delete from HIST where word=?", new Object[]{word});
            db.close();
        } catch (Exception ex) {

        }
    }

    public void delteAllHistoryWord() {

        SQLiteDatabase db = getReadableDatabase();

        try {
            // No WHERE clause, so every history row is removed.
            db.execSQL("delete from HIST");
            db.close();
        } catch (Exception ex) {

        }
    }

    /**
     * Deletes only SAVE rows equal to the given word, the same statement as delteSavedWord;
     * delteAllSavedWord1 is the one that empties the table.
     */
    public void delteAllSavedWord(String word) {

        SQLiteDatabase db = getReadableDatabase();

        try {
            db.execSQL("delete from SAVE where word=?", new Object[]{word});
            db.close();
        } catch (Exception ex) {

        }
    }

    public void delteAllSavedWord1() {

        SQLiteDatabase db = getReadableDatabase();

        try {
            db.execSQL("delete from SAVE");
            db.close();
        } catch (Exception ex) {

        }
    }

    /**
     * Builds Words from the word, meaning and created columns; without ORDER BY the row order is
     * whatever SQLite returns. The database stays open; only the cursor is closed.
     */
    public ArrayList<Word> getSavedWords() {
        SQLiteDatabase db = getReadableDatabase();

        ArrayList<Word> words = new ArrayList<Word>();

        Cursor cur = db.rawQuery("SELECT word, meaning,created FROM SAVE", null);

        if (cur.moveToFirst()) {
            do {
                String word = cur.getString(0);
                String meaning = cur.getString(1);
                String created = cur.getString(2);
                Word w = new Word(word, meaning, created);
                words.add(w);
            } while (cur.moveToNext());
        }
        try {
            cur.close();
        } catch (Exception e) {
        }
        return words;
    }

    /**
     * Same mapping as getSavedWords, reading HIST.
     */
    public ArrayList<Word> getHistoryWords() {
        SQLiteDatabase db = getReadableDatabase();

        ArrayList<Word> words = new ArrayList<Word>();

        Cursor cur = db.rawQuery("SELECT word, meaning,created FROM HIST", null);

        if (cur.moveToFirst()) {
            do {
                String word = cur.getString(0);
                String meaning = cur.getString(1);
                String created = cur.getString(2);
                Word w = new Word(word, meaning, created);
                words.add(w);
            } while (cur.moveToNext());
        }
        try {
            cur.close();
        } catch (Exception e) {
        }
        return words;
    }

}
