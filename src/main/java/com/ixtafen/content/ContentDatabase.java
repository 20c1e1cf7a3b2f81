package com.ixtafen.content;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import com.ixtafen.taalgids.model.Phrase;

/**
 * Database for the content
 *
 */
public final class ContentDatabase extends SQLiteOpenHelper {

	private static String assetDir = "database/";
	private static String databaseName = "content.db";
	/**
	 * database and context are static, so all instances share one handle and the path follows the
	 * context of the last instance built.
	 */
	private static SQLiteDatabase database = null;
	private static Context context = null;
	private Cursor cursor = null;


    public ContentDatabase(Context ctx) {
		super(ctx, databaseName, null, 1);
		context = ctx; //this is the database context
	}

    /**
     * This is the directory SQLiteOpenHelper uses for databaseName, as the context gives it.
     */
    private static String getDatabasePath() {
    	return context.getDatabasePath(databaseName).getParent()+"/";
    }

	/**
	 * Existence is tested by opening read-only, and any SQLiteException counts as absent.
	 */
	private static boolean databaseExists() {

		SQLiteDatabase db = null;
		try {
			String databasePath = getDatabasePath()+databaseName;
			db = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
	    } 
	    if (db != null) {
	    	db.close();
	    }
	    
	    return db!=null;
	}

	/**
	 * Overwrites the file at the database path with the bundled asset, in 1 KB chunks.
	 */
	private static void copyDatabaseFromAssets() throws IOException {

        InputStream databaseInput = context.getResources().getAssets().open(assetDir + databaseName);
        String outFileName = getDatabasePath()+databaseName;
        OutputStream databaseOutput = new FileOutputStream(outFileName);
        

        byte[] buffer = new byte[1024];
        int length = 0;
        while ((length = databaseInput.read(buffer)) > 0) {
        	databaseOutput.write(buffer,0,length);
        }

        databaseOutput.flush();
        databaseOutput.close();
        databaseInput.close();
	}


	/**
	 * Each row must have title, sound and description columns, and imageURL is always null. Any
	 * exception is logged and the rows read so far are returned.
	 */
	public final ArrayList query(String query) {
		Log.v("DEBUG", "Running query:"+query);
		Log.v("DEBUG", "_dataBase:"+database);
		ArrayList results = new ArrayList();
		Cursor myCursor = null;
		
		try {
			if (database == null) {
				this.open();
			}
			myCursor = database.rawQuery(query, new String[] {});
			Log.v("DEBUG", "cur:"+myCursor);
			
			
			/*
			 * go through the returned list, and copy to array
			 */
			if (myCursor !=null && myCursor.moveToFirst()) {
				do {
					String title = myCursor.getString(myCursor.getColumnIndex("title"));
					String sound = myCursor.getString(myCursor.getColumnIndex("sound"));
					String imageURL = null;
					String description = myCursor.getString(myCursor.getColumnIndex("description"));
					results.add( new Phrase(title,sound,imageURL,description));
					
				} while (myCursor.moveToNext());
				
				// The context must be an Activity here; otherwise the cast throws and the catch
				// keeps the rows already collected.
				this.cursor = myCursor;
				((Activity)context).startManagingCursor(myCursor);
			}
		} catch (Exception e) {
			e.printStackTrace();			
			Log.v("DEBUG", "ERROR:"+e.getMessage());
		} finally {
			// Closed whether rows were read, none came back or reading failed.
			if (myCursor != null) myCursor.close();
		}
		
		return results;
	}

	public final void open() throws IOException {

        if (databaseExists()) {
            database = SQLiteDatabase.openDatabase(getDatabasePath()+databaseName, null, SQLiteDatabase.OPEN_READONLY);
            Log.v("Database Path:","Path:" + database.getPath());
        } else {
            // getReadableDatabase first creates the databases directory and file, so the copy
            // below has a place to write. That handle is closed before the copy, since it would
            // not see the copied tables, and the copied file is opened after.
            database = this.getReadableDatabase();
            Log.v("Database Path:","Path:" + database.getPath());
            try {
                close();
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // A copy failure aborts with an Error, not a checked exception.
                throw new Error("Error copying database");
            }
            database = SQLiteDatabase.openDatabase(getDatabasePath()+databaseName, null, SQLiteDatabase.OPEN_READONLY);
        }
	}

	/**
	 * Closes the shared database only when a cursor was kept, so the next query reopens it.
	 */
	public final void releaseCursor() {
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
			// Cleared so the next query on any instance opens the shared handle again.
			database = null;
		}
		super.close();
	}

	
	/**
	 * No schema is created here; the tables come from the copied asset.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
        //leave void
	}


	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// leave void
	}




}
