/*
 * Feeds a suggestion list from the dictionary database. When the adapter's filter runs,
 * runQueryOnBackgroundThread builds a SolveQuery cursor that reads DBHelper.getSuggestion, groups
 * every translation under its word, and keeps only words that start with the typed prefix. The
 * same pass refills itemList, which getView and getSelectedItem read by row position, so the
 * cursor and itemList hold the same words in the same order. The static bearing, rotation and
 * smoothing helpers do not touch the adapter.
 */
package epic.spanish.dictionary.DictSearchFile;

import android.content.Context;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

import epic.spanish.dictionary.DataBaseFile.DBHelper;
import epic.spanish.dictionary.Model.CursorModel;
import epic.spanish.dictionary.R;
import epic.spanish.dictionary.ui.CircleTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeSet;

class DictionarySearchAdapter extends SimpleCursorAdapter {
    private Context context;
    /**
     * Word at each row position, sorted and prefix-filtered; each SolveQuery replaces it
     * wholesale, and clearAllData empties it.
     */
    public ArrayList<String> itemList = new ArrayList<String>();
    /**
     * Column layout the SolveQuery cursor reports: index 0 is the row id, 1 the word and 2 its
     * joined translations, matching the switch in getString.
     */
    private final static String[] mFields = { BaseColumns._ID,"ENGLISH","HINDI"};
    private final static String[] mVisible = {"ENGLISH","HINDI"};
    /**
     * mViewIds pairs with mVisible by position, so the word column is bound to R.id.item_spellig.
     */
    private final static int[] mViewIds = {R.id.item_spellig};
    private static final float ALPHA = .2f;


