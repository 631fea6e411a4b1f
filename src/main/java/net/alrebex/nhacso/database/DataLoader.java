/*
 * Keeps Track records in one local SQLite table: saveSong writes a row, loadSongs reads every row
 * back into Track objects by column position, and the other methods count or delete rows. Each
 * method opens the database and closes it before returning. On upgrade to version 3 the table is
 * dropped and recreated, discarding saved tracks.
 */
package net.alrebex.nhacso.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import net.alrebex.nhacso.model2.Track;

public class DataLoader extends SQLiteOpenHelper {
	private final ArrayList<Track> songs = new ArrayList<>();
	
	public DataLoader(Context context) {
		super(context, "songManager", null, 3);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_PRODUCTS_TABLE = "CREATE TABLE table_song(song_id INTEGER PRIMARY KEY,song_name TEXT,song_artist TEXT, song_picture TEXT, song_img_ondevice_src TEXT, link_share TEXT, song_type TEXT, song_path TEXT)";
		db.execSQL(CREATE_PRODUCTS_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS table_song");
		onCreate(db);
	}

	/**
	 * song_id is the primary key, so the count is 0 or 1 and works as an existence check.
	 */
	public int countBySongId(String mySong){
		String query = "SELECT * FROM table_song WHERE song_id=?";

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.rawQuery(query,new String[]{mySong});

		int count = cursor.getCount();

		cursor.close();
		db.close();

		return count;
	}

	public ArrayList<Track> loadSongs(){
		try {
			// Cleared first so repeated calls don't append duplicates; the same list instance is
			// returned each time.
			songs.clear();

			String lastAddQuery = "SELECT * FROM table_song";

			SQLiteDatabase db = this.getWritableDatabase();

			Cursor lastAddCursor = db.rawQuery(lastAddQuery, null);

			if (lastAddCursor.moveToFirst()) {
				do {
					Track song = new Track();
					// Indexes follow the column order in onCreate; for example, index 7 is
					// song_path, which becomes the mp3 URL.
					song.setId(lastAddCursor.getString(0));
					song.setName(lastAddCursor.getString(1));
					song.setSinger(lastAddCursor.getString(2));
					song.setImageCover(lastAddCursor.getString(3));
					song.setOnCloudDeviceSrc(lastAddCursor.getString(4));
					song.setLinkShare(lastAddCursor.getString(5));
					song.setType(lastAddCursor.getString(6));
					song.setMp3Url(lastAddCursor.getString(7));

					songs.add(song);

				} while (lastAddCursor.moveToNext());
			}

			lastAddCursor.close();
			db.close();
		} catch (Exception e) {
			Log.e("all_song", "" + e);
		}

		return songs;
	}

	public void deleteSong(int mySongId) {
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(
				"table_song",
				"song_id = ?",
				new String[]{String.valueOf(mySongId)}
		);

		db.close();
	}

	public void saveSong(Track song) {
		Log.e("DataLoader", "" + song.getOnCloudDeviceSrc());
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		// An id already stored makes insert fail, returning -1, and the existing row stays
		// unchanged.
		values.put("song_id", song.getId());
		values.put("song_name", song.getName());
		values.put("song_artist", song.getSinger());
		values.put("song_picture", song.getImageCover());
		values.put("song_img_ondevice_src", song.getOnCloudDeviceSrc());
		values.put("song_path", song.getMp3Url());
		values.put("song_type", song.getType());
		values.put("link_share", song.getLinkShare());

		// insert row
		db.insert("table_song", null, values);

		db.close();
	}
	
	public void clearSongs(){
		SQLiteDatabase db = this.getWritableDatabase();

		// A null where clause deletes every row but keeps the table.
		db.delete(
				"table_song",
				null,
				null
		);

		db.close();
	}
}
