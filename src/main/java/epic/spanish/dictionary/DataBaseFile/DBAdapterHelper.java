/*
 * Provides the read-only English–Spanish dictionary by unzipping a bundled asset to a fixed file
 * path and opening that file. openDataBase first runs createDataBase, which copies unconditionally
 * while the stored preference flag is 0 and then sets it to 1; later calls copy again only if the
 * file is missing. onCreate and onUpgrade do nothing, because the schema and data arrive with the
 * asset.
 */
package epic.spanish.dictionary.DataBaseFile;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import epic.spanish.dictionary.Utils.SharePreferenceUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipInputStream;

public class DBAdapterHelper extends SQLiteOpenHelper {

    SharePreferenceUtils sharePreferenceUtils;
    private final static float ALPHA = 0.20f;
    public static final String DB_ZIP_FILE = "dict_en_es.db.zip.jpg";
    public static final String DB_NAME = "dict_en_es.db";
    /**
     * The unzip target and the file openDatabase opens; it differs from DB_NAME, the database the
     * superclass manages.
     */
    private static final String DB_PATH = "/data/data/epic.spanish.dictionary/databases/dict_en_es.zip.jpg";
    private Context ctx;

    public DBAdapterHelper(Context context) {
        // Registers DB_NAME at version 1; that database is only opened here for its side effects,
        // while lookups use DB_PATH.
        super(context, DB_NAME, null, 1);
        ctx = context;

        sharePreferenceUtils = new SharePreferenceUtils(context);

    }


    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public SQLiteDatabase openDataBase() throws SQLException {
        try {
            createDataBase();
            return SQLiteDatabase.openDatabase(DB_PATH, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (IOException ex) {
            // An IOException becomes an unchecked Error, so callers declaring SQLException do not
            // see it as a checked failure.
            throw new Error("Unable to create database");
        }
    }

    public void createDataBase() throws IOException {

        if (sharePreferenceUtils.getCheckDatabase() == 0) {
            // Opening the helper's own database first means the app's databases directory exists
            // before the copy writes a file into it.
            this.getReadableDatabase();

            try {
                copyDataBase();
                // The flag is set only after a successful copy. A failed copy throws before this
                // line, so the flag stays 0 and the next call copies again.
                sharePreferenceUtils.setCheckDatabase(1);

            } catch (IOException e) {
                e.printStackTrace();
                throw new Error("Error copying database");
            }
        } else {
            // Once the flag is 1, the file is rebuilt only if it no longer exists; an existing
            // file is never refreshed from the asset.
            if (!checkDataBase()) {
                this.getReadableDatabase();
                try {
                    copyDataBase();
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new Error("Error copying database");
                }
            }
        }
    }

    private boolean checkDataBase() {
        boolean isExists = false;
        try {
            File dbFile = ctx.getDatabasePath(DB_PATH);
            isExists = dbFile.exists();
        } catch (SQLiteException e) {
        }
        return isExists;
    }

    // Unzips the bundled asset into DB_PATH
    private void copyDataBase() throws IOException {


        InputStream myInput = ctx.getAssets().open(DB_ZIP_FILE);

        ZipInputStream zipIs = new ZipInputStream(new BufferedInputStream(myInput));
        // Each zip entry opens a new FileOutputStream on the same DB_PATH, truncating it, so with
        // several entries only the last entry's bytes remain. The asset is expected to hold
        // exactly one entry.
        while (zipIs.getNextEntry() != null) {
            byte buffer[] = new byte[16384];
            OutputStream myOutput = new FileOutputStream(DB_PATH);
            int read = 0;
            // read returns -1 at the end of the current entry, so the loop copies one entry in
            // chunks of up to 16384 bytes.
            while ((read = zipIs.read(buffer)) > 0) {
                myOutput.write(buffer, 0, read);
            }

            myOutput.flush();
            myOutput.close();
            zipIs.closeEntry();
        }

        zipIs.close();
        myInput.close();

    }

    // Low-pass filter: moves each prev value toward its input by ALPHA
    public static float[] filter(float[] input, float[] prev) {
        if (null == input || null == prev)
            throw new NullPointerException("input and prev float arrays must be non-NULL");
        if (input.length != prev.length)
            throw new IllegalArgumentException("input and prev must be the same length");

        for (int i = 0; i < input.length; i++) {
            // Example: prev 4 and input 9 give 4 + 0.2 * 5 = 5.
            prev[i] = prev[i] + ALPHA * (input[i] - prev[i]);
        }
        return prev;
    }

    public static String getDirectionFromBearing( double currBearing) {

        // Example: 200 / 22.5 = 8.9 truncates to 8, which is "S".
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
