/*
 * Stores favorite phrases (label, sound, icon, description) in a writable SQLite table named
 * favorites, through one static database handle shared by every instance. open must run before
 * addFavorite, deleteFavorite or getFavorites, which use that handle directly. open reuses the
 * existing file when it can be opened, and otherwise lets SQLiteOpenHelper create it, which runs
 * onCreate to make the table.
 */
package com.ixtafen.content;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import com.ixtafen.taalgids.model.Phrase;

public final class FavoritesDatabase extends SQLiteOpenHelper {

	private static String databaseName = "favorites.db";
	private static SQLiteDatabase database = null;
	/**
	 * Static, set by the latest constructor, and used by getDatabasePath to build the file path.
	 */
	private static Context context = null;
	private Cursor cursor = null;


    public FavoritesDatabase(Context ctx) {
		super(ctx, databaseName, null, 1);
		context = ctx; //this is the database context
	}

	public static void deleteFavorite(String phrase) {
		// Removes every row whose label equals phrase, so duplicates that addFavorite inserted all
		// go at once.
		database.delete("favorites", "label = ?", new String[] {phrase});
	}

	public static void addFavorite(String label, String sound, String icon, String description) {

		ContentValues values = new ContentValues();
		values.put("label", label);
		values.put("sound",sound);
		values.put("icon",icon);
		values.put("description",description);

		database.insert("favorites", null, values);
	}

	/**
	 * Tests existence by opening the file read-only: an SQLiteException means the file is absent,
	 * and the trial handle is closed right away.
	 */
	private static boolean databaseExists(String databaseName) {

        SQLiteDatabase db = null;
        try {
        	String databasePath = getDatabasePath()+databaseName;
        	db = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        	// nothing
        }

        if (db != null) {
        	db.close();
        }
        
        return db != null;
	}


    private static String getDatabasePath() {
    	return "/data/data/"+context.getApplicationInfo().packageName+"/databases/";
    }

	public final void open() {
		if (databaseExists(databaseName)) {
	        database = SQLiteDatabase.openDatabase(getDatabasePath()+databaseName, null, SQLiteDatabase.OPEN_READWRITE);
		} else {
			database = this.getWritableDatabase();
		}
	}

	public final ArrayList getFavorites() {

		cursor = database.query("favorites", new String[] {"label","sound","icon","description"}, null, null, null, null, null);
		ArrayList favorites = new ArrayList();

		if (cursor != null) {
			
			cursor.moveToFirst();

			// Runs getCount times from the first row, so an empty table gives an empty list;
			// columns are read by position in the order of the projection above.
			for (int i=0;i<cursor.getCount();i++) {

				favorites.add( new Phrase(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
				cursor.moveToNext();
			}
		}
		return favorites;
	}

	/**
	 * Acts only after getFavorites has set a cursor, and then also closes and clears the shared
	 * handle, so open must run again before further use.
	 */
	public final void closeCursor() {
		if (cursor != null) {
			cursor.close();
			cursor = null;
			database.close();
			database = null;
		}
	}
	
	@Override
	public final synchronized void close() {
		if (database != null) {
			database.close();
		}
		super.close();
	}

	
	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE favorites (label TEXT, sound TEXT, icon TEXT, description TEXT)");
	}


	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// leave void
	}




}
