/*
 * Stores one ordered list of tracks in a SQLite table so it can be rebuilt later. saveSongs writes
 * each track with its list index as song_position, loadSongs reads them back sorted by that index,
 * and clearSongs empties the table. To replace a stored list, clear it first, because saving only
 * inserts.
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

public class LocalDatabase extends SQLiteOpenHelper {
	private final ArrayList<Track> songs = new ArrayList<>();
	
	public LocalDatabase(Context context) {
		super(context, "lastSongManager", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_PRODUCTS_TABLE = "CREATE TABLE table_last_array_song(song_id INTEGER PRIMARY KEY,song_name TEXT,song_artist TEXT, song_picture TEXT, song_mp3 TEXT, song_320 TEXT, song_lossless TEXT, song_download TEXT, song_position TEXT, song_share TEXT)";
		db.execSQL(CREATE_PRODUCTS_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any schema version change discards the stored list and recreates an empty table.
		db.execSQL("DROP TABLE IF EXISTS table_last_array_song");
		onCreate(db);
	}
	
	public ArrayList<Track> loadSongs(){
		try {
			// The same list object is returned on every call, so clearing it here also empties any
			// list a caller kept from an earlier load.
			songs.clear();
			
			// song_position is a TEXT column, so it is cast to sort numerically
			String lastAddQuery = "SELECT * FROM table_last_array_song ORDER BY CAST(song_position AS INTEGER) ASC";

			SQLiteDatabase db = this.getWritableDatabase();

			Cursor lastAddCursor = db.rawQuery(lastAddQuery, null);

			if (lastAddCursor.moveToFirst()) {
				do {
					Track song = new Track();
					song.setId(lastAddCursor.getString(0));
					song.setName(lastAddCursor.getString(1));
					song.setSinger(lastAddCursor.getString(2));
					song.setImageCover(lastAddCursor.getString(3));
					song.setMp3Url(lastAddCursor.getString(4));
					song.setMp3UrlPlatinum(lastAddCursor.getString(5));
					song.setUrlLossless(lastAddCursor.getString(6));
					song.setIsDownload(lastAddCursor.getString(7));
					// Column 8, song_position, is skipped because it only drives the sort order.
					song.setLinkShare(lastAddCursor.getString(9));

					songs.add(song);

				} while (lastAddCursor.moveToNext());
			}

			lastAddCursor.close();
			db.close();
		} catch (Exception e) {
			// On failure the error is only logged, and whatever was read so far is returned.
			Log.e("all_song", "" + e);
		}

		return songs;
	}
	
	public void saveSongs(ArrayList<Track> songs) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		for(int i = 0; i < songs.size(); i++){
			// Every key is put again on each pass, so the reused ContentValues carries no field
			// over from the previous track.
			values.put("song_id", songs.get(i).getId());
			values.put("song_name", songs.get(i).getName());
			values.put("song_artist", songs.get(i).getSingerNames());
			values.put("song_picture", songs.get(i).getImageCover());
			values.put("song_mp3", songs.get(i).getMp3Url());
			values.put("song_320", songs.get(i).getMp3UrlPlatinum());
			values.put("song_lossless", songs.get(i).getUrlLossless());
			values.put("song_download", songs.get(i).getIsDownload());
			values.put("song_position", i);
			values.put("song_share", songs.get(i).getLinkShare());
			// A track whose song_id is already in the table clashes with the primary key, and
			// insert returns -1 without adding a row.
			db.insert("table_last_array_song", null, values);
		}

		db.close();
	}
	
	public void clearSongs(){
		SQLiteDatabase db = this.getWritableDatabase();
		
		db.delete("table_last_array_song", null, null);

		db.close();
	}
}
