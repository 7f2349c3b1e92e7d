/*
 * Runs lookups against the bundled dictionary database that SQLiteAssetHelper opens under the name
 * VT_DB_3: prefix suggestions, joined meanings, usage examples, English definitions and random
 * words. Meaning and suggestion lookups try the English column first and fall back to the Hindi
 * column when nothing matches. The meaning, example and definition lookups close their cursor and
 * the database before returning, while the suggestion lookup leaves its cursor open for the
 * caller.
 */
package epic.spanish.dictionary.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import epic.spanish.dictionary.searchresultfragments.EnglishContent;

import java.util.ArrayList;

public class DBHelper extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "VT_DB_3";

    private static final int DATABASE_VERSION = 1;

    // Context of the application using the database.
    private final Context context;

     public DBHelper(Context context) {
         super(context,DATABASE_NAME, null, DATABASE_VERSION);
         this.context = context;
     }





    /**
     * Builds the pattern constraint + "%", so "ap" matches any ENGLISH value starting with ap, at
     * most 800 rows. If none match, the same prefix is tried on the hindi column, and the type
     * becomes HINDI only if that finds rows; otherwise an empty cursor still tagged ENGLISH is
     * returned. The cursor is not closed here, so the caller owns it; any exception yields null.
     */
    public VCursor getSuggestion(CharSequence constraint) {
        VCursor.CursorType cursorType = VCursor.CursorType.ENGLISH;
        try {
            SQLiteDatabase db = getReadableDatabase();

            Cursor cur = db.rawQuery("SELECT * FROM ENGLISH_HINDI WHERE ENGLISH LIKE ? LIMIT 800", new String[]{constraint + "%"});

            if (cur.getCount() == 0) {
                cur.close();
                cur = db.rawQuery("SELECT * FROM ENGLISH_HINDI WHERE hindi LIKE ? LIMIT 800", new String[]{constraint + "%"});
                if(cur.getCount()>0){
                    cursorType = VCursor.CursorType.HINDI;
                }
            }

            return new VCursor(cur,cursorType);
        } catch (Exception e) {
            return null;
        }
    }



    /**
     * group_concat is an aggregate, so each query yields one row holding every match joined by ",
     * " (rows "a" and "b" give "a, b"), or NULL when nothing matches. LIKE without wildcards
     * matches the whole value, ignoring ASCII case. Returns null if neither direction matches; a
     * null keyword is searched as the text "null".
     */
    public String getHindiEnglishMeaning(String keyword) throws NullPointerException {

        SQLiteDatabase db = getReadableDatabase();

        Cursor cur = db.rawQuery("SELECT group_concat(HINDI, ', ') FROM  ENGLISH_HINDI WHERE ENGLISH LIKE ?", new String[]{String.valueOf(keyword)});

        String means = "";

        if (cur.moveToFirst()) {
            do {
                means = cur.getString(0);
            } while (cur.moveToNext());
        }


        // No English match: look the keyword up as a Hindi word instead.
        if (means == null) {

            cur.close();
            cur = db.rawQuery("select group_concat(ENGLISH, ', ') from  ENGLISH_HINDI WHERE HINDI LIKE ?", new String[]{String.valueOf(keyword)});


            if (cur.moveToFirst()) {
                do {
                    means = cur.getString(0);
                } while (cur.moveToNext());
            }
        }


        // Close failures are ignored so the result is still returned.
        try {
            cur.close();
        } catch (Exception e) {
        }
        try {
            db.close();
        } catch (Exception e) {
        }
        return means;
    }

    /**
     * Maps each EXAMPLE row whose ENGLISH equals the word (ASCII case ignored) to a Word holding
     * TYPE and the HINDI example; returns an empty list when nothing matches.
     */
    public ArrayList<Word> getHindiEnglishExample(String word) {

        SQLiteDatabase db = getReadableDatabase();

        ArrayList<Word> words = new ArrayList<>();

        Cursor cur = db.rawQuery("select TYPE,HINDI FROM EXAMPLE WHERE ENGLISH LIKE ?", new String[]{String.valueOf(word)});

        if (cur.moveToFirst()) {
            do {
                Word w = new Word();
                w.setType(cur.getString(0));
                w.setExample(cur.getString(1));
                words.add(w);
            } while (cur.moveToNext());
        }
        try {
            cur.close();
        } catch (Exception e) {
        }
        try {
            db.close();
        } catch (Exception e) {
        }
        return words;


    }




    public ArrayList<EnglishContent> getEnglishToEnglish(String word){
        SQLiteDatabase db = getReadableDatabase();

        ArrayList<EnglishContent> con = new ArrayList<>();

        // Column order here must match the getString indexes below, from 0 for type through 5 for
        // similar.
        Cursor cur = db.rawQuery("select type,synonym,antonym,example,meaning,similar from ENGLISH WHERE WORD LIKE ?", new String[]{String.valueOf(word)});

        if (cur.moveToFirst()) {
            do {
                EnglishContent obj = new EnglishContent();
                obj.setType(cur.getString(0));
                obj.setSynonym(cur.getString(1));
                obj.setAntonym(cur.getString(2));
                obj.setExample(cur.getString(3));
                obj.setMeaning(cur.getString(4));
                obj.setSimilar(cur.getString(5));

                con.add(obj);
            } while (cur.moveToNext());
        }
        try {
            cur.close();
        } catch (Exception e) {
        }
        try {
            db.close();
        } catch (Exception e) {
        }
        return con;

    }








    /**
     * Picks one random EXAMPLE row; if the table is empty the Word comes back with no fields set.
     * A failing query gives null.
     */
    public Word getWordOfTheDay() {
        SQLiteDatabase db = getReadableDatabase();
        Word w = new Word();
        try {
            Cursor cur = db.rawQuery("SELECT ENGLISH,HINDI FROM EXAMPLE ORDER BY RANDOM() LIMIT 1", null);
            if (cur.moveToFirst()) {
                String english = cur.getString(0);
                String hindi = cur.getString(1);
                w.setWord(english);
                w.setExample(hindi);
            }
            cur.close();
            return w;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Reads up to 20 random rows and keeps the first whose English word passes isAlpha, so "ice
     * cream" is skipped for its space; if none pass, the last row read is kept.
     */
    public Word getRandomHindiEnglishWord() {

        SQLiteDatabase db = getReadableDatabase();
        Word w = new Word();

        try {
            Cursor cur = db.rawQuery("SELECT ENGLISH,HINDI FROM ENGLISH_HINDI ORDER BY RANDOM() LIMIT 20", null);
            if (cur.moveToFirst()) {
                // Prefer a row whose word consists of letters only.
                do {
                    String english = cur.getString(0);
                    String hindi = cur.getString(1);
                    w.setWord(english);
                    w.setExample(hindi);
                    if(isAlpha(english)){
                        break;
                    }

                }while (cur.moveToNext());


            }
            cur.close();
            return w;
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Same pattern over five random ENGLISH rows, stopping at the first with a non-empty meaning;
     * if all five lack one, the last row is returned.
     */
    public Word getRandomEnglishWord(){
        SQLiteDatabase db = getReadableDatabase();

        Word w = new Word();

        try {
            Cursor cur = db.rawQuery("SELECT WORD,MEANING FROM ENGLISH ORDER BY RANDOM() LIMIT 5", null);
            if (cur.moveToFirst()) {
                // Stop at the first row that has a meaning.
                do {
                    String word = cur.getString(0);
                    String meaning = cur.getString(1);
                    w.setWord(word);
                    w.setExample(meaning);
                    if(meaning!=null&&meaning.length()>0){
                        break;
                    }

                }while (cur.moveToNext());
            }
            cur.close();
            return w;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * True when every char is a letter in any script, not only a to z; an empty string gives true,
     * and null throws NullPointerException.
     */
    public  boolean isAlpha(String name) {
        char[] chars = name.toCharArray();
        for (char c : chars) {
            if (!Character.isLetter(c)) {
                return false;
            }
        }
        return true;
    }

}
