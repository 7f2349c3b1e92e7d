/*
 * Connects the search box to the suggestion list. init finds the activity's views; on every text
 * change it installs a new DictionarySearchAdapter and either clears it or runs its filter with
 * the typed text, which loads the matching words. A tap on a row reads the word from the adapter
 * the list holds at that moment and hands it to the registered OnListItemClickListener. The
 * bearing, rotation and smoothing helpers are separate from the list.
 */
package epic.spanish.dictionary.DictSearchFile;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import epic.spanish.dictionary.R;

public class DictionarySearchList {
    private Activity activity;
    private DictionarySearchAdapter adapter;
    private OnListItemClickListener onListItemClickListener;
    private ListView listView;
    private static final float ALPHA = .2f;
     ImageView mic;

    /**
     * Needs the activity's content view to contain the looked-up ids, since each view is found by
     * id in that layout.
     */
    public void init(Activity context) {
        this.activity = context;
        // set adapter
        adapter = new DictionarySearchAdapter(context);
        // do autocomplete
        AutoCompleteTextView autoCompleteTextView = context.findViewById(R.id.autoCompleteView);
        listView = context.findViewById(R.id.listViewSuggetion);
        mic=context.findViewById(R.id.img_Mic);
        listView.setVisibility(View.VISIBLE);

        // set adapter
        listView.setAdapter(adapter);
        // do autocomplete
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke gets a fresh adapter, so each filter result lands in its own
                // adapter rather than in one left over from earlier text.
                adapter = new DictionarySearchAdapter(context);
                listView.setAdapter(adapter);
                if (s != null) {
                    adapter.itemList.clear();
                    listView.clearTextFilter();
                    // Empty text clears the word list; it is not filtered, since an empty prefix
                    // would match every word.
                    if (s.toString().length()==0){
                        adapter.clearAllData();
                    } else {
                        // The filter passes s to runQueryOnBackgroundThread and fills the list
                        // asynchronously.
                        adapter.getFilter().filter(s);
                    }
                    adapter.notifyData();
                    listView.invalidateViews();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            }
        });

        // add list listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (onListItemClickListener != null) {
                    // Reads the word from the list's current adapter by row position. With no
                    // listener set, taps are ignored.
                    String selectedItem = ((DictionarySearchAdapter) parent.getAdapter()).getSelectedItem(position);
                    onListItemClickListener.onListItemClick(selectedItem);
                }
            }
        });
    }

    /**
     * set list item click event listener.
     * @param onListItemClickListener
     */
    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        // May be called before or after init, because the click handler reads this field at tap
        // time.
        this.onListItemClickListener = onListItemClickListener;
    }

    /**
     * Same smoothing as the adapter's: each prev element moves 0.2 of the way toward input, in
     * place; e.g. prev 0 with input 5 gives 1.
     */
    public static float[] filter(float[] input, float[] prev) {
        if (null == input || null == prev)
            throw new NullPointerException("input and prev float arrays must be non-NULL");
        if (input.length != prev.length)
            throw new IllegalArgumentException("input and prev must be the same length");

        for (int i = 0; i < input.length; i++) {
            prev[i] = prev[i] + ALPHA * (input[i] - prev[i]);
        }
        return prev;
    }
    /**
     * interface of list item click listener.
     */
    public interface OnListItemClickListener {
        void onListItemClick(String selectedItem);
    }

    /**
     * Uses 22.5-degree slots, two per label; e.g. 200 gives slot 8, "S", and any value of 360 or
     * more gives "".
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
     * Returns 360 minus the bearing, truncated; e.g. 45 gives 315.
     */
    public static int getRotationDegreesFromBearing(double bearing)
    {
        return (int) (360 - bearing);
    }


}
