/*
 * Pairs a database cursor with a flag saying which language column matched; only the flag can
 * change after construction.
 */
package epic.spanish.dictionary.Model;

import android.database.Cursor;

public  class CursorModel {

    private Cursor cursor;

    /**
     * The ENGLISH default is always overwritten by the constructor.
     */
    private CursorType cursorType = CursorType.ENGLISH;

    public CursorModel(Cursor cursor,CursorType cursorType) {
        this.cursor = cursor;
        this.cursorType = cursorType;
    }

    public CursorType getCursorType() {
        return cursorType;
    }

    public void setCursorType(CursorType cursorType) {
        this.cursorType = cursorType;
    }

    public Cursor getCursor() {
        return cursor;
    }


    public enum CursorType {
        ENGLISH,
        HINDI
    }

}