    /**
     * The adapter starts with no cursor; rows appear only once a filter call swaps in a
     * SolveQuery.
     */
    public DictionarySearchAdapter(Context mContext) {
        // initialize Super class
        super(mContext, R.layout.list_item_autocompletebox, null, mVisible, mViewIds, 0);
        context = mContext;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    //get view for row item
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // get actual row
        View view = super.getView(position, convertView, parent);
        // check
        if (view != null) {
            // get text view
            CircleTextView text = view.findViewById(R.id.circleView);
            // The circle badge shows the upper-cased first letter of the word at the same
            // position, e.g. "casa" gives "C". It reads itemList rather than the cursor and relies
            // on both holding the same order.
            text.setText(itemList.get(position).substring(0, 1).toUpperCase());
        }
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);
    }

    /**
     * Returns the word at a clicked row, or "" when the list is empty, so an empty list never
     * reaches itemList.get.
     */
    public String getSelectedItem(int position) {
        String text = "";
        if (itemList.isEmpty()) {
            text = "";
        } else {
            text = itemList.get(position);
        }
        return text;
    }

    /**
     * Fires both the changed and the invalidated notifications so that bound views rebind.
     */
    public void notifyData() {
        notifyDataSetChanged();
        notifyDataSetInvalidated();
    }

    public void clearAllData() {
        itemList.clear();
        notifyData();
    }

    /**
     * The adapter's filter calls this off the UI thread and the returned cursor replaces the
     * current one, so all database work happens in SolveQuery's constructor.
     */
    @Override
    public Cursor runQueryOnBackgroundThread(final CharSequence prefix) {
        return new SolveQuery(prefix);
    }

    /**
     * Read-only cursor over the prefix-matched words. Its rows are fixed at construction, and each
     * getter reads the current position mPos kept by AbstractCursor.
     */
    class SolveQuery extends AbstractCursor {

        /**
         * Maps each word to its translations, joined with ", " when the query returns the same
         * word more than once.
         */
        HashMap<String,String> translations = new HashMap<>();
        ArrayList<String> words = new ArrayList<>();

        // constructor
        public SolveQuery(CharSequence prefix) {
            // The TreeSet drops duplicate words and keeps them in natural String order, which is
            // case-sensitive, so "Zebra" sorts before "apple".
            TreeSet<String> stringSet = new TreeSet<>();
            // open db
            DBHelper db = new DBHelper(context);
            // get cursor
            CursorModel cursorModel = db.getSuggestion(prefix);
            Cursor cursor = cursorModel.getCursor();
            if (cursor != null && cursor.moveToFirst()) {
                // collect the words and join their translations
                do {
                    // The cursor type says which column holds the search word. For ENGLISH it is
                    // column 0, with the translation in column 1; otherwise the columns are
                    // swapped. For example, rows (gato, cat) and (gato, tomcat) under ENGLISH give
                    // gato mapped to "cat, tomcat".
                    if (cursorModel.getCursorType().equals(CursorModel.CursorType.ENGLISH)) {
                        stringSet.add(cursor.getString(0));
                        if (translations.containsKey(cursor.getString(0))) {
                            translations.put(cursor.getString(0), translations.get(cursor.getString(0)) + ", " + cursor.getString(1));
                        } else {
                            translations.put(cursor.getString(0), cursor.getString(1));
                        }
                    } else {
                        stringSet.add(cursor.getString(1));
                        if (translations.containsKey(cursor.getString(1))) {
                            translations.put(cursor.getString(1), translations.get(cursor.getString(1)) + ", " + cursor.getString(0));
                        } else {
                            translations.put(cursor.getString(1), cursor.getString(0));
                        }
                    }
                } while (cursor.moveToNext());
                // words takes its sorted order from the set.
                words.addAll(stringSet);
                // close db cursor
                cursor.close();
                db.close();
                // filter items
                if (!TextUtils.isEmpty(prefix)) {
                    final String filterString = prefix.toString().toLowerCase(Locale.ROOT);
                    Iterator<String> iter = words.iterator();
                    while (iter.hasNext()) {
                        String word = iter.next();
                        if (!word.toLowerCase(Locale.ROOT).startsWith(filterString)) {
                            iter.remove();
                            notifyData();
                        }
                    }
                }
                itemList.clear();
                itemList.addAll(words);
            }
            else {
                // Reached when the cursor is null or has no rows; stringSet is empty here, so
                // words and itemList both end up empty.
                words.addAll(stringSet);
                // close db cursor
                try {
                    // The cursor may be null in this branch, so close is wrapped and any exception
                    // is dropped; db.close below is handled the same way.
                    cursor.close();
                } catch (Exception e) {
                }
                // close db
                try {
                    db.close();
                } catch (Exception e) {
                }
                // filter items
                if (!TextUtils.isEmpty(prefix)) {
                    final String filterString = prefix.toString().toLowerCase(Locale.ROOT);
                    Iterator<String> iter = words.iterator();
                    while (iter.hasNext()) {
                        String word = iter.next();
                        if (!word.toLowerCase(Locale.ROOT).startsWith(filterString)) {
                            iter.remove();
                            notifyData();
                        }
                    }
                }
                // set list
                itemList.clear();
                itemList.addAll(words);
            }
        }

        @Override
        public String[] getColumnNames() {
            return mFields;
        }

        @Override
        public int getCount() {
            return words.size();
        }

        @Override
        public double getDouble(int column) {
            throw new UnsupportedOperationException("unimplemented");
        }

        @Override
        public float getFloat(int column) {
            throw new UnsupportedOperationException("unimplemented");
        }

        @Override
        public int getInt(int column) {
            throw new UnsupportedOperationException("unimplemented");
        }

        /**
         * Column 0 is the _ID column and answers with the row position, so ids run 0, 1, 2 in list
         * order.
         */
        @Override
        public long getLong(int column) {
            if (column == 0) {
                return mPos;
            }
            else {
                throw new UnsupportedOperationException("unimplemented");
            }
        }

        @Override
        public short getShort(int column) {
            throw new UnsupportedOperationException("unimplemented");
        }

        /**
         * Column 1 returns the word and column 2 its joined translations; column 0 has no string
         * form. translations has an entry for every word in words.
         */
        @Override
        public String getString(int column) {
            String item = words.get(mPos);
            switch (column) {
                case 1:
                    return item;
                case 2:
                    return translations.get(item);
                default:
                    throw new UnsupportedOperationException("unimplemented");
            }
        }

        /**
         * Every column reports non-null.
         */
        @Override public boolean isNull(int column) {
            return false;
        }

    }

    /**
     * Exponential smoothing with weight ALPHA: each prev element moves a fifth of the way toward
     * input, and the array is updated in place and returned; e.g. prev 10 with input 20 gives 12.
     */
    public static float[] filter(float[] input, float[] prev) {
        if ( null == input || null == prev)
            throw new NullPointerException("input and prev float arrays must be non-NULL");
        if ( input.length != prev.length )
            throw new IllegalArgumentException("input and prev must be the same length");

        for ( int i = 0; i < input.length; i++ ) {
            prev[i] = prev[i] + ALPHA * (input[i] - prev[i]);
        }
        return prev;

    }

    /**
     * Splits the bearing into 22.5-degree slots and gives each compass label two slots, with slot
     * 15 joining 0 for "N"; e.g. 100 gives slot 4, "E". The cast truncates toward zero, so -10
     * gives slot 0 ("N"), while 360 or more gives slot 16 or higher, which no case matches,
     * leaving "".
     */
    public static String getDirectionFromBearing(double deg) {
        String dir = "";
        int bearing = (int) (deg / 22.5);

        switch (bearing)
        {
            case 15:
            case 0:
                dir = "N";
                break;
            case 1:
            case 2:
                dir = "NE";
                break;
            case 3:
            case 4:
                dir = "E";
                break;
            case 5:
            case 6:
                dir = "SE";
                break;
            case 7:
            case 8:
                dir = "S";
                break;
            case 9:
            case 10:
                dir = "SW";
                break;
            case 11:
            case 12:
                dir = "W";
                break;
            case 13:
            case 14:
                dir = "NW";
                break;
        }
        return dir;
    }

    /**
     * Returns 360 minus the bearing, truncated toward zero; e.g. 90.7 gives 269.
     */
    public static int getRotationDegreesFromBearing(double bearing)
    {
        return (int) (360 - bearing);
    }

}
