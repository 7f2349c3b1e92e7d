package epic.spanish.dictionary.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

/**
 * Opens a dictionary database unpacked from a zipped asset. onCreate and onUpgrade are empty
 * because the tables come with the asset.
 */
public class DBAdapterHelper extends SQLiteOpenHelper {

	//Path of the unpacked database file.
	private static final String DB_PATH = "/data/data/epic.spanish.dictionary/databases/dict_en_es.zip.jpg";

	private Context ctx = null;

	public DBAdapterHelper(Context ctx) {
		super(ctx, DBConstants.DB_NAME, null, DBConstants.DB_VERSION);
		this.ctx = ctx;

	}

	/**
	 * Unpacks the asset on first use, then opens DB_PATH read-only. An IOException is rethrown as
	 * an Error.
	 */
	public SQLiteDatabase openDataBase() throws SQLException {
		try {
			this.createDataBase();
	        return SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READONLY);
		} catch (IOException mIOException) {
			throw new Error("Unable to create database");
		}
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own database.
	 * */
	public void createDataBase() throws IOException	{
		if(!checkDataBase()) {
			//By calling this method and empty database will be created into the default system path
			//of your application so we are gonna be able to overwrite that database with our database.
			this.getReadableDatabase();
			try {
				copyDataBase();
			} catch (IOException mIOException) {
				mIOException.printStackTrace();
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		boolean databaseExists = false;
		try{
			// This existence check decides whether the asset is unpacked again. Any
			// SQLiteException counts as "not present".
			databaseExists = ctx.getDatabasePath(DB_PATH).exists();
		}catch(SQLiteException e){
			//database does't exist yet.
		}
		return databaseExists;
	}

	/**
	 * Unpacks the zipped database from the assets folder to DB_PATH.
	 * */
	private void copyDataBase() throws IOException{
		//Open your local db as the input stream
		InputStream myInput = ctx.getAssets().open(DBConstants.DB_ZIP_FILE);

		ZipInputStream zis = new ZipInputStream(new BufferedInputStream(myInput));
		// Every entry is written to the same DB_PATH, and each one overwrites the last, so the
		// archive should hold exactly one entry.
		while(zis.getNextEntry() != null){

			byte[] buffer = new byte[16384];
			// FileOutputStream truncates any existing file at this path before writing.
			FileOutputStream fout = new FileOutputStream(DB_PATH);

			int read = 0;
			// read returns -1 at the end of an entry, which ends the loop.
			while((read = zis.read(buffer)) > 0){
				fout.write(buffer, 0, read);
			}

			fout.flush();
			fout.close();
			zis.closeEntry();

		}
		zis.close();
		myInput.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
